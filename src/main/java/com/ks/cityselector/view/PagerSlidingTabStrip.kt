/*
 * Shows a horizontal row of text tabs, one TextView per string, and draws an underline in the
 * selected color below the current tab. Every setter stores its value and then restyles all
 * children through updateTabStyles. That method also invalidates the view, so onDraw repaints the
 * indicator. As a ViewPager.OnPageChangeListener it reacts only to onPageSelected and ignores
 * scroll offsets, so the indicator jumps to the new tab instead of sliding there. A tab click
 * reports the tab's index to the stored callback. The callback is read at click time, so it can be
 * set before or after the tabs.
 */
package com.ks.cityselector.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.addresspicker.ItemClickCallback

/**
 * 地址选择弹窗顶部的标签条：一排文字标签（省/市/区），当前标签用选中色，下面画一条同色的指示线；
 * 随 ViewPager 翻页切换当前标签，点击标签回调 ItemClickCallback。
 */
class PagerSlidingTabStrip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    private var tabs: Array<String> = emptyArray()
    private var currentPosition = 0
    /**
     * The default is 14dp expressed in pixels, for example 28 px at density 2. updateTabStyles
     * applies it as a raw pixel size.
     */
    private var textSize = 14 * resources.displayMetrics.density
    private var textColor = Color.BLACK
    private var selectedColor = Color.BLACK
    private var tabOnClickListener: ItemClickCallback? = null
    /**
     * This is 2dp in pixels. onDraw paints the indicator as a strip this tall along the bottom
     * edge of the strip.
     */
    private val indicatorHeight = 2 * resources.displayMetrics.density
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        orientation = HORIZONTAL
        // A LinearLayout skips onDraw by default. Without this call the indicator would never be
        // painted.
        setWillNotDraw(false)
    }

    /** 文字大小，单位 px */
    fun setTextSize(size: Int) {
        // There is no density conversion here: the size is taken as pixels, so 14 gives 14 px,
        // unlike the 14dp default.
        textSize = size.toFloat()
        updateTabStyles()
    }

    fun setTextColor(color: Int) {
        textColor = color
        updateTabStyles()
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
        updateTabStyles()
    }

    fun getTabs(): Array<String> = tabs

    fun setTabsText(texts: Array<String>) {
        // The array is kept as given and getTabs returns the same reference.
        tabs = texts
        // Rebuilding drops the old tabs, but currentPosition is kept. If currentPosition is past
        // the new count, no tab is highlighted and onDraw draws nothing.
        removeAllViews()
        texts.forEachIndexed { index, text ->
            val tab = TextView(context)
            tab.text = text
            tab.gravity = Gravity.CENTER
            val padding = (12 * resources.displayMetrics.density).toInt()
            tab.setPadding(padding, 0, padding, 0)
            // Each lambda captures its own index, so the callback receives the tab's position in
            // the array.
            tab.setOnClickListener { tabOnClickListener?.onItemClick(it, index) }
            addView(tab, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
        updateTabStyles()
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
        updateTabStyles()
    }

    fun setTabOnClickListener(listener: ItemClickCallback?) {
        tabOnClickListener = listener
    }

    private fun updateTabStyles() {
        for (i in 0 until childCount) {
            // The cast relies on every child being a TextView, as the children made by setTabsText
            // are.
            val tab = getChildAt(i) as TextView
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            // Only the tab at currentPosition gets selectedColor. With three tabs and position 1,
            // the middle tab is colored and the other two use textColor.
            tab.setTextColor(if (i == currentPosition) selectedColor else textColor)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // getChildAt returns null for an out-of-range position, for example before any tabs exist.
        // In that case no indicator is drawn.
        val tab = getChildAt(currentPosition) ?: return
        indicatorPaint.color = selectedColor
        // The rectangle spans the tab's horizontal bounds and the bottom indicatorHeight pixels of
        // the strip. For example, with a 40 px tall view at density 2 it covers y 36 to 40.
        canvas.drawRect(
            tab.left.toFloat(), height - indicatorHeight,
            tab.right.toFloat(), height.toFloat(), indicatorPaint
        )
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * The page index is used directly as the tab index, so pages and tabs must be in the same
     * order.
     */
    override fun onPageSelected(position: Int) {
        setCurrentPosition(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
