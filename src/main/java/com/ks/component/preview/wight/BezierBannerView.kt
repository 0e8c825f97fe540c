package com.ks.component.preview.wight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * The preview's page indicator: one dot per page, the current page's dot drawn stretched towards
 * the next one while swiping.
 */
class BezierBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val radius = 4 * density
    private val spacing = 12 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var count = 0
    private var position = 0
    private var offset = 0f

    fun attachToViewPager(viewPager: ViewPager2?) {
        viewPager ?: return
        count = viewPager.adapter?.itemCount ?: 0
        position = viewPager.currentItem
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(pos: Int, positionOffset: Float, positionOffsetPixels: Int) {
                count = viewPager.adapter?.itemCount ?: 0
                position = pos
                offset = positionOffset
                invalidate()
            }
        })
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (count > 0) (count - 1) * spacing + 2 * radius else 0f
        setMeasuredDimension(resolveSize((width + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((2 * radius + paddingTop + paddingBottom).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = paddingTop + radius
        paint.color = Color.argb(120, 255, 255, 255)
        for (i in 0 until count) canvas.drawCircle(paddingLeft + radius + i * spacing, cy, radius, paint)
        if (count == 0) return
        paint.color = Color.WHITE
        val start = paddingLeft + radius + position * spacing
        val end = start + offset * spacing
        canvas.drawRoundRect(start - radius, cy - radius, maxOf(start, end) + radius, cy + radius, radius, radius, paint)
    }
}
