/*
 * Adapts Banner items for the banner view library: every page uses one item layout, each given
 * item view is wrapped in a BannerViewHolder, and binding is handed to that holder.
 */
package com.ks.belvabex.home.ui.adapter

import android.view.View
import android.view.ViewGroup
import com.ks.belvabex.home.R
import com.ks.belvabex.home.model.bean.Banner
import com.zhpan.bannerview.BaseBannerAdapter

class BannerAdapter : BaseBannerAdapter<Banner, BannerViewHolder>() {
    override fun onBind(holder: BannerViewHolder?, data: Banner?, position: Int, pageSize: Int) {
        holder?.bindData(data, position, pageSize) ?:return
    }

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View?,
        viewType: Int
    ): BannerViewHolder?  = itemView?.let {
        BannerViewHolder(it)
    }

    override fun getLayoutId(viewType: Int) = R.layout.home_item_discover_banner
}
