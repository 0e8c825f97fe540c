/*
 * A press-to-record button for audio questions. A touch listener on the button animation reports
 * each press and release to the callbacks given to setTouchCallbacks. It refuses touches while
 * offline and ignores a press or release that comes within 500 ms of the previous one. The host
 * then drives the view with startRecording, updateProgress, setWaveAmplitude and stopRecording or
 * finishRecording, and the recording flag set between those calls blocks the finger guide and the
 * long-press animation. setConfig chooses which pair of wave views is used: plain wave views fed
 * with amplitudes, or animations loaded from the config's two URLs. updateWaveVisibility and
 * setWaveAmplitude follow the same choice and treat a missing config like an identical one.
 */
package com.ks.belvabex.course.ui.view.audioquestion

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import animation.setAnimationAsset
import animation.setAnimationUrl
import com.ks.belvabex.course.databinding.CourseViewAudioRecordButtonBinding
import app.util.isNetworkAvailable
import diff.FileDiff
import pl.droidsonroids.gif.GifDrawable
import util.gone
import util.invisible
import app.util.showToast
import util.visible
import wave.WaveMode
import java.io.IOException
import java.util.LinkedList

class CourseAudioRecordButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
{

    private val binding = CourseViewAudioRecordButtonBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Five random bar heights in 0..50, chosen once in init. Each time the plain waves are shown
     * they are cleared and reseeded with these same bars, so every recording starts from the same
     * pattern.
     */
    private val waveHeights = LinkedList<Int>()

    /**
     * Initial progress maximum. setMaxCount can replace it, and updateProgress counts down from
     * whatever maxCount then holds.
     */
    private var defaultMaxCount = 200

    private var onUp: (() -> Unit)? = null
    private var onTouchDown: (() -> Unit)? = null

    /**
     * True between startRecording and stopRecording. While it is set, a touch-down skips the
     * long-press animation and showFingerGuide does nothing.
     */
    private var recording = false

    private var config: FileDiff? = null

    /**
     * Set on an accepted touch-down while not recording and cleared on every touch-up, so
     * getIsLongPressed reports true only while the finger is still held after such a down.
     */
    private var longPressed = false

    private var maxCount: Int = 0

    /**
     * Timestamps of the last up and down. They are updated even when an event is ignored, so the
     * 500 ms window restarts from each touch.
     */
    var lastTouchUpTime = 0L
    var lastTouchDownTime = 0L

    init
    {
        for (i in 0 until 5) {
            waveHeights.add((0..50).random())
        }

        setMaxCount(defaultMaxCount)
        binding.progressFollowReadRecord.gone()
        bindTouchListener()
        
        binding.ivFollowReadRecordButtonAnimation.setImageAssetsFolder("images")
        binding.ivFollowReadRecordButtonAnimation.setAnimationAsset("course_icon_record_default.json")

        binding.ivFollowReadRecordButtonFingerAnimation.setImageAssetsFolder("images")
    }

    /**
     * Shows one pair of wave views and hides the other according to config.identical. For a
     * non-identical config the animations are only loaded here and start playing when
     * updateWaveVisibility(true) runs. diffCount is passed as a resource id for the circle
     * background.
     */
    fun setConfig(config: FileDiff)
    {
        this.config = config
        if (config.identical)
        {
            binding.wvCourseFollowReadLeft.visible()
            binding.wvCourseFollowReadRight.visible()
            binding.animateWvCourseFollowReadRight.gone()
            binding.anmateWvCourseFollowReadLeft.gone()

        } else
        {
            binding.wvCourseFollowReadLeft.gone()
            binding.wvCourseFollowReadRight.gone()
            binding.animateWvCourseFollowReadRight.visible()
            binding.anmateWvCourseFollowReadLeft.visible()

            binding.animateWvCourseFollowReadRight.setAnimationUrl(config.rightFile)
            binding.anmateWvCourseFollowReadLeft.setAnimationUrl(config.leftFile)
        }
        binding.frCircle.setBackgroundResource(config.diffCount)
    }

    fun setMaxCount(max: Int)
    {
        binding.progressFollowReadRecord.setMax(max)
        maxCount = max
    }

