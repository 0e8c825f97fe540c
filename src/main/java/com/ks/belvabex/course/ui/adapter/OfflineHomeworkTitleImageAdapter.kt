package com.ks.belvabex.course.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import image.ImageLoader

class OfflineHomeworkTitleImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(com.ks.belvabex.course.R.layout.course_offline_item_image) {

    override fun convert(
        holder: BaseViewHolder,
        item: String
    ) {
        val sdvImage = holder.getView<SimpleDraweeView>(com.ks.belvabex.course.R.id.sdv)
        // If the view lookup yields null, the cell is left without loading.
        sdvImage?.let {
            ImageLoader.loadUrl(sdvImage, item)
        }
    }
}
