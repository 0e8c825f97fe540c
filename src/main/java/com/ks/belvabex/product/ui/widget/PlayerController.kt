/*
 * Player skin that inflates a control layout, binds its views in onAttached, and drives them from
 * player state events and touch events. onStateChanged reacts to numbered event types by updating
 * the play button, cover, center icon and seek bar, and onSignalEvent toggles the controls on a
 * tap. Showing the controls posts a delayed main-looper message that hides them again after 5000
 * ms, and both directions share one fade animator that is cancelled before each new fade.
 * progressUpdatesEnabled gates incoming progress so a user drag or a finished video is not
 * overwritten. Full-screen requests go out as EventOwnerHolder messages whose dirty flag carries
 * the requested state, and the skin subscribes to that type to show or hide its top bar.
 */
package com.ks.belvabex.product.ui.widget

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
import app.holder.EventBusHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.component.videoplayer.receiver.skin.BaseSkin
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.product.R
import common.CastScreenHelper
import app.event.EventOwner
import app.event.PlayerEvent
import app.event.TouchEvent
import app.display.ScreenHelper
import app.display.TimeFormatter
import app.event.impl.EventOwnerHolder
import app.util.setGone
import app.util.setOnClickDebounced
import app.util.setVisible

class PlayerController(context: Context) : BaseSkin(context), EventOwner{

    private var topBar2: View? = null

