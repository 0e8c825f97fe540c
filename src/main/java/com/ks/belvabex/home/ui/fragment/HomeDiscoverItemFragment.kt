/*
 * Shows one discover tab as a paged list and reports item clicks as tracking events. newInstance
 * stores the start card id and the tab in delegated properties. startObserve copies them into the
 * view model, then collects its paging flow into the adapter. The adapter's load states show and
 * hide the loading dialog. Both refresh and retry go through adapter.refresh.
 */
package com.ks.belvabex.home.ui.fragment

import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager

import app.base.FragmentNullableBundleDelegate
import app.callback2.RefreshListener
import app.util5.TrackPoint
import app.util5.withContentId
import app.util5.withContentType
import app.util5.withElementName
import app.util5.withElementRange
import app.util5.withJumpUrl
import app.util5.withModuleName
import app.util5.withModuleRange
import app.util5.withTabName
import app.util5.withTabRange

import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.base.bean.common.ClickParams
import com.ks.belvabex.base.bean.common.ClickType
import com.ks.belvabex.home.databinding.HomeDiscoverItemViewBinding
import com.ks.belvabex.home.model.bean.Tab
import com.ks.belvabex.home.ui.adapter.HomeDiscoverNewAdapter
import com.ks.belvabex.home.viewModel.HomeNewDiscoverViewModelImpl

import kotlinx.coroutines.launch

import org.json.JSONObject

import org.koin.androidx.viewmodel.ext.android.getViewModel

class HomeDiscoverItemFragment : AbsFragment<HomeDiscoverItemViewBinding, HomeNewDiscoverViewModelImpl>(),
    RefreshListener {

    companion object Factory{
        /**
         * The values are set on the new instance through the delegated properties below, not
         * through a constructor.
         */
        fun newInstance(startId: Long?, tab: Tab?): HomeDiscoverItemFragment {
            return HomeDiscoverItemFragment().apply {
                this.tab = tab
                this.cardId = startId
            }
        }
    }


    private val cardIdDelegate = FragmentNullableBundleDelegate<Long?>()
    private val tabDelegate = FragmentNullableBundleDelegate<Tab?>()

    var cardId: Long? by cardIdDelegate
    var tab: Tab? by tabDelegate

    override fun createViewModel(): HomeNewDiscoverViewModelImpl {
        return getViewModel<HomeNewDiscoverViewModelImpl>()
    }


    /**
     * Built on first access, then shared by the RecyclerView, the paging collector, the load-state
     * listener and refresh.
     */
    private val adapter by lazy { createAdapter() }
    private fun createAdapter() = HomeDiscoverNewAdapter {
        onItemClick(it)
    }

    // 点击 item 时上报埋点，按钮点击与模块元素点击区分事件名
    private fun onItemClick(it: ClickParams<*>?) {
        it?.run {
            // This is true only when the extra's "type" equals ClickType.BTN. A missing point or
            // extra gives false, so the event is named moduleElementClick.
            val clickType = point?.extra?.getValue("type") == ClickType.BTN
            // No event is sent when the point data is null.
            point?.point?.run {
                TrackPoint.trackWithJson(
                    "leduHome",
                    if (clickType) "buttonClick" else "moduleElementClick",
                    getOriginPageCode(),
                    true,
                    JSONObject().withTabName(tab?.tabName)
                        .withTabRange(tab?.pointLocalPosition?.toString())
                        .withModuleName(moduleName)
                        .withModuleRange(moduleRange)
                        .withElementName(elementName)
                        .withElementRange(elementRange)
                        .withContentId(contentId)
                        .withContentType(contentType)
                        .apply {
                            // withJumpUrl is called only for a non-null jumpUrl. apply still
                            // returns the same JSONObject either way.
                            if (jumpUrl != null) withJumpUrl(jumpUrl)
                        }
                )
            }
        }

    }

    override fun getContentView(): View? = binding?.rcList

    override fun startObserve() {
        lifecycleScope.launch {
            // Both ids are set before discoverFlow is read. stratId takes the card id and endId
            // takes the tab id.
            viewModel?.stratId = cardId
            viewModel?.endId = tab?.tabId
            // collect suspends inside lifecycleScope, and each emitted PagingData replaces the
            // adapter's data through submitData.
            viewModel?.discoverFlow
                    ?.collect {
                        System.out.println("pager--------------------collect")
                        hideLoading();
                        adapter.submitData(it)
                    }
        }

        // launch returns at once, so this listener is added right away while collection runs.
        adapter.addLoadStateListener {
            onLoadStateChanged(it)
        }
    }

    private fun onLoadStateChanged(states: CombinedLoadStates) {
        // Only the refresh state is checked, so append and prepend loads never touch the dialog.
        // Loading shows the dialog, and both NotLoading and Error hide it.
        when (states.refresh) {
            is LoadState.NotLoading -> {
                System.out.println("pager--------------------NotLoading")
                hideLoading()
            }
            is LoadState.Loading -> {
                System.out.println("pager--------------------Loading")
                showDialog()
            }
            is LoadState.Error -> {
                System.out.println("pager--------------------Error")
                hideLoading()
            }
        }
    }

    override fun initData() {
    }

    override fun initViews() {
        setupRecyclerView()
    }

    /**
     * A retry reloads through the same path as a pull refresh.
     */
    override fun onRetry() {
        onRefresh()
    }

    private fun setupRecyclerView() {
        binding?.rcList?.run {
            adapter = this@HomeDiscoverItemFragment.adapter
            layoutManager = LinearLayoutManager(this@HomeDiscoverItemFragment.context)
            // This tells the RecyclerView that adapter changes do not change its own size, so it
            // can skip laying out itself on each update.
            setHasFixedSize(true)
        }
    }

    override fun onRefresh() {
        // Reloads the paged data. New pages arrive through the collector set up in startObserve.
        adapter.refresh()
    }
}
