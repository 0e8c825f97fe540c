/*
 * Binds one Banner page by loading its image URL into the layout's img drawee view through
 * ImageLoader.
 */
package com.ks.belvabex.home.ui.adapter

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.home.R
import com.ks.belvabex.home.model.bean.Banner
import com.zhpan.bannerview.BaseViewHolder
import image.ImageLoader

class BannerViewHolder(itemView: View) : BaseViewHolder<Banner>(itemView) {

    override fun bindData(data: Banner?, position: Int, pageSize: Int) {
        val ivBg = findView<SimpleDraweeView>(R.id.img)
        // With a null Banner or a null imgUrl nothing is loaded and the view keeps whatever it
        // already showed.
        data?.let {
            it.imgUrl?.let { imgUrl -> ImageLoader.loadImage(ivBg, imgUrl) }
        }
    }

}
