/*
 * Draws a horizontal line through the vertical middle of the view. The line is either a dashed or
 * solid stroke in a color the caller picks, or, once animateFillLine runs, a stroke that grows
 * from the left edge. The drawFillLine flag chooses which branch onDraw takes. setLineStyle sets
 * up only the dashed or solid paint, while the growing line uses a separate paint whose color is
 * reapplied from a resource on every draw. animateFillLine moves endX from 0 to the measured width
 * and runs the given action when the animation ends.
 */
package com.ks.belvabex.course.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import com.ks.component.ui.R

/**
 * 任务清单的水平中线，可从左到右动画填充
 */
class CourseTaskManifestLine : View {
    /**
     * Reused by the dashed or solid branch of onDraw; it is reset and rebuilt on every draw, so no
     * geometry carries over between frames.
     */
    private val mPath by lazy { createPath() }
    private val mPaint by lazy { createDefaultPaint() }

    private val mPaintFillLine by lazy { createLinePaint() }
    private var solid = false
    /**
     * Right end, in pixels, of the growing line; the animator writes it on each frame, and it is
     * read only while drawFillLine is true.
     */
    var endX = 0f
    /**
     * Once true, onDraw draws only the growing line, so the style set by setLineStyle is no longer
     * visible.
     */
    var drawFillLine = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setLineStyle(isSolid: Boolean, lineColor: Int) {
        solid = isSolid
        if (!solid) {
            // A pattern of 15 px on and 15 px off with no phase; the null effect below gives a
            // continuous stroke instead.
            mPaint.pathEffect = DashPathEffect(floatArrayOf(15f, 15f), 0f)
        } else {
            mPaint.pathEffect = null
        }
        mPaint.color = lineColor
        invalidate()
    }


    fun animateFillLine(action: () -> Unit) {
        drawFillLine = true
        // The end value is measuredWidth, so calling this before the view is measured animates
        // from 0 to 0 and the line never grows; each update invalidates the view to redraw with
        // the new endX.
        ValueAnimator.ofFloat(0f, measuredWidth.toFloat()).apply {
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                endX = it.animatedValue as Float
                invalidate()
            }
            addListener(AnimationEndListener(action))
            duration = 350L
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Integer division of the height, so a 9 px tall view places the line at y = 4.
        val y = height / 2
        if (drawFillLine) {
            mPaintFillLine.color = ContextCompat.getColor(context, R.color.ui_color_7acd62)
            canvas.drawLine(0f, y.toFloat(), endX, y.toFloat(), mPaintFillLine)
        } else {
            mPath.reset()
            mPath.moveTo(0f, y.toFloat())
            mPath.lineTo(width.toFloat(), y.toFloat())
            canvas.drawPath(mPath, mPaint)
        }
    }

    /**
     * AnimatorListenerAdapter's onAnimationEnd also fires after a cancel, so the action runs
     * whether the animation finished or was cancelled.
     */
    class AnimationEndListener(private val action: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            action.invoke()
        }
    }

    companion object {
        private fun createPath(): Path {
            return Path()
        }

        private fun createDefaultPaint(): Paint {
            return createFilledPaint()
        }

        /**
         * A 4 px anti-aliased stroke with no color set, so the line draws in Paint's default black
         * until setLineStyle supplies a color.
         */
        private fun createFilledPaint(): Paint {
            return Paint().apply {
                isAntiAlias = true
                strokeWidth = 4f
                style = Paint.Style.STROKE
            }
        }

        private fun createLinePaint(): Paint {
            return createStrokePaint()
        }

        private fun createStrokePaint(): Paint {
            return Paint().apply {
                isAntiAlias = true
                color = Color.GREEN
                strokeWidth = 4f
                style = Paint.Style.STROKE
            }
        }
    }
}
