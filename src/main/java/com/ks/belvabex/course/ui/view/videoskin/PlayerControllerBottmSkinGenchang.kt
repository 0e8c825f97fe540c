/*
 * Drives a player skin whose layout holds a top title bar, a bottom bar with play button, seek bar
 * and time labels, a cover image and a full-screen button, and keeps them in step with player
 * events. onAttached must run first: it looks up every view and wires the click, seek and lock
 * listeners, and until then every view field is null, so updates change nothing on screen. Player
 * events flow through onStateChanged into updateControls, updateCoverVisibility,
 * updateTopVisibility and updateProgressUi. The shared flags locked, keepShown and
 * progressUpdating decide what those calls may show or overwrite. User input goes back to the
 * player through controller actions and through business events sent to host.
 */
package com.ks.belvabex.course.ui.view.videoskin

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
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
import app.display.TimeFormatter
import app.event.EventOwner
import app.event.PlayerEvent
import app.event.TouchEvent
import app.event.impl.EventOwnerHolder
import app.util.Logger
import com.ks.component.videoplayer.receiver.skin.BaseSkin
import com.ks.belvabex.course.R
import org.json.JSONObject
import typeflags.LockEvent
import typeflags.PlaybackStateEvent

/**
* 描述：控制台视频皮肤
*/
class PlayerControllerBottmSkinGenchang(context: Context) : BaseSkin(context), EventOwner {
    /**
     *顶部控制片段和标题
     */
    private var topLayout: View? = null
    /**
     * Set from the data source title on every state change, but only when a data source is
     * present.
     */
    private var titleView: TextView? = null

    /**
     *  底部控制　播放／暂停／滑动条
     */
    private var playButton: ImageView? = null
    /**
     * Clicking it runs togglePlayPause. While locked it is always made invisible.
     */
    private var coverView: ImageView? = null
    private var bottomLayout: LinearLayout? = null
    /**
     * Its max is set to the duration, so progress, secondary progress and the user's drag position
     * all use the same units as the event positions.
     */
    private var progressBar: SeekBar? = null
    private var currentTimeView: TextView? = null
    private var totalTimeView: TextView? = null

    /**
     *全屏按钮
     */
    private var fullScreenView: View? = null

    /**
     *缓冲进度
     */
    private var bufferPercent: Int = 0

    /**
     *是否锁屏
     */
    private var locked: Boolean = false

    /**
     *标签text
     */
    private var labelText: String = ""

    /**
     *提示text
     */
    private var hintText: String = ""

    /**
     *为true时不再显示控制栏
     */
    private var keepShown: Boolean = false

    /**
     *底部栏渐变动画
     */
    private var fadeAnimator: ObjectAnimator? = null

    /**
     * 隐藏底部栏的消息
     */
    private val hideMessage = 101

