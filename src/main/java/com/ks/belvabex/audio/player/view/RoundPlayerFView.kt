/*
 * Builds a record-player widget that inflates its layout into itself, spins the cover endlessly at
 * one turn per 20 seconds, and swings the arm between 0° and -25°. resumePlayback, pausePlayback
 * and stopPlayback each drive the cover animator, the Lottie animation and the arm together.
 * cancelAnimators only halts all three and leaves the arm where it is.
 */
package com.ks.belvabex.audio.player.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.ks.belvabex.audio.databinding.AudioViewRoundPlayerViewBinding
import com.ks.belvabex.base.ktx.setImageUriWebp

/**
 * 圆形唱片播放视图：播放时封面旋转、唱臂落下
 */
class RoundPlayerFView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        AudioViewRoundPlayerViewBinding.inflate(LayoutInflater.from(context), this, true)

    //封面旋转
    private val coverAnimator: ObjectAnimator =
        ObjectAnimator.ofFloat(binding.img, "rotation", 0f, 360f).apply {
            duration = 20000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }

    //唱臂
    private var legAnimator: ObjectAnimator? = null

    fun setCoverImage(url: String) {
        binding.img.setImageUriWebp(url)
    }

    fun resumePlayback() {
        // A paused animator still counts as started, so resume continues from the paused angle.
        // After cancel, start begins again from 0°.
        if (coverAnimator.isStarted) {
            coverAnimator.resume()
        } else {
            coverAnimator.start()
        }
        binding.imgLottie.playAnimation()
        animateLeg(0f)
    }

    fun pausePlayback() {
        coverAnimator.pause()
        binding.imgLottie.pauseAnimation()
        animateLeg(LEG_UP_ROTATION)
    }

    fun stopPlayback() {
        coverAnimator.cancel()
        // Cancel leaves the cover at its last angle, so it is turned back upright here.
        binding.img.rotation = 0f
        binding.imgLottie.cancelAnimation()
        animateLeg(LEG_UP_ROTATION)
    }

    fun cancelAnimators() {
        coverAnimator.cancel()
        legAnimator?.cancel()
        binding.imgLottie.cancelAnimation()
    }

    private fun animateLeg(to: Float) {
        // Cancelling first and starting from the arm's current rotation lets a new swing take over
        // mid-motion without a jump.
        legAnimator?.cancel()
        legAnimator = ObjectAnimator.ofFloat(binding.leg, "rotation", binding.leg.rotation, to).apply {
            duration = 300
            start()
        }
    }

    companion object {
        private const val LEG_UP_ROTATION = -25f
    }
}
