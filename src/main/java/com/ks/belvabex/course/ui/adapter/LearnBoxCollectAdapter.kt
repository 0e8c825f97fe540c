/*
 * Binds CollectSimpleInfo items into collection rows that show a cover image from coverImgUrl.
 * Only the first row gets a top margin, taken from the ksl_dp_12 dimension; every other row gets
 * zero. The margin is set on the item view's MarginLayoutParams, so the row layout's parent must
 * supply that type.
 */
package com.ks.belvabex.course.ui.adapter

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.base.bean.expand.CollectSimpleInfo
import com.ks.belvabex.base.ktx.dimen
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.course.R
import com.ks.ui.sw.R as SwR

/**
 * 合集列表适配器
 */
class LearnBoxCollectAdapter : BaseQuickAdapter<CollectSimpleInfo, BaseViewHolder>(R.layout.course_learnbox_item_collect) {

    override fun convert(holder: BaseViewHolder, item: CollectSimpleInfo) {
        // 合集封面
        val ivCover = holder.getView<SimpleDraweeView>(R.id.ivCover)
        ivCover?.setImageUriWebp(item.coverImgUrl)

        // 如果是第一条数据，修改 topMargin
        if (holder.bindingAdapterPosition == 0) { // 获取当前 pos
            holder.itemView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // dimen returns a float, and toInt cuts off its fraction.
                topMargin = dimen(SwR.dimen.ksl_dp_12).toInt()
            }
        } else {
            // The explicit reset matters because a holder that was once the first row keeps its
            // margin when it is recycled further down.
            holder.itemView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 0
            }
        }
    }

}
