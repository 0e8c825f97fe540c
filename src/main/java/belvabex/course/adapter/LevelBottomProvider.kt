/*
 * Supplies the bottom row of the course level list. Binding does nothing, so the row shows only
 * what its layout defines, and it takes no clicks.
 */
package belvabex.course.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.base.bean.common.ClickParams
import com.ks.belvabex.course.R
import entity.ClickData
import adapter.ItemDelegate

class LevelBottomProvider : ItemDelegate<Any, ClickData> {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int,item: Any?, onItemClick: (ClickParams<ClickData>) -> Unit) {
        // 空布局
    }

    override fun getItemLayId(): Int = R.layout.course_item_level_bottom

}
