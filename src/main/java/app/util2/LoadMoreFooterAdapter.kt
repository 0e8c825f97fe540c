/*
 * Provides the load-more footer for BaseLoadMoreView-based lists. It inflates its own layout and
 * gives the base class the four state views by ID. On each bind it swaps the loading icon between
 * a frame animation and a static image, then lets the base class show the view for the current
 * status.
 */
package app.util2

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.view.inflateItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.frame.uilist.R
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus

class LoadMoreFooterAdapter: BaseLoadMoreView() {
    //加载图标动画
    private var animation: AnimationDrawable? = null

    //自定义加载更多布局
    override fun getRootView(parent: ViewGroup): View {
        // Every ID looked up below must exist in this layout, because BaseViewHolder.getView
        // throws when it cannot find a view.
        return parent.inflateItemView(R.layout.xuetang_default_view_load_more)
    }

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
     * Runs on every bind of the footer, so each bind in the Loading state loads and starts a fresh
     * animation.
     */
    override fun convert(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreStatus) {
        val iv_anim_loading =
            holder.getView<ImageView>(R.id.iv_anim_loading)
        when (loadMoreStatus) {
            LoadMoreStatus.Loading -> {
                // Drops whatever drawable the view holds, including an AnimationDrawable started
                // by an earlier Loading bind, before the animation resource is set.
                iv_anim_loading.setImageDrawable(null)
                iv_anim_loading.setImageResource(R.drawable.xuetang_anim_pull_up_load_loading_view)
                // The cast assumes the resource is an animation-list; any other drawable type
                // makes it throw ClassCastException.
                animation = iv_anim_loading.getDrawable() as AnimationDrawable
                animation?.start()
            }
            LoadMoreStatus.Complete, LoadMoreStatus.End, LoadMoreStatus.Fail -> {
                // clearAnimation acts on View animations attached to the ImageView; the frame
                // animation goes away because the next line replaces the drawable with a static
                // image.
                iv_anim_loading.clearAnimation()
                iv_anim_loading.setImageResource(R.drawable.footer_pull_up_load_loading_1)
            }
        }
        // Called last so that, after the icon is set, the base class switches visibility among the
        // state views for loadMoreStatus.
        super.convert(holder, position, loadMoreStatus)
    }

}
