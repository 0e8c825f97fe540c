/*
 * Shows a paged course list with pull-to-refresh, a header that fades in as the app bar collapses,
 * and a skeleton placeholder, and sends tracking events for page shows, module shows and item
 * clicks. initViews registers on the event bus, pads the header for the status bar, then wires the
 * refresh layout and the recycler view, whose adapter is wrapped with a load-state footer.
 * startObserve feeds the view model's paging flow into that adapter and reacts to its more-flag,
 * page-index and loading LiveData. A private loading flag is set by the adapter's load-state
 * listeners and read by the app bar offset listener to end a stale refresh spinner.
 */
package com.ks.belvabex.home.ui.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.bean.expand.CollectType
import com.ks.belvabex.base.bean.expand.ExpandClickParams
import com.ks.belvabex.base.bean.expand.LearnBoxLayout
import com.ks.belvabex.base.ktx.dimen
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.home.R
import com.ks.belvabex.home.databinding.HomeFragmentExpandBinding
import com.ks.belvabex.home.ui.adapter.HomeExpandAdapter
import com.ks.belvabex.home.ui.adapter.HomeExpandFooterAdapter
import com.ks.belvabex.home.viewModel.HomeExpandViewModelImpl
import util.gone
import app.util.isVisible
import util.visible
import app.util5.SkeletonLoader
import app.util5.StatusBarHelper
import app.util5.TrackPoint
import app.holder.EventBusHolder
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.launch

//拓展
class HomeGalteRo : AbsFragment<HomeFragmentExpandBinding, HomeExpandViewModelImpl>() {

    //列表适配器
    private val adapter by lazy { HomeExpandAdapter(::OnItemClick) }

    private fun getPageName(): String = "expansionPage"

    private fun getModuleName(): String = "yw_home"

    /**
     * Asks the adapter to report exposure of its learn box items; runs on every resume and
     * whenever the view model returns to page 1.
     */
    fun refreshAdapterView() {
        adapter?.trackLearnBoxExpose()
    }



    override fun createViewModel(): HomeExpandViewModelImpl = koinViewModel<HomeExpandViewModelImpl>().value

    /**
     * Passed to the adapter as a function reference; a null params does nothing. Mix collect types
     * open the learn-box collect page with this module name, every other type opens the expand
     * page.
     */
    fun OnItemClick(params: ExpandClickParams?) {
        params?.let {
            if (it.getCollectType() == CollectType.Mix) {
                KsRouterHelper.courseLearnBoxCollectPage(it, getModuleName())
            } else {
                KsRouterHelper.courseExpandPage(it)
            }
            //“更多”入口不上报元素点击
            if (!it.isMore) {
                // Learn box items add periodId to these position fields, other items add contentId
                // and contentType; coverFlag 1 gives "coverCollectId", any other value such as 0
                // gives "ordinaryCollectId".
                val map = mutableMapOf(
                    "moduleName" to it.pointModuleName,
                    "moduleRange" to it.pointModulePosition,
                    "elementName" to it.pointElementName,
                    "elementRange" to it.pointElementPosition
                )
                if (it.isLearnBox) {
                    map["periodId"] = it.pointPeriod
                } else {
                    map["contentId"] = it.collectId
                    map["contentType"] = if (it.coverFlag == 1) "coverCollectId" else "ordinaryCollectId"
                }
                TrackPoint.trackMap(getPageName(), "moduleElementClick", getModuleName(), map)
            }
        }
    }

    override fun onDestroy() {
        // Undoes the event bus registration made in initViews, so the bus stops delivering to this
        // fragment after it is destroyed.
        EventBusHolder.getInstance()?.unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // A show event is sent on each resume, not only the first, and learn box exposure is then
        // re-reported.
        TrackPoint.trackMap(getPageName(), "show", getModuleName())
        refreshAdapterView()
    }

    @Subscribe
    fun pointShow(event: BusMsg<Any?>) {
        // Only code 1000 carrying a LearnBoxLayout is tracked; moduleRange is always "0", and a
        // null title or period id is sent as an empty string.
        if (event.code == 1000) {
            val data = event.data
            if (data is LearnBoxLayout) {
                TrackPoint.trackMap(getPageName(), "moduleShow", getModuleName(), mutableMapOf(
                    Pair("moduleName", data.title.orEmpty()),
                    Pair("moduleRange", "0"),
                    Pair("periodId", data.firstItemPeriodId().orEmpty())
                ))
            }
        }
    }


    override fun startObserve() {
        // submitData suspends while collecting, so each new PagingData replaces the previous one
        // in the adapter for as long as the lifecycle scope lives.
        lifecycleScope.launch {
            viewModel?.pagingFlow?.collect { pagingData ->
                adapter.submitData(pagingData)
            }
        }

        //是否有更多check
        viewModel?.hasMoreLiveData?.observe(this) { hasMore ->
            binding?.let {
                // With more content the list gets a ksl_dp_19 top padding and jumps to the top;
                // without it the padding is cleared.
                if (hasMore) {
                    it.rcCourse?.setPadding(
                        0,
                        dimen(com.ks.ui.sw.R.dimen.ksl_dp_19).toInt(),
                        0,
                        0
                    )
                    it.rcCourse?.scrollToPosition(0)
                } else {
                    it.rcCourse?.setPadding(0, 0, 0, 0)
                }
            }
        }
        viewModel?.pageIndexLiveData?.observe(this) {
            // Page index 1 means the list was reloaded from the start, so it scrolls to the top
            // and exposure is reported again.
            if (it == 1) {
                binding?.rcCourse?.scrollToPosition(0)
                refreshAdapterView()
            }

        }


        viewModel?.showLoadingLiveData?.observe(this) { showLoading ->
            binding?.let {
                // While loading, the list is hidden and the expandEmpty layout is shown;
                // afterwards the list returns and the loading indicator is dismissed only when the
                // empty container is not visible.
                if (showLoading) {
                    it.rcCourse.gone()
                    it.expandEmpty?.root?.visible()
                } else {
                    it.rcCourse.visible()
                    it.expandEmpty?.root?.gone()
                    //空白布局没展示就展示loading，不处理布局都是onError展示状态布局
                    if (!it.emptyContainer?.isVisible!!) {
                        dismissLoading()
                    }
                }
            }
        }

    }

