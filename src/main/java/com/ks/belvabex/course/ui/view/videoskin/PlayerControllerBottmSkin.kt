/*
 * Drives the player's bottom and top control bars: play button, seek bar with buffered secondary
 * progress, time labels, cover image and cast button. Player events in onStateChanged update
 * progress and decide when controls and cover show, and a -4011 touch toggles the bars. The bars
 * fade over 300 ms and, once shown, hide after 5000 ms through a main-looper Handler message.
 * HoldEvent locking blocks showing and taps, LockEvent hides controls and cover, and
 * updatesEnabled keeps progress events from overwriting a drag or seek.
 */
package com.ks.belvabex.course.ui.view.videoskin

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import app.display.ScreenHelper
import app.display.TimeFormatter
import app.event.EventOwner
import app.event.PlayerEvent
import app.event.TouchEvent
import app.util.setGone
import app.util.setOnClickDebounced
import app.util.setVisible
import common.CastScreenHelper
import app.util5.TrackPoint
import com.ks.component.videoplayer.receiver.skin.BaseSkin
import com.ks.belvabex.course.R
import moe.codeest.enviews.ENPlayView
import org.json.JSONObject
import typeflags.HoldEvent
import typeflags.LockEvent

/**
 * 底部
 */
class PlayerControllerBottmSkin(context: Context) : BaseSkin(context), EventOwner {
    var playView: ENPlayView? = null
    var coverView: ImageView? = null
    var castView: ImageView? = null
    private var bottomLayout: LinearLayout? = null //底部控制区
    var progressBar: SeekBar? = null //播放进度
    var currentTimeView: TextView? = null//当前时间
    var totalTimeView: TextView? = null //总时间
    private var topLayout: View? = null  //顶部功能区

    /**
     * Set by saveState and consumed and cleared by restoreState.
     */
    var restorePending = false
    var savedStateType: Int? = null
    /**
     * Last percent from a -1019 event, used for the seek bar's secondary progress.
     */
    var bufferPercent: Int = 0

    /**
     * coverHidden mirrors LockEvent.locked and controlsLocked mirrors HoldEvent.locked.
     */
    private var coverHidden = false
    private var controlsLocked = false
    /**
     * Cleared by -1016, by a seek-bar touch and by a seek; set again only in init and on -1014 or
     * -1015.
     */
    private var updatesEnabled = false

    /**
     * The only message code the hide handler acts on.
     */
    private val progressMessage: Int = 101
    private var hideHandler: Handler? = null
    private var fadeAnimator: ValueAnimator? = null

    var sourceId: String = ""
    var moduleId: String = ""

