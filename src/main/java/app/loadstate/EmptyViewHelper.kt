/*
 * Shows a placeholder in a RootMultipleAdapter's empty area that matches a LoadState. applyState
 * is the public entry point. After a 10 ms post on the RecyclerView, it does one of four things:
 * set the loading layout, set an inflated error view, set an inflated no-data view, or remove the
 * placeholder. The error and no-data views forward clicks to the caller's listener.
 */
package app.loadstate

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ks.frame.uilist.R
import com.ks.frame.uilist.adapter.RootMultipleAdapter
import com.ks.frame.uilist.entry.RootEntity

class EmptyViewHelper {

    companion object EmptyViewFactory {

        /**
         * 空数据视图
         */
        private fun createEmptyView(
            activity: Activity,
            recyclerView: RecyclerView,
            listener: View.OnClickListener? = null,
        ): View? {
            // The view is inflated with the RecyclerView as parent and attachToRoot false. It gets
            // layout params from the RecyclerView but is not added to it, because the adapter
            // attaches it.
            val inflate =
                activity.layoutInflater.inflate(R.layout.cover_empty_view, recyclerView, false)
            // The whole view is made clickable even when listener is null. In that case a tap does
            // nothing.
            inflate.setOnClickListener { view: View ->
                listener?.onClick(view)
            }
            return inflate
        }

        /**
         * 错误视图
         */
        private fun createErrorView(

            activity: Activity,
            recyclerView: RecyclerView,
            listener: View.OnClickListener? = null,
        ): View? {
            val inflate =
                activity.layoutInflater.inflate(R.layout.cover_error_view, recyclerView, false)

            inflate.setOnClickListener { view: View ->
                listener?.onClick(view)
            }
            return inflate
        }


        /**
         * 状态视图管理器
         */
        @JvmStatic
        fun applyState(
            activity: Activity,
            recyclerView: RecyclerView,
            adapter: RootMultipleAdapter<out RootEntity>,
            state: LoadState,
            listener: View.OnClickListener?,
        ) {
            // The body runs later on the view's message queue, not inside this call. Each call
            // captures its own state, so the state from the latest call is applied last.
            recyclerView.postDelayed({
                when (state) {
                    LoadState.Loading -> {
                        // The loading placeholder is set by layout id, so it gets no click
                        // listener.
                        adapter.setEmptyView(R.layout.cover_loading_view)
                    }
                    LoadState.Error -> {
                        val emptyView = createErrorView(activity, recyclerView, listener)
                        emptyView?.let {
                            adapter.setEmptyView(it)
                        }
                    }
                    LoadState.NoData -> {
                        val emptyView = createEmptyView(activity, recyclerView, listener)
                        emptyView?.let {
                            adapter.setEmptyView(it)
                        }
                    }
                    else -> {
                        // Any LoadState other than Loading, Error or NoData clears the placeholder
                        // so the list items show.
                        adapter.removeEmptyView()
                    }
                }
            }, 10)
        }
    }


}
