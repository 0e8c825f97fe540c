/*
 * Draws a white 2 dp ring centred in the view, with a radius of half the shorter side minus half
 * the stroke, so the stroke stays inside the bounds.
 */
package com.ks.belvabex.course.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.util.dp2px
import kotlin.math.min

class StateView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {


    /**
     * Width and height are read once, on first access during the first draw, and the ring keeps
     * that size; for example, 40 × 30 px with a 4 px stroke gives a radius of 15 − 2 = 13.
     */
    private val mW: Int by lazy {
        measuredWidth
    }

    private val mH: Int by lazy {
        measuredHeight
    }

    private val strokePx = dp2px(2)

    private val mRadius: Float by lazy {
        min(
            mW,
            mH
        ) / 2f - strokePx / 2f
    }

    private val paint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = dp2px(2).toFloat()
        color = Color.WHITE
        style = Paint.Style.STROKE
    } }



    private fun drawRing(canvas: Canvas?) {
        canvas?.drawCircle(mW / 2f,
            mH / 2f, mRadius, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawRing(canvas)
    }
}
