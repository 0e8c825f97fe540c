/*
 * Feeds paged HomeFloorVo floors into a RecyclerView with several layouts. The class of each
 * floor's dataVo picks one of six type holders, and that holder's layoutType is used as the view
 * type. onCreateViewHolder and onBindViewHolder look that value up again, so the same holder both
 * creates and binds the row. The holders are made once per adapter and shared by every row of
 * their type. After binding, the four one-flow types also report an exposure through trace, but
 * only once trace has been set from outside.
 */
package com.ks.belvabex.home.ui.adapter

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.callback2.PageTrackInfo
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.base.bean.common.ClickParams
import com.ks.belvabex.home.model.bean.HomeFloorVo
import com.ks.belvabex.home.ui.adapter.multitype.HomeDiscoverBanner
import com.ks.belvabex.home.ui.adapter.multitype.HomeDiscoverBannerTypeHolder
import com.ks.belvabex.home.ui.adapter.multitype.HomeDiscoverOneFlowLandAudioTypeHolder
import com.ks.belvabex.home.ui.adapter.multitype.HomeDiscoverOneFlowLandPicAudio
import com.ks.belvabex.home.ui.adapter.multitype.HomeDiscoverOneFlowLandPicVideo
import com.ks.belvabex.home.ui.adapter.multitype.HomeDiscoverOneFlowLandVideoTypeHolder
import com.ks.belvabex.home.ui.adapter.multitype.HomeDiscoverOneFlowThreeAudioTypeHolder
import com.ks.belvabex.home.ui.adapter.multitype.HomeDiscoverOneFlowThreePicAudio
import com.ks.belvabex.home.ui.adapter.multitype.HomeDiscoverOneFlowThreePicVideo
import com.ks.belvabex.home.ui.adapter.multitype.HomeDiscoverOneFlowThreeVideoTypeHolder
import com.ks.belvabex.home.ui.adapter.multitype.HomeDiscoverTitleType
import com.ks.belvabex.home.ui.adapter.multitype.HomeDiscoverTitleTypeHolder
import com.fenritor.lib.RealTraceRv

/**
 * Both checks compare whole floors by equality, so a floor whose fields change counts as one item
 * removed and a new one inserted, not as an in-place change.
 */
private val diffCallback = object : DiffUtil.ItemCallback<HomeFloorVo>() {

    override fun areItemsTheSame(oldItem: HomeFloorVo, newItem: HomeFloorVo): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: HomeFloorVo, newItem: HomeFloorVo): Boolean {
        return oldItem == newItem
    }
}

