/*
 * Builds a video player's control skin: it inflates the control layout, wires play, cover, seek,
 * cast and fullscreen clicks to the controller, and reflects player events onto the play icon,
 * cover image and seek bar. Every show request passes through setControlBarShownGuarded, which
 * respects the lock flags set by HoldEvent and LockEvent. The bar then fades over 300 ms and a
 * 5-second auto-hide is armed on a main-looper Handler. updatesEnabled keeps progress events from
 * overriding a drag or seek. restorePlaybackAfterAttachedCast relies on state recorded earlier by
 * pauseForLifecycle or onCastClicked.
 */
package com.ks.belvabex.course.ui.view.expand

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

import app.event.EventOwner
import app.event.PlayerEvent
import app.event.TouchEvent
import app.event.impl.EventOwnerHolder
import app.audio.PointReporter
import app.display.ScreenHelper
import app.display.TimeFormatter
import app.holder.EventBusHolder
import app.util.setOnClickDebounced
import common.CastScreenHelper

import com.ks.component.videoplayer.receiver.skin.BaseSkin
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.course.R

import org.json.JSONObject

import typeflags.HoldEvent
import typeflags.LockEvent

class ExpandPlayerControllerSkin(context: Context) : BaseSkin(context), EventOwner {
    private var startButton: ImageView? = null
    private var coverImage: ImageView? = null
    private var backButton: ImageView? = null
    internal var castButton: ImageView? = null
    private var progressBar: SeekBar? = null
    private var switchScreenButton: ImageView? = null
    private var currentTimeText: TextView? = null
    private var totalTimeText: TextView? = null
    private var topLayout: View? = null
    internal var bottomLayout: LinearLayout? = null
    /**
     * Buffer percentage from the -1019 event; refreshProgress turns it into the seek bar's
     * secondary progress.
     */
    var bufferPercent = 0
    /**
     * False while the thumb is held, after a seek and after -1016. In that state -1019 progress
     * events are dropped until -1015 or -1014 sets it back.
     */
    private var updatesEnabled = true
    /**
     * Starts at 0 and is nulled after a restore, so one pause leads to at most one resume.
     */
    var stateBeforeSuspend: Int? = 0
    var courseId: String = ""
    var moduleId: String = ""

    override fun createView(context: Context): View {
        return View.inflate(context, R.layout.course_expand_video_controll_skin, null)
    }

