/*
 * Shows a lock toggle icon over the player. A click posts a HoldEvent carrying the opposite of the
 * icon's selected flag. The icon's image and selection change only in applyLockState, run for each
 * subscribed HoldEvent. Command events hide the whole skin view and any player state change shows
 * it again. onAttached looks the icon up in skinView, so createView must have run.
 */
package com.ks.belvabex.course.ui.view.videoskin

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.event.DataEvent
import app.event.EventOwner
import app.event.PlayerEvent
import com.ks.component.videoplayer.receiver.skin.BaseSkin
import com.ks.belvabex.course.R
import com.ks.mediaplayer.R as MediaR
import typeflags.HoldEvent

class LockSkin(context: Context) : BaseSkin(context), EventOwner {

    val lockEventType: Int = 101

    var lockIcon: ImageView? = null

    private fun applyLockState(event: HoldEvent) {
        // isSelected stores the current lock, which toggleLock reads back on the next click.
        lockIcon?.isSelected = event.locked
        lockIcon?.setImageResource(if (event.locked) MediaR.drawable.lock else MediaR.drawable.unlock)
    }

    private fun toggleLock(view: View) {
        // With no current state, a click does nothing.
        val stateValue = state ?: return
        if (lockIcon?.isSelected == true) {
            // The icon is left untouched here and follows only the HoldEvent delivered through the
            // subscription.
            host?.sendBusiness(HoldEvent(false, this, stateValue))
        } else {
            host?.sendBusiness(HoldEvent(true, this, stateValue))
        }
    }

    override fun onCommandEvent(event: DataEvent) {
        super.onCommandEvent(event)
        skinView.visibility = View.GONE
    }

    override fun onStateChanged(event: PlayerEvent) {
        super.onStateChanged(event)
        skinView.visibility = View.VISIBLE
    }

    override fun onAttached() {
        lockIcon = skinView.findViewById(R.id.lock_screen)
        subscribe(HoldEvent::class.java) { applyLockState(it) }
        lockIcon?.setOnClickListener { toggleLock(it) }
    }

    override fun createView(context: Context): View {
        return View.inflate(context, R.layout.course_video_skin_lock, null)
    }

}
