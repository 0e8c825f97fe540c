/*
 * Clips the list's own drawing to a rectangle whose top two corners are rounded, and rebuilds the
 * clip path on every draw so it follows the current scroll offset.
 */
package com.ks.belvabex.home.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.ks.ui.sw.R

class RoundRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    val path = Path()
    private val bounds = RectF()
    private val cornerRadii = FloatArray(8)

    init {
        // Only the top-left and top-right corners are rounded
        val f = context.resources.getDimension(R.dimen.ksl_dp_30)
        cornerRadii[0] = f
        cornerRadii[1] = f
        cornerRadii[2] = f
        cornerRadii[3] = f

    }

    override fun onDraw(canvas: Canvas) {
        val sx = scrollX
        val sy = scrollY
        path.reset()
        // The rectangle is shifted by the scroll offset because the canvas is already translated
        // by it; e.g. scrollY 50 and height 600 give a top of 50 and a bottom of 650.
        bounds.set(0f, sy.toFloat(), (sx + width).toFloat(), sy + height.toFloat())
        path.addRoundRect(bounds, cornerRadii, Path.Direction.CW)
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
