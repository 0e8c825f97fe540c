/*
 * Hosts the app's bottom-navigation screen: a ViewPager2 with swiping disabled holds four
 * fragments, and three tab buttons pick which page is shown. A tab index (0, 1 or 2) is kept in
 * `tabIndex`, mapped to a tab type by `getTabType`, and mapped again to a pager page (0 to 3). The
 * plan tab shows either the plan page or the not-logged-in page, depending on login state.
 * EventBus messages for sign-in, sign-out, payment and forced logout refresh the pages or switch
 * what is shown. Lifecycle callbacks register the connectivity receiver, trim a cached key list,
 * start error reporting and start certificate downloads.
 */
package com.ks.belvabex.home.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.ExperimentalPagingApi
import app.cache3.CacheManager
import app.callback.ResultListener
import app.config4.EnvConfig
import app.course.DataFactoryDumper
import app.util5.TrackPoint
import util.setThrottledClickListener
import app.util5.withElementName
import app.util5.withElementRange
import app.util5.withModuleName
import app.util5.withModuleRange
import app.holder.EventBusHolder
import app.monitor.FloatWindowManager
import account.request.AccountQueryRequest
import app.track.AppLogTracker
import app.util.getAllActivities
import util.isAppInForeground
import util.runIfServiceNotRunning
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.applog.AppLog
import com.ks.component.basedata.AccoutInfo
import com.ks.component.network.ui.service.DownloadPemService
import com.ks.frame.monitor.SensorManagerHelper
import com.ks.belvabex.audio.utils.AudioPlayManager
import com.ks.belvabex.audio.utils.BusMessageSender
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.runSafeAction
import app.callback2.PageVisibilityListener
import com.ks.belvabex.base.provider.AppUpdateProvider
import com.ks.belvabex.base.provider.AsyncInitProvider
import com.ks.belvabex.base.provider.CourseErrorReportProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.ui.adapter.ViewPager2Adapter
import com.ks.belvabex.home.HomeApplication
import com.ks.belvabex.home.databinding.HomeActivityMainTabBinding
import com.ks.belvabex.home.provider.HomeAppConfigProvider
import com.ks.belvabex.home.ui.fragment.HomeDiscoverFragment
import com.ks.belvabex.home.ui.fragment.HomePersonFragment
import com.ks.belvabex.home.ui.fragment.HomePlanFragment
import com.ks.belvabex.home.ui.fragment.HomeUserNoLoginFragment
import com.ks.belvabex.home.ui.receiver.NetWorkStateReceiver
import com.ks.belvabex.home.viewModel.HomeActivityViewModelImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/ks_belvabex_home/main_tab")
@ExperimentalPagingApi
class MainTabActivity : AbsActivity<HomeActivityMainTabBinding, HomeActivityViewModelImpl>() {

    /**
     * Tab索引 默认是首页
     */
    private var tabIndex = 0

    /**
     * Set from the purchase LiveData in `initView2`.
     */
    private var alreadyBuy = false
    /**
     * Starts true and is cleared in `onPause`; nothing in this class sets it back. As a result,
     * only the first `onResume` after creation posts MAINTAB_RESUME and runs `checkReportData`.
     */
    private var resumed = true

    /**
     * Created lazily on the first `onResume`, then reused. It is registered on every resume and
     * unregistered on every pause.
     */
    private var netWorkStateReceiver: NetWorkStateReceiver? = null
    private var courseErrorReportProvider: CourseErrorReportProvider? = null

    private var currentFragment: Fragment? = null

    /**
     * The four page fragments are created once with the activity and are shared by the `fragments`
     * list and the show methods.
     */
    private val personFragment = HomePersonFragment()

    private val planFragment = HomePlanFragment()

    private val noLoginFragment = HomeUserNoLoginFragment()

    private val discoverFragment = HomeDiscoverFragment()

    private var viewPagerAdapter: ViewPager2Adapter? = null

    /**
     * The list order sets the pager page numbers: 0 discover, 1 not-logged-in, 2 plan, 3 person.
     * These page numbers are not the same as the tab indexes used in `tabIndex`.
     */
    private val fragments: List<Fragment> =
        mutableListOf(discoverFragment, noLoginFragment, planFragment, personFragment)

