/*
 * Shows the discover tab of the home screen: a header with the user's avatar and name, a banner
 * carousel, a tab strip and a ViewPager2 of HomeDiscoverItemFragment pages, all inside a
 * pull-to-refresh container. The view model's cardLiveData drives the tabs. When the tab list
 * changes, tabs is replaced, the strip is rebuilt and itemFragments is regenerated through
 * pagerAdapter; when it is equal, only the visible page refreshes. Tab clicks and page swipes are
 * mirrored onto each other by listeners. Account changes arrive through an EventBus subscription
 * held from onCreate to onDestroy, and a "show" tracking event waits for the first
 * pageStateLiveData emission.
 */
package com.ks.belvabex.home.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2

import app.callback2.RefreshListener
import app.config4.EnvConfig
import app.holder.EventBusHolder
import app.util.Logger
import app.util.isNetworkAvailable
import app.util5.TrackPoint
import util.setThrottledClickListener
import app.util5.withAdvertId
import app.util5.withContentId
import app.util5.withContentType
import app.util5.withElementId
import app.util5.withElementName
import app.util5.withElementRange
import app.util5.withElementType
import app.util5.withEventId
import app.util5.withEventName
import app.util5.withJumpUrl
import app.util5.withModuleName
import app.util5.withModuleRange

import com.androidkun.xtablayout.XTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.ks.component.basedata.AccoutInfo
import com.ks.component.ui.R
import com.ks.belvabex.base.ktx.color
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.base.ktx.skip
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.base.route.PageSkipParams
import com.ks.belvabex.course.ui.adapter.ViewPager2Adapter
import com.ks.belvabex.home.databinding.HomeFragmentDiscoverTabBinding
import com.ks.belvabex.home.model.bean.Banner
import com.ks.belvabex.home.model.bean.HomeCard
import com.ks.belvabex.home.model.bean.Tab
import com.ks.belvabex.home.ui.adapter.BannerAdapter
import com.ks.belvabex.home.viewModel.HomeNewDiscoverViewModelImpl

import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

import org.greenrobot.eventbus.Subscribe

/**
 * 发现顶部Tab碎片
 */
