/*
 * Sets up the adapter's load-more module: the footer view, a callback invoked when more data is
 * wanted, and automatic triggering.
 */
package app.loadstate

import com.ks.frame.uilist.adapter.RootMultipleAdapter
import com.ks.frame.uilist.entry.RootEntity
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import app.list2.LoadMoreView

/**
 * 上拉加载更多
 */
class LoadMoreHelper {

    fun setupLoadMore(
        adapter: RootMultipleAdapter<out RootEntity>,
        loadMoreProvider: BaseLoadMoreView? = null,
        listener: (() -> Unit)? = null
    ) {
        // LoadMoreView is used when the caller passes no provider.
        adapter.loadMoreModule.loadMoreView = loadMoreProvider ?: LoadMoreView()
        adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                listener?.invoke()
            }
        })
        adapter.loadMoreModule.enableLoadMoreEndClick = true
        // With auto load enabled, scrolling to the footer triggers onLoadMore without a tap. The
        // line above also lets a click on the end footer trigger it.
        adapter.loadMoreModule.isAutoLoadMore = true
    }
}
