/*
 * TextView that draws a 1px horizontal line through its vertical middle after the normal text
 * drawing. The line color comes from del_line_color, falling back to the text color.
 * setLineVisible toggles the line and redraws.
 */
package com.ks.component.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ks.component.ui.R

// Deleted text 中划线TextView
class DelTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var showLine: Boolean = true
    //默认画笔为 当前字体颜色
    private val paint: Paint = Paint()
    private var lineColor = -1

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DelTextView)
        // The fallback is the text color at inflation time, not whatever color is set later.
        lineColor = typedArray.getColor(R.styleable.DelTextView_del_line_color, currentTextColor)
        typedArray.recycle()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // A lineColor of -1 is replaced by the current text color on the first draw and stays
        // fixed after that.
        if(-1 == lineColor){
            lineColor = currentTextColor
        }
        if (showLine) {
            paint.color = lineColor
            paint.isAntiAlias = true
            paint.strokeWidth = 1f
            // y uses integer division, so a height of 41 draws at y = 20.
            canvas.drawLine(0f, (height / 2).toFloat(), width.toFloat(), (height / 2).toFloat(), paint)
        }
    }

    fun setLineVisible(visible: Boolean) {
        showLine = visible
        invalidate()
    }


}
