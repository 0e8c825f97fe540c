/*
 * Shows the signed-in user's course list with a header for avatar, nickname and a study-partner
 * pet image, inside a swipe-to-refresh layout. initViews wires the adapter, refresh layout and
 * header clicks; initData and onRefresh then ask the view model for data, and the observed results
 * come back through startObserve to onCourseListLoaded and onPetStatusLoaded. These two switch
 * between the list, empty, error, pet image and download-animation views. EventBus messages for
 * sign-in, sign-out, payment, user-info and partner changes feed back into the same refresh path,
 * so the fragment registers on the bus in onCreate and unregisters in onDestroy. The flags
 * petRefreshPending and pendingDownloadCheck put work off until the next onResume.
 */
package com.ks.belvabex.home.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import app.base.FragmentNullableBundleDelegate
import bus.EventBusProvider
import com.google.gson.Gson
import com.ks.component.basedata.AccoutInfo
import com.ks.belvabex.audio.utils.BusMessageSender
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.base.bean.course.PetStudyPartnerBean
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.base.provider.PeltaTiaProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.home.R
import com.ks.belvabex.home.databinding.HomeFragmentHomeUserCourseBinding
import com.ks.belvabex.home.model.bean.HomeUserCourse
import com.ks.belvabex.home.ui.adapter.HomeUserCourseAdapter
import com.ks.belvabex.home.viewModel.HomeUserCourseViewModelImpl
import com.ks.belvabex.home.viewModel.HomeUserCourseViewModelImpl.CurrentPetModel
import com.ks.belvabex.home.viewModel.HomeUserCourseViewModelImpl.HomeUserCourseModel
import app.config4.WeixinConfig
import util.isAppInForeground
import app.util.isGone
import app.util.isServiceRunning
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import app.util5.SkeletonLoader
import app.util5.StatusBarHelper
import app.util5.TrackPoint
import extensions.setOnClickWithDelay
import helper.setOnItemChildClick
import app.util5.withSnakeCourseId
import app.util5.withSnakePeriodId
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * @Description 用户课程信息页面
 */