class HomeDiscoverTabFragment : HomeBaseFragment<HomeFragmentDiscoverTabBinding, HomeNewDiscoverViewModelImpl>(),
    RefreshListener {
    /**
     * Set to true on the first pageStateLiveData emission and never reset here; until then
     * reportShowIfNeeded sends nothing.
     */
    private var hasTrackedShow = false
    /**
     * Single source for both the tab strip and the page list, so setupTabs and updateTabsAndPages
     * must run after it changes.
     */
    var tabs = mutableListOf<Tab>()
    var banners = mutableListOf<Banner>()
    /**
     * One page per entry in tabs, in the same order, so a tab index is also a page index.
     */
    val itemFragments = mutableListOf<HomeDiscoverItemFragment>()
    /**
     * Built lazily on first use and holding this same list instance, which is why itemFragments is
     * cleared and refilled rather than reassigned.
     */
    private val pagerAdapter by lazy { ViewPager2Adapter(itemFragments, childFragmentManager, lifecycle) }

    private fun hasContent(): Boolean {
        return banners.isNotEmpty() || tabs.isNotEmpty()
    }

    /**
     * Removing all tabs first keeps a rebuild from appending duplicates to the previous strip.
     */
    private fun setupTabs() {
        binding?.xtablayout?.removeAllTabs()
        tabs.forEachIndexed { index, tab ->
            binding?.xtablayout?.newTab()?.let { tabItem ->
                tabItem.setText(tab.tabName)
                // The tab matching the pager's current item is added as selected. For example,
                // with the pager on item 2 the third tab is selected; on a first load currentItem
                // is 0.
                binding?.xtablayout?.addTab(tabItem, index == getCurrentTabPosition())
            }
        }
        binding?.xtablayout?.setOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabSelected(p0: XTabLayout.Tab?) {
                // Falls back to page 0 when no selected tab position is available.
                binding?.viewPager?.setCurrentItem(binding?.xtablayout?.selectedTabPosition ?: 0)
            }
            override fun onTabUnselected(p0: XTabLayout.Tab?) {
            }
            override fun onTabReselected(p0: XTabLayout.Tab?) {
            }
        })
    }

    /**
     * Needs both the first page state and at least one banner or tab. It is also called on every
     * onFragmentShow, so once the flag is set it sends again on each show.
     */
    private fun reportShowIfNeeded() {
        if (hasTrackedShow && hasContent()) {
            TrackPoint.trackWithMap(
                "leduHome",
                "show",
                "",
                false
            )
        }
    }

    private fun onHeaderClick() {
        val isLoggedIn = getUserInfoProvider().isLogined()
        // Element name for tracking: the avatar label when logged in, the login prompt otherwise.
        val clickName = if (isLoggedIn) "头像" else "立即登录"
        TrackPoint.track(
            "leduHome",
            "buttonClick",
            "",
            true,
            JSONObject().withModuleName("title")
                .withModuleRange("1")
                .withElementName(clickName)
                .withElementType()
                .withEventId()
                .withElementRange("0")
                .withEventName()
                .withElementId()
        )
        // Tracking runs before navigation, so the click is recorded whichever page opens.
        if (!isLoggedIn) {
            KsRouterHelper.loginPage()
        } else {
            KsRouterHelper.editUserInfoPage()
        }
    }

    private fun setupBanner() {
        binding?.topBanner?.apply {
            setAdapter(BannerAdapter())
            // Page margin is read from a dimension resource and truncated to whole pixels.
            setPageMargin(resources.getDimension(com.ks.ui.sw.R.dimen.ksl_dp_15).toInt())
            setLifecycleRegistry(this@HomeDiscoverTabFragment.lifecycle)
            setOnPageClickListener { _, position ->
                val banner = banners[position]
                // Decides the content type reported below: "product" for product banners, "web"
                // for web banners and any other jump type.
                val isJumpProduct = if (banner.jumpType == Banner.BANNER_TYPE_PRODUCT) {
                    // A product banner with a null productId skips navigation but still counts as
                    // a product jump for tracking.
                    banner.productId?.let { productId ->
                        context?.skip(PageSkipParams(
                            "ProductWeb",
                            mapOf(
                                "product_id" to productId,
                                "web_url" to EnvConfig.buildGoodDetailUrl(productId),
                                "need_system_in" to true,
                                "need_system_in_color" to color(R.color.ui_color_transparent)
                            )))
                    }
                    true
                } else if (banner.jumpType == Banner.BANNER_TYPE_WEB) {
                    banner.jumpUrl?.let { jumpUrl ->
                        KsRouterHelper.commonWebView("", jumpUrl)
                    }
                    false
                } else {
                    false
                }

                // Position is reported 1-based. For example, the first banner at position 0 is
                // sent as element range "1".
                TrackPoint.track(
                    "leduHome",
                    "moduleElementClick",
                    "",
                    true,
                    JSONObject().withModuleName("广告")
                        .withModuleRange("2")
                        .withElementName(banner.name)
                        .withElementRange((position + 1).toString())
                        .withModuleRange("2")
                        .withContentId(banner.productId)
                        .withContentType(if (isJumpProduct) "product" else "web")
                        .withJumpUrl(banner.jumpUrl)
                        .withAdvertId(banner.adId)
                )
            }
            // create() runs after the adapter, margin, lifecycle and click listener are all set.
            create()
        }
        binding?.topBanner?.setAutoPlay(true)
    }

    private fun setupHeaderClicks() {
        // The avatar image and the header view share one handler; the throttled listener limits
        // rapid repeated taps.
        binding?.imgLearnUserIcon?.setThrottledClickListener {
            onHeaderClick()
        }
        binding?.icHeader?.setThrottledClickListener {
            onHeaderClick()
        }
    }

    private fun setupRefresh() {
        context?.let { ctx ->
            binding?.refreshContent?.setColorSchemeColors(ContextCompat.getColor(ctx, R.color.ui_color_fffdf0))
            // A pull-to-refresh takes the same path as onRetry, through onRefresh into loadData
            // with default arguments.
            binding?.refreshContent?.setOnRefreshListener { onRefresh() }
        }
    }

    private fun updateUserInfo() {
        if (getUserInfoProvider().isLogined()) {
            // Parses the stored user JSON into AccoutInfo on every call; if the parse or its user
            // is null, null is passed to the image and the name.
            val user = Gson().fromJson(getUserInfoProvider().getUserJson(), AccoutInfo::class.java)?.user
            binding?.imgLearnUserIcon?.setImageUriWebp(user?.headImgUrl)
            binding?.txtLearnUserName?.text = user?.nickname
        } else {
            // The logged-out state shows the default round logo and the unsigned-user text.
            binding?.imgLearnUserIcon?.setActualImageResource(com.ks.belvabex.base.R.drawable.base_icon_logo_round_corner)
            binding?.txtLearnUserName?.text = getString(com.ks.belvabex.home.R.string.home_unsigned_text)
        }
    }

    /**
     * The spinner is only started when the network is reported available.
     */
    private fun showRefreshIfOnline() {
        if (context?.isNetworkAvailable() == true) {
            binding?.refreshContent?.isRefreshing = true
        }
    }

    /**
     * Sets the adapter and a page callback, then rebuilds one page per tab. Every page gets the
     * same card id, 0 when homeCard or its cardId is null.
     */
    fun updateTabsAndPages(homeCard: HomeCard?) {
        binding?.viewPager?.apply {
            adapter = pagerAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Swiping to a page selects the tab at the same index, keeping the strip in
                    // step with the pager.
                    binding?.xtablayout?.let { it.getTabAt(position).select() }
                }
            })
        }
        itemFragments.clear()
        tabs.forEach { tab ->
            itemFragments.add(HomeDiscoverItemFragment.newInstance(homeCard?.cardId ?: 0L, tab))
        }
        // The whole page list was replaced, so the adapter is told that the full data set changed.
        pagerAdapter.notifyDataSetChanged()
    }

    /**
     * Returns null when there are no pages; otherwise the page at the pager's current item, or at
     * 0 when the binding is gone.
     */
    fun getCurrentFragment(): HomeDiscoverItemFragment? {
        return if (itemFragments.isNotEmpty()) {
            val currentItem = binding?.viewPager?.currentItem ?: 0
            itemFragments.get(currentItem)
        } else null
    }

    fun getCurrentTabPosition(): Int {
        return binding?.viewPager?.currentItem ?: 0
    }

    override fun createViewModel(): HomeNewDiscoverViewModelImpl {
        return viewModel<HomeNewDiscoverViewModelImpl>().value
    }

    override fun initData() {
        loadData(true)
    }

    /**
     * EventBus calls this for each posted AccoutInfo; only the header is refreshed.
     */
    @Subscribe
    fun onAcountChange(accoutInfo: AccoutInfo) {
        updateUserInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate and unregistering in onDestroy keeps the subscription for the
        // fragment's whole lifetime, not just its view.
        EventBusHolder.getInstance()?.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHolder.getInstance()?.unregister(this)
    }

    override fun onRefresh() {
        loadData()
    }

    override fun onRetry() {
        onRefresh()
    }

    /**
     * initData passes true, so the first load shows a dialog; refreshes pass false and show the
     * swipe spinner instead. When offline, it stops any spinner, shows the error view if the
     * content view exists, and returns early.
     */
    fun loadData(isUseLoadingDialog: Boolean = false, userRefreshAni: Boolean = true) {
        if (context?.isNetworkAvailable() != true) {
            binding?.refreshContent?.isRefreshing = false
            if (getContentView() != null) {
                showError()
            }
            return
        }
        if (isUseLoadingDialog) {
            showDialog()
        } else {
            showRefreshIfOnline()
        }
    }

    override fun initView() {
        viewModel?.cardLiveData?.observe(this, Observer {
            val temp = it?.tabList
            // List equality compares tabs element by element, and a null list clears tabs. When a
            // refresh returns the same tabs, the pages are kept and only the current one reloads,
            // so the pager stays where it was.
            if (this.tabs != temp) {
                this.tabs.clear()
                if (temp != null) {
                    this.tabs.addAll(temp)
                }
                setupTabs()
                updateTabsAndPages(it)
            } else {
                getCurrentFragment()?.let { fragment -> fragment.onRefresh() }
            }
        })
        viewModel?.pageStateLiveData?.observe(this, Observer {
            println("requestOver-----------hasUpTrackShowAfterRequestData=$hasTrackedShow-------${it}")
            if (!hasTrackedShow) {
                hasTrackedShow = true
                reportShowIfNeeded()
            }
        })
        // Any emission on this stream shows the error view once the content view exists.
        viewModel?.pageNumberLiveData?.observe(this, Observer {
            if (getContentView() != null) {
                showError()
            }
        })

    }

    /**
     * The refresh container is the content view that showError and loadData check for before
     * showing an error.
     */
    override fun getContentView(): View? = binding?.refreshContent

    override fun initViews() {
        setupBanner()
        setupRefresh()
        setupHeaderClicks()
        binding?.appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            binding?.refreshContent?.isEnabled = !(verticalOffset < 0)
            if (binding?.refreshContent?.isRefreshing == true) {
                binding?.refreshContent?.isRefreshing = false
            }
        })
    }

    override fun onFragmentHide() {
        Logger.e("HomeDiscoverTabFragment--------onHide", "*********")
    }

    override fun onFragmentShow(userShow: Boolean) {
        Logger.e("HomeDiscoverTabFragment--------onShow", "*********")
        // The header is refreshed on every show, so login changes made elsewhere appear when the
        // tab returns.
        updateUserInfo()
        reportShowIfNeeded()
    }

    companion object {
        fun newInstance(): HomeDiscoverTabFragment {
            return HomeDiscoverTabFragment()
        }
    }
}
