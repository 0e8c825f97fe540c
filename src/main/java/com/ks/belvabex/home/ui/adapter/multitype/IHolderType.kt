package com.ks.belvabex.home.ui.adapter.multitype

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.base.bean.expand.ExpandClickParams

/**
 * 多类型列表中单个 item 类型的定义：提供布局、绑定和创建 ViewHolder 的方法
 */
interface IHolderType<T> {

    fun getItemLayId(): Int

    /**
     * 绑定viewhoder的方法
     * @param holder BaseViewHolder
     * @param position Int
     * @param item T?
     * @param onItemClick Function1<ExpandClickParams, Unit>
     */
    fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: T?, onItemClick: (ExpandClickParams) -> Unit)

    /**
     * 创建viewhoder的方法，默认使用 [getItemLayId] 的布局
     * @return BaseViewHolder
     */
    fun onCreateViewHolder(parent: ViewGroup, @Suppress("UNUSED_PARAMETER") viewType: Int): BaseViewHolder {
        // attachToRoot is false so the parent's layout params apply while RecyclerView itself adds
        // the view; attaching here would make the recycler throw because the child already has a
        // parent.
        val view =  LayoutInflater.from(parent.context).inflate(getItemLayId(), parent, false)
        return BaseViewHolder(view)
    }
}
