/*
 * RecyclerView that builds its own RootMultipleAdapter and grid layout in initAdapter, then
 * receives pages of RootEntity items through setPageData. The first page replaces the list and
 * later pages are appended. handleLoadMoreState then completes or ends load-more, or shows the
 * no-data state. Empty, loading and error views go through EmptyViewHelper via showState, and the
 * caller's refresh callback is kept until the view detaches. initAdapter must run before the other
 * methods, because each of them acts only when the adapter is a RootMultipleAdapter.
 */
package com.ks.frame.uilist.customui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemBinder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.ks.frame.uilist.adapter.RootMultipleAdapter
import com.ks.frame.uilist.entry.RootEntity
import app.loadstate.EmptyViewHelper
import app.loadstate.LoadMoreHelper
import app.loadstate.LoadState
import app.util2.isNetworkAvailable

class AdapterRecycleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Refresh callback reused by the first-load runnable and by the no-data click; it is cleared
     * on detach.
     */
    private var onRefreshBlock: (() -> Unit)? = null

    /**
     * Replaces the whole adapter list; used only for the first page.
     */
    private fun <T : RootEntity> setList(list: Collection<T>) {
        (adapter as? RootMultipleAdapter<T>)?.setList(list)
    }

    fun <T : RootEntity> initAdapter(
        pOrientation: Int,
        loadMoreBlock: () -> Unit,
        onRefreshBlock: () -> Unit,
        userLoadMoreView: BaseLoadMoreView? = null,
        openAnim: Boolean = true,
        refreshOnAttach: Boolean = true,
        custumTotalSpan: Int = 6,
        itemTypeList: Array<ItemBinder<T>>,
    ) {

        this.setHasFixedSize(true)


        this.onRefreshBlock = onRefreshBlock
        val listAdapter = RootMultipleAdapter(mutableListOf<T>(), itemTypeList)
        // Each item's spanSize sets its width out of custumTotalSpan: with the default of 6,
        // spanSize 3 puts two items in a row and spanSize 6 fills a row.
        listAdapter.setGridSpanSizeLookup(object : GridSpanSizeLookup {
            override fun getSpanSize(gridLayoutManager: GridLayoutManager, viewType: Int, position: Int): Int {
                return (listAdapter.data[position] as RootEntity).spanSize
            }
        })
        // The item animator is turned off in both branches, so only the adapter's own ScaleIn load
        // animation differs.
        if (openAnim) {
            listAdapter.animationEnable = true
            this.itemAnimator = null
            listAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        } else {
            listAdapter.animationEnable = false
            this.itemAnimator = null
        }



        // Reaching the end of the list calls the caller's loadMoreBlock, and the next page then
        // arrives through setPageData.
        LoadMoreHelper().setupLoadMore(listAdapter, userLoadMoreView) {
            loadMoreBlock?.invoke()
        }

        val gridLayoutManager = GridLayoutManager(context, custumTotalSpan)
        gridLayoutManager.setOrientation(pOrientation)
        this.layoutManager = gridLayoutManager

        this.adapter = listAdapter

        // Deferred until the view's queued work runs. Without a network the Error state shows and
        // no refresh is requested. With a network and refreshOnAttach false, nothing happens.
        this.post(object : Runnable {
            override fun run() {
                if (this@AdapterRecycleView.isNetworkAvailable()) {
                    if (refreshOnAttach) {
                        this@AdapterRecycleView.onRefreshBlock?.invoke()
                        showState<T>(LoadState.Loading)
                    }
                } else {
                    showState<T>(LoadState.Error)
                }
            }
        })

    }


    fun <T : RootEntity> handleLoadMoreState(haveNext: Boolean) {
        (adapter as? RootMultipleAdapter<*>)?.apply {
            // An empty list after a page shows the no-data state, whose click calls onRefreshBlock
            // to retry.
            if (data.isNullOrEmpty()) {

                if (!data.isNullOrEmpty()) {
                    loadMoreModule.loadMoreEnd()
                } else {
                    showState<T>(LoadState.NoData, object : View.OnClickListener {
                        override fun onClick(v: View) {
                            onRefreshBlock?.invoke()
                        }
                    })
                }

            } else {
                // haveNext true lets the next scroll to the end request another page, while false
                // marks the list as finished so no more loads are requested.
                if (haveNext) {
                    loadMoreModule.loadMoreComplete()
                    Log.e("ylc", "loadMoreComplete")
                } else {
                    loadMoreModule.loadMoreEnd()
                    Log.e("ylc", "loadMoreEnd")
                }

            }
        }
    }

    /**
     * Load-more state is updated after the data change, so an empty first page is detected against
     * the list it just set.
     */
    fun <T : RootEntity> setPageData(
        isFirstPage: Boolean,
        haveNext: Boolean,
        mutableList: List<T>
    ) {
        if (isFirstPage) {
            setList(mutableList)
        } else {
            addItems(mutableList)
        }
        handleLoadMoreState<T>(haveNext)
    }


    fun <T : RootEntity> addItems(list: Collection<T>) {
        (adapter as? RootMultipleAdapter<T>)?.addData(list)

    }

    /**
     * Shows nothing when the context is not an Activity, because EmptyViewHelper needs one.
     */
    fun <T : RootEntity> showState(state: LoadState, clickCallback: View.OnClickListener? = null) {
        (adapter as? RootMultipleAdapter<T>)?.let { listAdapter ->
            (context as? Activity)?.let {
                EmptyViewHelper.applyState(
                    it,
                    this@AdapterRecycleView,
                    listAdapter, state,
                    clickCallback
                );
            }
        }
    }

    /**
     * Drops the caller's callback so the view holds no reference to it after detach, and a later
     * no-data click then does nothing.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onRefreshBlock = null
    }
}