    fun setTouchCallbacks(
        onTouchDown: () -> Unit,
        onUp: () -> Unit
    )
    {
        this.onTouchDown = onTouchDown
        this.onUp = onUp
    }

    /**
     * The argument takes a View visibility constant for the tip. The default, INVISIBLE, hides the
     * tip but keeps its space in the layout.
     */
    fun startRecording(showTvRecordingTip: Int = View.INVISIBLE)
    {
        binding.tvRecordingTip.visibility = showTvRecordingTip
        recording = true
        hideFingerGuide()
        binding.ivFollowReadRecordButtonAnimation.setAnimationAsset("course_icon_record_recording.json")
        updateWaveVisibility(true)
    }

    fun finishRecording(showTvRecordingTip: Int = View.INVISIBLE)
    {
        stopRecording(showTvRecordingTip)
    }

    fun updateProgress(progress: Int)
    {
        binding.progressFollowReadRecord.visible()
        // Progress is shown as what remains: with maxCount 200 and progress 50 the bar is set to
        // 150, and at progress 200 it reaches 0.
        binding.progressFollowReadRecord.setProgress(maxCount - progress)
    }

    fun enableButton()
    {
        binding.ivFollowReadRecordButtonAnimation?.isEnabled = true
    }

    @Throws(IOException::class)
    fun setGifImage(imageView: ImageView, gifFile: String)
    {
        // Loads the GIF from the app's assets; an IOException raised by GifDrawable goes to the
        // caller, as declared.
        val gifFromAssets = GifDrawable(context.assets, gifFile)
        imageView.setImageDrawable(gifFromAssets)
    }

    fun showDefaultAnimation()
    {
        binding.ivFollowReadRecordButtonAnimation.setAnimationAsset("course_icon_record_default.json")
    }

    fun showLongPressAnimation()
    {
        binding.ivFollowReadRecordButtonAnimation.setAnimationAsset("course_icon_record_long_press.json")
    }

    @Deprecated("之前是 点击录音后有个 转圈动画，代表在启动sdk，2.1 版本去掉了")
    fun removedSpinner()
    {
    }

    fun hideFingerGuide()
    {
        binding.ivFollowReadRecordButtonFingerAnimation.cancelAnimation()
        binding.ivFollowReadRecordButtonFingerAnimation.gone()
    }

    fun reserved1()
    {
    }

    fun reserved2()
    {
    }

    fun getScoring()
    {
        binding.ivFollowReadRecordButtonAnimation.setAnimationAsset("course_icon_record_uploading.json")
    }

