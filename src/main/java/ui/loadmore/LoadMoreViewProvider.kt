/*
 * Supplies the views that the load-more footer switches between. It inflates the library's
 * load-more layout as the root, and each getter looks up one state's view by id in that holder.
 */
package ui.loadmore

import android.view.View
import android.view.ViewGroup
import app.view.inflateItemView
import com.chad.library.R
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LoadMoreViewProvider : BaseLoadMoreView() {

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getRootView(parent: ViewGroup): View {
        // The four ids looked up by the getters above must exist in this layout.
        return parent.inflateItemView(R.layout.brvah_quick_view_load_more)
    }

}
