/*
 * Horizontal row of icons showing lesson progress: checked icons first, then unchecked icons. When
 * created from XML, init reads the counts, spacing and both icon resources and builds the row.
 * setProgress rebuilds it later from the stored icon resources, and all icons share one right
 * margin.
 */
package com.ks.component.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.ks.component.ui.R
import app.util.dp2px

/**
 * 课程进度 icon列表
 */
class LessonsProgressView @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attributes, defStyleAttr) {

    private var checkedIconResId: Int = 0
    private var uncheckedIconResId: Int = 0
    private var itemMarginRight: Float = 0F

    init {
        orientation = HORIZONTAL
        // Built from code with null attributes, the view starts empty, with both icon ids 0 and a
        // margin of 0.
        if (null != attributes) {
            val typedArray = context.obtainStyledAttributes(attributes, R.styleable.LessonsProgressView)
            // If the attributes are not set, the defaults are 3 total, 0 checked and a 5dp margin.
            val totalCount = typedArray.getInt(R.styleable.LessonsProgressView_progress_total_count, 3)
            val progressCount = typedArray.getInt(R.styleable.LessonsProgressView_progress_checked_count, 0)
            itemMarginRight = typedArray.getDimension(R.styleable.LessonsProgressView_progress_item_margin_right, dp2px(5).toFloat())
            checkedIconResId = typedArray.getResourceId(R.styleable.LessonsProgressView_progress_item_checked_icon, 0)
            uncheckedIconResId = typedArray.getResourceId(R.styleable.LessonsProgressView_progress_item_unchecked_icon, 0)
            typedArray.recycle()
            addIcons(progressCount, checkedIconResId)
            // Example: a total of 3 with 1 checked gives 1 checked icon, then 2 unchecked icons.
            addUncheckedIcons(totalCount - progressCount, uncheckedIconResId)
            invalidate()
        }
    }

    fun addIcons(count: Int, @DrawableRes resId: Int) {
        // A count of zero or less adds nothing, so a checked count above the total simply adds no
        // unchecked icons.
        for (index in 0 until count) {
            val iv = createIconView()
            iv.setImageResource(resId)
            addView(iv)
        }
    }

    fun addUncheckedIcons(unCheckedCount: Int, iconUncheckedResId: Int) {
        addIcons(unCheckedCount, iconUncheckedResId)
    }

    fun createIconView(): ImageView {
        val iv = ImageView(context)
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The margin is truncated to whole pixels, for example 13.5 becomes 13. The last icon gets
        // it as well.
        lp.rightMargin = itemMarginRight.toInt()
        iv.layoutParams = lp
        iv.scaleType = ImageView.ScaleType.FIT_CENTER
        return iv
    }


    fun setProgress(checkedCount: Int, totalCount: Int) {
        // Clears the old icons first so repeated calls do not pile up icons.
        removeAllViews()
        addIcons(checkedCount, checkedIconResId)
        addUncheckedIcons(totalCount - checkedCount, uncheckedIconResId)
        invalidate()
    }
}
