package com.ks.component.preview.wight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The preview's image: fades and scales in when the page opens (transformIn) and out when the
 * preview closes (transformOut). Duration, scaling and full screen are set once for all
 * previews.
 */
class SmoothImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    enum class TransformState { STATE_IN, STATE_OUT }

    interface TransformOutListener {
        fun onTransformComplete(state: TransformState?)
    }

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun transformIn(listener: TransformOutListener? = null) {
        val from = if (scale) 0.5f else 1f
        scaleX = from
        scaleY = from
        alpha = 0f
        animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(animDuration.toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    listener?.onTransformComplete(TransformState.STATE_IN)
                }
            }).start()
    }

    fun transformOut(listener: TransformOutListener?) {
        val to = if (scale) 0.5f else 1f
        animate().scaleX(to).scaleY(to).alpha(0f).setDuration(animDuration.toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    listener?.onTransformComplete(TransformState.STATE_OUT)
                }
            }).start()
    }

    companion object {
        private var fullScreen = false
        private var scale = false
        private var animDuration = 300

        @JvmStatic
        fun setFullscreen(fullscreen: Boolean) {
            fullScreen = fullscreen
        }

        @JvmStatic
        fun setIsScale(isScale: Boolean) {
            scale = isScale
        }

        @JvmStatic
        fun setDuration(duration: Int) {
            animDuration = duration
        }
    }
}
