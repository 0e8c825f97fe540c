/*
 * Feeds paged HomeFloorVo floors into a RecyclerView through a single type holder,
 * HomeDiscoverNewTypeDefault, which creates and binds every row; the printed lines log each create
 * and bind call.
 */
package com.ks.belvabex.home.ui.adapter

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.base.bean.common.ClickParams
import com.ks.belvabex.home.model.bean.HomeFloorVo
import com.ks.belvabex.home.ui.adapter.multitype.HomeDiscoverNewTypeDefault
import com.ks.belvabex.home.ui.adapter.multitype.HomeDiscoverNewTypeDefaultVo

/**
 * Whole-floor equality decides both identity and content, so any field change shows up as one
 * removal plus one insertion.
 */
private val diffCallback = object : DiffUtil.ItemCallback<HomeFloorVo>() {

    override fun areItemsTheSame(oldItem: HomeFloorVo, newItem: HomeFloorVo): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: HomeFloorVo, newItem: HomeFloorVo): Boolean {
        return oldItem == newItem
    }
}

class HomeDiscoverNewAdapter(
    private val onItemClick: (ClickParams<Any>) -> Unit
) : PagingDataAdapter<HomeFloorVo, BaseViewHolder>(
    diffCallback
) {
    val defaultTypeHolder = HomeDiscoverNewTypeDefault(onItemClick)

    /**
     * Both branches return the default holder's layoutType, so every position, including a null
     * item, gets the same view type.
     */
    override fun getItemViewType(position: Int): Int {
          val item = getItem(position)
          val dataVo = item?.dataVo
       return if(dataVo is HomeDiscoverNewTypeDefaultVo){

            defaultTypeHolder.layoutType
        } else {

            defaultTypeHolder.layoutType
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        println("HomeDiscoverNewAdapter------onBindViewHolder")
        // No bounds check is made before getItem here; a null floor or null dataVo binds nothing.
        val homeFloorVo = getItem(position)
        homeFloorVo?.let { item ->
            val dataVo = item.dataVo
            dataVo?.let {
                when (getItemViewType(position)) {
                    defaultTypeHolder.layoutType -> defaultTypeHolder.convert(it, holder)
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        println("HomeDiscoverNewAdapter------onCreateViewHolder--viewType=$viewType")
        // Every view type, known or not, is created by the default holder.
        return when (viewType) {
            defaultTypeHolder.layoutType -> defaultTypeHolder
                .onCreateViewHolder(parent)
            else -> defaultTypeHolder
                .onCreateViewHolder(parent)
        }
    }
}