    private val homeViewModel: HomeActivityViewModelImpl by viewModel()
    /**
     * Maximum number of keys kept under NETWORK_USER_CACHE_KEY by `checkReportData`.
     */
    private var cacheLimit: Int = 2000
    /**
     * Each provider is looked up on first use and cast with `as?`, so a provider of another type
     * gives null. Every call on these providers uses `?.`, so a null provider silently skips that
     * step.
     */
    private val lazyAppConfigProvider: HomeAppConfigProvider? by lazy {
        KsRouterHelper.appConfig() as? HomeAppConfigProvider
    }
    private val lazyAsyncInitProvider: AsyncInitProvider? by lazy {
        KsRouterHelper.asyncInit() as? AsyncInitProvider
    }
    private val lazyAppUpdateProvider: AppUpdateProvider? by lazy {
        KsRouterHelper.appUpdate() as? AppUpdateProvider
    }

    /**
     * 刷新数据
     */
    private fun refreshUserIfLogined() {
        // Only the discover page is refreshed; the other pages are left alone.
        if (getUserInfoProvider().isLogined()) {
            discoverFragment.onRefresh()
        }
    }

    /**
     * 刷新底部tab选中状态
     */
    fun updateTabViews() {
        // 全部设置成未选中
        setViewsEnabled(
            false,
            binding.ivHome,
            binding.tvHome,
            binding.ivDiscover,
            binding.tvDiscover,
            binding.ivPerson,
            binding.tvPerson
        )
        // The first step disables every icon and label. This step enables only the pair for the
        // current tab, so at any time one tab looks selected.
        when (getTabType(tabIndex)) {
            MainTabType.Home -> setViewsEnabled(true, binding.ivHome, binding.tvHome)
            MainTabType.Person -> setViewsEnabled(true, binding.ivPerson, binding.tvPerson)
            else -> setViewsEnabled(true, binding.ivDiscover, binding.tvDiscover)
        }
    }

    /**
     * 计划tab：根据登录状态显示计划页或未登录页
     */
    fun showPlanOrNoLoginFragment() {
        // Returns without doing anything when another tab is selected. Sign-out, sign-in and the
        // purchase observer all call this method, so they change the page only while the plan tab
        // is current.
        if (getTabType(tabIndex) != MainTabType.Home) return

        if (!getUserInfoProvider().isLogined()) {
            // Tab index 1 corresponds to pager page 1 (not logged in) or pager page 2 (plan),
            // depending on login state.
            showFragment(1, noLoginFragment)
        } else {
            showFragment(2, planFragment)
        }

        updateTabViews()
    }

    /**
     * 首页
     */
    fun showDiscoverTab() {
        updateTabViews()
        showFragment(0, discoverFragment)
    }

    /**
     * 个人中心
     */
    fun showPersonTab() {
        updateTabViews()
        // Pager page 3 is the person fragment; its tab index is 2.
        showFragment(3, personFragment)
    }

    /**
     * 根据tabIndex恢复选中的tab
     */
    fun restoreSelectedTab() {

        // Runs from `onCreate`, `initView` and `onNewIntent`, so the page always follows
        // `tabIndex`. An unknown index such as 5 falls through to the discover tab.
        when (getTabType(tabIndex)) {
            MainTabType.Home -> showPlanOrNoLoginFragment()
            MainTabType.Person -> showPersonTab()
            else -> showDiscoverTab()
        }
    }

    override fun onNetworkRetry() {
        initCourseErrorReport()
    }

    fun onTabShown() {
    }

    fun onTabHidden() {
    }

    override fun initView2() {
        // The observer ties the activity's lifecycle to the LiveData. It reacts only when both
        // `hasBuyCourse` and `alreadyBuy` are non-null.
        homeViewModel.hasBuyLiveData.observe(this, Observer {
            it.hasBuyCourse?.alreadyBuy?.let { buy ->
                alreadyBuy = buy
                showPlanOrNoLoginFragment()
            }
        })
    }

