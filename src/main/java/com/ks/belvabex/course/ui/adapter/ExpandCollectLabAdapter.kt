/*
 * Binds ExpandCollectLab label chips from one layout, showing labelName and switching the text
 * colour and bordered background by isSelectedLocal. The adapter only reads that flag, so the
 * caller must change selection on the items and notify the adapter before chips restyle.
 */
package com.ks.belvabex.course.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.base.bean.expand.ExpandCollectLab
import com.ks.belvabex.base.ktx.color
import com.ks.belvabex.course.R
import com.ks.component.ui.R as UiR

/**
 * 标签列表适配器
 */
class ExpandCollectLabAdapter : BaseQuickAdapter<ExpandCollectLab, BaseViewHolder>(R.layout.course_item_tv_lab) {

    override fun convert(holder: BaseViewHolder, item: ExpandCollectLab) {
        val tvItemLab = holder.getView<TextView>(R.id.tvItemLab)
        tvItemLab.text = item.labelName

        // Both branches set the colour and the background, so a recycled chip never keeps the
        // other state's look.
        if (item.isSelectedLocal) {
            // 选中状态
            tvItemLab.setTextColor(color(UiR.color.ui_color_ffa917))
            tvItemLab.setBackgroundResource(UiR.drawable.ui_round_button_ffa917_border)
        } else {
            // 未选中状态
            tvItemLab.setTextColor(color(UiR.color.ui_color_858586))
            tvItemLab.setBackgroundResource(UiR.drawable.ui_round_button_858586_border)
        }
    }

}
