/*
 * Builds one tab title for a pager indicator: it inflates a text layout, sets the title and
 * restyles it from the indicator's selection callbacks. A selected tab gets a filled background
 * with bold dark text. A deselected enabled tab gets a bordered background with normal grey text,
 * and a disabled tab gets a grey filled one through deselect.
 */
package com.ks.belvabex.course.ui.view

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import com.ks.belvabex.base.ktx.color
import com.ks.belvabex.course.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * @description Tab栏位
 */
class TabTextView(
    context: Context,
    title: String,
    isEnabled: Boolean? = true,
) : CommonPagerTitleView(context) {
    private var titleView: TextView
    /**
     * Nullable; only an explicit false counts as disabled, so null behaves like true.
     */
    val enabled = isEnabled

    init {
        setContentView(R.layout.course_level_tab_text_view)
        titleView = findViewById(R.id.tvTitle)
        titleView.text = title
        setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
            override fun onDeselected(index: Int, total: Int) {
                // onSelected does not check this flag, so a disabled tab still takes the selected
                // style when the indicator selects it.
                if (enabled == false) {
                    deselect()
                } else {
                    titleView?.apply {
                        setBackgroundResource(com.ks.belvabex.base.R.drawable.base_round_border_ffd302_all_r999)
                        setTextColor(color(com.ks.component.ui.R.color.ui_color_ff939294))
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
            }

            // Swipe progress is ignored; the style changes only on a full select or deselect.
            override fun onEnter(index: Int, total: Int, percent: Float, leftToRight: Boolean) = Unit

            override fun onSelected(index: Int, total: Int) {
                titleView?.apply {
                    setBackgroundResource(com.ks.belvabex.base.R.drawable.base_round_ffe31e_all_r999)
                    setTextColor(color(com.ks.component.ui.R.color.ui_color_ff28262a))
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }

            override fun onLeave(index: Int, total: Int, percent: Float, leftToRight: Boolean) = Unit
        })
    }

    private fun deselect() {
        titleView?.apply {
            setBackgroundResource(com.ks.belvabex.base.R.drawable.base_round_fff2f2f2_all_r999)
            setTextColor(color(com.ks.component.ui.R.color.ui_color_ff939294))
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }
}
