/*
 * Extension helpers for views and bitmaps: scale and vertical-position animations built on
 * ObjectAnimator with start and end callbacks, a spring set up on X scale, bitmap resizing through
 * a Matrix, a delayed view callback exposed as a flow, and a post-layout resize into a 16:9 box.
 * Each ObjectAnimator helper starts its animator at once, so callers act through the callbacks
 * rather than the animator.
 */
package com.ks.belvabex.base.ktx

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import android.view.ViewGroup
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import interpolator.EaseOutBackInterpolator as ShowInterpolator
import interpolator.EaseOutBackInterpolator
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/**
 * 弹簧缩放动画：仅创建并配置 X 轴缩放的弹簧动画，未启动
 */
fun View.aniDynamicallyScaleShow(
    time: Long,
    beforeValue: Float,
    afterValue: Float = 0f,
    aniStart: () -> Unit,
    aniEnd: () -> Unit
) {
    // Builds a spring on the X scale property with low damping and low stiffness, which gives a
    // slow, bouncy settle once the spring runs.
    val springAnimationScaleX = SpringAnimation(this, DynamicAnimation.SCALE_X)
    springAnimationScaleX.spring.dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
    springAnimationScaleX.spring.stiffness = SpringForce.STIFFNESS_LOW
}

/**
 * 设置一个明显的属性动画显示/隐藏视图
 * time:动画时间
 * beforeValue：开始动画之前
 * afterValue：动画之后
 * aniStart：动画开始事件
 * aniEnd：动画结束事件
 */
fun View.aniShow(
    time: Long,
    beforeValue: Float,
    afterValue: Float = 0f,
    aniStart: () -> Unit,
    aniEnd: () -> Unit
) {

    // X and Y scale share the same start and end values, so the view keeps its proportions; with
    // the default afterValue of 0 the view shrinks to nothing.
    val composite = ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat("scaleX", beforeValue, afterValue),
        PropertyValuesHolder.ofFloat("scaleY", beforeValue, afterValue)
    )
    composite.duration = time
    //插值器
    composite.interpolator = ShowInterpolator()
    //监听动画，在动画开始或结束时处理一些事件
    composite.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            aniStart.invoke()
        }

        // Android also calls onAnimationEnd after a cancel, so aniEnd runs whether the animation
        // finishes or is cancelled.
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            aniEnd.invoke()
        }
    })
    composite.start()
}
/**
 * 通用缩放动画
 */
fun View.animateScale(
    time: Long,
    beforeValue: Float,
    afterValue: Float = 0f,
    aniStart: (() -> Unit)?,
    aniEnd: (() -> Unit)?,
    minterpolator: TimeInterpolator=EaseOutBackInterpolator(0)
) {
    // Works like aniShow, except the callbacks may be null and the caller picks the interpolator.
    val composite = ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat("scaleX", beforeValue, afterValue),
        PropertyValuesHolder.ofFloat("scaleY", beforeValue, afterValue)
    )
    composite.duration = time
    composite.interpolator = minterpolator
    composite.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            aniStart?.invoke()
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            aniEnd?.invoke()
        }
    })
    composite.start()
}

fun View.animateTransY(
    time: Long,
    beforeValue: Float,
    afterValue: Float = 0f,
    aniStart: (() -> Unit)?,
    aniEnd: (() -> Unit)?
) {
    // "Y" maps to View.setY, which sets the absolute position in the parent (top plus
    // translationY), so both values are positions rather than offsets.
    val composite = ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat("Y", beforeValue, afterValue)
    )
    composite.duration = time
    composite.interpolator = EaseOutBackInterpolator(0)
    composite.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            aniStart?.invoke()
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            aniEnd?.invoke()
        }
    })
    composite.start()
}

/**
 * @param dstW 需要缩放到的width
 * @param dstH 需要缩放到的Height
 * @return 缩放后的图片
 */
fun Bitmap.imageScale(dstW: Int, dstH: Int): Bitmap {
    // Each axis gets its own factor, so the aspect ratio is not kept: 200x100 scaled to 100x100
    // gives factors 0.5 and 1.0.
    val widthScale = dstW / width.toFloat()
    val heightScale = dstH / height.toFloat()
    //创建操作图片的matrix对象
    val matrix = Matrix()
    //执行图片的缩放
    matrix.postScale(widthScale, heightScale)
    //得到新的图片
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

/**
 * View延时执行的任务封装
 */
suspend fun View.postSafeRunnable(delay: Long) = callbackFlow<Int> {
    // Each call posts one runnable that passes 0 to safeOffer after the delay; awaitClose keeps
    // the flow open until collection stops, then removes the runnable if it is still pending.
    val runnable = Runnable { safeOffer(0) }
    postDelayed(runnable, delay)
    awaitClose {
        removeCallbacks(runnable)
    }
}

/**
 * 修改视图为16:9比例
 */
fun View.to169() {
    // Posting defers the work until after the pending layout pass, so measuredWidth and
    // measuredHeight hold real sizes.
    post {
        val layoutParams = this.layoutParams as ViewGroup.LayoutParams
        val contentRatio = this.measuredWidth.toFloat() / this.measuredHeight.toFloat()
        // Too wide shrinks the width, otherwise the height shrinks: 1920x1000 (ratio 1.92) gets
        // width 1000*16/9 = 1777, and 1000x1000 gets height 562; zero width and height give NaN,
        // which takes the else branch.
        if (contentRatio >= 16f / 9f) {
            layoutParams.width = (this.measuredHeight * 16 / 9f).toInt()
        } else {
            layoutParams.height = (this.measuredWidth * 9 / 16f).toInt()
        }
        this.layoutParams = layoutParams
    }
}
