/*
 * Footer row for a paged list. It is shown while a page is loading, after a load error, and once
 * paging has reached its end. It shows the same text in every state. Tapping it calls loadMore
 * when one was supplied.
 */
package com.ks.belvabex.home.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import com.ks.belvabex.home.R
import util.setThrottledClickListener

class HomeExpandFooterAdapter(val loadMore: (() -> Unit)? = null) :
    LoadStateAdapter<FooterVH>() {
    /**
     * This becomes true on the first NotLoading bind. Given displayLoadStateAsItem, that bind
     * happens only once endOfPaginationReached is true, and nothing here resets the flag.
     */
    var endReached = false
    override fun onBindViewHolder(holder: FooterVH, loadState: LoadState) {

        when (loadState) {
            is LoadState.NotLoading -> {
                holder.getFooterText().setText("让更多孩子拥有幸福的童年~")
                endReached = true
            }
            is LoadState.Loading -> {
                holder.getFooterText().setText("让更多孩子拥有幸福的童年~")
            }
            is LoadState.Error -> {
                holder.getFooterText().setText("让更多孩子拥有幸福的童年~")
            }
        }
        // The listener is set again on every bind and replaces the previous one, so it follows the
        // current loadMore.
        holder.itemView.setThrottledClickListener {
            loadMore?.invoke()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): FooterVH {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.home_item_footer, parent, false)
        return FooterVH(view)
    }

    /**
     * A NotLoading state produces a footer only at the end of pagination; while more pages remain,
     * the footer is hidden.
     */
    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        return when (loadState) {
            is LoadState.Loading -> true
            is LoadState.Error -> true
            is LoadState.NotLoading -> {
                loadState.endOfPaginationReached
            }
        }
    }
}