class HomeUserCourseFragment :
    AbsFragment<HomeFragmentHomeUserCourseBinding, HomeUserCourseViewModelImpl>() {
    /**
     * Set by newInstance through FragmentNullableBundleDelegate.
     */
    var isNoCourse by FragmentNullableBundleDelegate<Boolean>()
    /**
     * Assigned in setupAdapter, which initViews calls; onCourseListLoaded uses it, so setupAdapter
     * must run before any course result arrives.
     */
    private lateinit var userCourseAdapter: HomeUserCourseAdapter

    /**
     * Starts true, so the first onResume does not refresh; onPause clears it and nothing sets it
     * back, so every resume after a pause calls onRefresh.
     */
    private var isResumed = true
    /**
     * Set by a NEED_REFRESH_CURRENT_PET message or a tap on the partner row; onResume then
     * requests the current pet, and onPetStatusLoaded clears it.
     */
    private var petRefreshPending = false
    /**
     * Armed at the end of initData and consumed by checkPendingDownload on the next onResume, so
     * checkDownload(true) runs once per initData.
     */
    private var pendingDownloadCheck = false
    /**
     * Copied from the latest PetStudyPartnerBean; it decides between the download animation and a
     * new pet request.
     */
    private var needDownload = true

    /**
     * Fixed page id for the tracking in trackPageShow, trackButtonClick and the partner click.
     */
    private val pageId: String
        get() = "yw_my_course"

    /**
     * Inflated on first access and then reused as the single adapter footer; if there is no
     * activity at that moment, lazy caches null and no footer is ever added.
     */
    val footerView by lazy {
        activity?.let {
            View.inflate(it, R.layout.home_item_footer, null)
        }
    }

    /**
     * Holds unCompleteTermId from the last course result and is sent as stage_id when the avatar
     * row is tapped.
     */
    private var avatarUrl: String? = null

    /**宠物来源的提供者 */
    private val peltaTiaProvider by lazy {
        // Null when the router result is not a PeltaTiaProvider; every use goes through ?. so
        // those calls are then skipped.
        KsRouterHelper.peltaTiaCheck() as? PeltaTiaProvider
    }

    private val skeletonLoader by lazy {
        SkeletonLoader()
    }

    companion object {
        @JvmStatic
        fun newInstance(noCourse: Boolean = false) = HomeUserCourseFragment().apply {
            this.isNoCourse = noCourse
        }
    }

    override fun createViewModel(): HomeUserCourseViewModelImpl = getViewModel()

    /**
     * The base class gets the error layout as its content view, or a bare View when binding is
     * null.
     */
    override fun getContentView(): View = binding?.showErrorLay ?: View(requireActivity())

    override fun startObserve() {
        viewModel?.let {
            it.getUserCourseData().observe(this) { model -> onCourseListLoaded(model) }
            it.getCurrentPet().observe(this) { model -> onPetStatusLoaded(model) }
        }
    }

    override fun onRetry() {
        // Retrying reruns initData: it shows the partner row again, refreshes, and re-arms the
        // download check.
        initData()
    }

    override fun initViews() {
        val compatActivity = requireActivity()
        // Makes the status bar translucent over the header so the header draws beneath it.
        StatusBarHelper.setTranslucentForView(compatActivity, 0, binding?.icHeader?.root)
        StatusBarHelper.applyStatusBarStyle(requireActivity())
        setupAdapter()
        setupRefreshLayout()
        bindHeaderClicks()

        // Posts STATUS_BAR_COLOR_PRIMARY; the same message is posted again after each course
        // result.
        notifyHomeEvent()
    }

    override fun initData() {
        // The partner row is made visible again on every data load.
        if (binding != null && binding!!.icHeader.llLearnPartner.isGone) {
            binding!!.icHeader.llLearnPartner.setVisible()
        }

        onRefresh()

        // Armed after onRefresh, so the download check waits for the next onResume instead of
        // running now.
        pendingDownloadCheck = true
    }

    fun setupAdapter() {
        userCourseAdapter = HomeUserCourseAdapter()
        binding?.clvUserCourse?.adapter = userCourseAdapter

        // Only these three ids send child clicks to the handler below.
        userCourseAdapter.addChildClickViewIds(
            R.id.tv_course_schedule,
            R.id.tv_start_learn,
            R.id.tv_subtitle_uncomplete
        )

        setOnItemChildClick(userCourseAdapter, true) { adapter, view, position ->
            val model = adapter.getItem(position) as HomeUserCourse
            when (view.id) {
                R.id.tv_course_schedule -> {
                    TrackPoint.trackEvent(
                        "yw_my_course",
                        "bc_courselist",
                        "yw_home",
                        JSONObject().withSnakePeriodId(model.periodId)
                    )
                    // Missing fields fall back to an empty period id and course type 0; a null
                    // stageId becomes the text "null" through toString.
                    KsRouterHelper.courseSchedulePage(
                        model.periodId ?: "",
                        ( model.courseType ?: 0),
                        model.stageId.toString()
                    )
                    model.stageId?.let {
                        trackButtonClick("class_schedule", it)
                    }
                }
                R.id.tv_start_learn -> {
                    // Any status other than STATUS_FINISH, null included, counts as in progress:
                    // it tracks study_status "on" and opens course detail, while finished courses
                    // track "off" and open the schedule.
                    if (model.courseStatus == null
                        || model.courseStatus != HomeUserCourse.STATUS_FINISH
                    ) {
                        var obj = JSONObject().withSnakePeriodId(model.periodId)
                        obj = obj.withSnakeCourseId(model.courseId)
                        obj.put("study_status", "on")
                        TrackPoint.trackEvent(
                            "yw_my_course",
                            "bc_study",
                            "yw_home",
                            obj
                        )
                        val item = adapter.getItem(position)
                        if (item is HomeUserCourse) {
                            // A null courseId becomes 0, a null stageId becomes empty, and a null
                            // courseNo becomes -1.
                            KsRouterHelper.courseDetailPage(
                                item.courseId?.toLong() ?: 0L,
                                item.stageId ?: "",
                                item.courseNo ?: -1
                            )
                        }
                        model.stageId?.let {
                            trackButtonClick("start", it)
                        }
                    } else {
                        var obj = JSONObject().withSnakePeriodId(model.periodId)
                        obj = obj.withSnakeCourseId(model.courseId)
                        obj.put("study_status", "off")
                        TrackPoint.trackEvent(
                            "yw_my_course",
                            "bc_study",
                            "yw_home",
                            obj
                        )
                        val item = adapter.getItem(position)
                        if (item is HomeUserCourse) {
                            KsRouterHelper.courseSchedulePage(
                                item.periodId ?: "",
                                item.courseType ?: 0,
                                item.stageId.toString()
                            )
                        }
                        model.stageId?.let {
                            trackButtonClick("review", it)
                        }
                    }
                }
                R.id.tv_subtitle_uncomplete -> {
                    model.stageId?.let {
                        trackButtonClick("patch", it)
                    }
                    val item = adapter.getItem(position)
                    if (item is HomeUserCourse) {
                        // 跳转补课页面
                        KsRouterHelper.courseMakeupListPage(item.stageId.toString())
                    }
                }
                else -> {

                }
            }
        }

        binding?.also {
            // Placeholder rows cover the list until onCourseListLoaded, or a logged-out onRefresh,
            // calls hide.
            skeletonLoader.show(it.clvUserCourse, userCourseAdapter, R.layout.home_item_home_user_course_skeleton)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bus registration lasts from onCreate to onDestroy, so events can arrive while the
        // view is gone; the handlers reach views only through binding?.
        EventBusProvider.bus()?.register(this)
    }

    @Subscribe
    fun onAcountChange(accoutInfo: AccoutInfo){
        updateUserInfo()
    }

    @Subscribe
    fun onEventLoginOrOut(event: BusMsg<Any?>) {
        when (event.code) {
            BusMsg.STUDY_ACCOMPANY_STATUS -> { // 学习伙伴信息变更
                val bean = event.data
                // Null payloads are skipped.
                if (bean != null) {
                    onStudyPartnerUpdated(bean as PetStudyPartnerBean)
                }
            }
            BusMsg.PAY_COURSE_RESULT_EVENT -> {
                event.data
                // After a payment it calls checkDownload(false) at once, and initData arms a
                // checkDownload(true) for the next resume.
                peltaTiaProvider?.checkDownload(false)

                initData()
            }
            BusMsg.NEED_REFRESH_CURRENT_PET -> {
                // 刷新宠物信息
                petRefreshPending = true
            }
            BusMsg.SIGN_OUT -> {
                // Once the user is logged out, onRefresh resets the header and stops the spinner
                // but requests no courses, so the list is left unchanged.
                onRefresh()
            }
            BusMsg.UPDATE_USER_INFO -> {
                // 更新头像名称
                updateUserInfo()
            }
            BusMsg.SIGN_IN -> {
                initData()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        if (!isResumed) {
            onRefresh()
        }
        // The page-show event fires only while the fragment is not hidden, but the track call at
        // the end fires on every resume.
        if (!isHidden) {
            trackPageShow()
        }

        if (petRefreshPending) {
            viewModel?.requestCurrentPet()
        }

        checkPendingDownload()

        TrackPoint.track("yw_my_course", "show", "yw_home")
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the download service when the fragment is destroyed.
        peltaTiaProvider?.stopDownloadService()

        EventBusProvider.bus()?.unregister(this)
    }

    private fun updateUserInfo() {
        // Parses the stored user JSON with Gson on every call; when logged out, the header shows
        // the default avatar and the unsigned text.
        if (getUserInfoProvider().isLogined()) {
            val accoutInfo = Gson().fromJson<AccoutInfo>(
                getUserInfoProvider().getUserJson(), AccoutInfo::class.java
            )
            val user = accoutInfo?.user
            binding?.icHeader?.imgLearnUserIcon?.setImageUriWebp(user?.headImgUrl)
            binding?.icHeader?.txtLearnUserName?.text = user?.nickname
        } else {
            binding?.icHeader?.imgLearnUserIcon?.setActualImageResource(com.ks.component.ui.R.drawable.icon_default_avatar)
            binding?.icHeader?.txtLearnUserName?.text = getString(R.string.home_unsigned_text)
        }
    }

    /**
     * When logged in, the results reach onCourseListLoaded, which hides the skeleton and spinner;
     * the logged-out branch must do this itself or the spinner would keep turning.
     */
    private fun onRefresh() {
        updateUserInfo()
        if (getUserInfoProvider().isLogined()) {
            viewModel?.getHomeUserCourse()
        } else {
            skeletonLoader.hide()
            binding?.trlContent?.isRefreshing = false
        }
    }

    private fun onCourseListLoaded(m: HomeUserCourseModel) {
        skeletonLoader.hide() //隐藏骨架屏
        binding?.trlContent?.isRefreshing = false
        // A non-null showError wins: the error view is shown and the list and empty views are left
        // as they were.
        if (m.showError != null) {
            showError()
            return
        }
        // A null or empty course list leads to the empty layout.
        if (m.courseInfo?.isNotEmpty() == true) {
            binding?.emptyLay?.setGone()
            binding?.clvUserCourse?.setVisible()
            dismissLoading()
            userCourseAdapter.setNewData(m.courseInfo?.toMutableList())
            // Note: 垫底空白块要防止被删除
            if (!userCourseAdapter.hasFooterLayout()) {
                footerView?.let {
                    userCourseAdapter.addFooterView(it)
                }
            }

            notifyHomeEvent()
        } else {
            dismissLoading()

            binding?.emptyLay?.setVisible()
            binding?.clvUserCourse?.setGone()

            notifyHomeEvent()
        }
        // Overwritten only when non-null, so a result without it keeps the earlier value.
        if (m.unCompleteTermId != null) {
            avatarUrl = m.unCompleteTermId
        }
    }

    private fun onPetStatusLoaded(a: CurrentPetModel) {
        // Cleared first, so a result that arrives while the app is in the background still clears
        // the pending request, even though the UI is not updated.
        petRefreshPending = false

        val petBean = a.petBean

        activity?.let {
            if (!isAppInForeground(it)) {
                // App在后台了的话，不更新UI
                return
            }

            // While a service with this class name is running, the download animation replaces the
            // pet image.
            if (it.isServiceRunning("com.ks.belvabex.course.ui.service.DownloadPeltaTiaService")) {
                showPetDownloadState()
            } else {
                // 未处于下载状态时，显示宠物图片

                binding?.also {
                    it.icHeader.lottieAnimationDownloadView.setGone()
                    it.icHeader.petStatus.setVisible()
                }

                when {
                    // A null or empty picUrl falls back to the bundled pet drawable.
                    !TextUtils.isEmpty(petBean.picUrl) -> {
                        binding?.icHeader?.petStatus?.setImageURI(petBean.picUrl)
                    }
                    else -> {
                        binding?.icHeader?.petStatus?.setActualImageResource(R.drawable.home_icon_pet_home_kaimi)
                    }
                }
            }
        }

    }

    @UiThread
    private fun onStudyPartnerUpdated(petStudyPartnerBean: PetStudyPartnerBean) {
        // The field is set on the calling thread; the UI work is posted to the main thread and is
        // dropped if there is no activity.
        needDownload = petStudyPartnerBean.needDownload

        activity?.runOnUiThread {
            // needShow can only show the row; false never hides it.
            if (petStudyPartnerBean.needShow) {
                binding?.icHeader?.llLearnPartner?.setVisible()
            }
            if (needDownload) {
                showPetDownloadState()
            } else {
                // When no download is needed it asks for the pet again, and the answer arrives in
                // onPetStatusLoaded.
                viewModel?.requestCurrentPet()
            }
        }
    }

    private fun checkPendingDownload() {
        // Runs at most once per arming, because the flag is cleared right after the check.
        if (pendingDownloadCheck) {
            peltaTiaProvider?.checkDownload(true)

            pendingDownloadCheck = false
        }
    }

    private fun setupRefreshLayout() {
        this.context?.let {
            // The colour and refresh listener are set only if a context exists when initViews
            // runs.
            binding?.trlContent?.setColorSchemeColors(ContextCompat.getColor(it, com.ks.component.ui.R.color.ui_color_ffe745))

            binding?.trlContent?.setOnRefreshListener {
                onRefresh()
            }
        }
    }

    // ----------------Util Funs----------------
    private fun showPetDownloadState() {
        binding?.also {
            // Made invisible rather than gone, so the pet image keeps its space while the
            // animation plays over it.
            it.icHeader.petStatus.setInvisible()
            it.icHeader.lottieAnimationDownloadView.setVisible()

            // Loads the animation from the JSON asset and starts it each time the download state
            // is shown.
            it.icHeader.lottieAnimationDownloadView.setAnimation("home_download_pet_png.json")
            it.icHeader.lottieAnimationDownloadView.repeatMode = 1
            it.icHeader.lottieAnimationDownloadView.playAnimation()
        }
    }

    fun notifyHomeEvent() {
        // Does nothing if the bus provider returns null.
        EventBusProvider.bus()?.let {
            BusMessageSender.post(BusMsg.STATUS_BAR_COLOR_PRIMARY, null, it)
        }
    }

    private fun bindHeaderClicks() {
        // When logged out it opens login; otherwise it tracks "head" only if avatarUrl is known,
        // then opens profile editing.
        binding?.icHeader?.llUserInfo?.setOnClickWithDelay(true) {
            if (!getUserInfoProvider().isLogined()) {
                KsRouterHelper.loginPage()
            } else {
                avatarUrl?.let {
                    trackButtonClick("head", it)
                }
                KsRouterHelper.editUserInfoPage()
            }
        }
        binding?.icHeader?.llLearnPartner?.setOnClickWithDelay(true) {
            // 个人中心->学习伙伴
            TrackPoint.track(pageId, "bc_learn_pet", "yw_home")
            // Set before opening the web page, so returning to this fragment triggers
            // requestCurrentPet in onResume.
            petRefreshPending = true
            KsRouterHelper.commonWebView(
                getString(R.string.home_learn_person),
                WeixinConfig.getStudyPartnerUrl()
            )
        }
        binding?.btnCourse?.setOnClickWithDelay {
            // Switches to main tab index 0.
            KsRouterHelper.mainTabPage(0)
        }
    }

    /**
     * 课程上报埋点
     */
    private fun trackPageShow() {
        val extraJson = JSONObject()
        // is_buyed is always 1 in this event.
        extraJson.put("is_buyed", 1)
        TrackPoint.apply {
            trackEvent(this@HomeUserCourseFragment.pageId, "show", "", extraJson)
        }
    }

    /**
     * termId is written to stage_id; callers pass a course's stageId or avatarUrl.
     */
    fun trackButtonClick(btnName: String, termId: String){
        val json = JSONObject()
        json.put("is_buyed", 1)
        json.put("button_name", btnName)
        json.put("stage_id", termId)
        TrackPoint.trackEvent(pageId, "button_click", "", json)
    }
}
