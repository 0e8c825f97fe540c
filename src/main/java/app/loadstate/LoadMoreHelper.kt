package app.loadstate

import com.ks.frame.uilist.adapter.RootMultipleAdapter
import com.ks.frame.uilist.entry.RootEntity
import app.list2.LoadMoreView
import t5.k_2
import ui.loadmore.b_2

/**
 * 上拉加载更多
 */
class LoadMoreHelper {

    fun setupLoadMore(
        adapter: RootMultipleAdapter<out RootEntity>,
        loadMoreProvider: b_2? = null,
        listener: (() -> Unit)? = null
    ) {
        // Without a provider the default LoadMoreView is used.
        adapter.loadMoreModule.K(loadMoreProvider ?: LoadMoreView())
        // A null listener is still registered, so reaching the end triggers nothing.
        adapter.loadMoreModule.setOnLoadMoreListener(object : k_2 {
            override fun a() {
                listener?.invoke()
            }
        })
        adapter.loadMoreModule.g = true
        adapter.loadMoreModule.h = true
    }
}
