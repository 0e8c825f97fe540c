package com.ks.component.ui.view.irregular

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ks.component.ui.R

/**
 * A flow layout: one view per item (inflated from il_layoutId, or a TextView), laid out left to
 * right and wrapped to new lines (one line only with il_one_line), il_horizontalSpacing /
 * il_verticalSpacing apart. The adapter binds each view to its item.
 */
class IrregularLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var horizontalSpacing = 0
    private var verticalSpacing = 0
    private var layoutId = 0
    private var oneLine = false
    private var adapter: ((view: View?, position: Int, item: String) -> Unit)? = null
    private val hiddenByOneLine = mutableSetOf<View>()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.IrregularLayout)
        horizontalSpacing = a.getDimensionPixelSize(R.styleable.IrregularLayout_il_horizontalSpacing, 0)
        verticalSpacing = a.getDimensionPixelSize(R.styleable.IrregularLayout_il_verticalSpacing, 0)
        layoutId = a.getResourceId(R.styleable.IrregularLayout_il_layoutId, 0)
        oneLine = a.getBoolean(R.styleable.IrregularLayout_il_one_line, false)
        a.recycle()
    }

    fun setOnIrregularAdapter(adapter: (view: View?, position: Int, item: String) -> Unit) {
        this.adapter = adapter
    }

    fun setItems(items: List<String>) {
        removeAllViews()
        items.forEachIndexed { index, item ->
            val view = if (layoutId != 0) LayoutInflater.from(context).inflate(layoutId, this, false)
            else TextView(context).apply { text = item }
            adapter?.invoke(view, index, item)
            addView(view)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        hiddenByOneLine.forEach { if (it.parent == this && it.visibility == GONE) it.visibility = VISIBLE }
        hiddenByOneLine.clear()
        var x = 0
        var lineHeight = 0
        var height = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            if (x > 0 && !unbounded && x + child.measuredWidth > maxWidth) {
                if (oneLine) {
                    child.visibility = GONE
                    hiddenByOneLine.add(child)
                    continue
                }
                height += lineHeight + verticalSpacing
                x = 0
                lineHeight = 0
            }
            x += child.measuredWidth + horizontalSpacing
            lineHeight = maxOf(lineHeight, child.measuredHeight)
            widest = maxOf(widest, x - horizontalSpacing)
        }
        height += lineHeight
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            if (x > paddingLeft && x + child.measuredWidth > maxRight) {
                x = paddingLeft
                y += lineHeight + verticalSpacing
                lineHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + horizontalSpacing
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }
}
