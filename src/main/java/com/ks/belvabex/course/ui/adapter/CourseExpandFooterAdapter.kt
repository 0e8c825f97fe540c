/*
 * Shows a single Paging footer item under a list, displaying one of two fixed messages chosen by
 * an integer flag, plus an optional spacer. Tapping the footer invokes the loadMore callback.
 * updateFooter stores a new flag and spacer setting and forces a rebind only when one of them
 * actually changed.
 */
package com.ks.belvabex.course.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.course.R
import util.setThrottledClickListener
import app.util.setGone
import app.util.setVisible

class CourseExpandFooterAdapter(
    val updateFlag: Int,
    val loadMore: () -> Unit
) : LoadStateAdapter<BaseViewHolder>() {
    /**
     * Set to true on the first NotLoading bind and never reset by this adapter.
     */
    var endReached: Boolean = false
    var footerText: TextView? = null
    var spaceView: View? = null
    private var currentFlag: Int = updateFlag
    /**
     * Starts as false. A null value would leave the spacer's visibility as it was at binding.
     */
    private var showSpace: Boolean? = false

    override fun onBindViewHolder(holder: BaseViewHolder, loadState: LoadState) {
        when (loadState) {
            is LoadState.NotLoading -> {
                endReached = true
            }
            is LoadState.Error -> {
            }
            is LoadState.Loading -> {
            }
        }
        footerText = holder.getView(R.id.tvFooter)
        // Flag 1 selects the "collection still being updated" message; any other value selects the
        // second message.
        footerText?.text = if (currentFlag == 1) {
            "合集仍在更新中，请持续关注~"
        } else {
            "让更多孩子拥有幸福的童年~"
        }
        val rlRoot = holder.itemView
        rlRoot.setThrottledClickListener {
            loadMore.invoke()
        }
        spaceView = holder.getView(R.id.spaceView)
        when (showSpace) {
            true -> {
                spaceView?.setVisible()
            }
            false -> {
                spaceView?.setGone()
            }
            null -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): BaseViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.course_item_expand_footer, parent, false)
        return BaseViewHolder(v)
    }

    /**
     * The footer is shown while loading, on error, or once pagination has reached its end.
     */
    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        return loadState.endOfPaginationReached || loadState is LoadState.Loading || loadState is LoadState.Error
    }

    /**
     * Returns early when both the flag and the spacer setting match the current values. Otherwise
     * it stores them and calls notifyDataSetChanged so that onBindViewHolder re-applies them.
     */
    fun updateFooter(updateFlag: Int, showSpace: Boolean) {
        //如果展示和是否显示的更新标记，均无变化不处理
        if (currentFlag == updateFlag &&
            this.showSpace == showSpace
        ) return

        this.currentFlag = updateFlag
        this.showSpace = showSpace
        notifyDataSetChanged()
    }
}
