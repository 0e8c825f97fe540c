/*
 * Wraps an inflated layout holding an animated record icon, a finger guide animation and a
 * progress bar, and drives them from outside calls. configure stores two animation URLs, derives
 * the progress colours and stores the touch callbacks; the touch listener then debounces presses
 * and forwards them to those callbacks. setRecordState, applyEvaluationState and applyButtonState
 * map outside state values onto the icon animation, its enabled flag and the progress bar. The
 * recording flag is set only by showRecording and cleared only by resetRecordingButton, and it
 * gates both finger display and progress updates, so updateProgress does nothing until a Collapsed
 * state has been applied.
 */
package com.ks.belvabex.course.ui.view.belbevan

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.graphics.ColorUtils
import animation.loadAssetAnimation
import animation.loadUrlAnimation
import app.audio.HundredRounder
import app.util.isNetworkAvailable
import app.util.Logger
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import app.util.showToast
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseViewBelbeVanAudioRecordButtonBinding
import content.StopAudioActivity

/**
 * 跟读录音按钮组件
 *
 *
 * 该组件支持多种状态：准备中、录音中、上传中。
 * 包含一个进度条来指示录音时长，可以监听触摸事件来控制录音开始与结束。
 */
class CourseBelbeVanRecordButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated in init with attachToParent true, so the layout becomes this LinearLayout's child;
     * every other member reaches the child views through it.
     */
    private val binding: CourseViewBelbeVanAudioRecordButtonBinding

    /**
     * 触摸按下回调
     */
    private var touchDownCallback: (() -> Unit)? = null

    /**
     * 触摸抬起回调
     */
    private var upCallback: (() -> Unit)? = null

    /**
     * 是否正在录音
     */
    private var recording = false

    /**
     * 最大录音时长（进度条最大值）
     */
    private var maxRecordingDuration: Int = 0

    /**
     * 录音按钮默认动画的json
     */
    private var recordButtonDefaultJsonUrl: String? = null

    /**
     * 录音按钮录音中动画的json
     */
    private var recordButtonRecordingJsonUrl: String? = null

    /**
     * 记录上次触摸抬起的时间
     */
    var lastTouchUpTime: Long = 0

    /**
     * 记录上次触摸按下的时间
     */
    var lastTouchDownTime: Long = 0

    /**
     * 本次按下是否已触发按下回调
     */
    private var downAccepted = false

    private var FINGER_JSON = "course_answer_record_guide_handle.json"


    // 当前状态
    private var currentState: ScoreDisplayState? = ScoreDisplayState.Hidden

    /**
     * Used only in init, rounded through HundredRounder, as the progress maximum until configure
     * supplies the real one.
     */
    private val defaultMaxCount = 600

    // 默认动画文件name
    private val FILE_NAME_RECORD_DEFAULT = "course_icon_record_default.json"

    /**
     * Runs before any configure call, so the progress bar starts hidden and the touch listener is
     * already live; until callbacks are set, presses still pass the debounce and hide the finger
     * but invoke nothing.
     */
    init {
        val inflater = LayoutInflater.from(context)
        binding = CourseViewBelbeVanAudioRecordButtonBinding.inflate(inflater, this, true)

        // Must follow the inflate above, because setMaxCount writes to the progress bar through
        // binding.
        setMaxCount(HundredRounder.roundToHundred(defaultMaxCount))

        // 初始化进度条的状态
        binding.progressBelbeVanRecord.setGone()

        // 设置触摸监听器
        bindTouchListener()

        // Both animation views resolve any image files their animations reference from this asset
        // subfolder.
        binding.ivFollowReadRecordButtonAnimation.setImageAssetsFolder("images")
        binding.ivFollowReadRecordButtonFingerAnimation.setImageAssetsFolder("images")
    }


    /**
     * 设置录音按钮状态
     */
    private fun setRecordButtonState(recordState: ScoreDisplayState) {
        // 清理之前的属性操作
        binding.ivFollowReadRecordButtonAnimation.clearAnimation()

        // 接着设置动画
        when (recordState) {
            ScoreDisplayState.Hidden -> {
                applyAnimation(recordButtonDefaultJsonUrl, recordState)
            }

            // Only Collapsed uses the recording URL; every other state uses the default URL.
            ScoreDisplayState.Collapsed -> {
                applyAnimation(recordButtonRecordingJsonUrl, recordState)
            }

            ScoreDisplayState.Expanded, ScoreDisplayState.Showing -> {
                applyAnimation(recordButtonDefaultJsonUrl, recordState)
            }
        }
    }


    /**
     * 统一动画加载逻辑
     */
    fun applyAnimation(lottieJson: String?, recordState: ScoreDisplayState) {
        // 地址为空或不可用时使用本地默认动画
        if ((lottieJson != null && lottieJson.isEmpty()) || !StopAudioActivity.isNetworkUrl(lottieJson)) {
            // The bundled fallback is chosen by state, so a Collapsed state without a usable URL
            // still shows the recording asset and every other state shows the default asset.
            binding.ivFollowReadRecordButtonAnimation.loadAssetAnimation(getRecordingAnimationFileName(recordState))
        } else {
            binding.ivFollowReadRecordButtonAnimation.loadUrlAnimation(lottieJson)
        }
    }

    /**
     * 根据录音状态生成动画文件名
     */
    fun getRecordingAnimationFileName(recordState: ScoreDisplayState): String {
        // Mirrors the URL choice in setRecordButtonState so that the fallback asset always matches
        // the state being shown.
        return when (recordState) {
            ScoreDisplayState.Collapsed -> "course_icon_record_recording.json"
            ScoreDisplayState.Hidden, ScoreDisplayState.Expanded -> FILE_NAME_RECORD_DEFAULT
            ScoreDisplayState.Showing -> FILE_NAME_RECORD_DEFAULT
        }
    }

    /**
     * 隐藏手指并停止动画
     */
    fun hideFinger() {
        // Cancelling before hiding stops the finger animation instead of leaving it running while
        // invisible.
        binding.ivFollowReadRecordButtonFingerAnimation.cancelAnimation()
        binding.ivFollowReadRecordButtonFingerAnimation.setInvisible()
        Logger.log("hideFinger")
    }

    /**
     * 判断录音按钮是否可用
     * @return 如果可用返回true，否则返回false
     */
    fun isRecordButtonEnabled(): Boolean {
        // Android calls a view's OnTouchListener only while the view is enabled, so this flag also
        // decides whether presses reach the handler in bindTouchListener.
        return binding.ivFollowReadRecordButtonAnimation.isEnabled
    }

    /**
     * 禁用录音按钮
     */
    fun disableRecordButton() {
        binding.ivFollowReadRecordButtonAnimation?.isEnabled = false
    }


    /**
     * 重置按钮状态
     */
    fun resetButton() {
    }

    /**
     * 释放资源
     * 通知即将销毁组件，请释放资源
     */
    fun releaseResources() {
    }


    // 配置录音按钮
    fun configure(
        recordButtonDefaultJsonUrl: String,
        recordButtonRecordingJsonUrl: String,
        progressMainColor: String,
        onTouchDown: () -> Unit,
        onUp: () -> Unit,
        progressMaxValue: Int
    ) {
        // Stored before setRecordButtonState runs, so the Hidden state below already uses the new
        // default URL.
        this.recordButtonDefaultJsonUrl = recordButtonDefaultJsonUrl
        this.recordButtonRecordingJsonUrl = recordButtonRecordingJsonUrl

        // 重置动画状态
        setRecordButtonState(ScoreDisplayState.Hidden)

        // 配置颜色
        val mainColor = if (progressMainColor.isEmpty()) {
            // An empty value falls back to this colour; "FF8800" gets a leading "#", and any value
            // that fails to parse also falls back here.
            Color.parseColor("#FFC058")
        } else {
            try {
                if (progressMainColor.startsWith("#")) {
                    Color.parseColor(progressMainColor)
                } else {
                    Color.parseColor("#$progressMainColor")
                }
            } catch (e: Throwable) {
                Color.parseColor("#FFC058")
            }
        }

        // 0x33 is 51 of 255, about 20% opacity; the 0x72 below is 114 of 255, about 45%.
        val bgColor = ColorUtils.setAlphaComponent(mainColor, 0x33) // 透明度20%
        binding.flProgressBgColor.setBackgroundColor(bgColor)

        // 设置进度条颜色
        val alphaColor = ColorUtils.setAlphaComponent(mainColor, 0x72) // 透明度45%

        binding.progressBelbeVanRecord.setProgressColors(alphaColor, mainColor, mainColor)

        // 设置触摸回调
        this.touchDownCallback = onTouchDown
        // Replaces any callbacks set earlier, the same as setTouchCallbacks.
        this.upCallback = onUp

        // 设置最大录音时长
        setMaxCount(progressMaxValue)
    }

    /**
     * 功能：设置按钮音效按钮的触摸监听器，处理触摸事件。
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bindTouchListener() {
        binding.ivFollowReadRecordButtonAnimation.setOnTouchListener { view, event ->
            val context = this@CourseBelbeVanRecordButton.context
            // 检查网络连接状态
            if (event.action == MotionEvent.ACTION_DOWN && !context.isNetworkAvailable()) {
                this@CourseBelbeVanRecordButton.showToast(
                    context,
                    "未连接到互联网，请检查网络连接（-1009)",
                    0
                )
                // Returning false on ACTION_DOWN means this gesture's ACTION_UP is not delivered
                // here either. The toast appears again on every press while offline.
                return@setOnTouchListener false // 如果没有网络连接，则不处理触摸事件
            }
            // DOWN is handled, and UP and CANCEL both call upCallback.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val currentTime = System.currentTimeMillis()
                    // Measured from the previous down, accepted or not: downs at 1000, 1300 and
                    // 1700 ms give gaps of 300 and 400, so both later presses are rejected and
                    // rapid tapping keeps extending the lockout.
                    downAccepted = currentTime - lastTouchDownTime > 500
                    if (downAccepted) { // 防抖时间为500毫秒
                        if (!recording) {
                            // 隐藏手指引导
                            hideFinger()
                        }
                        // 触摸按下回调
                        touchDownCallback?.invoke()
                    }
                    lastTouchDownTime = currentTime
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val currentTime = System.currentTimeMillis()
                    // UP fires only for a gesture whose DOWN was accepted, and is debounced on its
                    // own against the previous UP: after an UP at 1490 ms, an accepted down at
                    // 1501 followed by an UP at 1600 gives a gap of 110, so this down gets no up
                    // callback.
                    if (downAccepted && currentTime - lastTouchUpTime > 500) { // 防抖时间为500毫秒
                        upCallback?.invoke()
                    }
                    // Cleared so a later UP or CANCEL without an accepted DOWN invokes nothing.
                    downAccepted = false
                    lastTouchUpTime = currentTime
                }

                else -> return@setOnTouchListener false
            }
            // Consuming the gesture, including a rejected DOWN, keeps the UP or CANCEL of the same
            // gesture coming to this listener.
            return@setOnTouchListener true
        }
    }


    /**
     * 设置录音按钮点击事件的回调函数
     *
     * @param onTouchDown 按钮被按下时的回调函数
     * @param onUp        按钮被释放时的回调函数
     */
    fun setTouchCallbacks(
        onTouchDown: () -> Unit,
        onUp: () -> Unit
    ) {
        this.touchDownCallback = onTouchDown
        this.upCallback = onUp
    }

    /**
     * 显示手指
     */
    fun showFinger() {
        // While recording the finger stays hidden, matching the touch handler, which only hides it
        // when not recording.
        if (recording) return
        Logger.log("showFinger")
        binding.ivFollowReadRecordButtonFingerAnimation.setVisible()
        binding.ivFollowReadRecordButtonFingerAnimation.loadAssetAnimation(FINGER_JSON)
    }

    /**
     * 显示上传中的状态
     */
    fun showUploading() {
        // 清理之前的属性操作
        binding.ivFollowReadRecordButtonAnimation.clearAnimation()
        // 接着设置动画
        val fileName = "course_follow_sing_record_uploading.json"
        // Changes only the icon; the recording flag and progress bar keep their state.
        binding.ivFollowReadRecordButtonAnimation.loadAssetAnimation(fileName)
    }

    /**
     * 重置录音按钮状态
     */
    fun resetRecordingButton() {
        // Cleared first so updateProgress stops changing the bar and showFinger works again.
        recording = false
        // 清理属性操作
        binding.ivFollowReadRecordButtonAnimation.clearAnimation()

        // The progress bar is shown again only by updateProgress during a later recording.
        binding.progressBelbeVanRecord.setGone()

        hideFinger()

        // 重置动画状态
        setRecordButtonState(ScoreDisplayState.Hidden)
    }

    /**
     * 显示准备中的状态
     */
    fun showPreparing() {
        // Replaces the animation with a static drawable spun forever; the rotation lasts until
        // clearAnimation runs in setRecordButtonState, resetRecordingButton or showUploading. The
        // FIT_CENTER scale type set below is never restored.
        binding.ivFollowReadRecordButtonAnimation.setImageResource(R.drawable.course_icon_prepare_record_loading)

        val rotateAnimation = AnimationUtils.loadAnimation(
            context,
            com.ks.ui.loadinglayout.R.anim.animation_progress
        )
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.repeatCount = Animation.INFINITE

        binding.ivFollowReadRecordButtonAnimation.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.ivFollowReadRecordButtonAnimation.startAnimation(rotateAnimation)
    }

    /**
     * 启用录音按钮
     */
    fun enableRecordButton() {
        binding.ivFollowReadRecordButtonAnimation?.isEnabled = true
    }

    /**
     * 根据评测状态更新按钮
     */
    fun applyEvaluationState(evaluationState: FinishState) {
        // Any value other than Loading resets the button, and that reset does not re-enable it, so
        // a disable from this branch stays until enableRecordButton runs.
        if (evaluationState == FinishState.Loading) {
            disableRecordButton()
            showUploading()   // 显示加载状态
        } else {
            resetRecordingButton()  // 重置录音按钮
        }
    }

    /**
     * 更新按钮状态
     */
    fun applyButtonState(state: RecordPhase) {
        // Started disables the icon, which also stops touches from reaching the listener; Stopped
        // enables it.
        when (state) {
            RecordPhase.Started -> {
                disableRecordButton()
            }

            RecordPhase.Stopped -> {
                enableRecordButton()
            }
        }
    }

    /**
     * 更新最大录音时长
     */
    fun setMaxCount(max: Int) {
        // 动态设置进度条的最大值
        binding.progressBelbeVanRecord.setMax(max)
        // Kept so updateProgress can turn progress into the remaining time.
        maxRecordingDuration = max
    }

    /**
     * 更新进度,在录音过程中不断更新进度条
     */
    fun updateProgress(progress: Int) {
        if (!recording) return  // 如果没有录音，则不更新进度
        // The bar is shown on the first update while recording; with a maximum of 600 and progress
        // 150 the bar is set to 450, so it shrinks as progress rises.
        binding.progressBelbeVanRecord.setVisible() // 显示进度条

        // 计算进度条的值，考虑到progressMax表示剩余可录制的时间
        val progressValue = maxRecordingDuration - progress // 进度条的值
        // 更新进度条
        binding.progressBelbeVanRecord.setProgress(progressValue)
    }


    fun setRecordState(state: ScoreDisplayState) {
        // currentState starts as Hidden, so a first Hidden call does nothing, and repeating a
        // state never replays its animation.
        if (currentState == state) return

        when (state) {
            ScoreDisplayState.Hidden, ScoreDisplayState.Expanded -> {
                resetRecordingButton()  // 重置录音按钮
            }

            ScoreDisplayState.Collapsed -> {
                showRecording()  // 显示录音中
            }

            ScoreDisplayState.Showing -> {
                showPreparing()
            }
        }
        // Updated after the action, so the next call compares against the state just applied.
        currentState = state
    }

    /**
     * 切换到录音状态
     *
     */
    fun showRecording() {
        // Set before the animation switch; it enables updateProgress and blocks showFinger until
        // resetRecordingButton clears it.
        recording = true

        setRecordButtonState(ScoreDisplayState.Collapsed)
    }


}
