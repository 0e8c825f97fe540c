/*
 * Shows a footer row below the paged list while more data is loading, after the last page, or
 * after a load error. The row shows the same fixed text in every state, and tapping it calls
 * loadMore.
 */
package com.ks.belvabex.home.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import util.setThrottledClickListener
import com.ks.belvabex.home.R

class HomeDiscoverFooterAdapter(
    val loadMore: () -> Unit // 加载更多的回调
) : LoadStateAdapter<FooterVH>() {

    /**
     * Set to true when the footer is bound as NotLoading, which, given displayLoadStateAsItem,
     * means the end of paging was reached; nothing here resets it.
     */
    var loadComplete: Boolean = false

    /**
     * NotLoading without endOfPaginationReached hides the footer, for example while idle between
     * pages.
     */
    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        //如果loadstate是Loading 正在加载更多 或者到了最后一页 或者 有异常 请求不到数据都显示footer
        return loadState is LoadState.Loading
                || loadState is LoadState.NotLoading && loadState.endOfPaginationReached
                || loadState is LoadState.Error
    }

    override fun onBindViewHolder(holder: FooterVH, loadState: LoadState) {
        when (loadState) {
            is LoadState.Loading -> {
                holder.getFooterText().text = "晨光书屋"
            }

            is LoadState.NotLoading -> {
                holder.getFooterText().text = "晨光书屋"
                loadComplete = true;
            }

            is LoadState.Error -> {
                holder.getFooterText().text = "晨光书屋"
            }
        }

        // 点击item重试
        holder.itemView.setThrottledClickListener {
            loadMore()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        FooterVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.home_item_footer,
                parent,
                false
            )
        )

}