    fun bindTouchListener()
    {
        binding.ivFollowReadRecordButtonAnimation.setOnTouchListener { v, event ->
            //判断网络可用
            if (context.isNetworkAvailable().not())
            {
                showToast(context, "未连接到互联网，请检查网络连接（-1009)", 0)
                return@setOnTouchListener false
            }

            when (event.action)
            {
                MotionEvent.ACTION_DOWN -> {
                    // ignore repeated touch-downs within 500 ms
                    val currentTime = System.currentTimeMillis()
                    // A down at 1000 ms after a previous one at 0 passes. A second down at 1300 is
                    // dropped (300 ≤ 500) but still moves the timestamp to 1300, so a third at
                    // 1700 is dropped too.
                    if (currentTime - lastTouchDownTime > 500)
                    {
                        if (!recording)
                        {
                            showLongPressAnimation()
                            longPressed = true
                            hideFingerGuide()
                        }

                        // onTouchDown fires on every accepted down, whether or not recording is
                        // set.
                        onTouchDown?.invoke()
                    }
                    lastTouchDownTime = currentTime
                }

                MotionEvent.ACTION_UP -> {
                    // The default animation is restored on every up, even one that the 500 ms
                    // check then drops.
                    showDefaultAnimation()

                    // ignore repeated touch-ups within 500 ms
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastTouchUpTime > 500)
                    {
                        onUp?.invoke()
                    }
                    // Cleared regardless of the time check, so a dropped up still ends the long
                    // press.
                    longPressed = false
                    lastTouchUpTime = currentTime
                }

                else -> return@setOnTouchListener false
            }
            // Only down and up reach this line, so only those two actions are consumed.
            true
        }


    }


    fun getIsLongPressed(): Boolean
    {
        return longPressed
    }

    fun getIsButtonEnabled(): Boolean
    {
        return binding.ivFollowReadRecordButtonAnimation.isEnabled
    }

    /**
     * Resets the main button to its default animation before starting the finger guide;
     * hideFingerGuide, called on touch-down and by start and stop, removes the guide again.
     */
    fun showFingerGuide()
    {
        if (recording)
        {
            return
        }

        binding.ivFollowReadRecordButtonFingerAnimation.visible()

        binding.ivFollowReadRecordButtonAnimation.setAnimationAsset("course_icon_record_default.json")
        binding.ivFollowReadRecordButtonFingerAnimation.setAnimationAsset("course_answer_record_guide_handle.json")
    }

    /**
     * Undoes startRecording: it clears the flag, re-enables the button, stops the waves, hides the
     * progress bar and restores the default animation. finishRecording only forwards here.
     */
    fun stopRecording(showTvRecordingTip: Int = View.INVISIBLE)
    {
        recording = false
        enableButton()
        updateWaveVisibility(false)
        binding.ivFollowReadRecordButtonAnimation.setAnimationAsset("course_icon_record_default.json")
        binding.progressFollowReadRecord.gone()
        binding.tvRecordingTip.visibility = showTvRecordingTip

        hideFingerGuide()
    }

    fun resetAnimation()
    {
        showDefaultAnimation()
    }

    fun updateWaveVisibility(
        show: Boolean
    )
    {
        if (show)
        {
            // Animated waves are used only for a config that exists and is not identical; a null
            // config falls through to the plain wave views.
            if (config != null && (config?.identical ?: false).not())
            {
                binding.wvCourseFollowReadLeft.gone()
                binding.wvCourseFollowReadRight.gone()
                binding.animateWvCourseFollowReadRight.visible()
                binding.anmateWvCourseFollowReadLeft.visible()
                binding.animateWvCourseFollowReadRight.playAnimation()
                binding.anmateWvCourseFollowReadLeft.playAnimation()
            } else
            {
                binding.wvCourseFollowReadLeft.visible()
                binding.wvCourseFollowReadRight.visible()
                binding.animateWvCourseFollowReadRight.gone()
                binding.anmateWvCourseFollowReadLeft.gone()
                binding.wvCourseFollowReadLeft?.apply {
                    setShowGravity(Gravity.END or Gravity.CENTER_VERTICAL)
                    setWaveMode(WaveMode.LEFT_RIGHT)
                    // Clearing first stops bars from earlier recordings piling up before the five
                    // seeded heights are added.
                    clear()
                    for (i in waveHeights)
                    {
                        addBar(i)
                    }
                    start()
                }

                binding.wvCourseFollowReadRight?.apply {
                    setShowGravity(Gravity.START or Gravity.CENTER_VERTICAL)
                    setWaveMode(WaveMode.LEFT_RIGHT)
                    clear()
                    for (i in waveHeights)
                    {
                        addBar(i)
                    }
                    start()
                }
            }
        } else
        {
            // Mirrors the show test: with a null or identical config the plain waves are hidden
            // and stopped, otherwise the two animations are cancelled but stay visible.
            if (config == null || (config?.identical ?: false))
            {
                binding.wvCourseFollowReadLeft.invisible()
                binding.wvCourseFollowReadRight.invisible()
                binding.wvCourseFollowReadLeft.stop()
                binding.wvCourseFollowReadRight.stop()
            } else
            {
                binding.animateWvCourseFollowReadRight.cancelAnimation()
                binding.anmateWvCourseFollowReadLeft.cancelAnimation()
            }

        }
    }

    fun setWaveAmplitude(
        num: Int
    )
    {
        // Amplitudes only feed the plain wave views, so for a non-identical config they are
        // dropped and the animations play on their own.
        if (config == null || (config?.identical ?: false))
        {
            binding.wvCourseFollowReadLeft.updateAmplitude(num)
            binding.wvCourseFollowReadRight.updateAmplitude(num)
        }
    }

}
