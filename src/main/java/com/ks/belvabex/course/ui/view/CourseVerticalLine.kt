/*
 * Draws one full-height vertical line down the left edge of the view. setLineStyle chooses a
 * dashed or solid stroke and its color, and a dimension resource sets the stroke width.
 */
package com.ks.belvabex.course.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.ks.belvabex.base.R

class CourseVerticalLine : View {
    private val mPath by lazy { createPath() }
    private val mPaint by lazy { createPaint(context) }
    private var solid = false
    var endY = 0f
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
            // Uses the same 15 on, 15 off dash as the horizontal line; until the first
            // setLineStyle call, the paint draws solid green.
            mPaint.pathEffect = DashPathEffect(floatArrayOf(15f, 15f), 0f)
        } else {
            mPaint.pathEffect = null
        }
        mPaint.color = lineColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The line sits at x = 0, and a stroke is centered on its path, so only half of the stroke
        // width falls inside the view's bounds.
        canvas.drawLine(0f, 0f, 0f, height.toFloat(), mPaint)
    }


    companion object {
        private fun createPath(): Path {
            return Path()
        }

        private fun createPaint(context: Context): Paint {
            return Paint().apply {
                isAntiAlias = true
                color = Color.GREEN
                strokeWidth = context.resources.getDimension(R.dimen.ksl_dp_4)
                style = Paint.Style.STROKE
            }
        }
    }
}
