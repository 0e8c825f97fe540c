/*
 * Video player skin with a lock-screen toggle. The icon's isSelected flag holds the current lock
 * state. A click asks dispatchLockState for the opposite state, which sends a HoldEvent through
 * the host. Subscribed HoldEvents then set isSelected and swap the lock or unlock drawable. The
 * whole skin is hidden on command events and shown again on player state changes.
 */
package com.ks.belvabex.course.ui.view.expand

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.event.DataEvent
import app.event.EventOwner
import app.event.PlayerEvent
import app.util.setGone
import app.util.setVisible
import com.ks.component.videoplayer.player.State
import com.ks.component.videoplayer.receiver.skin.BaseSkin
import com.ks.belvabex.course.R
import typeflags.HoldEvent

class ExpandLockSkin(context: Context) : BaseSkin(context), EventOwner {
    var lockImage: ImageView? = null
    /**
     * Changes only the icon; the command and state handlers below hide or show the whole skin
     * view.
     */
    fun setLockIconVisible(visiable: Boolean) {
        if (visiable) {
            lockImage?.setVisible()
        } else {
            lockImage?.setGone()
        }
    }

    private fun updateLockIcon(event: HoldEvent) {
        // The icon is changed here, when a HoldEvent arrives, not at click time.
        lockImage?.isSelected = event.locked
        lockImage?.setImageResource(if (event.locked) {
            com.ks.mediaplayer.R.drawable.lock
        } else {
            com.ks.mediaplayer.R.drawable.unlock
        })
    }

    private fun onLockClick(view: View) {
        // Clicks are ignored until a player state exists, since each HoldEvent carries that state.
        if (state != null) {
            dispatchLockState(!(lockImage?.isSelected == true))
        }
    }

    /**
     * Does nothing when state is null. For example, lock true sends HoldEvent(true, this, state).
     */
    fun dispatchLockState(lock: Boolean) {
        state?.let {
            if (!lock) {
                host?.sendBusiness(HoldEvent(false, this, it))
            } else {
                host?.sendBusiness(HoldEvent(true, this, it))
            }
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

    override fun createView(context: Context): View {
        return View.inflate(context, R.layout.course_expand_video_skin_lock, null)
    }

    override fun onAttached() {
        // Until this lookup, lockImage is null and every icon update is skipped.
        lockImage = skinView.findViewById(R.id.lock_screen)
        subscribe(HoldEvent::class.java, ::updateLockIcon)
        lockImage?.setOnClickListener(::onLockClick)
    }

}
