/*
 * Video player skin that shows a back button in full-screen mode. Once attached, it finds the
 * image, wires its click and subscribes to EventOwnerHolder events. A click sends a holder through
 * the host and reports a point. Each received holder shows the button when dirty and hides it
 * otherwise.
 */
package com.ks.belvabex.course.ui.view.expand

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.audio.PointReporter
import app.event.EventOwner
import app.event.impl.EventOwnerHolder
import app.util.setGone
import app.util.setVisible
import com.ks.component.videoplayer.receiver.skin.BaseSkin
import com.ks.belvabex.course.R

class ExpandFullBackSkin(context: Context) : BaseSkin(context), EventOwner {
    var fullBackImage: ImageView? = null

    private fun onBackClick(view: View) {
        val event = EventOwnerHolder(this)
        // Marked not dirty, which updateBackVisibility maps to hiding the back button.
        event.dirty = false
        host?.sendBusiness(event)
        PointReporter.reportElementPoint("全屏播放器", "返回")
    }

    override fun createView(context: Context): View {
        return View.inflate(context, R.layout.course_expand_video_full_back_skin, null)
    }

    private fun updateBackVisibility(holder: EventOwnerHolder) {
        if (holder.dirty) {
            fullBackImage?.setVisible()
        } else {
            fullBackImage?.setGone()
        }
    }

    override fun onAttached() {
        // Until this runs, fullBackImage is null and the null-safe calls make clicks and
        // visibility updates no-ops.
        fullBackImage = skinView.findViewById(R.id.imgFullBack)
        fullBackImage?.setOnClickListener(::onBackClick)
        subscribe(EventOwnerHolder::class.java, ::updateBackVisibility)
    }

}
