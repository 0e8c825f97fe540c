/*
 * Binds a title row: onCreateViewHolder inflates layoutType into a BaseViewHolder, and convert
 * writes a HomeDiscoverTitleType's title into tvTitle.
 */
package com.ks.belvabex.home.ui.adapter.multitype

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.base.bean.common.ClickParams
import com.ks.belvabex.home.R

/**
 * 首页 发掘更多模块
 * 标题
 */
class HomeDiscoverTitleTypeHolder(
    private val onItemClick: (params: ClickParams<Any>) -> Unit,
) {
    val layoutType: Int = R.layout.home_item_discover_title
    fun convert(vo: Any, viewHolder: BaseViewHolder) {
        // Any other vo type is ignored, so a reused row keeps its old title.
        when (vo) {
            is HomeDiscoverTitleType -> {
                viewHolder.setText(R.id.tvTitle, vo.title)
            }
        }
    }


    fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder {
        val mInflater = LayoutInflater.from(parent.context)
        // With attachToRoot false, the parent only supplies layout params.
        return BaseViewHolder(mInflater.inflate(layoutType, parent, false))
    }
}