    override fun initData() {
    }

    /**
     * Retry reloads the paging data from the first page through the adapter.
     */
    override fun onRetry() {
        onRefresh()
    }

    private fun onRefresh() {
        adapter.refresh()
    }

    /**
     * The base class is given emptyContainer as the content view.
     */
    override fun getContentView(): View = binding?.emptyContainer!!

    override fun initViews() {
        EventBusHolder.getInstance()?.register(this)
        StatusBarHelper.setTranslucentForView(requireActivity(), 0, binding?.llAppbar)
        // The header is padded by the status bar height so its content sits below the translucent
        // status bar.
        val paddingHeight = StatusBarHelper.getStatusBarHeight(requireContext())
        binding?.icHeader?.root?.setPadding(0, paddingHeight, 0, 0)
        StatusBarHelper.applyStatusBarStyle(requireActivity())

        initRefreshLayout()
        initRecyclerView()
    }

    /**
     * True from a refresh that starts loading until both refresh and append stop loading.
     */
    private var loading = false
    private fun initRefreshLayout() {
        context?.let {
            binding?.refreshContent?.setColorSchemeColors(
                ContextCompat.getColor(
                    it,
                    com.ks.component.ui.R.color.ui_color_ffe745
                )
            )
            binding?.refreshContent?.setOnRefreshListener {
                onRefresh()
            }
        }
    }


    @SuppressLint("WrongConstant")
    fun initRecyclerView() {
        // Nothing is built when the fragment has no context.
        if (context == null) return
        binding?.let {
            it.rcCourse?.layoutManager = LinearLayoutManager(context)
            it.rcCourse?.setHasFixedSize(true)

            //配置footer适配器
            val footerAdapter = adapter.withLoadStateFooter(
                footer = HomeExpandFooterAdapter { adapter.retry() }
            )
            // The footer-wrapped adapter is the one set on the list, so the footer's retry button
            // calls adapter.retry for failed appends.
            it.rcCourse?.adapter = footerAdapter
            it.icHeader.viewHeadShadow.visibility = View.VISIBLE
            //AppBar滚动监听
            it.appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                //大于等于0允许刷新，否则禁用
                it.refreshContent.isEnabled = verticalOffset >= 0
                //没在加载则结束加载
                if (!loading && it.refreshContent.isRefreshing) {
                    it.refreshContent.isRefreshing = false
                }
                //header view变动
                var alpha = (Math.abs(verticalOffset) * 4 / (it.appBar.height * 3f))
                if (alpha > 1) {
                    alpha = 1f
                }
                // White with alpha in the top byte; alpha 0.5 gives 0.5 * 255 + 0.5 = 128, so the
                // colour is 0x80FFFFFF.
                val rgb = 0xffffff or ((alpha * 255 + 0.5f).toInt() shl 24)
                binding?.icHeader?.root?.setBackgroundColor(rgb)
                it.icHeader.viewHeadShadow.alpha = alpha
            })

            //监听刷新状态
            adapter.addLoadStateListener { loadStates ->
                when (loadStates.refresh) {
                    is LoadState.Loading -> {
                        // A refresh that did not come from a pull, such as adapter.refresh on
                        // retry, still shows the spinner.
                        if (!it.refreshContent.isRefreshing) {
                            it.refreshContent.isRefreshing = true
                        }
                        loading = true
                    }

                    //加载成功
                    is LoadState.NotLoading -> {
                        // The first finished refresh removes the skeleton and stops the spinner.
                        hideSkeleton()
                        if (it.refreshContent.isRefreshing) {
                            it.refreshContent.isRefreshing = false
                        }
                    }

                    //加载失败
                    is LoadState.Error -> {
                        hideSkeleton()
                        if (it.refreshContent.isRefreshing) {
                            it.refreshContent.isRefreshing = false
                        }
                        // A failed refresh also removes the skeleton so the error state is not
                        // hidden behind it.
                        showError()
                    }
                }
            }

            //加载状态：刷新和加载更多都结束时清除加载标记
            adapter.addLoadStateListener { loadStates ->
                if (loadStates.refresh !is LoadState.Loading && loadStates.append !is LoadState.Loading) {
                    // Kept as a separate listener so the flag clears only when appends have
                    // finished too.
                    loading = false
                }
            }


            //骨架屏
            binding?.rcCourse?.let { recyclerView ->
                skeletonHelper.show(
                    recyclerView,
                    footerAdapter,
                    R.layout.home_item_expand_one_two_skeleton
                )
            }
        }

    }

    //骨架屏
    private val skeletonHelper by lazy { SkeletonLoader() }


    /**
     * Runs when a refresh finishes or fails.
     */
    fun hideSkeleton() {
        skeletonHelper.hide()
    }


    companion object {
        /**
         * The fragment takes no arguments, so the factory only creates a new instance.
         */
        @JvmStatic
        fun newInstance(): HomeGalteRo {
            return HomeGalteRo()
        }
    }
}
