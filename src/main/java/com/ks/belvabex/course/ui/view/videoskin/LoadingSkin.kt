/*
 * Shows a circular progress animation over the video while the player signals loading, and keeps
 * it hidden while a LockEvent reports locked. onStateChanged maps four event codes to showing and
 * five to hiding, and any command event hides it. onAttached subscribes to LockEvent and restores
 * the indicator from the current buffering flag. createView must run first, because it is what
 * assigns progressView.
 */
package com.ks.belvabex.course.ui.view.videoskin

import android.content.Context
import android.view.View
import app.event.DataEvent
import app.event.PlayerEvent
import com.ks.component.videoplayer.receiver.skin.BaseSkin
import com.ks.belvabex.course.R
import moe.codeest.enviews.ENDownloadView
import typeflags.LockEvent

class LoadingSkin(context: Context) : BaseSkin(context) {
    var progressView: ENDownloadView? = null
    var hidden = false

    private fun isLoadingState(): Boolean {
        // A missing state counts as type 0, which is in the excluded set below, so nothing is
        // restored.
        val mStateType = state?.mStateType ?: 0
        // States in which the buffering indicator is not restored
        return !(mStateType == -2 ||
                mStateType == -1 ||
                mStateType == 0 ||
                mStateType == 1 ||
                mStateType == 5)
    }

    private fun onHiddenEvent(event: LockEvent) {
        // Unlocking only clears the flag; the indicator stays hidden until the next show request.
        hidden = event.locked
        if (hidden) {
            setLoadingVisible(false)
        }
    }

    private fun setLoadingVisible(show: Boolean) {
        // The hidden check comes first, so the animation is never started while locked.
        if (hidden) {
            setVisibility(View.GONE)
            return
        }
        if (show) progressView?.start() else progressView?.reset()
        setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    override fun onCommandEvent(event: DataEvent) {
        super.onCommandEvent(event)
        setLoadingVisible(false)
    }

    override fun onStateChanged(event: PlayerEvent) {
        when (event.mEventType) {
            -1050,
            -1001,
            -1010,
            -1013 -> setLoadingVisible(true)

            -1052,
            -1007,
            -1011,
            -1015,
            -1014 -> setLoadingVisible(false)
        }
    }

    override fun onAttached() {
        subscribe(LockEvent::class.java) { onHiddenEvent(it) }
        if (isLoadingState()) {
            // For example, state type 2 with mIsBuffering true shows the indicator; a null flag
            // hides it.
            setLoadingVisible(state?.mIsBuffering ?: false)
        }
    }

    override fun createView(context: Context): View {
        val view = View.inflate(context, R.layout.course_video_skin_loading, null)
        progressView = view.findViewById(R.id.progress_circular)
        return view
    }

}
