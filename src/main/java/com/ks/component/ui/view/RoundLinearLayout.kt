package com.ks.component.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout
import com.ks.component.ui.R

/**
 * A LinearLayout whose children (and, with rlClipBackground, its background) are clipped to
 * rounded corners of [radius] px.
 */
open class RoundLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val path = Path()
    private val rect = RectF()
    private var clipBackground = false

    var radius: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundLinearLayout)
        radius = a.getDimension(R.styleable.RoundLinearLayout_rlRadius, 0f)
        clipBackground = a.getBoolean(R.styleable.RoundLinearLayout_rlClipBackground, false)
        a.recycle()
        setWillNotDraw(false)
    }

    private fun roundPath(): Path {
        path.reset()
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        return path
    }

    override fun draw(canvas: Canvas) {
        if (clipBackground && radius > 0f) {
            val save = canvas.save()
            canvas.clipPath(roundPath())
            super.draw(canvas)
            canvas.restoreToCount(save)
        } else {
            super.draw(canvas)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (radius > 0f) {
            val save = canvas.save()
            canvas.clipPath(roundPath())
            super.dispatchDraw(canvas)
            canvas.restoreToCount(save)
        } else {
            super.dispatchDraw(canvas)
        }
    }
}