class HomeDiscoverAdapter(
    private val lifecycle: Lifecycle,
    val onItemClick: (ClickParams<Any>) -> Unit
) : PagingDataAdapter<HomeFloorVo, BaseViewHolder>(
    diffCallback
) {
    /**
     * Unlike the other holders, the banner holder takes the lifecycle instead of the click
     * callback.
     */
    private val bannerTypeHolder = HomeDiscoverBannerTypeHolder(lifecycle)
    private val titleTypeHolder = HomeDiscoverTitleTypeHolder(onItemClick)
    private val oneFlowLandAudioTypeHolder = HomeDiscoverOneFlowLandAudioTypeHolder(onItemClick)
    private val oneFlowLandVideoTypeHolder = HomeDiscoverOneFlowLandVideoTypeHolder(onItemClick)
    private val oneFlowThreeAudioTypeHolder = HomeDiscoverOneFlowThreeAudioTypeHolder(onItemClick)
    private val oneFlowThreeVideoTypeHolder = HomeDiscoverOneFlowThreeVideoTypeHolder(onItemClick)

    /**
     * Stays null until it is set from outside; while it is null, trackExposure does nothing.
     */
    var trace : RealTraceRv? = null
    /**
     * Reports the row's itemView as shown, together with the page point data taken from the given
     * track info.
     */
    private fun trackExposure(holder: BaseViewHolder, exposure: PageTrackInfo){
        trace?.onViewShown(holder.itemView, exposure.pagePointData())
    }

    override fun getItemViewType(position: Int): Int {
        // Positions at or past itemCount give null without calling getItem; a null floor or null
        // dataVo falls through to the title layout.
        val homeFloorVo = if (position < itemCount) getItem(position) else null
        val dataVo = homeFloorVo?.dataVo
        // The first matching class wins. For example, a HomeDiscoverOneFlowThreePicAudio dataVo
        // reaches the sixth branch and gets the three-audio holder's type.
        return when {
            dataVo is HomeDiscoverBanner -> bannerTypeHolder.layoutType
            dataVo is HomeDiscoverTitleType -> titleTypeHolder.layoutType
            dataVo is HomeDiscoverOneFlowLandPicAudio -> oneFlowLandAudioTypeHolder.layoutType
            dataVo is HomeDiscoverOneFlowLandPicVideo -> oneFlowLandVideoTypeHolder.layoutType
            dataVo is HomeDiscoverOneFlowThreePicVideo -> oneFlowThreeVideoTypeHolder.layoutType
            dataVo is HomeDiscoverOneFlowThreePicAudio -> oneFlowThreeAudioTypeHolder.layoutType
            else -> titleTypeHolder.layoutType
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Same bounds check as getItemViewType; a null floor or null dataVo binds nothing, and the
        // reused holder keeps its old content.
        val homeFloorVo = if (position < itemCount) getItem(position) else null
        homeFloorVo?.let { item ->
            val dataVo = item.dataVo
            dataVo?.let {
                // The type is worked out again from the item, so it matches the type the holder
                // was created for; an unmatched dataVo class resolves to the title type both here
                // and in onCreateViewHolder.
                when (getItemViewType(position)) {
                    // Banner and title rows are bound without an exposure report.
                    bannerTypeHolder.layoutType -> bannerTypeHolder.convert(it, holder)
                    titleTypeHolder.layoutType -> titleTypeHolder.convert(it,holder)
                    oneFlowLandAudioTypeHolder.layoutType -> {
                        oneFlowLandAudioTypeHolder.convert(it,holder)
                        // The type holder itself is passed as the PageTrackInfo, so its
                        // pagePointData supplies the exposure data; convert runs first.
                        oneFlowLandAudioTypeHolder?.let { trackExposure(holder, it) }
                    }
                    oneFlowLandVideoTypeHolder.layoutType -> {
                        oneFlowLandVideoTypeHolder.convert(it,holder)
                        oneFlowLandVideoTypeHolder?.let { trackExposure(holder, it) }

                    }
                    oneFlowThreeAudioTypeHolder.layoutType -> {
                        oneFlowThreeAudioTypeHolder.convert(it,holder)
                        oneFlowThreeAudioTypeHolder?.let { trackExposure(holder, it) }

                    }
                    oneFlowThreeVideoTypeHolder.layoutType -> {
                        oneFlowThreeVideoTypeHolder.convert(it,holder)
                        oneFlowThreeVideoTypeHolder?.let { trackExposure(holder, it) }
                    }
                }
            }
        }
    }


    /**
     * Any unknown view type falls back to the title holder, which matches the fallback in
     * getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        bannerTypeHolder.layoutType -> bannerTypeHolder
            .onCreateViewHolder(parent)
        titleTypeHolder.layoutType -> titleTypeHolder
            .onCreateViewHolder(parent)
        oneFlowLandAudioTypeHolder.layoutType -> oneFlowLandAudioTypeHolder
            .onCreateViewHolder(parent)
        oneFlowLandVideoTypeHolder.layoutType -> oneFlowLandVideoTypeHolder
            .onCreateViewHolder(parent)
        oneFlowThreeAudioTypeHolder.layoutType -> oneFlowThreeAudioTypeHolder
            .onCreateViewHolder(parent)
        oneFlowThreeVideoTypeHolder.layoutType -> oneFlowThreeVideoTypeHolder
            .onCreateViewHolder(parent)
        else -> titleTypeHolder
            .onCreateViewHolder(parent)
    }
}
