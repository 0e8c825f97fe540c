/*
 * Shows a paged discover feed in a pull-to-refresh list, under a header with the user's avatar and
 * name. The view model's recommendFlow is collected and submitted to the paging adapter. The
 * adapter's refresh load state then drives the spinner, the loading view and the error view, while
 * pageStateLiveData drives the first show report and scrolling back to the top. Banner looping is
 * started and stopped from visibility and scroll state, and only while the first item is on
 * screen. EventBus is registered in onCreate and unregistered in onDestroy, so login, logout and
 * mini player events reach the fragment between those calls.
 */
package com.ks.belvabex.home.ui.fragment

import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.holder.EventBusHolder
import app.callback2.RefreshListener
import com.google.gson.Gson
import com.ks.component.basedata.AccoutInfo
import com.ks.frame.base.BaseApplication
import com.ks.belvabex.audio.utils.AudioPlayManager
import com.ks.belvabex.base.bean.common.ClickType
import com.ks.belvabex.base.bean.common.PointParams
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.runSafeAction
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.home.R
import com.ks.belvabex.home.databinding.HomeFragmentDiscoverBinding
import com.ks.belvabex.home.model.bean.Banner
import com.ks.belvabex.home.ui.adapter.HomeDiscoverAdapter
import com.ks.belvabex.home.ui.adapter.HomeDiscoverFooterAdapter
import com.ks.belvabex.home.viewModel.HomeNewDiscoverViewModelImpl
import com.fenritor.lib.RealTraceRv
import com.zhpan.bannerview.BannerViewPager
import app.util.Logger
import app.util.showToast
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import home.repository.HomeRepositoryImpl
import app.util5.MainThreadExecutor
import util.NetworkHelper
import app.util5.StatusBarHelper
import app.util5.TrackPoint
import app.util5.parseExposureParams
import util.setThrottledClickListener
import org.greenrobot.eventbus.Subscribe
import app.util5.withCardId
import app.util5.withCardType
import app.util5.withContentId
import app.util5.withContentType
import app.util5.withElementName
import app.util5.withElementRange
import app.util5.withModuleName
import app.util5.withModuleRange
import app.util5.withParentIdDetail