    /**
     * Starts hidden: setControlBarShown(false) cancels the hide timer and fades the bar from 1 to
     * 0, after which ControlsFadeListener sets it gone.
     */
    override fun onAttached() {
        startButton = skinView.findViewById(R.id.start)
        bottomLayout = skinView.findViewById(R.id.layout_bottom)
        backButton = skinView.findViewById(R.id.imgBack)
        progressBar = skinView.findViewById(R.id.progress)
        switchScreenButton = skinView.findViewById(R.id.switchScreen)
        currentTimeText = skinView.findViewById(R.id.current)
        totalTimeText = skinView.findViewById(R.id.total)
        coverImage = skinView.findViewById(R.id.iv_video_play_cover)
        topLayout = skinView.findViewById(R.id.layout_top)
        castButton = skinView.findViewById(R.id.imgVideoCastScreen)

        castButton?.setOnClickDebounced { onCastClicked() }
        startButton?.setOnClickListener { togglePlayback() }
        coverImage?.setOnClickListener { togglePlaybackFromCover() }
        progressBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags update the bar and labels, so the time text follows the thumb;
                // the actual seek waits for release.
                if (fromUser) refreshProgress(progress.toLong(), seekBar.max.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                updatesEnabled = false
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Seeks once, to the thumb's final value.
                seekBar?.progress?.let { seekToValue(it.toLong()) }
            }
        })
        switchScreenButton?.setOnClickListener { toggleFullscreen() }

        subscribe(HoldEvent::class.java) { updateLockState(it) }
        subscribe(EventOwnerHolder::class.java) { updateFullscreenLayout(it) }
        subscribe(LockEvent::class.java) { event -> updateHideControlState(event) }
        setControlBarShown(false)
    }

    override fun onSignalEvent(event: TouchEvent) {
        super.onSignalEvent(event)
        // While a HoldEvent lock is on, taps never toggle the bar.
        if (controlLocked) return
        if (state?.mStateType == 4 || state?.mStateType == 6 || state?.mStateType == 3) {
            if (event.mEventType == -4011) {
                toggleControllerbarVisiable()
            }
        }
    }

    override fun onStateChanged(playerEvent: PlayerEvent) {
        when (playerEvent.mEventType) {
            -1019 -> {
                // A held or just-sought thumb keeps its place, and bufferPercent is not updated
                // either.
                if (!updatesEnabled) return
                // Stored before refreshProgress so the secondary progress uses this event's value.
                bufferPercent = playerEvent.bufferPercent
                refreshProgress(playerEvent.position, playerEvent.duration)
            }

            -1016 -> {
                updatesEnabled = false
                setPlayIcon(false)
                setCoverVisible(true)
                // Keeps the current max, so with max 60000 this is refreshProgress(0, 60000): the
                // thumb and current label reset while the total stays.
                refreshProgress(0L, progressBar?.max?.toLong() ?: 0L)
            }

            -1015, -1014 -> {
                // The icon ends as setPlayIcon(true) only for state type 3, otherwise false; the
                // bar is shown through the guard either way.
                updatesEnabled = true
                setPlayIcon(true)
                setControlBarShownGuarded(true)
                if (playerEvent.state.mStateType == 3) {
                    setPlayIcon(true)
                    setControlBarShownGuarded(true)
                } else {
                    setPlayIcon(false)
                }
                setCoverVisible(false)
            }

            -1006 -> {
                // The bar is requested shown for any state type; only state type 3 switches the
                // icon to playing.
                setPlayIcon(false)
                setControlBarShownGuarded(true)
                if (playerEvent.state.mStateType == 3) {
                    setPlayIcon(true)
                    setControlBarShownGuarded(true)
                }
                setCoverVisible(false)
            }

            -1005 -> {
                // Acts only for state type 4; any other state leaves the UI unchanged.
                if (playerEvent.state.mStateType == 4) {
                    setPlayIcon(false)
                    setCoverVisible(true)
                    setControlBarShownGuarded(true)
                }
            }

            -1004 -> setCoverVisible(false)
            -1001 -> {
                setControlBarShownGuarded(false)
                // Zero over zero also clears the secondary progress, whatever bufferPercent holds.
                refreshProgress(0L, 0L)
                setCoverVisible(false)
            }
        }
    }

    /**
     * Resumes only if the recorded state was 3 and the player now reports 4. The cast branch,
     * chosen by attachedCastSuspended, uses castPreviousState and also disposes ScreenHelper. The
     * other branch uses stateBeforeSuspend. Each branch clears its record, so a repeated call does
     * not resume again.
     */
    fun restorePlaybackAfterAttachedCast() {
        if (attachedCastSuspended) {
            if (castPreviousState == 3) {
                if (state?.mStateType == 4) {
                    controller?.resumeAction()
                }
            }
            castPreviousState = null
            ScreenHelper.dispose(context)
            attachedCastSuspended = false
        } else {
            if (stateBeforeSuspend == 3) {
                if (state?.mStateType == 4) {
                    controller?.resumeAction()
                }
            }
            stateBeforeSuspend = null
        }
    }

    fun pauseForLifecycle() {
        // Recorded before pausing; after the pause the state would no longer show whether playback
        // was running.
        stateBeforeSuspend = state?.mStateType
        controller?.pauseAction()
    }

    fun resumeForLifecycle() {
        controller?.nextAction()
    }

    fun startPlayback() {
        controller?.resetTime()
    }

    /**
     * State type 3 pauses, 4 resumes, 6 seeks to 0, and anything else, including a null state,
     * calls resetTime. Each branch reports a point named after the current isFullscreen value.
     */
    private fun togglePlayback() {
        val track = JSONObject()
        track.put("module_id", moduleId)
        if (state?.mStateType == 3) {
            controller?.pauseAction()
            PointReporter.reportElementPoint(PointReporter.getPlayerName(isFullscreen), "暂停")
            track.put("button_name", "pause")
        } else if (state?.mStateType == 4) {
            controller?.resumeAction()
            track.put("button_name", "play")
            PointReporter.reportElementPoint(PointReporter.getPlayerName(isFullscreen), "播放")
        } else if (state?.mStateType == 6) {
            controller?.seekWithin(0L)
            track.put("button_name", "play")
            PointReporter.reportElementPoint(PointReporter.getPlayerName(isFullscreen), "播放")
        } else {
            controller?.resetTime()
            PointReporter.reportElementPoint(PointReporter.getPlayerName(isFullscreen), "播放")
        }
    }

    // Same state switch as the play button, without reporting the click
    private fun togglePlaybackFromCover() {
        if (state?.mStateType == 3) {
            controller?.pauseAction()
        } else if (state?.mStateType == 4) {
            controller?.resumeAction()
        } else if (state?.mStateType == 6) {
            controller?.seekWithin(0L)
        } else {
            controller?.resetTime()
        }
    }

    /**
     * A show request is dropped while controlLocked. While controlInterception is on, every
     * request becomes a hide plus a hidden cover. Hides without interception pass straight
     * through.
     */
    private fun setControlBarShownGuarded(shown: Boolean) {
        if (shown && controlLocked) return
        if (controlInterception) {
            setControlBarShown(false)
            setCoverVisible(false)
        } else {
            setControlBarShown(shown)
        }
    }

    /**
     * Uses real view visibility. During a hide fade the bar is still VISIBLE until the fade ends,
     * so a tap then starts another hide.
     */
    private fun toggleControllerbarVisiable() {
        if (isControlBarShownNow()) {
            setControlBarShown(false)
        } else {
            setControlBarShownGuarded(true)
        }
    }

    /**
     * Does nothing without a controller. updatesEnabled stays false after the seek, so late
     * progress events cannot pull the thumb back.
     */
    private fun seekToValue(progress: Long) {
        if (controller == null) return
        PointReporter.reportElementPoint(PointReporter.getPlayerName(isFullscreen), "进度条_$progress")
        controller?.seekSilently(progress)
        updatesEnabled = false
    }

    private fun onCastClicked() {
        // Recorded for restorePlaybackAfterAttachedCast; attachedCastSuspended below makes that
        // method take the cast branch.
        castPreviousState = state?.mStateType
        CastScreenHelper.openWebView()
        EventBusHolder.getInstance()?.post(BusMsg(17, "投屏"))
        attachedCastSuspended = true
        PointReporter.reportElementPoint(PointReporter.getPlayerName(isFullscreen), "TV")
    }

    /**
     * When dirty, shows the top layout but, unlike toggleFullscreen, leaves the switch button as
     * it is. When not dirty, restores the switch button and hides the top layout.
     */
    private fun updateFullscreenLayout(holder: EventOwnerHolder) {
        if (holder.dirty) {
            topLayout?.setVisibility(View.VISIBLE)
        } else {
            switchScreenButton?.setVisibility(View.VISIBLE)
            topLayout?.setVisibility(View.GONE)
        }
    }

    private fun updateLockState(locked: HoldEvent) {
        controlLocked = locked.locked
        // Locking also hides the bar at once; unlocking does not show it again.
        if (controlLocked) {
            setControlBarShownGuarded(false)
        }
    }

    fun setCoverVisible(show: Boolean) {
        // Interception overrides the request and always hides the cover.
        if (controlInterception) {
            coverImage?.setVisibility(View.GONE)
            return
        }
        coverImage?.setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    fun setPlayIcon(playing: Boolean) {
        startButton?.setImageResource(
            if (playing) {
                R.drawable.course_expand_video_pause_full
            } else {
                R.drawable.course_expand_video_play_full
            }
        )
    }

    /**
     * Uses duration as the bar's max and curr as progress. Secondary progress is bufferPercent of
     * duration: 40 and 200000 give 40 * 200000 / 100f = 80000. Both labels share the pattern
     * TimeFormatter picks for the duration.
     */
    private fun refreshProgress(curr: Long, duration: Long) {
        progressBar?.max = duration.toInt()
        progressBar?.progress = curr.toInt()
        val secondary = (bufferPercent * duration / 100f).toInt()
        progressBar?.secondaryProgress = secondary
        val pattern = TimeFormatter.patternForDuration(duration)
        currentTimeText?.text = TimeFormatter.formatDuration(pattern, curr)
        totalTimeText?.text = TimeFormatter.formatDuration(pattern, duration)
        pattern == "%02d:%02d:%02d"
    }

    private fun updateHideControlState(event: LockEvent) {
        // Unlike the HoldEvent lock, this also hides the cover. Clearing it restores neither the
        // bar nor the cover.
        controlInterception = event.isLocked
        if (controlInterception) {
            setControlBarShownGuarded(false)
            setCoverVisible(false)
        }
    }

    private fun toggleFullscreen() {
        // Requests the opposite of isFullscreen from the host and updates the layouts from that
        // requested value; this method never assigns isFullscreen.
        val holder = EventOwnerHolder(this)
        holder.dirty = !isFullscreen
        host?.sendBusiness(holder)
        if (holder.dirty) {
            topLayout?.setVisibility(View.VISIBLE)
            switchScreenButton?.setVisibility(View.GONE)
            PointReporter.reportElementPoint(PointReporter.getPlayerName(isFullscreen), "全屏")
        } else {
            switchScreenButton?.setVisibility(View.VISIBLE)
            topLayout?.setVisibility(View.GONE)
        }
    }

    private fun setControlBarShown(shown: Boolean) {
        // Each show restarts the 5-second auto-hide and each hide cancels it before the fade runs.
        if (shown) {
            scheduleHideAfterInterval()
        } else {
            cancelHideTimer()
        }
        applyControlBarVisibility(shown)
    }

    private fun isControlBarShownNow(): Boolean {
        return bottomLayout?.getVisibility() == View.VISIBLE
    }

    private fun cancelHideTimer() {
        hideHandler?.removeMessages(MSG_HIDE)
    }

    private fun scheduleHideAfterInterval() {
        // Removing the pending hide first lets repeated shows push the deadline back instead of
        // stacking messages.
        cancelHideTimer()
        hideHandler?.sendEmptyMessageDelayed(MSG_HIDE, 5000L)
    }

    /**
     * Fades the bottom bar over 300 ms, from 0 to 1 when showing or 1 to 0 when hiding. In
     * fullscreen the cast button fades with it. ControlsFadeListener sets the views visible at the
     * start or gone at the end.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun applyControlBarVisibility(shown: Boolean) {
        bottomLayout?.clearAnimation()
        if (isFullscreen) {
            castButton?.clearAnimation()
        }
        // Only one fade may drive the alpha, so the previous one is stopped first.
        cancelFadeAnimator()
        fadeAnimator = ValueAnimator.ofFloat(
            if (shown) 0f else 1f,
            if (shown) 1f else 0f
        ).setDuration(300L)
        fadeAnimator?.addListener(ControlsFadeListener(shown, this))
        fadeAnimator?.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            bottomLayout?.setAlpha((animation.getAnimatedValue() as? Float) ?: 1f)
            if (isFullscreen) {
                castButton?.setAlpha((animation.getAnimatedValue() as? Float) ?: 1f)
            }
        })
        fadeAnimator?.start()
    }

    private fun cancelFadeAnimator() {
        if (fadeAnimator != null) {
            // Cancel runs while the old listeners are still attached, so an interrupted fade still
            // gets onAnimationEnd. An interrupted hide therefore sets the views gone just before
            // the new show's start makes them visible.
            fadeAnimator?.cancel()
            fadeAnimator?.removeAllListeners()
            fadeAnimator?.removeAllUpdateListeners()
        }
    }

    /**
     * Bound to the main looper, so the delayed hide changes views on the UI thread. MSG_HIDE is
     * read only when a message arrives, after construction has set it.
     */
    private var hideHandler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_HIDE) {
                setControlBarShown(false)
            }
        }
    }

    private val MSG_HIDE = 101
    /**
     * Never assigned in this class. It decides whether the cast button fades and shows, and which
     * player name is reported.
     */
    var isFullscreen = false
    var castPreviousState: Int? = null
    /**
     * Set by onCastClicked and cleared by the cast branch of restorePlaybackAfterAttachedCast.
     */
    var attachedCastSuspended = false
    /**
     * Set from HoldEvent; it blocks show requests and tap toggles.
     */
    private var controlLocked = false
    /**
     * Set from LockEvent; while true, the bar and cover are kept hidden.
     */
    private var controlInterception = false
    private var fadeAnimator: ValueAnimator? = null
}