    init {
        // The main looper makes the delayed hide run on the UI thread.
        hideHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == progressMessage) {
                    setControlsVisible(false)
                }
            }
        }
        updatesEnabled = true
    }

    private fun cancelFadeAnimator() {
        // cancel runs while listeners are still attached, so an interrupted hide still gets its
        // end callback before the next animation starts.
        fadeAnimator?.cancel()
        fadeAnimator?.removeAllListeners()
        fadeAnimator?.removeAllUpdateListeners()
    }

    private fun isBottomVisible(): Boolean {
        return bottomLayout?.visibility == View.VISIBLE
    }

    private fun saveState() {
        // The state type before casting lets restoreState decide whether to resume.
        savedStateType = state?.mStateType
        CastScreenHelper.openWebView()
        restorePending = true
    }

    private fun onPlayClick(view: View) {
        val jb = JSONObject()
        jb.put("module_id", moduleId)
        // State 3 pauses, 4 resumes and 6 seeks to 0; any other state resets time and sends the
        // tracking event without a button_name.
        if (state?.mStateType == 3) {
            controller?.pauseAction()
            jb.put("button_name", "pause")
        } else if (state?.mStateType == 4) {
            controller?.resumeAction()
            jb.put("button_name", "play")
        } else if (state?.mStateType == 6) {
            controller?.seekWithin(0)
            jb.put("button_name", "play")
        } else {
            controller?.resetTime()
        }
        TrackPoint.track("yw_video", "button_click", sourceId, jb)
    }

    private fun togglePlayback(view: View) {
        // Same branching as onPlayClick, but with no tracking.
        if (state?.mStateType == 3) {
            controller?.pauseAction()
        } else if (state?.mStateType == 4) {
            controller?.resumeAction()
        } else if (state?.mStateType == 6) {
            controller?.seekWithin(0)
        } else {
            controller?.resetTime()
        }
    }

    private fun onControlsLockEvent(event: HoldEvent) {
        controlsLocked = event.locked
        // Unlocking does not re-show the controls; a later show request does.
        if (controlsLocked) {
            updateControls(false)
        }
    }

    private fun onCoverEvent(event: LockEvent) {
        coverHidden = event.locked
        if (coverHidden) {
            updateControls(false)
            setCoverVisible(false)
        }
    }

    private fun cancelHideTimer() {
        hideHandler?.removeMessages(progressMessage)
    }

    private fun scheduleHideTimer() {
        // Cancelling first keeps at most one pending hide, so each show restarts the 5000 ms
        // countdown.
        cancelHideTimer()
        hideHandler?.sendEmptyMessageDelayed(progressMessage, 5000)
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun animateControls(show: Boolean) {
        bottomLayout?.clearAnimation()
        topLayout?.clearAnimation()
        cancelFadeAnimator()
        // A show runs alpha 0 to 1 and a hide runs 1 to 0, each over 300 ms.
        fadeAnimator = ValueAnimator.ofFloat(if (show) 0f else 1f, if (show) 1f else 0f).setDuration(300)
        fadeAnimator?.addListener(ControlsFadeListener(show, this))
        fadeAnimator?.addUpdateListener { applyFadeAlpha(it) }
        fadeAnimator?.start()
    }

    private fun applyFadeAlpha(animator: ValueAnimator) {
        // A value that is not a Float falls back to fully opaque.
        bottomLayout?.alpha = animator.animatedValue as? Float ?: 1f
        topLayout?.alpha = animator.animatedValue as? Float ?: 1f
    }

    private fun setControlsVisible(show: Boolean) {
        if (show) scheduleHideTimer() else cancelHideTimer()
        animateControls(show)
    }

    private fun updateControls(show: Boolean) {
        // The lock blocks only show requests, so hides still go through while locked.
        if (show && controlsLocked) {
            return
        }
        // While the cover is hidden by LockEvent, every request hides both controls and cover.
        if (coverHidden) {
            setControlsVisible(false)
            setCoverVisible(false)
            return
        }
        setControlsVisible(show)
    }

    private fun updateProgress(curr: Long, duration: Long) {
        // max is set before progress so the new position is not clamped to the old max.
        progressBar?.max = duration.toInt()
        progressBar?.progress = curr.toInt()

        // For example, duration 200000 with bufferPercent 40 gives secondary progress 80000.
        val secondaryProgress = duration * bufferPercent / 100f
        progressBar?.secondaryProgress = secondaryProgress.toInt()
        // One pattern, chosen from the total duration, formats both labels so they match.
        val duPattern = TimeFormatter.patternForDuration(duration)
        currentTimeView?.text = TimeFormatter.formatDuration(duPattern, curr)
        totalTimeView?.text = TimeFormatter.formatDuration(duPattern, duration)
    }

    private fun setCoverVisible(show: Boolean) {
        if (coverHidden) {
            coverView?.visibility = View.GONE
            return
        }

        coverView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun toggleControls() {
        // Visibility of the bottom bar alone decides the direction.
        if (isBottomVisible()) {
            setControlsVisible(false)
        } else {
            setControlsVisible(true)
        }
    }

    fun restoreState() {
        if (restorePending) {
            // Playback resumes only if the state was 3 before casting and is 4 now; both fields
            // are cleared in every case.
            if (savedStateType == 3 && state?.mStateType == 4) {
                controller?.resumeAction()
            }
            savedStateType = null
            ScreenHelper.dispose(context)
            restorePending = false
        }
    }

    override fun onSignalEvent(event: TouchEvent) {
        super.onSignalEvent(event)

        if (controlsLocked) {
            return
        }

        // Taps count only in state types 3, 4 and 6.
        if (state?.mStateType != 4 && state?.mStateType != 6 && state?.mStateType != 3) {
            return
        }

        if (event.mEventType == -4011) {
            toggleControls()
        }
    }

    override fun onStateChanged(event: PlayerEvent) {
        when (event.mEventType) {
            -1019 -> {
                // While updates are off, the thumb stays where the user dragged or seeked it.
                if (!updatesEnabled) {
                    return
                }
                bufferPercent = event.bufferPercent
                updateProgress(event.position, event.duration)
            }

            -1006 -> {
                playView?.play()
                updateControls(true)
                // play() is called first, then pause() when the state type is 3.
                if (event.state.mStateType == 3) {
                    playView?.pause()
                    updateControls(true)
                }
                setCoverVisible(false)
            }

            -1016 -> {
                // Progress is reset to 0 but keeps the current max so the total label stays.
                updatesEnabled = false
                playView?.play()
                setCoverVisible(true)
                val maxDur = progressBar?.max?.toLong() ?: 0L
                updateProgress(0L, maxDur)
            }

            -1014,
            -1015 -> {
                // Re-enables progress updates that a drag, seek or -1016 turned off.
                updatesEnabled = true
                playView?.play()
                updateControls(true)
                if (event.state.mStateType == 3) {
                    playView?.pause()
                    updateControls(true)
                }
                setCoverVisible(false)
            }

            -1001 -> {
                // Hides the controls and zeroes both the bar and the labels.
                updateControls(false)
                updateProgress(0L, 0L)
                setCoverVisible(false)
            }

            -1005 -> {
                // Acts only when the state type is 4.
                if (event.state.mStateType == 4) {
                    playView?.play()
                    setCoverVisible(true)
                    updateControls(true)
                }
            }

            -1004 -> {
                setCoverVisible(false)
            }
        }
    }

    override fun onAttached() {
        playView = skinView.findViewById(R.id.start)
        bottomLayout = skinView.findViewById(R.id.layout_bottom)
        progressBar = skinView.findViewById(R.id.progress)
        currentTimeView = skinView.findViewById(R.id.current)
        totalTimeView = skinView.findViewById(R.id.total)
        coverView = skinView.findViewById(R.id.iv_video_play_cover)
        topLayout = skinView.findViewById(R.id.layout_top)
        castView = skinView.findViewById(R.id.imgVideoCastScreen)

        // Debounced, so quick repeated taps don't open the cast view more than once.
        castView?.setOnClickDebounced {
          saveState()
        }
        playView?.setOnClickListener { onPlayClick(it) }
        coverView?.setOnClickListener { togglePlayback(it) }
        progressBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // While dragging, only the bar and labels move; the player seeks on release.
                if (fromUser) updateProgress(progress.toLong(), seekBar.max.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Stops -1019 events from moving the thumb under the user's finger.
                updatesEnabled = false
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.progress?.let { progress ->
                    if (controller != null) {
                        // Updates stay off after the seek until a -1014 or -1015 event.
                        controller?.seekSilently(progress.toLong())
                        updatesEnabled = false
                    }
                }
            }
        })
        subscribe(HoldEvent::class.java) { onControlsLockEvent(it) }
        subscribe(LockEvent::class.java) { onCoverEvent(it) }
        // The controls start hidden by a fade from opaque to gone.
        updateControls(false)
    }

    override fun createView(context: Context): View {
        val view =
            View.inflate(
                context,
                R.layout.course_video_skin_bottm_contr, null
            )
        return view
    }

    /**
     * Makes the bars visible when a show starts, so the fade-in can be seen, and removes them only
     * when a hide ends, so the fade-out can be seen.
     */
    class ControlsFadeListener(
        private val show: Boolean,
        private val skin: PlayerControllerBottmSkin
    ) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            if (show) {
                skin.bottomLayout?.setVisible()
                skin.topLayout?.setVisible()
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if (!show) {
                skin.bottomLayout?.setGone()
                skin.topLayout?.setGone()
            }
        }
    }
}
