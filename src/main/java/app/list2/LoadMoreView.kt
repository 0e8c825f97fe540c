package app.list2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.frame.uilist.R
import ui.loadmore.BaseLoadMoreProvider

/**
 * Every state view id must exist in adapter_bottom_view_load_more, since findView does not return
 * null.
 */
class LoadMoreView() : BaseLoadMoreProvider() {

    override fun getLoadingView(holder: BaseViewHolder): View {
        return findView(R.id.load_more_loading_view, holder)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return findView(R.id.load_more_load_fail_view, holder)
    }

    override fun getLoadCompleteView(holder: BaseViewHolder): View {
        return findView(R.id.load_more_load_complete_view, holder)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return findView(R.id.load_more_load_end_view, holder)
    }

    override fun getItemView(parent: ViewGroup): View {
        // attachToRoot is false, so the RecyclerView attaches the view itself while parent still
        // supplies layout params.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_bottom_view_load_more, parent, false)
                .apply {
                    // 设置为绿色背景
                    setBackgroundColor(Color.GREEN)
                }
        return view
    }
}
