/*
 * Binds a unit header row in the course level list by showing the week theme name as its title.
 */
package belvabex.course.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.base.bean.common.ClickParams
import com.ks.belvabex.base.bean.course.WeekDetailInfo
import com.ks.belvabex.course.R
import entity.ClickData
import adapter.ItemDelegate

class UnitTitleProvider : ItemDelegate<WeekDetailInfo, ClickData> {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int,info: WeekDetailInfo?, onItemClick: (ClickParams<ClickData>) -> Unit) {
        // A null item or name sets an empty title rather than leaving text from a recycled holder.
        holder.setText(R.id.tvTitle, info?.weekThemeName ?: "")
    }

    override fun getItemLayId(): Int = R.layout.course_level_item_unit_title

}