    fun checkReportData() {
        try {
            lifecycleScope.launch {
                // The cache work runs on the Default dispatcher. `initCourseErrorReport` runs
                // after `await`, back on `lifecycleScope`'s own dispatcher.
                async(Dispatchers.Default) {
                    try {
                        val cache = CacheManager.get<List<String>>("NETWORK_USER_CACHE_KEY")
                        // Trims the list to the newest `cacheLimit` entries. For example, with
                        // 2500 keys the first 500 cached entries are deleted and the last 2000
                        // keys are written back.
                        if (!cache.isNullOrEmpty() && cache.size > cacheLimit) {
                            for (index in 0 until (cache.size - cacheLimit)) {
                                cache.getOrNull(index)?.let {
                                    CacheManager.deleteCache(it)
                                }
                            }
                            val temp = cache.takeLast(cacheLimit)
                            CacheManager.put("NETWORK_USER_CACHE_KEY", temp)
                        }
                    } catch (ex: Exception) {
                        // On any failure while reading or trimming, the whole key list is dropped
                        // instead of being left half-trimmed.
                        CacheManager.deleteCache("NETWORK_USER_CACHE_KEY")
                    }
                }.await()
                initCourseErrorReport()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun checkLoginState() {
        if (getTabType(tabIndex) == MainTabType.Home) {
            getUserInfoProvider().isLogined()
        }
    }

    fun hideCurrentFragment() {
        (currentFragment as? PageVisibilityListener)?.onReset()
    }

    /**
     * The steps run in this order: refresh the discover page, init the rid, check second login if
     * logged in, check for an app update, then start certificate downloads.
     */
    override fun initData() {
        refreshUserIfLogined()

        lazyAsyncInitProvider?.initRid()

        if (getUserInfoProvider().isLogined()) {
            homeViewModel.checkSecondLogin()
        }

        // 检测更新
        lazyAppUpdateProvider?.appUpdate()

        startPetDownload()

        // A shake listener that toggles the floating window is installed only when the build is
        // not production.
        if (!EnvConfig.isProduction()) {
            SensorManagerHelper(this).setOnShakeListener(object : SensorManagerHelper.OnShakeListener {
                override fun onShake() {
                    FloatWindowManager.toggleThrottled(this@MainTabActivity, { EnvConfig.envType }) {
                        findCurrentActivity(this@MainTabActivity)
                    }
                }
            })
        }
    }

    private fun findCurrentActivity(context: Context): Activity {
        val activities = getAllActivities(context)
        // `first` throws NoSuchElementException when no live activity's simple class name equals
        // the recorded current name.
        return activities.first { it::class.java.simpleName == BaseAbsApplication.currentActivityClassName }
    }

    fun showCurrentFragment() {
        (currentFragment as? PageVisibilityListener)?.onVisibilityChanged(false)
    }

    override fun initView() {
        // the base sets the content view and the view model up, then calls initView2
        super.initView()
        HomeApplication.setReady(true)
        // The "index" extra holds a tab index (0 to 2). When the extra is missing, the current
        // value is kept.
        tabIndex = intent.getIntExtra("index", tabIndex)

        // Each click listener sets `tabIndex` before the show call and the tracking call, because
        // both of those read it.
        binding.llDiscover.setThrottledClickListener {
            tabIndex = 0
            showDiscoverTab()
            trackNavigationClick("首页")
        }

        binding.llHome.setThrottledClickListener {
            tabIndex = 1
            showPlanOrNoLoginFragment()
            trackNavigationClick("计划")
        }

        binding.llPerson.setThrottledClickListener {
            tabIndex = 2
            showPersonTab()
            trackNavigationClick("个人中心")
        }
        restoreSelectedTab()

        // Conversion of the old cache runs off the main thread and is not awaited.
        lifecycleScope.launch(Dispatchers.Default) {
            CacheManager.transformFromOld()
        }
    }

    fun setViewsEnabled(enabled: Boolean, vararg views: View) {
        views.forEach { it.isEnabled = enabled }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Audio is set up before `super.onCreate`, so it is ready before the base class runs its
        // own setup.
        initAudio()
        super.onCreate(savedInstanceState)
        // Registration here is matched by `unregister` in `onDestroy`.
        EventBusHolder.getInstance()?.register(this)
        BaseAbsApplication.INSTANCE.setMainActivity(this)
        DataFactoryDumper.checkDebugFlag()
        // The pager needs its adapter before `restoreSelectedTab` can move it to a page.
        initViewPager()
        restoreSelectedTab()
        // When a user is logged in, the account is fetched again and stored through
        // `saveUserInfo`.
        if(getUserInfoProvider().isLogined()) {
            saveUserInfo()
        }
    }

    override fun onDestroy() {

        // The ready flag is cleared first, mirroring `setReady(true)` in `initView`.
        HomeApplication.setReady(false)
        super.onDestroy()
        EventBusHolder.getInstance()?.unregister(this)
        courseErrorReportProvider?.stopReportService(this)
        BaseAbsApplication.INSTANCE.setMainActivity(null)
    }

    @Subscribe
    fun onEventChangeBarColor(busMsg: BusMsg<Int>) {
        if (busMsg.code == BusMsg.STATUS_BAR_COLOR_PRIMARY) {
            checkLoginState()
        }
    }

    @Subscribe
    fun onEventLoginOrOut(busMsg: BusMsg<Any?>) {

        // SIGN_OUT clears the AppLog user ID. SIGN_IN sets the user ID again and refreshes the
        // pages.
        when (busMsg.code) {
            BusMsg.SIGN_OUT -> {
                showPlanOrNoLoginFragment()
                AppLog.setUserUniqueID(null)
            }
            BusMsg.PAY_COURSE_RESULT_EVENT -> {
                refreshUserIfLogined()
            }
            BusMsg.SIGN_IN -> {
                refreshUserIfLogined()
                showPlanOrNoLoginFragment()
                AppLogTracker.setUserId()
            }
            BusMsg.REC_COURSE_REFRESH -> {
                refreshUserIfLogined()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back sends the user to the launcher's home screen instead of finishing. The activity
        // stays in its task with its tab state kept.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            val home = Intent(Intent.ACTION_MAIN)
            home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            // Works like `initView`: a missing extra keeps the current tab. A new index switches
            // the page without recreating the activity.
            tabIndex = it.getIntExtra("index", tabIndex)
            restoreSelectedTab()
        }
    }

    override fun onPause() {
        // `unregisterReceiver` throws IllegalArgumentException when the receiver was never
        // registered. That exception is caught, so `resumed` is still cleared.
        try {
            super.onPause()
            unregisterReceiver(netWorkStateReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        resumed = false
    }

    @Subscribe
    fun onPushMessageLoginPageEvent(busMsg: BusMsg<Int>) {
        // JUMP_LIMIT_LOGIN_PAGE passes the message's data to `globalLoginOut` and does nothing
        // when the data is null. JUMP_WRITTEN_OFF_PAGE passes the fixed value 2002.
        when (busMsg.code) {
            BusMsg.JUMP_LIMIT_LOGIN_PAGE -> {
                busMsg.data?.let {
                    KsRouterHelper.globalLoginOut(it)
                }
            }
            BusMsg.JUMP_WRITTEN_OFF_PAGE -> {
                KsRouterHelper.globalLoginOut(2002)
            }
        }
    }

    override fun onResume() {
        checkLoginState()
        // `super.onResume` is wrapped in `runSafeAction`, and the receiver registration follows
        // it.
        runSafeAction {
            super.onResume()
        }
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = NetWorkStateReceiver()
        }

        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registered again on every resume and paired with the unregister in `onPause`.
        registerReceiver(netWorkStateReceiver, filter)

        if (resumed) {
            EventBusHolder.getInstance()?.let {
                BusMessageSender.post(BusMsg.MAINTAB_RESUME, null, it)
            }
            checkReportData()
        }
        (currentFragment as? PageVisibilityListener)?.onVisibilityChanged(true)
    }

    override fun onStop() {
        // The visible fragment is reset when the activity stops, and told it is visible again in
        // `onResume`.
        super.onStop()
        (currentFragment as? PageVisibilityListener)?.onReset()
    }

    fun saveUserInfo() {
        AccountQueryRequest().accountQuery(null, object : ResultListener<AccoutInfo> {
            override fun onStart() {}

            override fun onFinish() {}

            override fun onResult(model: AccoutInfo?, code: Int, message: String?) {
                // The account is stored only when the result code is 0 and a model came back. Any
                // other result is ignored.
                if (code == 0 && model != null) {
                    getUserInfoProvider().saveUser(model)
                }
            }
        })
    }

    /**
     * tab索引对应的tab类型
     */
    fun getTabType(position: Int): MainTabType {
        // Tab indexes map as follows: 0 to Discover, 1 to Home (plan), 2 to Person. Any other
        // value falls back to Discover.
        return when (position) {
            1 -> MainTabType.Home
            2 -> MainTabType.Person
            else -> MainTabType.Discover
        }
    }

    /**
     * `index` is a pager page number, not a tab index. The previous fragment is reset before
     * `currentFragment` changes, so the old page is the one that gets reset.
     */
    fun showFragment(index: Int, showFragment: Fragment) {
        // 关闭前一个
        hideCurrentFragment()
        // 当前显示Fragment
        currentFragment = showFragment

        // `false` turns off the smooth scroll, so the page switches at once.
        binding.viewPager.setCurrentItem(index, false)

        // 显示当前
        showCurrentFragment()
    }

    fun initAudio() {
        AudioPlayManager.init()
    }

    fun initCourseErrorReport() {
        // A RuntimeException from the foreground check counts as being in the background, which
        // skips setup.
        val isForeground = try {
            isAppInForeground(this)
        } catch (ex: RuntimeException) {
            false
        }
        if (isForeground) {
            // The provider is fetched and started only while the app is in the foreground.
            // `onDestroy` stops it through this field.
            courseErrorReportProvider = KsRouterHelper.courseErrorInfoProvider()
            courseErrorReportProvider?.initReportService(this)
        }
    }

    fun startPetDownload() {
        try {
            // The list is copied from the config provider; a missing provider or a null list
            // leaves it empty.
            val pemList = arrayListOf<String>()
            lazyAppConfigProvider?.pemList?.let {
                pemList.addAll(it)
            }

            // The download starts only if there are entries, the app is in the foreground, and the
            // named service is not already running. Any exception is swallowed.
            if (pemList.isNotEmpty() && isAppInForeground(this@MainTabActivity)) {
                runIfServiceNotRunning("com.ks.belvabex.course.ui.service.DownloadPeltaTiaService") {
                    DownloadPemService.downloadPem(this@MainTabActivity, pemList)
                }
            }
        } catch (ex: Exception) {
        }
    }

    fun testMockData() {
        println("startMockData ===-&&&--========")
        lifecycleScope.launch(Dispatchers.Default) {
            CacheManager.get<List<String>>("NETWORK_USER_CACHE_KEY").let {
                val items: MutableList<String>? = it?.toMutableList()
                println("cache.size==mock--Before=-&&&--========" + items?.size)
                // The loop appends the original list 6000 times. For example, 3 keys become 3 +
                // 6000 × 3 = 18003 before the list is written back.
                for (i in 0 until 6000) {
                    it?.let { temp ->
                        items?.addAll(temp)
                    }
                }
                println("cache.size==mock--after=-&&&--========" + items?.size)
                CacheManager.put("NETWORK_USER_CACHE_KEY", items)
            }
        }
    }

    fun trackNavigationClick(
        elementName: String
    ) {
        // `withElementRange` is one-based: tab index 2 is sent as "3". Callers set `tabIndex`
        // before calling this method.
        TrackPoint.trackWithJson(
            pageCode = "leduGlobal",
            eventCode = "navigationClick",
            sourceCode = getOriginActivity(),
            isJump = true,
            jsonObject = JSONObject()
                .withModuleName("底部导航")
                .withModuleRange("0")
                .withElementName("${elementName}_底部导航")
                .withElementRange((tabIndex + 1).toString())
        )
    }

    override fun loadData() {
        refreshUserIfLogined()
    }

    fun initViewPager() {
        // Saving of the pager state is turned off, so the page comes from `tabIndex` rather than
        // from saved state.
        binding.viewPager.isSaveEnabled = false
        // The adapter is built once from the fixed fragment list and reused on later calls.
        if (viewPagerAdapter == null) {
            viewPagerAdapter = ViewPager2Adapter(fragments, supportFragmentManager, lifecycle)
        }

        // A limit of 4 keeps every page alive, so switching tabs does not recreate fragments.
        binding.viewPager.offscreenPageLimit = fragments.size

        //禁止左右滑动切换fragment
        binding.viewPager.isUserInputEnabled = false

        binding.viewPager.adapter = viewPagerAdapter

        viewPagerAdapter?.notifyDataSetChanged()
    }
}