class HomeDiscoverFragment : HomeBaseFragment<HomeFragmentDiscoverBinding, HomeNewDiscoverViewModelImpl>(),
    RefreshListener {

    /**
     * Returns the error container once initViews has stored it, and rootView before that.
     * refreshIfNetworkAvailable and the pageNumberLiveData observer check this for null before
     * calling showError.
     */
    override fun getContentView(): View? {
        Logger.debug("HomeDiscover-------wrapView=${binding?.hashCode() ?: 0}---mrootview=${rootView?.hashCode() ?: 0}-wrapView=${errorContainerView?.hashCode() ?: 0}--findid=${rootView?.findViewById<View>(R.id.errorContainer)}","aa")
        return errorContainerView ?: rootView
    }

    /**
     * The spinner is shown on a Loading refresh only while this is 0. The first Loading raises it
     * to 1, so later Loading states leave the spinner alone.
     */
    private var loadingCount = 0


    companion object {
        fun newInstance(): HomeDiscoverFragment {
            return HomeDiscoverFragment()
        }
    }


    private var errorContainerView: View? = null

    /**
     * Created on first access. The click callback reports "buttonClick" when extra "type" equals
     * ClickType.BTN and "moduleElementClick" otherwise. Nothing is reported when the click carries
     * no point.
     */
    private val adapter: HomeDiscoverAdapter by lazy {
        HomeDiscoverAdapter(lifecycle) { clickParams ->
            val extra = clickParams?.point?.extra
            val isBtnClick = extra?.get("type") == ClickType.BTN
            val point: PointParams? = clickParams?.point?.point
            // 根据点击类型上报不同事件
            if (point != null) {
                TrackPoint.trackWithJson(
                    "leduHome",
                    if (isBtnClick) "buttonClick" else "moduleElementClick",
                    getOriginPageCode(),
                    true,
                    JSONObject().withModuleName(point.moduleName)
                        .withModuleRange(point.moduleRange)
                        .withCardType(point.cardType)
                        .withParentIdDetail(JSONObject().withCardId(point.cardId).toString())
                        .withElementName(point.elementName)
                        .withElementRange(point.elementRange)
                        .withContentId(point.contentId)
                        .withContentType(point.contentType)
                )
            }
        }
    }

    /**
     * Set in initRecyclerView and handed to the adapter as its trace. While it is null,
     * onFragmentShow skips exposeRecyclerView.
     */
    private var traceRv: RealTraceRv? = null
    private var banners: MutableList<Banner> = mutableListOf()



    /**
     * Expects the banner item view to be a ViewGroup whose first child is a BannerViewPager. Any
     * other view shape is ignored without effect.
     */
    fun setBannerPlaying(bannerView: View?, play: Boolean) {
        (bannerView as? ViewGroup)?.getChildAt(0)?.let {
            (it as? BannerViewPager<*, *>)?.let { bvp ->
                if (play) {
                    bvp.startLoop()
                } else {
                    bvp.stopLoop()
                }
            }
        }
    }


    override fun onFragmentHide() {
        Logger.debug("HomeDiscoverTabFragment--------onHide", "*********")
        setPlaying(false)
    }

    override fun onFragmentShow(userShow: Boolean) {
        Logger.debug("HomeDiscoverTabFragment--userShow=${userShow}------onShow", "*********")
        // Rebinds the first item each time the tab is shown, but only when the adapter has items.
        if(hasAdapterItems()){
            adapter.notifyItemChanged(0)
        }
        setPlaying(true)
        updateUserInfo()
        // Reports only after pageStateLiveData has emitted once and the list has items, so an
        // early show does nothing.
        reportShowIfReady()
        traceRv?.exposeRecyclerView()
        updateMiniPlayer()
    }

    override fun onRetry() {
        onRefresh()
    }

    /**
     * 滚动到顶部才生效
     */
    fun setPlaying(play: Boolean) {
        // Acts only when adapter position 0 is the first visible item, and then treats
        // RecyclerView child 0 as the banner. For example, if position 3 is first visible, the
        // call does nothing and the loop keeps its current state.
        binding?.rcList?.also {
            if (it.layoutManager is LinearLayoutManager) {
                val firstVisibleItem =
                    (it.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                if (firstVisibleItem == 0) {
                    setBannerPlaying(it.getChildAt(0), play)
                }
            }
        }
    }


    /**
     * The mini player is added to miniContainer whenever an audio detail exists, and removed
     * otherwise.
     */
    fun updateMiniPlayer() {
        if (AudioPlayManager.currentAudioDetail != null) {
            AudioPlayManager.addMiniPlayer(childFragmentManager, R.id.miniContainer)
        } else {
            AudioPlayManager.removeMiniPlayer(childFragmentManager)
        }
    }


    /**
     * Posted 200 ms after sign-out. onDestroy removes any pending run of it.
     */
    val delayedClearTask = Runnable {
        AudioPlayManager.clearNotification()
    }

    /**
     * 用户页面入口
     */
    fun openUserPage() {
        val isLogined = getUserInfoProvider().isLogined()
        // The event is reported before routing, and its element name depends on the login state.
        TrackPoint.trackWithJson(
            "leduHome",
            "buttonClick",
            "",
            true,
            JSONObject().withModuleName("title").withModuleRange("1")
                .withElementName(if (isLogined) "头像" else "立即登录").withElementRange("0")
        )
        if (!isLogined) {
            KsRouterHelper.loginPage()
        } else {
            KsRouterHelper.editUserInfoPage()
        }
    }

    /**
     * 刷新数据，网络不通时，同时展示错误页面
     */
    fun refreshIfNetworkAvailable() {
        // When offline, this stops the spinner and shows the error view only if both a content
        // view and the fragment view exist. The adapter is not refreshed.
        if (!NetworkHelper.isAvailable(context)) {
            binding?.refreshContent?.setRefreshing(false)
            if (getContentView() != null && view != null) {
                showError()
            }
            return
        }
        // Starts a new paging load. Its outcome arrives through the load state listener set up in
        // startObserve.
        adapter.refresh()
    }

    private fun hasAdapterItems() : Boolean{
        return adapter.itemCount > 0
    }

    fun hideRefreshIcon() {
        Logger.debug("hideRefreshIcon", "homeDiscover-refresh")
        binding?.refreshContent?.setRefreshing(false)
    }

    fun showRefreshIcon() {
        Logger.debug("showRefreshIcon", "homeDiscover-refresh")
        binding?.refreshContent?.setRefreshing(true)
    }



    /*
     * RecyclerView 初始化相关
     */
    fun initRecyclerView() {
        // Does nothing until binding exists, so it must run after the view is inflated.
        binding?.rcList?.let {rc->
            traceRv = RealTraceRv(this, rc, false, "homeDiscover_recyclerview") { json ->
                onPointItemShow(json)
            }
            adapter.trace = traceRv
            // The footer's retry calls adapter.retry, which re-attempts only the failed load, not
            // a full refresh.
            rc.adapter = adapter.withLoadStateFooter(HomeDiscoverFooterAdapter {
                adapter.retry()
            })
            val layoutManager = LinearLayoutManager(rc.context)
            rc.layoutManager = layoutManager
            rc.setHasFixedSize(true)
            rc.itemAnimator = null
            rc.isNestedScrollingEnabled = false
            rc.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // 获取第一个可见项
                    val childCount = rc.childCount
                    var firstChild = if (childCount > 0) {
                        rc.getChildAt(0)
                    } else {
                        null
                    }
                    // If no child is attached, the position falls back to 0.
                    val firstPosition = firstChild?.let { rc.getChildLayoutPosition(it) } ?: 0
                    //列表顶部是第一条数据时才允许下拉刷新
                    val canScrollFurther =
                        firstPosition == 0 && (firstChild?.top ?: 0) >= 0
                    binding?.refreshContent?.isEnabled = canScrollFurther
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Banners loop only while the list is idle. Any drag or settle stops them.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        setPlaying(true)
                    } else {
                        setPlaying(false)
                    }
                }

            })
        }

    }


    override fun createViewModel(): HomeNewDiscoverViewModelImpl {
        // Uses the Koin view model when it yields a value, and otherwise builds one directly on
        // HomeRepositoryImpl.
        return viewModel<HomeNewDiscoverViewModelImpl>().value
            ?: HomeNewDiscoverViewModelImpl(HomeRepositoryImpl())
    }

    /**
     * Reads the "key" string from the exposure JSON and parses it into maps. Each map is sent as
     * its own "moduleElementAccurateShow" event built from the map's toString. When parsing yields
     * null, nothing is sent.
     */
    private fun onPointItemShow(json: JSONObject) {
        (json.get("key") as? String)?.let { key ->
            key.parseExposureParams()?.forEachIndexed { index, hashMap ->
                TrackPoint.trackWithJson(
                    "leduHome",
                    "moduleElementAccurateShow",
                    "",
                    false,
                    JSONObject(hashMap.toString())
                )
            }
        }
    }

    @Subscribe
    fun onAcountChange(accoutInfo: AccoutInfo) {
        updateUserInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy. Both subscriber methods depend on this
        // registration.
        EventBusHolder.instance?.register(this)
    }


    override fun onDestroy() {
        runSafeAction {
            MainThreadExecutor.ExecutorHolder.instance.handler.removeCallbacks(delayedClearTask)
        }
        super.onDestroy()
        EventBusHolder.instance?.unregister(this)
    }

    @Subscribe
    fun onEventLoginOrOut(event: BusMsg<Any>) {
        when (event.code) {
            BusMsg.SIGN_IN -> {//登陆成功
                // After sign-in, the feed reloads without a network check.
                onRefresh()
            }
            BusMsg.SIGN_OUT -> {//登出
                // The toast is shown only when an audio detail exists and the player is playing.
                // After that, the player state is cleared, the mini player is removed, and the
                // notification clear is scheduled.
                val currentDetail = AudioPlayManager.currentAudioDetail
                val isPlaying =
                    currentDetail != null && AudioPlayManager.isPlayerPlay()

                if (isPlaying) {
                    android.widget.Toast.makeText(BaseApplication.context, "登录状态失效，无法继续收听", android.widget.Toast.LENGTH_LONG).show()
                }
                AudioPlayManager.clear()
                AudioPlayManager.removeMiniPlayer(childFragmentManager)
                MainThreadExecutor.ExecutorHolder.instance.postDelayed(delayedClearTask, 200)
            }
            BusMsg.NEED_CHECK_MINIPLAYER_WORK -> {
                updateMiniPlayer()
            }
        }
    }

    /**
     * Unlike refreshIfNetworkAvailable, this refreshes without checking the network. Swipe, retry
     * and sign-in all come here.
     */
    override fun onRefresh() {
        adapter.refresh()
    }

    private var hasShownOnce = false

    override fun startObserve() {

        lifecycleScope.launch {
            // Runs in lifecycleScope. Each PagingData that is submitted replaces the adapter's
            // content.
            viewModel?.recommendFlow?.collect {
                adapter.submitData(it)
            }
        }

        // Reacts only to the refresh state, not append. NotLoading and Error both hide loading and
        // the spinner, and Error also shows the error view.
        adapter.addLoadStateListener {
            Logger.info("homeDiscoverAdapter----it.refresh=${it.refresh}")
                when(it.refresh){
                 is LoadState.NotLoading  -> {
                     Logger.debug("NotLoading","homeDiscover-refresh")
                     hideLoading()
                     hideRefreshIcon()
                 }

                is LoadState.Loading -> {
                    if(loadingCount==0){
                        showRefreshIcon()
                        loadingCount++
                    }
                }

                 is LoadState.Error -> {
                     hideLoading()
                     hideRefreshIcon()
                     showError()
                 }
                 }

        }
        // Only the first emission sets hasShownOnce and tries the show report. Every emission
        // stops the spinner, scrolls to the top for page 1 and shows content when the state is
        // empty.
        viewModel?.pageStateLiveData?.observe(this) { state ->
            if (!hasShownOnce) {
                hasShownOnce = true

                reportShowIfReady()
            }

            binding?.refreshContent?.setRefreshing(false)
            hideLoading()
            dismissLoading()
            if (state.pageNo == 1) {//第一页，滚动到顶部
                binding?.rcList?.scrollToPosition(0)
            }
            if (state.isEmpty) {
                showContent()
            }
        }
        viewModel?.pageNumberLiveData?.observe(this) {
            // The emitted value is ignored. Any emission shows the error view once a content view
            // exists.
            if (getContentView() != null) {
                showError()
            }
        }
    }


    /**
     * When logged in, the stored JSON is parsed with Gson on every call. The avatar is
     * focus-cropped at point (0,0), so the top-left stays visible. When logged out, a logo and the
     * unsigned text are shown.
     */
    private fun updateUserInfo() {
        if (getUserInfoProvider().isLogined()) {
            val accountInfo = Gson().fromJson(
                getUserInfoProvider().getUserJson(), AccoutInfo::class.java
            )
            val user = accountInfo?.user
            binding?.imgLearnUserIcon?.apply {
                hierarchy?.let {
                    it.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.FOCUS_CROP)
                    it.setActualImageFocusPoint(PointF(0f, 0f))
                }
                setImageUriWebp(user?.headImgUrl)
            }
            binding?.txtLearnUserName?.text = user?.nickname
        } else {
            binding?.imgLearnUserIcon?.setActualImageResource(com.ks.belvabex.base.R.drawable.base_icon_logo_round_corner)
            binding?.txtLearnUserName?.text =
                getString(R.string.home_unsigned_text)
        }
    }


    private fun reportShowIfReady() {
        if (hasShownOnce && hasAdapterItems()) {
            // Sends a map-based "show" event with no extra fields.
            TrackPoint.trackWithMap(
                "leduHome",
                "show",
                "",
                false
            )
        }
    }

    private fun setupRefreshLayout() {
        context?.also {
            binding?.refreshContent?.setColorSchemeColors(
                ContextCompat.getColor(it, com.ks.component.ui.R.color.ui_color_ffe745)
            )
            // Pull-to-refresh goes through onRefresh, which skips the network check.
            binding?.refreshContent?.setOnRefreshListener {
                onRefresh()
            }
        }
    }

    fun bindClickListeners() {
        // The avatar and the header both open the user page through a throttled listener.
        binding?.imgLearnUserIcon?.setThrottledClickListener {
            openUserPage()
        }
        binding?.icHeader?.setThrottledClickListener {
            openUserPage()
        }
    }

    override fun initViews() {
        // Must be stored before anything calls getContentView, so that it returns the error
        // container rather than rootView.
        errorContainerView = binding?.errorContainer
        binding?.also {
            StatusBarHelper.setStatusBarColor(requireActivity(), Color.TRANSPARENT, it.icHeader)
            StatusBarHelper.setLightStatusBar(requireActivity())
        }
        // Sets up the list, then the refresh layout, then the click listeners. All three read
        // binding and do nothing if it is null.
        initRecyclerView()
        setupRefreshLayout()
        bindClickListeners()
        setEmptyView(
            R.drawable.home_discover_no_data,
            getString(R.string.home_no_course_tip)
        )
    }

    override fun initData() {
        // The first load goes through the network check, so an offline start shows the error view
        // instead of loading.
        refreshIfNetworkAvailable()
    }




}
