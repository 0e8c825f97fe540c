/*
 * Shows each teacher entry's periodName in mine_item_my_teacher and hides the divider line on the
 * last row.
 */
package com.ks.belvabex.mine.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.mine.R
import com.ks.belvabex.mine.model.bean.MyTeacherBean

class MineTeacherAdapter : BaseQuickAdapter<MyTeacherBean, BaseViewHolder>(R.layout.mine_item_my_teacher){
    override fun convert(helper: BaseViewHolder, item: MyTeacherBean) {
        helper.setText(R.id.tvCourseTitle,item.periodName)
        // With 3 items, position 2 gives 3 == 2+1, which hides the line.
        helper.setVisible(R.id.viewline,itemCount != helper.adapterPosition+1)
    }
}