    /**
     * Runs on the main looper, so its message can touch views. It acts only on hideMessage, and
     * removing that message cancels a hide that is still pending.
     */
    private var uiHandler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == hideMessage) {
                setBottomVisible(false)
            }
        }
    }

    /**
     * Gates -1019 progress events. It becomes false when a drag starts, after a silent seek and on
     * -1016. Only -1015 or -1014 set it back to true, so after a drag the bar stays where the user
     * left it until one of those arrives.
     */
    private var progressUpdating = true

    /**
     * 获取Buffer进度
     */
    fun getBufferPercent(): Int = bufferPercent
    /**
     * 获取提示内容
     */
    fun getHintText(): String = hintText

    /**
     * 获取label内容
     */
    fun getLabelText(): String = labelText

    /**
     * Requests to show are dropped while keepShown is true, but requests to hide still pass. While
     * locked, the bottom bar and cover are hidden whatever show is.
     */
    fun updateControls(show: Boolean) {
        if (show && keepShown) {
            return
        }
        if (locked) {
            setBottomVisible(false)
            updateCoverVisibility(false)
            return
        }
        setBottomVisible(show)
    }

    /**
     * 设置Buffer进度
     */
    fun setBufferPercent(i1: Int) {
        // Stored with no range check. updateProgressUi reads it as a percent of the duration.
        bufferPercent = i1
    }

    /**
     * 设置Hint
     */
    fun setHintText(text: String) {
        hintText = text
    }

    /**
     * 设置label
     */
    fun setLabelText(text: String) {
        labelText = text
    }

    /**
     * Cancels any running fade and detaches its listeners before fadeAnimator is replaced. Nothing
     * happens when no animator exists yet.
     */
    private fun cancelFadeAnimator() {
        fadeAnimator?.let {
            it.cancel()
            it.removeAllListeners()
            it.removeAllUpdateListeners()
        }
    }




    /**
     * Only VISIBLE counts, so INVISIBLE, GONE and a null bottomLayout all read as hidden.
     */
    private fun isBottomVisible(): Boolean {
        return bottomLayout?.visibility == View.VISIBLE
    }

    private fun cancelHideTimer() {
        uiHandler?.removeMessages(hideMessage)
    }

    /**
     * Clearing first keeps at most one hide message pending, so each call restarts the 5 second
     * countdown instead of stacking hides.
     */
    private fun scheduleHide() {
        cancelHideTimer()
        // 5 seconds
        uiHandler?.sendEmptyMessageDelayed(hideMessage, 5000L)
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun animateBottomAlpha(state: Boolean) {
        bottomLayout?.clearAnimation()
        cancelFadeAnimator()

        // Fades alpha from 0 to 1 when state is true, or from 1 to 0 when false, over 300 ms.
        fadeAnimator = ObjectAnimator
            .ofFloat(
                bottomLayout,
                "alpha",  if (state) 0.0f else 1.0f,  if (state) 1.0f else 0.0f
            )
            .setDuration(300)

        fadeAnimator?.addListener(VisibilityAnimatorListener(state,this))
        fadeAnimator?.start()
    }

    private fun setBottomVisible(state: Boolean) {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so nothing around it
        // shifts.
        bottomLayout?.visibility = if (state) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Passes the same flag to the bottom and top bars; each one applies its own keepShown and lock
     * checks.
     */
    fun refreshControls(show: Boolean) {
        updateControls(show)
        updateTopVisibility(show)
    }


    ////////////////////////////////事件//////////////////////////////////////////////////////////////////////////////////////

    override fun onSignalEvent(event: TouchEvent) {
        super.onSignalEvent(event)
        when (event.mEventType) {
            -4011 -> {
                // A toggle: if the bottom bar is showing, both bars are hidden; otherwise both are
                // asked to show, subject to keepShown and lock.
                refreshControls(!isBottomVisible())
            }
            
        }
    }

    override fun onStateChanged(event: PlayerEvent) {
        Logger.e("event"+"---"+event.mEventType,"----------")
        // Sets the cover and play icon from the skin's current state rather than the event. Type 3
        // hides the cover and shows the pause icon; any other type shows the cover and the play
        // icon. The event branches below run afterwards and can override this.
        state?.let {
            val int = it.mStateType
            int?.let {

                when (int) {
                    3 -> {
                        updateCoverVisibility(false)
                        playButton?.setImageResource(com.ks.mediaplayer.R.drawable.ks_video_pause)
                    }
                    else -> {
                        updateCoverVisibility(true)
                        playButton?.setImageResource(com.ks.mediaplayer.R.drawable.ks_video_play)
                    }
                }
                // A null title becomes an empty string, so old text never stays behind.
                if (state?.mDataSource != null) {
                    titleView?.let { textView ->
                        textView.text = state?.mDataSource?.title ?: ""
                    }
                }
            }

        }


        when (event.mEventType) {
            -1015, -1014 -> {
                // -1015 and -1014 turn progress updates back on and show the pause icon with the
                // bottom bar and cover hidden.
                progressUpdating = true
                playButton?.setImageResource(com.ks.mediaplayer.R.drawable.ks_video_pause)
                updateControls(false)
                if (event.state.mStateType == 3) {
                    playButton?.setImageResource(com.ks.mediaplayer.R.drawable.ks_video_pause)
                    updateControls(false)
                }
                updateCoverVisibility(false)
            }
            -1006 -> {
                playButton?.setImageResource(com.ks.mediaplayer.R.drawable.ks_video_play)
                updateControls(false)
                if (event.state.mStateType == 3) {
                    playButton?.setImageResource(com.ks.mediaplayer.R.drawable.ks_video_pause)
                    updateControls(false)
                }
                updateCoverVisibility(false)
            }
            -1004 -> {
                updateCoverVisibility(false)
            }
            -1016 -> {
                // Stops progress updates and keeps the current max as the duration. For example,
                // with max 90000 the bar goes to 0 and the total label still shows 90000
                // formatted. Both bars are then hidden and the cover is shown.
                progressUpdating = false
                playButton?.setImageResource(com.ks.mediaplayer.R.drawable.ks_video_play)
                updateCoverVisibility(true)
               updateProgressUi(0,progressBar?.max?.toLong() ?: 0)
                updateControls(false)
                updateTopVisibility(false)
            }
            -1019 -> {
                // The return leaves the whole method, which is harmless because the when is the
                // last step. It keeps incoming positions from overwriting a drag.
                if (!progressUpdating){
                    return
                }
               // Stored before updateProgressUi, because that method reads the field to draw the
               // buffer fill.
               bufferPercent = event.bufferPercent
                updateProgressUi(event.position,event.duration)
            }
            -1005 -> {
                // Acts only when the event's state type is 4; every other type leaves the UI
                // unchanged.
                if (event.state.mStateType == 4) {
                    playButton?.setImageResource(com.ks.mediaplayer.R.drawable.ks_video_play)
                    updateCoverVisibility(true)
                    updateControls(false)
                }
            }
            -1018 -> {
                refreshControls(false)
            }
            -1001 -> {
                updateControls(false)
                // A zero duration also makes the buffer fill 0, whatever bufferPercent holds.
                updateProgressUi(0,0)
              updateCoverVisibility(false)
            }
        }
    }

  /**
   * The Long values are narrowed to Int for the seek bar. The buffer fill is bufferPercent of the
   * duration: 40 percent of 120000 gives 48000. Both labels use a pattern chosen from the
   * duration, so the current time takes the same format as the total.
   */
  private fun updateProgressUi( curr: Long,duration:Long) {
      progressBar?.max= duration.toInt()
      progressBar?.progress= curr.toInt()
      val buffer = bufferPercent * duration / 100.0f
      progressBar?.secondaryProgress= buffer.toInt()
      val pattern= TimeFormatter.patternForDuration(duration)
      currentTimeView?.text= TimeFormatter.formatDuration(pattern,curr)
      totalTimeView?.text=TimeFormatter.formatDuration(pattern,duration)
    }

    /**
     * Lock wins over the show flag.
     */
    private fun updateCoverVisibility(show: Boolean) {
        if (locked) {
            coverView?.visibility = View.INVISIBLE
            return
        }
        coverView?.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Same gating as updateControls, but applied to the top bar.
     */
    fun updateTopVisibility(show: Boolean) {
        if (show && keepShown) {
            return
        }
        if (locked) {
            topLayout?.visibility = View.INVISIBLE
            return
        }
        topLayout?.visibility =if (show) View.VISIBLE else View.INVISIBLE
    }

    private fun toggleBottomVisible() {
        if (isBottomVisible()) {
            setBottomVisible(false)
        } else {
            setBottomVisible(true)
        }
    }

    override fun onAttached() {
        // Views are looked up once here, and every later use is null-safe.
        topLayout = skinView.findViewById(R.id.layout_top)
        titleView = skinView.findViewById(R.id.title)
        playButton = skinView.findViewById(R.id.start)

        bottomLayout = skinView.findViewById(R.id.layout_bottom)
        progressBar = skinView.findViewById(R.id.progress)
        currentTimeView = skinView.findViewById(R.id.current)
        totalTimeView = skinView.findViewById(R.id.total)
        coverView = skinView.findViewById(R.id.iv_video_play_cover)
        fullScreenView = skinView.findViewById(R.id.full_screen)
        playButton?.setOnClickListener { view->
          startButtonClick(view)
        }
      coverView?.setOnClickListener {
          playPauseClick(it)
      }
        progressBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags update the labels. The progress set inside updateProgressUi is
                // not from the user, so it does not feed back into seekProgress.
                if (fromUser) {
                    seekProgress(progress.toLong(),seekBar.max.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                progressUpdating = false
                // Freezes progress updates and tells host that tracking started with
                // PlaybackStateEvent 0. Nothing is sent when state is null.
                state?.let {  var startEvent = PlaybackStateEvent(0, this@PlayerControllerBottmSkinGenchang,it)
              host?.sendBusiness(startEvent)
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Sends PlaybackStateEvent 1, then seeks the controller silently to the bar's
                // progress, which is in duration units because max was set from the duration.
                state?.let {  var stopEvent = PlaybackStateEvent(1, this@PlayerControllerBottmSkinGenchang,it)
                    host?.sendBusiness(stopEvent)
                }
                seekBar?.let {
                    val progress = it.progress
                    if (controller != null) {
                        controller?.seekSilently(progress.toLong())
                        progressUpdating = false
                    }

                }
            }
        })


        fullScreenView?.setOnClickListener {
            openFullScreen(it)
        }

        // Unlocking only clears the flag; the bars reappear on the next show request.
        subscribe(LockEvent::class.java){
            lockStateChanged(it)
        }
        // The cover starts hidden until a state change decides otherwise.
        updateCoverVisibility(false)
    }

    override fun createView(context: Context): View = View.inflate(context, R.layout.course_video_skin_bottm_contr_genchang, null)

    //******************************************************************点击事件****************************************************************************************//
    /**
     * 播放/暂停健
     */
    private fun playPauseClick(view: View) {
        togglePlayPause(view)
    }

    /**
     * 开始按键
     */
    private fun startButtonClick(view: View) {
        onStartClick(view)
    }

    /**
     *锁屏状态监听
     */
    private fun lockStateChanged( it: LockEvent) {
        // Locking hides the bottom bar and cover at once. The top bar is left as it is until
        // updateTopVisibility is next called.
        locked = it.locked
        if (locked) {
            updateControls(false)
            updateCoverVisibility(false)
        }
    }


    //******************************************************************自定义方法****************************************************************************************//

    /**
     * 播放暂停
     */
    private fun onStartClick(view: View) {
       var jsonObject= JSONObject()
        // State type 3 leads to pauseAction and 4 to resumeAction. Every other state, including a null
        // state, leads to seekWithin(0).
        when (state?.mStateType) {
            3 -> {
                controller?.pauseAction()
            }
            4 -> {
                controller?.resumeAction()
            }
            6 -> {
                controller?.seekWithin(0)
            }
            else -> {
                controller?.seekWithin(0)
            }
        }
    }

    /**
     * 播放暂停
     */
    private fun togglePlayPause(view: View){
        // Uses the same state mapping as onStartClick; cover clicks arrive here, while play-button
        // clicks go to onStartClick.
        if (state?.mStateType==3) {
            controller?.pauseAction();
        } else if (state?.mStateType==4) {
            controller?.resumeAction();
        } else if (state?.mStateType==6) {
            controller?.seekWithin(0);
        } else {
            controller?.seekWithin(0);
        }
    }

    /**
     * 跳转到全屏
     */
    private fun openFullScreen(view: View){
        // Hands this skin to host wrapped in EventOwnerHolder; the skin changes no layout itself.
        host?.sendBusiness(EventOwnerHolder(this))



    }

    /**
     * 滑动
     */
    private fun seekProgress(curr: Long,duration:Long) {
        // Only the displayed progress and times move; the player seeks when the drag ends, in
        // onStopTrackingTouch.
        updateProgressUi(curr,duration)
    }

    /**
     * Nested rather than inner, so it reaches bottomLayout through the skin reference it is given.
     */
    class VisibilityAnimatorListener(
        private val visible: Boolean,
        private val skin: PlayerControllerBottmSkinGenchang
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // Hiding waits until the end so the fade-out can be seen.
            if (!visible) {
                  skin.bottomLayout?.visibility = View.INVISIBLE
            }
        }

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            // Showing happens at the start so the fade-in can be seen.
            if (visible) {
                skin.bottomLayout?.visibility = View.VISIBLE
            }
        }
    }



}