    private var bottomContainer: LinearLayout? = null
    //整个顶部bar
    private var topContainer: LinearLayout? = null
    //暂停播放
    private var playStateButton: ImageView? = null
    private var backButton: ImageView? = null
    private var backButton2: ImageView? = null
    //封面
    private var coverView: SimpleDraweeView? = null
    //切换全屏
    private var fullScreenButton: ImageView? = null
    //中心播放图标
    private var centerPlayIcon: ImageView? = null
    private var seekBar: SeekBar? = null
    private var currTimeView: TextView? = null
    private var totalTimeView: TextView? = null
    private var titleView: TextView? = null
    private var castScreenView: ImageView? = null
    /**
     * What-code of the delayed hide message; scheduling and cancelling both key on it, so
     * removeMessages drops only a pending hide.
     */
    private val HIDE_CONTROLS_MSG = 101
    /**
     * Bound to the main looper so the hide, and the fade it starts, run on the UI thread that owns
     * the views.
     */
    private var handler: Handler? = object : Handler(
        Looper.getMainLooper()
    ) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            if (msg.what == HIDE_CONTROLS_MSG) {
                //隐藏所有组件
                setControlsVisible(false)
            }
        }
    }
    /**
     * Only one fade is live at a time; animateControls cancels this one and strips its listeners
     * before replacing it.
     */
    private var fadeAnimator: ValueAnimator? = null

    //缓冲百分百
    var bufferPercent = 0

    //投屏
    var castActive = false
    /**
     * State type captured when casting starts; releaseCast reads it to decide whether to resume,
     * then clears it.
     */
    var savedStateType: Int? = null
    //全屏
    var fullScreen: Boolean = false

    /**
     * Inflated without a parent; the child views are looked up later in onAttached.
     */
    override fun createView(context: Context): View {
        return View.inflate(context, R.layout.product_player_controller, null)
    }


    /**
     * Does nothing unless the cast button set castActive. It resumes only when the saved type was
     * 3 and the player is now in type 4, the type togglePlay resumes from; any other pair just
     * clears the saved state.
     */
    fun releaseCast() {
        if (!castActive) return
        //恢复之前的状态
        savedStateType?.also {
            when {
                it == 3 && state?.mStateType == 4 ->
                    controller?.resumeAction()
            }
        }
        savedStateType = null
        ScreenHelper.dispose(context)
        castActive = false
    }

    private fun cancelHideControlsTimer() {
        handler?.removeMessages(HIDE_CONTROLS_MSG)
    }

    /**
     * Removing the earlier pending hide first means repeated shows restart the 5000 ms countdown
     * instead of stacking hides.
     */
    private fun scheduleHideControls() {
        cancelHideControlsTimer()
        handler?.sendEmptyMessageDelayed(HIDE_CONTROLS_MSG, 5000)
    }

    private fun cancelFadeAnimator() {
        fadeAnimator?.apply {
            cancel()
            removeAllListeners()
            removeAllUpdateListeners()
        }
    }

    /**
     * Fades both bars between alpha 0 and 1 over 300 ms, in for true and out for false. Bars
     * become visible when a fade-in starts and gone when a fade-out ends. The top bar only takes
     * part while fullScreen is true.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun animateControls(state:Boolean){

        bottomContainer?.clearAnimation()
        topContainer?.clearAnimation()
        cancelFadeAnimator()
        fadeAnimator =
            ValueAnimator.ofFloat(if (state) 0f else 1f, if (state) 1f else 0f).setDuration(300)
        fadeAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                if (state) {
                    if (fullScreen) {
                        topContainer?.setVisible()
                    }
                    bottomContainer?.setVisible()
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (!state) {
                    if (fullScreen) {
                        topContainer?.setGone()
                    }
                    bottomContainer?.setGone()
                }
            }
        })
        fadeAnimator?.addUpdateListener {
            // Falls back to fully opaque if the animated value is not a Float.
            bottomContainer?.alpha = it.animatedValue as? Float ?: 1f
            if (fullScreen) {
                topContainer?.alpha = it.animatedValue as? Float ?: 1f
            }
        }
        fadeAnimator?.start()

    }

    /**
     * Showing arms the auto-hide timer and hiding cancels it; the fade runs in both cases.
     */
    private fun setControlsVisible(state: Boolean) {
        if (state) {
            scheduleHideControls()
        } else {
            cancelHideControlsTimer()
        }

        animateControls(state)
    }

    private fun changeControlsVisible(state: Boolean) {
        setControlsVisible(state)
    }

    /**
     * The bottom bar stands for all controls; it turns GONE only when a fade-out ends, so it still
     * reads as visible during that fade.
     */
    private fun isControlsVisible(): Boolean = bottomContainer?.visibility == View.VISIBLE

    /**
     * While false, -1019 progress events are dropped. It is cleared when a drag starts, after a
     * seek and on -1016, and set again only on -1014 or -1015.
     */
    private var progressUpdatesEnabled: Boolean = true

    /**
     * Secondary progress is the buffered share of the duration: bufferPercent 40 with duration
     * 120000 gives 48000. One pattern chosen from the duration formats both labels, so current and
     * total time share a format.
     */
    private fun updateProgress(curr: Long, duration: Long) {
        seekBar?.max = duration.toInt()
        seekBar?.progress = curr.toInt()
        val secondProgress = (bufferPercent * duration / 100.0f).toInt()
        seekBar?.secondaryProgress = secondProgress
        val structure = TimeFormatter.patternForDuration(duration)
        currTimeView?.text = TimeFormatter.formatDuration(structure, curr)
        totalTimeView?.text = TimeFormatter.formatDuration(structure, duration)
    }

    private fun toggleControls() {
        if (isControlsVisible()) {
            setControlsVisible(false)
        } else {
            setControlsVisible(true)
        }
    }

    /**
     * Type 3 pauses, type 4 resumes, type 6 seeks to 0 and any other type resets time; every
     * branch except the pause first posts PLAY_VIDEO_EVENT on the event bus.
     */
    fun togglePlay() {
        if (state?.mStateType == 3) {
            controller?.pauseAction()
        } else if (state?.mStateType == 4) {
            val instance = EventBusHolder.getInstance()
            instance?.post(BusMsg(BusMsg.PLAY_VIDEO_EVENT, Any()))
            controller?.resumeAction()
        } else if (state?.mStateType == 6) {
            val instance = EventBusHolder.getInstance()
            instance?.post(BusMsg(BusMsg.PLAY_VIDEO_EVENT, Any()))
            controller?.seekWithin(0)
        } else {
            val instance = EventBusHolder.getInstance()
            instance?.post(BusMsg(BusMsg.PLAY_VIDEO_EVENT, Any()))
            controller?.resetTime()
        }
    }

    /**
     * Only event -4011 toggles the controls, and only in state types 3, 4 or 6; other touches and
     * states change nothing here.
     */
    override fun onSignalEvent(it: TouchEvent) {
        super.onSignalEvent(it)
        //播放中 暂停中 暂停后才显示详情
        if (state?.mStateType == 4
            || state?.mStateType == 6
            || state?.mStateType == 3
        ) {
            //屏幕状态单击事件
            if (it.mEventType == -4011) {
                toggleControls()
            }
        }
    }

    override fun onStateChanged(event: PlayerEvent) {
        when (event.mEventType) {
             -1005 -> {
                // In type 4 this selects the play button, shows the center icon and shows the
                // controls with their timer.
                if (event.state.mStateType == 4) {
                    playStateButton?.isSelected = true
                    centerPlayIcon?.visibility = View.VISIBLE
                    setControlsVisible(true)
                }
            }

             -1014, -1015 -> {
                // Progress updates resume. The button ends selected unless the state is type 3,
                // where it is deselected; that branch calls setControlsVisible again, which
                // restarts the timer.
                progressUpdatesEnabled = true
                //播放中 暂停 将全局修改为播放中状态
                playStateButton?.isSelected = true
                setControlsVisible(true)
                if (event.state.mStateType == 3) {
                    //回到了播放中
                    playStateButton?.isSelected = false
                    setControlsVisible(true)
                }
                centerPlayIcon?.visibility = View.GONE
                coverView?.visibility = View.GONE
            }

             -1006 -> {
                //播放中 暂停
                playStateButton?.isSelected = true
                setControlsVisible(true)
                if (event.state.mStateType == 3) {
                    //回到了播放中
                    playStateButton?.isSelected = false
                    setControlsVisible(true)
                }
                centerPlayIcon?.visibility = View.GONE
                topBar2?.setGone()
            }

             -1016 -> {
                // Stops progress events, resets the seek bar to 0 while keeping its max, shows the
                // cover again and, in full screen, the second top bar.
                progressUpdatesEnabled = false
                //播放完成 将全局修改为暂停播放状态
                playStateButton?.isSelected = true
                centerPlayIcon?.visibility = View.VISIBLE
                updateProgress(0, (seekBar?.max ?: 0).toLong())
                coverView?.visibility = View.VISIBLE
                if (fullScreen) {
                    topBar2?.setVisible()
                }
            }

             -1001 -> {
                // A new data source hides the controls, sets the title, loads the cover from the
                // "coverUrl" extra (an empty string when absent) and zeroes progress.
                setControlsVisible(false)
                titleView?.text = event.dataSource?.title
                coverView?.setImageUriWebp(event.dataSource?.stringExtra?.get("coverUrl") ?: "")
                updateProgress(0, 0)
                centerPlayIcon?.visibility = View.VISIBLE
                coverView?.visibility = View.VISIBLE

            }

             -1019 -> {
                // Returns from onStateChanged while a drag, a seek or -1016 has disabled updates.
                // bufferPercent is stored before updateProgress because that method reads it.
                if (!progressUpdatesEnabled) return
                bufferPercent = event.bufferPercent
                updateProgress(event.position, event.duration)
            }
        }
    }

    /**
     * Until this runs every view field is null, so events handled earlier change nothing on
     * screen. It ends by hiding the controls and subscribing to full-screen messages.
     */
    override fun onAttached() {
        playStateButton = skinView.findViewById(R.id.play_state)
        bottomContainer = skinView.findViewById(R.id.bottom_container)
        topContainer = skinView.findViewById(R.id.ll_top)
        topBar2 = skinView.findViewById(R.id.ll_top2)
        backButton = skinView.findViewById(R.id.im_back)
        backButton2 = skinView.findViewById(R.id.im_back2)
        coverView = skinView.findViewById(R.id.im_cover)
        titleView = skinView.findViewById(R.id.tv_title)
        seekBar = skinView.findViewById(R.id.seek_bar)
        currTimeView = skinView.findViewById(R.id.tv_curr_time)
        totalTimeView = skinView.findViewById(R.id.tv_total_time)
        fullScreenButton = skinView.findViewById(R.id.switch_screen)
        centerPlayIcon = skinView.findViewById(R.id.im_center_playicon)
        castScreenView = skinView.findViewById(R.id.imgCastScreen)   // 投屏按钮

        // Records the current state type for releaseCast and marks casting active.
        castScreenView?.setOnClickDebounced {
                savedStateType = state?.mStateType
                CastScreenHelper.openWebView()
                castActive = true

        }
        //返回竖屏
        backButton2?.setOnClickListener {
            // dirty false tells other components the player is back in portrait; locally the icon
            // reverts and both top bars hide. fullScreen itself is not written here.
            val eventOwner = EventOwnerHolder(this)
            eventOwner.dirty = false
            host?.sendBusiness(eventOwner)//告诉其他组件我现在是竖屏的状态
            fullScreenButton?.setImageResource(com.ks.component.videoplayer.R.mipmap.icon_full_screen)
            topContainer?.visibility = View.GONE
            topBar2?.visibility = View.GONE
        }
        //返回竖屏
        backButton?.setOnClickListener {
            // Same portrait request as the second back button.
            val eventOwner = EventOwnerHolder(this)
            eventOwner.dirty = false
            host?.sendBusiness(eventOwner)//告诉其他组件我现在是竖屏的状态
            fullScreenButton?.setImageResource(com.ks.component.videoplayer.R.mipmap.icon_full_screen)
            topContainer?.visibility = View.GONE
            topBar2?.visibility = View.GONE
        }
        //切换全屏
        fullScreenButton?.setOnClickListener { v: View? ->
            val eventOwner = EventOwnerHolder(this)
            // The request is the opposite of fullScreen, and fullScreen is not written here, so
            // each click computes from whatever value it already holds.
            eventOwner.dirty = !fullScreen
            host?.sendBusiness(eventOwner)
            if (eventOwner.dirty) {
                fullScreenButton?.setImageResource(com.ks.component.videoplayer.R.mipmap.icon_exit_full_screen)
                topContainer?.visibility = View.VISIBLE
            } else {
                fullScreenButton?.setImageResource(com.ks.component.videoplayer.R.mipmap.icon_full_screen)
                topContainer?.visibility = View.GONE
            }
        }
        //暂停与播放
        playStateButton?.setOnClickListener { v: View? ->
            togglePlay()
        }
        centerPlayIcon?.setOnClickListener { v: View? ->
            togglePlay()
        }
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // updateProgress sets progress itself, which fires this callback with fromUser
                // false; skipping that case stops the labels from being rewritten in a loop.
                if (fromUser) {
                    updateProgress(progress.toLong(), seekBar.max.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Freezes incoming progress so playback events do not move the thumb during the
                // drag.
                progressUpdatesEnabled = false
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                //因为seekBar的进度值并没有乘上100倍，故不需要在除以100
                seekBar?.apply {
                    val progress = this.progress
                    //seekTo调整播放进度
                    controller?.let {
                        it.seekSilently(progress.toLong())
                        // Updates stay off after the seek until a -1014 or -1015 event turns them
                        // back on.
                        progressUpdatesEnabled = false
                    }
                }
            }
        })
        // Starts with the controls hidden and no hide pending.
        setControlsVisible(false)

        // Mirrors each full-screen message onto the top bar: dirty true shows it, false hides it.
        subscribe(
            EventOwnerHolder::class.java
        ) {
            if (topContainer != null) {
                topContainer!!.visibility = if (it.dirty) View.VISIBLE else View.GONE
            }
        }
    }

}
