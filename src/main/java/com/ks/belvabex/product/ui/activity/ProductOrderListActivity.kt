/*
 * Shows a paged order list inside a pull-to-refresh layout, with an empty view and a network-error
 * state. The view model publishes first-page results on orderListLiveData and later pages on
 * loadMoreLiveData, and initView2 observes both to fill the list. setupRefreshLayout wires the
 * load-more and reload callbacks, as well as pull-to-refresh, to view model requests.
 * Pull-to-refresh and error retry both go through initListeners, which checks the network and then
 * reloads page 1 through reloadFirstPage, the one place that resets the shared page counter.
 */
package com.ks.belvabex.product.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kotlin.collections.toMutableList
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.component.ui.R
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.ktx.uploadShowEvent
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.product.databinding.ProductActivityOrderListBinding
import com.ks.belvabex.product.model.bean.ProductMineOrderListItemBean
import com.ks.belvabex.product.ui.adapter.ProductOrderListAdapter
import com.ks.belvabex.product.viewmodel.ProductOrderListViewModel
import com.ks.belvabex.product.viewmodel.ProductOrderListViewModelImpl
import com.ks.ui.pullrefresh.refresh.XuetangTwinkingFreshLayout
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import app.util.isNetworkAvailable
import app.util.showShortToast
import app.list2.LoadMoreView
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import lib.base.ui.ext.onSingleClick

/**
 * 订单列表
 */
@Route(path = "/ks_belvabex_product/userinfo_order_list")
internal class ProductOrderListActivity :
    AbsActivity<ProductActivityOrderListBinding, ProductOrderListViewModel>() {
    lateinit var mAdatper: ProductOrderListAdapter

    val viewModelImpl: ProductOrderListViewModelImpl by viewModel()

    /**
     * Last requested page, starting at 1. reloadFirstPage resets it to 1, and load-more increments
     * it before each request, so the first load-more after a reload asks for page 2 with pageSize
     * 10.
     */
    private var page = 1
    private val pageSize = 10

    override fun getPageName(): String = "yw_order_list"

    override val contentView: View
        get() = binding.twinklingRefreshLayout

    private fun setupRefreshLayout() {
        mAdatper = ProductOrderListAdapter(this)
        // The load-more callback pre-increments page, so it requests page 2, then 3, and so on.
        // The other callback restarts from page 1 through reloadFirstPage.
        binding.rvMineOrderList?.initAdapter(
            1,
            { viewModelImpl?.getMineOrderMoreList(++page, pageSize) },
            { reloadFirstPage() },
            LoadMoreView(0),
            false,
            false,
            itemTypeList = arrayOf(mAdatper)
        )

        val headerView = XuetangTwinkingFreshLayout(this)

        binding.twinklingRefreshLayout.setHeaderView(headerView)
        binding.twinklingRefreshLayout.setOverScrollRefreshShow(false)
        binding.twinklingRefreshLayout.setEnableOverScroll(false)
        binding.twinklingRefreshLayout.setEnableLoadmore(false)

        binding.twinklingRefreshLayout.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                // The pull does not request data directly. After 100 ms it runs initListeners, so
                // it gets the same network check as an error retry. The spinner is stopped by
                // finishRefreshing in the orderListLiveData observer.
                binding.twinklingRefreshLayout.postDelayed({
                    initListeners()
                }, 100)
            }
        })
    }

    private fun reloadFirstPage() {
        page = 1
        viewModelImpl?.getMineOrderList(page, pageSize)
    }

    override fun initView2() {
        // Handles first-page results. showList runs before the branch, so a list that an earlier
        // empty result hid becomes visible again.
        viewModelImpl?.orderListLiveData?.observe(this) { oAction ->
            showContent()
            showList()
            val listItemBeanList = oAction.productMineOrderListItemBeanList

            // A successful non-empty result fills the list, an empty success switches to the empty
            // view, and a failure shows the network error only when an error message exists.
            if (oAction.success && listItemBeanList != null && listItemBeanList?.size != 0) {
                // The leading true is passed only here, for first-page data. The load-more
                // observer passes false.
                binding.rvMineOrderList.setPageData(true, true, oAction.productMineOrderListItemBeanList!!.toMutableList())
            } else if (oAction.success && listItemBeanList != null && listItemBeanList.size == 0) {
                showEmptyView()
            } else {
                // A failure whose showError is null changes no view, so the list shown by showList
                // stays on screen.
                if (oAction.showError != null) {
                    showNetError()
                }
            }

            // Runs after every branch, so a pull-to-refresh ends whatever the outcome.
            binding.twinklingRefreshLayout.finishRefreshing()
        }

        viewModelImpl?.loadMoreLiveData?.observe(this) { oNext ->

            val listItemBeanList = oNext.productMineOrderListItemBeanList
            // Example: a success with 3 items gives those items and hasMore true. A success with 0
            // items, or any failure, gives an empty list and hasMore false, and a failure with a
            // message also shows it as a toast.
            val (list, hasMore) = when {
                oNext.success && listItemBeanList != null && listItemBeanList!!.isNotEmpty() -> {
                    oNext.productMineOrderListItemBeanList!!
                        .toMutableList() to true
                }
                oNext.success && listItemBeanList != null && listItemBeanList.isEmpty() -> {
                    ArrayList<ProductMineOrderListItemBean>() to false
                }
                else -> {
                    val showError = oNext.showError
                    if (showError != null) {
                        showShortToast(showError)
                    }
                    ArrayList<ProductMineOrderListItemBean>() to false
                }
            }

            binding.rvMineOrderList.setPageData(false, hasMore, list)

        }
    }

    fun showList() {
        binding.twinklingRefreshLayout.visibility = View.VISIBLE
        binding.rlayoutProductOrderlistEmpty.visibility = View.GONE
        // loadingLayout comes from the base activity. It is made visible here and hidden in
        // showEmptyView.
        loadingLayout?.visibility = View.VISIBLE
    }

    fun showEmptyView() {
        binding.twinklingRefreshLayout.visibility = View.GONE
        binding.rlayoutProductOrderlistEmpty.visibility = View.VISIBLE
        loadingLayout?.visibility = View.GONE
    }

    /**
     * Makes initListeners call dismissLoading only on its first run that has a network. Later
     * refreshes skip that call.
     */
    private var isFirstLoad = true
    /**
     * Without a network this shows the network error and returns, so no request is made.
     */
    override fun initListeners() {
        if (!isNetworkAvailable()) {
            showNetError()
            return
        }

        if (isFirstLoad) {
            dismissLoading()
            isFirstLoad = false
        }

        reloadFirstPage()
    }

    override fun initData2() {
        findViewById<TextView>(R.id.txt_toolbar_center_title)?.text = "我的订单"

        findViewById<ImageView>(R.id.img_toolbar_left_icon)?.onSingleClick {
            finish()
        }

        setupRefreshLayout()

        binding.btnMid.setOnClickListener {
            // Routes to main tab index 0 through KsRouterHelper. This activity does not call
            // finish here.
            KsRouterHelper.mainTabPage(0)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports a show event on every resume, not only when the activity is first created.
        uploadShowEvent()
    }

    override fun onErrorRetry() {
        // A retry reuses initListeners, so it checks connectivity again and reloads from page 1.
        initListeners()
    }
}
