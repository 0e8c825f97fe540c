package com.ks.component.ui.view.rclayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.ks.component.ui.R

/**
 * A RelativeLayout clipped to rounded corners (round_corner, or each corner on its own, or a
 * circle with round_as_circle), with an optional stroke (stroke_width / stroke_color).
 */
open class RCRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val radii = FloatArray(8)
    private val path = Path()
    private val rect = RectF()
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var roundAsCircle = false
    private var clipBackground = false
    private var strokeWidth = 0f

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RCRelativeLayout)
        roundAsCircle = a.getBoolean(R.styleable.RCRelativeLayout_round_as_circle, false)
        clipBackground = a.getBoolean(R.styleable.RCRelativeLayout_clip_background, false)
        val all = a.getDimension(R.styleable.RCRelativeLayout_round_corner, 0f)
        val tl = a.getDimension(R.styleable.RCRelativeLayout_round_corner_top_left, all)
        val tr = a.getDimension(R.styleable.RCRelativeLayout_round_corner_top_right, all)
        val br = a.getDimension(R.styleable.RCRelativeLayout_round_corner_bottom_right, all)
        val bl = a.getDimension(R.styleable.RCRelativeLayout_round_corner_bottom_left, all)
        floatArrayOf(tl, tl, tr, tr, br, br, bl, bl).copyInto(radii)
        strokeWidth = a.getDimension(R.styleable.RCRelativeLayout_stroke_width, 0f)
        strokePaint.color = a.getColor(R.styleable.RCRelativeLayout_stroke_color, 0xFFFFFFFF.toInt())
        strokePaint.strokeWidth = strokeWidth
        a.recycle()
        setWillNotDraw(false)
    }

    fun setRadius(radius: Int) {
        radii.fill(radius.toFloat())
        invalidate()
    }

    private fun clip(): Path {
        path.reset()
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        if (roundAsCircle) {
            path.addCircle(width / 2f, height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
        } else {
            path.addRoundRect(rect, radii, Path.Direction.CW)
        }
        return path
    }

    override fun draw(canvas: Canvas) {
        if (clipBackground) {
            val save = canvas.save()
            canvas.clipPath(clip())
            super.draw(canvas)
            canvas.restoreToCount(save)
        } else {
            super.draw(canvas)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(clip())
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
        if (strokeWidth > 0f) canvas.drawPath(clip(), strokePaint)
    }
}
