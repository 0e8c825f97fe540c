/*
 * Runs a plan screen with two pages, video at position 0 and audio at 1, held in a ViewPager2 that
 * only changes page through the two tab labels. Pull-to-refresh is forwarded to the current page,
 * and a pet area shows either a pet image or a download animation. EventBus messages mostly set
 * the needsReload and needsDownloadCheck flags, which onFragmentShow acts on the next time the
 * screen is shown. Pet data reaches onPetDataLoaded through the LiveData observed in initView. Bus
 * registration is tied to onCreate and onDestroy.
 */
package com.ks.belvabex.home.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.callback2.PageVisibilityListener
import app.callback2.RefreshListener
import com.airbnb.lottie.LottieDrawable
import app.config4.WeixinConfig
import app.holder.EventBusHolder
import app.util.Logger
import util.isAppInForeground
import app.util.isServiceRunning
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import app.util5.StatusBarHelper
import app.util5.TrackPoint
import util.setThrottledClickListener
import app.util5.withElementName
import app.util5.withElementRange
import app.util5.withModuleName
import app.util5.withModuleRange
import app.util5.withModuleType
import app.util5.withUnitName
import com.ks.belvabex.audio.utils.AudioPlayManager
import com.ks.belvabex.base.bean.course.PetStudyPartnerBean
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.color
import com.ks.belvabex.base.provider.PeltaTiaProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.ui.adapter.ViewPager2Adapter
import com.ks.belvabex.home.R
import com.ks.belvabex.home.databinding.HomeFragmentPlanBinding
import com.ks.belvabex.home.viewModel.HomeUserCourseViewModelImpl
import home.repository.HomeRepositoryImpl
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomePlanFragment : HomeBaseFragment<HomeFragmentPlanBinding, HomeUserCourseViewModelImpl>(),
    RefreshListener {
    private var isHiddenState = false
    private var userShow = false

    /**
     * Set by the NEED_REFRESH_CURRENT_PET event and by opening the partner web page.
     * onFragmentShow requests the pet while it is set, and it is cleared only when pet data
     * arrives, so the request repeats on each show until data comes back.
     */
    private var needsReload = false

    /**
     * True after initData and after sign-in or sign-out. checkPetDownload clears it, so the
     * provider is asked at most once per time the flag is set.
     */
    private var needsDownloadCheck = false

    companion object {
        fun create(): HomePlanFragment {
            return HomePlanFragment()
        }
    }

    private val peltaTiaProvider by lazy {
        // The safe cast yields null when the routed object is not a PeltaTiaProvider. In that
        // case the download check is skipped but its flag is still cleared.
        KsRouterHelper.peltaTiaCheck() as? PeltaTiaProvider
    }

    @get:JvmName("lazyVideoFragment")
    private val videoFragment by lazy {
        HomePlanVideoFragment.newInstance()
    }

    /**
     * Built once by setVp and reused if setVp runs again.
     */
    private var viewPagerAdapter: ViewPager2Adapter? = null

    /**
     * Reading videoFragment here forces the lazy instance at construction time. Pager positions
     * index this list directly: 0 is the video plan, 1 the audio plan.
     */
    private val fragments = listOf<Fragment>(getVideoFragment(), HomePlanAudioFragment.newInstance())

    //标记是否需要触发下载动画
    private var needDownload: Boolean = true

    /**
     * Only the page currently selected in the pager is reset. The other page keeps its state.
     */
    override fun onFragmentHide() {
        Logger.e("HomePlanFragment--onFragmentHide", "*********")
        getCurrentFragment()?.let { fragment ->
            if (fragment is PageVisibilityListener) {
                fragment.onReset()
            }
        }
    }

    /**
     * The page's onVisibilityChanged call only happens when userShow is true, and inside that
     * branch the argument passed is false.
     */
    override fun onFragmentShow(userShow: Boolean) {
        this.userShow = userShow
        Logger.e("HomePlanFragment--userShow=$userShow------onShow", "*********")
        getCurrentFragment()?.let { fragment ->
            if (fragment is PageVisibilityListener) {
                if (userShow) {
                    fragment.onVisibilityChanged(!userShow)
                }
            }
        }
        if (needsReload){
            viewModel?.requestCurrentPet()
        }
        checkPetDownload()
        reportPlanShow()
    }

    /**
     * The flag is cleared even when the provider is null, so a failed lookup does not cause a
     * retry on the next show.
     */
    fun checkPetDownload() {
        if (needsDownloadCheck) {
            val provider = getPeltaTiaField()
            provider?.checkDownload(true)
            needsDownloadCheck = false
        }
    }
    /**
     * Uses currentItem as a direct index into fragments, which matches the adapter's pages because
     * the adapter is built from a copy of the same list. For example, after an audio tab click
     * sets currentItem to 1, this returns the audio page. It returns null when there is no
     * binding.
     */
    fun getCurrentFragment(): Fragment? {
        binding?.vp?.let {
            val currentItem = it.currentItem
            return fragments[currentItem]
        }
        return null
    }

    fun getVideoFragment(): HomePlanVideoFragment {
        return videoFragment
    }

    fun initClickListeners() {
        binding?.llLearnPartner?.setThrottledClickListener(true) {
            openLearnPersonWebView()
        }
        binding?.tvVideo?.setOnClickListener {
            onVideoTabClick(it)
        }

        binding?.tvAudio?.setOnClickListener {
            onAudioTabClick(it)
        }
    }

    /**
     * If the Koin delegate yields null, a view model is built by hand with a new
     * HomeRepositoryImpl.
     */
    override fun createViewModel(): HomeUserCourseViewModelImpl {
        val vm: HomeUserCourseViewModelImpl? by viewModel<HomeUserCourseViewModelImpl>()
        return vm ?: HomeUserCourseViewModelImpl(HomeRepositoryImpl())
    }

    /**
     * Styles the tabs for page 0: the video label is dark at 19f and the audio label is grey at
     * 15f. onTabOneSelected applies the mirror image.
     */
    fun updateTabTextStyles() {
        binding?.tvVideo?.apply {
            setTextColor(color(com.ks.component.ui.R.color.ui_color_ff28262a))
            textSize = 19f
        }
        binding?.tvAudio?.apply {
            setTextColor(color(com.ks.component.ui.R.color.ui_color_ff939294))
            textSize = 15f
        }
    }

    fun initUserNameText() {
        binding?.txtLearnUserName?.apply {
            text = "我的乐读"
            setTextColor(color(com.ks.component.ui.R.color.ui_color_ff28262a))
            textSize = 23f
        }
    }

    override fun getContentView(): View? {
        return rootView?.findViewById(R.id.errorLayout)
    }

    /**
     * The pager setup is posted to the pager's own message queue, so it runs after the current
     * pass instead of inline.
     */
    fun setVp() {
        if (viewPagerAdapter == null) {
            viewPagerAdapter = ViewPager2Adapter(
                fragments.toMutableList(),
                childFragmentManager,
                lifecycle
            )
        }
        binding?.vp?.post {
            setupViewPager()
        }
    }

    /**
     * Setting the pet image to invisible rather than gone keeps its layout space while the
     * animation plays over it.
     */
    fun showDownloadAnimation() {
        binding?.petStatus?.let { it.setInvisible() }
        binding?.lottieAnimationDownloadView?.let { it.setVisible() }
        binding?.lottieAnimationDownloadView?.setAnimation("home_download_pet_png.json")
        binding?.lottieAnimationDownloadView?.setRepeatMode(LottieDrawable.RESTART)
        binding?.lottieAnimationDownloadView?.playAnimation()
    }

    /**
     * Saving and swiping are disabled, so the page only changes through the tab clicks. An
     * offscreen limit equal to the page count, which is 2, keeps both pages alive. The page
     * callback restyles the tab labels.
     */
    private fun setupViewPager() {
        binding?.vp?.setSaveEnabled(false)
        binding?.vp?.setUserInputEnabled(false)
        binding?.vp?.adapter = viewPagerAdapter
        binding?.vp?.setOffscreenPageLimit(fragments.size)
        binding?.vp?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        onFirstPageSelected()
                    }

                    1 -> {
                        onTabOneSelected()
                    }
                }
            }
        })
    }

    /**
     * Only acts while the activity exists and the app is in the foreground, but needsReload is
     * cleared either way. A running download service takes priority over the pet image. An empty
     * picUrl falls back to the bundled drawable.
     */
    private fun onPetDataLoaded(currentPet: HomeUserCourseViewModelImpl.CurrentPetModel) {
        needsReload = false
        val petBean = currentPet.petBean
        activity?.takeIf { isAppInForeground(it) }?.apply {
            //service在运行，展示下载动画
            if (this.isServiceRunning("com.ks.belvabex.course.ui.service.DownloadPeltaTiaService")) {
                showDownloadAnimation()
            }else {
                binding?.lottieAnimationDownloadView?.let { it.setGone() }
                binding?.petStatus?.let { it.setVisible() }
                if (!TextUtils.isEmpty(petBean.picUrl)) {
                    binding?.petStatus?.setImageURI(petBean.picUrl)
                } else {
                    binding?.petStatus?.setActualImageResource(R.drawable.home_icon_pet_home_kaimi)
                }
            }
        }
    }

    /**
     * The fragment stays registered until onDestroy, so events that arrive while it is hidden
     * still set flags that take effect on the next show.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHolder.getInstance()?.register(this)
    }


    override fun onDestroy() {
        EventBusHolder.getInstance()?.unregister(this)
        super.onDestroy()
    }

    /**
     * 处理登录状态、宠物数据刷新与学习伙伴配置事件
     * */
    @Subscribe
    fun onEventLoginOrOut(event: BusMsg<Any?>) {
        // Event codes not listed here are ignored. Sign-in and sign-out, as well as pet refresh,
        // only set flags. A refresh-over event stops the pull-to-refresh spinner started by
        // onRefresh.
        when (event.code) {
            BusMsg.SIGN_IN, BusMsg.SIGN_OUT -> {
                needsDownloadCheck = true
            }

            BusMsg.NEED_REFRESH_CURRENT_PET -> {
                needsReload = true
            }

            BusMsg.HOME_PLAN_REFRESH_OVER -> {
                binding?.refreshContent?.apply {
                    isRefreshing = false
                }
            }

            BusMsg.STUDY_ACCOMPANY_STATUS -> {
                event.data?.let {
                    handlePetStudyPartner(it as PetStudyPartnerBean)
                }
            }
        }
    }

    /**
     * Does not stop the spinner itself. That waits for the HOME_PLAN_REFRESH_OVER event.
     */
    override fun onRefresh() {
        getCurrentFragment()?.let {
            if (it is RefreshListener) {
                it.onRefresh()
            }
        }
    }

    /**
     * 伙伴学习配置渲染
     * */
    @UiThread
    fun handlePetStudyPartner(petStudyPartnerBean: PetStudyPartnerBean) {
        needDownload = petStudyPartnerBean.needDownload
        activity?.runOnUiThread {
            if (petStudyPartnerBean.needShow) {
                binding?.llLearnPartner?.let { it.setVisible() }
            }
            if (needDownload) {
                showDownloadAnimation()
            } else {
                viewModel?.requestCurrentPet()
            }
        }
    }

    override fun initView() {
        // The fragment itself is the lifecycle owner, so the observer stays active until the
        // fragment is destroyed, not just while its view exists.
        viewModel?.getCurrentPet()?.observe(this) {
            onPetDataLoaded(it)
        }

    }

    override fun initData() {
        // Makes the first onFragmentShow run the download check.
        needsDownloadCheck = true

    }
    /**
     * The pager is set up before the click listeners, so tab clicks act on a pager whose adapter
     * is being set up by the posted task.
     */
    override fun initViews() {
        binding?.apply {
            StatusBarHelper.setStatusBarMargin(requireActivity(), 0, topLay)
            StatusBarHelper.makeTransparent(requireActivity())
        }
        initRefreshLayout()
        initUserNameText()
        setVp()
        initClickListeners()
    }


    private fun initRefreshLayout() {
        // The refresh color and listener are only set while a context is available.
        context?.let { ctx ->
            binding?.refreshContent?.apply {
                setColorSchemeColors(ContextCompat.getColor(ctx, com.ks.component.ui.R.color.ui_color_ffe745))
            }
            binding?.refreshContent?.setOnRefreshListener {
                onRefreshRequested()
            }
        }
    }

    private fun onRefreshRequested() {
        onRefresh()
    }

    private fun getPeltaTiaField(): PeltaTiaProvider? {
        return peltaTiaProvider
    }

    /**
     * Pauses audio and sets needsReload, so the pet is requested again when the plan screen is
     * shown after the web page closes.
     */
    private fun openLearnPersonWebView() {
        val filed = JSONObject()
            .withModuleName("title")
            .withModuleRange("1")
            .withElementName("伙伴")
            .withElementRange("0")
            .withModuleType()
            .withUnitName()
        TrackPoint.trackWithJson("leduPlan", "buttonClick", "", true, filed)
        AudioPlayManager.pauseAndClearNotification()
        needsReload = true
        KsRouterHelper.commonWebView(
            getString(com.ks.belvabex.home.R.string.home_learn_person),
            WeixinConfig.getStudyPartnerUrl()
        )

    }

    /**
     * Changing currentItem fires onPageSelected on the registered callback, which restyles the
     * tabs. The tab click itself only moves the page and records the click.
     */
    private fun onVideoTabClick(view: View) {
        binding?.vp?.currentItem = 0
        val layout = JSONObject()
            .withModuleName("Tab栏")
            .withModuleRange("2")
            .withElementName("视频")
            .withElementRange("1")
        TrackPoint.trackWithJson("leduPlan", "buttonClick", "", true, layout)
    }

    private fun onAudioTabClick(view: View) {
        binding?.vp?.currentItem = 1
        val layout = JSONObject()
            .withModuleName("Tab栏")
            .withModuleRange("2")
            .withElementName("音频")
            .withElementRange("2")
        TrackPoint.trackWithJson("leduPlan", "buttonClick", "", true, layout)
    }

    /**
     * Sent on every onFragmentShow call, whatever the userShow value.
     */
    private fun reportPlanShow() {
        TrackPoint.trackWithMap("leduPlan", "show", "", false)
    }

    /**
     * Position 1 is the audio page: the audio label becomes dark at 19f and the video label grey
     * at 15f.
     */
    fun onTabOneSelected() {
        binding?.tvAudio?.apply {
            setTextColor(color(com.ks.component.ui.R.color.ui_color_ff28262a))
            textSize = 19f
        }
        binding?.tvVideo?.apply {
            setTextColor(color(com.ks.component.ui.R.color.ui_color_ff939294))
            textSize = 15f
        }
    }

    private fun onFirstPageSelected() {
        updateTabTextStyles()
    }
}
