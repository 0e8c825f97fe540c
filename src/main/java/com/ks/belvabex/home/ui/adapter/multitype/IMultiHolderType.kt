/*
 * Defines one item type of a multi-type list: its layout id, a bind step whose click callback
 * carries ClickParams<M>, and a default holder creation from that layout.
 */
package com.ks.belvabex.home.ui.adapter.multitype

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.base.bean.common.ClickParams

/**
 * 多类型列表中单个 item 类型的定义，点击回调参数类型为 [ClickParams]
 */
interface IMultiHolderType<T,M> {

    fun getItemLayId(): Int

    /**
     * 绑定viewhoder的方法
     */
    fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: T?, onItemClick: (ClickParams<M>) -> Unit)

    /**
     * 创建viewhoder的方法，默认使用 [getItemLayId] 的布局
     */
    fun onCreateViewHolder(parent: ViewGroup, @Suppress("UNUSED_PARAMETER") viewType: Int): BaseViewHolder {
        // Passing false inflates with the parent's layout params but leaves attaching to the
        // RecyclerView.
        val view =  LayoutInflater.from(parent.context).inflate(getItemLayId(), parent, false)
        return BaseViewHolder(view)
    }
}
