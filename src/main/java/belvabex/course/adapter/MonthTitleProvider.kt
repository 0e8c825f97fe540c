/*
 * Binds a month header row in the course level list by showing the theme name as its title.
 */
package belvabex.course.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.base.bean.common.ClickParams
import com.ks.belvabex.base.bean.course.MonthThemeInfo
import com.ks.belvabex.course.R
import entity.ClickData
import adapter.ItemDelegate

class MonthTitleProvider : ItemDelegate<MonthThemeInfo, ClickData> {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int,info: MonthThemeInfo?, onItemClick: (ClickParams<ClickData>) -> Unit) {
        // A null item or name sets an empty title rather than leaving text from a recycled holder.
        holder.setText(R.id.tvTitle, info?.name ?: "")
    }

    override fun getItemLayId(): Int = R.layout.course_level_item_month_title

}
