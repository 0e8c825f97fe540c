/*
 * Supplies the load-more footer for a BaseQuickAdapter. getRootView inflates the footer layout and
 * paints it with the colour given to the constructor. The four getters return the child views for
 * the loading, failed, complete and end states from that inflated layout.
 */
package app.list2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.frame.uilist.R
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView

class LoadMoreView(private val backgroundColor: Int = Color.GREEN) : BaseLoadMoreView() {

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    /**
     * Inflating with attachToRoot false leaves adding the footer to the adapter. Parent is still
     * passed so the root gets layout params fitting that container.
     */
    override fun getRootView(parent: ViewGroup): View {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_bottom_view_load_more, parent, false)
                .apply {
                    // 设置背景色（默认绿色）
                    setBackgroundColor(backgroundColor)
                }
        return view
    }
}
