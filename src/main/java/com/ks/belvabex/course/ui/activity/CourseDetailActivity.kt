/*
 * Runs the detail page for one course: a header, three tabs (study, homework, teacher comment) in
 * a ViewPager2 that cannot be swiped, and the download of the course's zip resource. initView2
 * registers the view-model observers, then asks for the course detail. Each detail that arrives
 * rebuilds the tab fragments, binds the tabs and the header, and starts a local zip search. That
 * search leads to getCourseZip, and a returned URL is stored as the tag of the download icon and
 * downloaded, either as a full zip or as a patch. A full zip is checked by MD5 and unzipped. A
 * patch is checked by MD5, merged through doPatchDiff and then unzipped. Shared flags such as
 * mAllowDownload, mShouldSuppressOverflow and mTipsShown decide when the download overlay and the
 * homework tip may appear.
 */
package com.ks.belvabex.course.ui.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.holder.EventBusHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.ks.component.ui.R as UiR
import com.ks.component.ui.view.irregular.IrregularLayout
import com.ks.frame.download.DownloadLoaderByViewModel
import app.util.afterMeasured
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.base.R as BaseR
import com.ks.belvabex.base.bean.course.RefreshLevelEvent
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.color
import com.ks.belvabex.base.ktx.getColorKt
import com.ks.belvabex.base.ktx.runSafeAction
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.base.ktx.string
import com.ks.belvabex.base.provider.CourseErrorReportProvider
import com.ks.belvabex.base.provider.GlobalMusicProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseActivityCourseDetailBinding
import com.ks.belvabex.course.model.bean.CourseDetailBean
import com.ks.belvabex.course.model.bean.CourseZipResourceBean
import com.ks.belvabex.course.ui.activity.pet.CoursePetActivity
import com.ks.belvabex.course.ui.adapter.ViewPager2Adapter
import com.ks.belvabex.course.ui.fragment.CourseDetailListFragment
import com.ks.belvabex.course.ui.fragment.CourseHomeWorkFragment
import com.ks.belvabex.course.ui.fragment.CourseTeacherCommentFragment
import com.ks.belvabex.course.ui.view.CourseTaskManifestLine
import com.ks.belvabex.course.viewmodel.CourseDetailViewModel
import com.ks.belvabex.course.viewmodel.CourseDetailViewModelImpl
import com.ks.belvabex.course.viewmodel.pet.CoursePetViewModelImpl
import app.util5.AnalyticsTracker
import app.util5.ShortVoiceUtil
import app.util5.TrackPoint
import common.putCourseId
import common.putCourseNo
import common.putExtra
import common.putLearningSection
import common.putLevelId
import common.putPurchaseType
import common.putResourceId
import click.throttleClick
import app.dialog.CommonIpDialog
import diskcache.DiskManagerBase
import app.progress.DownloadState
import evaluate.ChivoxConfig
import app.audio.FileUtils
import app.audio.PetActivityUtil
import app.audio.PlayCounter
import listener.PageHooks
import app.track.AppLogTracker
import app.music.MusicPlayerManager
import app.net.NetworkState
import app.net.NetworkUtils
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import util.isAppInForeground
import app.util.isVisible
import app.util.isWifiConnected
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import app.util.showShortToast
import app.download2.ZipDownloadObserver
import app.download2.ZipTaskManager
import java.io.File
import kotlin.random.Random

/**
 * ARouter registers the screen under this path. It reads its arguments from the intent extras
 * "id", "stageId", "levelId", "courseNo" and "purchaseCourse" through the lazy properties below.
 */
@Route(path = "/ks_belvabex_course/course_single_course_detail")
class CourseDetailActivity : AbsActivity<CourseActivityCourseDetailBinding, CourseDetailViewModel>(),
    PageHooks {

    /**
     * Measured height of the course header view. bindCourseInfo or updateBubbleMsgLayoutHeight
     * sets it, and showDownloadOverflow uses it as the top margin of the overlay so the overlay
     * starts below the header. It stays 0 until the first measurement, so the overlay starts at
     * the top until then.
     */
    private var mBubbleMsgLayoutHeight: Int = 0

    /**
     * The tab views from here to mIvCourseTeacherComment are looked up in onCreate. Each tab has a
     * layout, a text and an icon, and selectTab, enableTab and disableTab restyle that triple.
     */
    var mTabCourseStudy: LinearLayout? = null

    var mTvCourseStudy: TextView? = null

    var mIvCourseStudy: ImageView? = null

    var mLayoutCourseDetailTab: View? = null

    var mTabCourseHomework: LinearLayout? = null

    var mIvCourseHomework: ImageView? = null

    var mTvCourseHomework: TextView? = null

    /**
     * Connector drawn between the study and homework tabs. It is green when the whole course is
     * finished (isAllFinish == 1) and grey otherwise.
     */
    var mTabLine1: CourseTaskManifestLine? = null

    /**
     * Connector leading to the comment tab. It follows workFinish and is made invisible when the
     * course has no teacher comment.
     */
    var mTabLine2: CourseTaskManifestLine? = null

    var mLlCourseTeacherComment: LinearLayout? = null

    var mTabCourseTeacherComment: LinearLayout? = null

    var mTvCourseTeacherComment: TextView? = null

    var mIvCourseTeacherComment: ImageView? = null

    private var mOnDownloadFinished: (() -> Unit)? = null

    /**
     * Study and homework click containers (llCourseStudy, llCourseHomework). bindTabClickEvent
     * attaches the tab click handlers to them. Both are narrowed to 110dp when the comment tab is
     * removed.
     */
    private var mLlCourseStudyContainer: ConstraintLayout? = null

    private var mLlCourseHomeworkContainer: ConstraintLayout? = null

    /**
     * Homework reminder banner. showHomeworkTip shows it, and it is hidden again when the homework
     * tab opens or the download overlay is shown.
     */
    private var mRlCourseHeaderHomeworkTipsView: View? = null

    private var mCourseDetailListFragment: CourseDetailListFragment? = null

    private var mIvTipsClose: ImageView? = null

    /**
     * The bounce animation currently running on the tip. It is kept so that a new animation
     * cancels the old one and onDestroy can cancel it.
     */
    private var mTipAnimator: ObjectAnimator? = null

    private var mCourseHomeWorkFragment: CourseHomeWorkFragment? = null

    private var mTvCourseDetailHeaderLessonsNo: TextView? = null

    private var mCourseTeacherCommentFragment: CourseTeacherCommentFragment? = null

    private var mTvCourseDetailHeaderLessonName: TextView? = null

    /**
     * The zip bean last read from the tag of the download icon by startDownloadFromTag. It is null
     * after a read that found no bean.
     */
    private var mZipInfoBean: CourseZipResourceBean? = null

    private var mSdvCourseDetailHeader: SimpleDraweeView? = null

    /**
     * Becomes true on the first detail delivery and never goes back. trackLeduUnitShow only
     * reports once it is true, so the show event waits for a loaded detail.
     */
    private var mHasLoadedDetail: Boolean = false

    /**
     * True from a detail delivery until onStop. The search-results observer only requests zip info
     * while it is true, so a search result that arrives after onStop does not start a download.
     */
    private var mHasLoadedData: Boolean = false

    /**
     * Set in setupToolbar during onCreate. The first detail delivery after that consumes it to run
     * the pet flow exactly once, then clears it.
     */
    private var mNeedRefreshOnResume: Boolean = false

    /**
     * Set by onStop. The next onResume reloads the detail when this is set and mIsResumeHandled is
     * false, then clears it.
     */
    private var pendingRefreshOnResume: Boolean = false

    private var mPagerAdapter: ViewPager2Adapter? = null

    /**
     * onResume resets this to false every time. If outside code sets it to true before a resume,
     * that resume skips the reload and pendingRefreshOnResume stays set for a later resume.
     */
    var mIsResumeHandled: Boolean = false

    /**
     * Mirrors isAllFinish == 1 and decides whether the homework tab can be opened.
     */
    private var mAllFinished: Boolean = false

    /**
     * False when there is no comment tab, and otherwise a copy of workFinish, which may be null.
     * The study and homework selectors enable the comment tab only when this is true.
     * selectCommentTab blocks only when it is false, so a null value lets the comment tab open.
     */
    private var mIsCommentFinished: Boolean? = false

    /**
     * Makes the homework tip appear at most once per activity instance.
     */
    private var mTipsShown: Boolean = false

    private var mCourseDetailBean: CourseDetailBean? = null

    /**
     * Holds one of mTabStudy, mTabHomework or mTabComment (0, 1, 2). These match the ViewPager2
     * page indexes used in setCurrentItem and the order of the fragments in initFragment.
     */
    private var mCurrentTab: Int = 0

    private val mTabStudy = 0

    private val mTabHomework = 1

    private val mTabComment = 2

    /**
     * When this is true and a delivered detail shows the course as finished, the pet flow runs and
     * the flag is cleared. It also makes a zip-state result without a URL hold back the homework
     * tip.
     */
    var mPendingDownloadAction: Boolean = false

    /**
     * While this is true, maybeShowHomeworkTip does nothing. It is set before the asynchronous pet
     * request, replaced by the value the callback returns, and cleared in onStop and onResume.
     * onResume then tries the tip again.
     */
    private var mShouldSuppressOverflow: Boolean = false

    /**
     * Captured once at construction from the background-music setting. onDestroy only considers
     * calling AnalyticsTracker.onPageExit when this is true.
     */
    var mStopMusicOnDestroy: Boolean = !BaseAbsApplication.stateHolder.isBgMusicOff()

    /**
     * A safe cast, so this is null when the router returns something that is not a
     * GlobalMusicProvider.
     */
    val mMusicProvider: GlobalMusicProvider? by lazy {
        KsRouterHelper.globalBG() as? GlobalMusicProvider
    }

    private var mErrorReportProvider: CourseErrorReportProvider? = null

    private var mIsCollapsed: Boolean = false

    var mDownloadDialog: CommonIpDialog? = null

    /**
     * Gate for checkNetworkAndDownload and for download restarts in onNetworkChanged. The shade,
     * the error panel and a zip URL set it to true. hideDownloadShade sets it to false.
     */
    var mAllowDownload: Boolean = true

    /**
     * One-shot trigger for testDownloadNetWorkChanged. Every download cancel in onNetworkChanged
     * arms it again.
     */
    private var mShouldReportNetState: Boolean = true

    private var mLlDownloadContainer: View? = null

    private var mViewPager: ViewPager2? = null

    private var mAppBarLayout: AppBarLayout? = null

    private var mTopDividerView: View? = null

    private var mIvDownload: ImageView? = null

    private var mTvDownload: TextView? = null

    private var mDownloadProgressBar: ProgressBar? = null

    private var mTvProgress: TextView? = null

    /**
     * The download overflow container from the binding. Besides showing progress and errors, its
     * visibility blocks the homework tip.
     */
    private var mLlTopPadding: View? = null

    /**
     * Defaults to 0 when the extra is missing. It is also the folder name and the zip name under
     * the download directory, for example 42 gives "42" and "42.zip".
     */
    val courseId: Long by lazy { intent.getLongExtra("id", 0L) }

    private val stageId: String by lazy { intent.getStringExtra("stageId") ?: "" }

    private val levelId: String by lazy { intent.getStringExtra("levelId") ?: "" }

    /**
     * courseNo defaults to -1 and purchaseCourse to 1 when the extras are absent.
     */
    val courseNo: Int by lazy { intent.getIntExtra("courseNo", -1) }

    val purchaseCourse: Int by lazy { intent.getIntExtra("purchaseCourse", 1) }

    private val fileSuffix = ".zip"

    /**
     * Koin view model created with this activity as its parameter. courseDetailViewModel is used
     * for detail, zip, patch and pet state, and coursePetViewModel is passed into the pet flow.
     */
    val courseDetailViewModel: CourseDetailViewModelImpl by viewModel {
        parametersOf(this)
    }

    val coursePetViewModel: CoursePetViewModelImpl by viewModel()


    /*************************************生命周期方法start***********************************/

    override fun startObserve() {
        // Registers five observers: course UI state, local zip search results, zip state,
        // patch-diff state and pet UI state. The first feeds the second, and the second feeds the
        // third through view-model calls.
        val viewModel = courseDetailViewModel
        viewModel.getCourseUiState().observe(this@CourseDetailActivity) {
            it.courseDetailBean?.let { detailBean ->
                mCourseDetailBean = detailBean
                initFragment(detailBean)
                bindTabClickEvent()
                bindCourseDetail(detailBean)
                bindCourseInfo(detailBean)
                mHasLoadedData = true
                // The result of this search reaches the getSearchResults observer. That observer
                // relies on mHasLoadedData, which is set just above.
                courseDetailViewModel?.searchLocalZipInfo(courseId)
                if (!mHasLoadedDetail) {
                    mHasLoadedDetail = true
                    trackLeduUnitShow()
                }
            }
            // showContent runs first, and the checks below may replace it. A non-empty showError
            // shows the network error. With no error and no detail, the loading state shows.
            showContent()
            // The loading state is shown only when there is neither an error nor a detail; an
            // error shows the error state.
            if (it.showError.isNullOrEmpty() && it.courseDetailBean == null) {
                showLoading()
            }
            if (!it.showError.isNullOrEmpty()) {
                showNetError()
            }
            it.courseDetailBean?.let { detail ->
                val isCourseFinished = detail.isAllFinish == 1
                // Runs only on the first detail after onCreate. Setting suppression before the
                // asynchronous call holds back the homework tip until the callback reports whether
                // a pet screen took over. Finished courses go through showPetForStage, and the
                // others through requestNetPetInfo.
                if (mNeedRefreshOnResume) {
                    mShouldSuppressOverflow = true
                    if (isCourseFinished) {
                        courseDetailViewModel.showPetForStage(
                            coursePetViewModel,
                            isCourseFinished,
                            mNeedRefreshOnResume,
                            stageId,
                            courseId,
                        ) { suppressed ->
                            mShouldSuppressOverflow = suppressed
                            if (!suppressed) {
                                maybeShowHomeworkTip(mCourseDetailBean)
                            }
                        }
                    } else {
                        courseDetailViewModel.requestNetPetInfo(stageId, courseId) { suppressed ->
                            mShouldSuppressOverflow = suppressed
                            if (!suppressed) {
                                maybeShowHomeworkTip(mCourseDetailBean)
                            }
                        }
                    }
                    mNeedRefreshOnResume = false
                }
                // A pending download action combined with a finished course runs the pet flow
                // again, passing mNeedRefreshOnResume, which is false by now after the block
                // above. The pending flag is then cleared.
                if (isCourseFinished && mPendingDownloadAction) {
                    courseDetailViewModel?.showPetForStage(
                        coursePetViewModel,
                        isCourseFinished,
                        mNeedRefreshOnResume,
                        stageId,
                        courseId,
                    ) { suppressed ->
                        mShouldSuppressOverflow = suppressed
                        if (!suppressed) {
                            maybeShowHomeworkTip(mCourseDetailBean)
                        }
                    }
                    mPendingDownloadAction = false
                }
            }
        }
        // A non-null list is turned into getCourseZip(courseId, found). For example, an empty list
        // passes false and a list with entries passes true. A null list, or a result that arrives
        // after onStop, is ignored.
        viewModel.getSearchResults().observe(this@CourseDetailActivity) {
            if (it != null && mHasLoadedData) {
                courseDetailViewModel?.getCourseZip(courseId, it.isNotEmpty())
            }
        }
        // A URL means a download is needed. The bean is parked on the tag of the download icon,
        // which is the handoff that startDownloadFromTag, the download button and network recovery
        // all read. The overlay is shown, the download starts and the counter is read.
        viewModel.getCourseZipState().observe(this@CourseDetailActivity) {
            if (it.courseZipResourceBean?.url != null) {
                mAllowDownload = true
                mIvDownload?.tag = it.courseZipResourceBean
                showDownloadOverflow()
                startDownloadFromTag()
                reportDownload()
            } else {
                // With no URL, the shade is hidden and the homework tip is offered. If the
                // extracted folder is missing, the existing zip is unzipped. For example, courseId
                // 42 checks <downloadDir>/42 and unzips <downloadDir>/42.zip. Because false is
                // passed, runDownloadResult skips its UI updates and the empty block does not run.
                hideDownloadShade()
                if (mPendingDownloadAction) {
                    mShouldSuppressOverflow = true
                }
                maybeShowHomeworkTip(mCourseDetailBean)
                val courseDir =
                    File(DiskManagerBase.getInstance().getDownloadDir(), courseId.toString())
                if (!courseDir.exists()) {
                    val zipPath = File(
                        DiskManagerBase.getInstance().getDownloadDir(),
                        courseId.toString() + fileSuffix,
                    ).absolutePath
                    unzipCourseFile(zipPath, false) {

                    }
                }
            }
        }
        // The patch file is deleted whatever the outcome. After a successful merge, the new zip is
        // unzipped. Only after that unzip succeeds is the version saved, the old base zip deleted
        // and the new zip renamed onto the base path, so the next patch applies to the latest full
        // zip.
        viewModel.getPatchDiffState().observe(this@CourseDetailActivity) { detailModel ->
            detailModel.patchFile?.delete()
            if (detailModel.diffResult) {
                unzipCourseFile(detailModel.newZipFile.absolutePath, true) {
                    viewModel.saveCourseDownloadZipVersion(courseId.toString(), detailModel.version.toString())
                    detailModel.baseZipFile?.delete()
                    detailModel.newZipFile.renameTo(detailModel.baseZipFile)
                }
            } else {
                // A failed merge shows the error panel with the bad-download toast, does not reset
                // the overlay, and reports "error1".
                showDownloadFailure(
                    getString(R.string.course_re_download),
                    getString(R.string.course_bad_down),
                    false,
                    "error1"
                )
            }
        }
        // Each pet UI model the view model emits opens the pet upgrade screen.
        viewModel.petUiState.observe(this@CourseDetailActivity) {
            openPetActivity(it)
        }
    }


    override fun loadData() {
        // Shows the loading page, then requests the detail. The result comes back through the
        // getCourseUiState observer.
        showLoadingPage()
        courseDetailViewModel?.getCourseDetail(courseId, stageId, courseNo)
    }

    /**
     * Listeners go on the container layouts, not on the inner tab views. This runs on every detail
     * delivery and replaces the previous listeners.
     */
    fun bindTabClickEvent() {
        findViewById<View>(R.id.llCourseStudy)?.throttleClick { selectStudyTab() }
        findViewById<View>(R.id.llCourseHomework)?.throttleClick { selectHomeworkTab() }
        findViewById<View>(R.id.llCourseTeacherComment)?.throttleClick { selectCommentTab() }
    }

    /**
     * Builds fresh fragment instances in a fixed order: study 0, homework 1, comment 2. That order
     * must match setCurrentItem and the mTab constants. A null detail leaves the current adapter
     * in place.
     */
    fun initFragment(courseDetailBean: CourseDetailBean?) {
        if (courseDetailBean == null) {
            return
        }
        val mTabFragments = ArrayList<Fragment>()

        mCourseDetailListFragment =
            CourseDetailListFragment.newInstance(
                courseId,
                stageId,
                courseNo,
                getPageName(),
                getOriginActivity(),
                courseDetailBean,
                levelId,
            )
        mCourseDetailListFragment?.let { mTabFragments.add(it) }

        mCourseHomeWorkFragment =
            CourseHomeWorkFragment.newInstance(courseId.toString(), stageId, courseDetailBean.workId.toString())
        mCourseHomeWorkFragment?.let { mTabFragments.add(it) }

        mCourseTeacherCommentFragment =
            CourseTeacherCommentFragment.newInstance(courseId.toString(), stageId, courseDetailBean.workId.toString())
        mCourseTeacherCommentFragment?.let { mTabFragments.add(it) }

        // A new adapter replaces the previous one each time a detail arrives.
        mPagerAdapter = ViewPager2Adapter(mTabFragments, supportFragmentManager, lifecycle)
        mViewPager?.adapter = mPagerAdapter
    }

    override fun initView2() {
        // The observers are registered before the request is issued.
        startObserve()
        loadData()
    }

    override fun onPermissionResult(requestPermissionCode: Int) {
        super.onPermissionResult(requestPermissionCode)
    }

    override fun getThemeColor(): Int {
        return this.getColorKt(UiR.color.ui_color_fffcf6)
    }

    override fun reload() {
        loadData()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back navigation is tracked with code 2. The toolbar back icon tracks the same page with
        // code 0.
        trackPageBack("leduUnitList", 2)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Registers with EventBus for onEventLoginOrOut and with PetActivityUtil. Both are undone
        // in onDestroy.
        super.onCreate(savedInstanceState)

        EventBusHolder.getInstance()?.register(this)

        PetActivityUtil.addActivity(this)

        mLlDownloadContainer = findViewById(R.id.downloadLay)

        mViewPager = findViewById(R.id.viewPagerCourseDetail)
        mAppBarLayout = findViewById(R.id.appbar)
        mTopDividerView = findViewById(R.id.viewCourseDetailTabDivider)
        mIvDownload = findViewById(R.id.ivDownload)
        mTvDownload = findViewById(R.id.tvDownload)
        mDownloadProgressBar = findViewById(R.id.course_progressbar)
        mTvProgress = findViewById(R.id.tvProgress)
        // The overflow root comes from view binding, unlike the findViewById lookups around it.
        mLlTopPadding = binding.includeDownloadOverflow.flDownloadOverflow

        mTabCourseStudy = findViewById(R.id.tabCourseStudy)
        mTvCourseStudy = findViewById(R.id.tvCourseStudy)
        mIvCourseStudy = findViewById(R.id.ivCourseStudy)
        mLayoutCourseDetailTab = findViewById(R.id.layoutCourseDetailTab)
        mTabCourseHomework = findViewById(R.id.tabCourseHomework)
        mIvCourseHomework = findViewById(R.id.ivCourseHomework)
        mTvCourseHomework = findViewById(R.id.tvCourseHomework)
        mTabLine1 = findViewById(R.id.viewCourseDetailTabLine1)
        mTabLine2 = findViewById(R.id.viewCourseDetailTabLine2)
        mLlCourseTeacherComment = findViewById(R.id.llCourseTeacherComment)
        mTabCourseTeacherComment = findViewById(R.id.tabCourseTeacherComment)
        mTvCourseTeacherComment = findViewById(R.id.tvCourseTeacherComment)
        mIvCourseTeacherComment = findViewById(R.id.ivCourseTeacherComment)
        mLlCourseStudyContainer = findViewById(R.id.llCourseStudy)
        mLlCourseHomeworkContainer = findViewById(R.id.llCourseHomework)
        mRlCourseHeaderHomeworkTipsView = findViewById(R.id.llCourseHeaderHomeworkTip)
        mTvCourseDetailHeaderLessonsNo = findViewById(R.id.tvCourseDetailHeaderLessonsNo)
        mTvCourseDetailHeaderLessonName = findViewById(R.id.tvCourseDetailHeaderLessonName)
        mSdvCourseDetailHeader = findViewById(R.id.sdvCourseDetailHeader)


        // The space view consumes every touch. It is shown together with the download overlays, so
        // the content underneath cannot be touched while they are visible.
        binding.spaceView.setOnTouchListener { _, _ ->
            return@setOnTouchListener true
        }

        // Logs the evaluation SDK version and build number joined by "_".
        val lanvatiaVersion = ChivoxConfig.getInstance().sdkVersion + "_" + ChivoxConfig.getInstance().sdkBuild
        Log.e("LanvatiaEvaluate", "sdk version:" + lanvatiaVersion)

        // Must come after the lookups above, because it uses mViewPager, mAppBarLayout and
        // mIvDownload.
        setupToolbar()
    }

    override fun onResume() {
        super.onResume()
        // Reloads only after a stop, and only if outside code did not mark this resume as handled.
        if (pendingRefreshOnResume && !mIsResumeHandled) {
            loadData()
            pendingRefreshOnResume = false
        }
        mIsResumeHandled = false
        // A suppression left over from the pet flow is cleared here, and the homework tip gets
        // another chance.
        if (mShouldSuppressOverflow) {
            mShouldSuppressOverflow = false
            maybeShowHomeworkTip(mCourseDetailBean)
        }
        // Reports the page show on every resume. It does nothing until a detail has loaded.
        trackLeduUnitShow()
    }

    override fun onStop() {
        super.onStop()
        // Marks the data as stale, so search results that arrive in the background are ignored and
        // the next resume reloads. It also tells listeners to refresh their level data.
        mHasLoadedData = false
        pendingRefreshOnResume = true
        mShouldSuppressOverflow = false
        postRefreshEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the local search, the tip animation and any running download. It then releases the
        // EventBus and PetActivityUtil registrations and stops the playlist and short voice.
        courseDetailViewModel?.cancelSearch()
        mTipAnimator?.cancel()
        mTipAnimator = null
        DownloadLoaderByViewModel.cancelDownload()

        EventBusHolder.getInstance()?.unregister(this)
        PetActivityUtil.removeActivity(this)
        MusicPlayerManager.clearPlaylist()
        ShortVoiceUtil.stopPlaying()

        // AnalyticsTracker.onPageExit is only called when the music flag was set at construction,
        // a provider exists, and it is not playing.
        if (mStopMusicOnDestroy) {
            val musicProvider = mMusicProvider
            if (musicProvider != null && !musicProvider.isPlaying()) {
                AnalyticsTracker.onPageExit()
            }
        }
        mErrorReportProvider?.stopReportService(this)
    }

    @Subscribe
    fun onEventLoginOrOut(event: BusMsg<Any>) {
        // A network error only restores the content view. The sign-out, login-limit and
        // written-off codes close the page. Any other code is ignored.
        when (event.code) {
            BusMsg.NET_WORK_ERROR -> {
                showContent()
            }
            BusMsg.SIGN_OUT,
            BusMsg.JUMP_LIMIT_LOGIN_PAGE,
            BusMsg.JUMP_WRITTEN_OFF_PAGE,
            -> {
                this@CourseDetailActivity.finish()
            }
            else -> {

            }
        }
    }

    /**
     * 網絡狀態變化回調
     */
    override fun onNetworkChanged(netState: NetworkState?) {
        // A null state is ignored. An available network whose type is not 257 cancels and restarts
        // the download from the tag, and startDownloadFromTag checks Wi-Fi again. An available
        // network of type 257 changes nothing. A lost network cancels the download and shows the
        // error panel. Both actions need mAllowDownload and re-arm mShouldReportNetState.
        super.onNetworkChanged(netState)
        System.out.println("download------networkChanged = " + netState?.getTypeName())

        if (netState == null) {
            return
        }
        if (netState.isAvailable) {
            if (netState.netType != 257 && mAllowDownload) {
                DownloadLoaderByViewModel.cancelDownload()
                mShouldReportNetState = true
                startDownloadFromTag()
            }
        } else {
            if (mAllowDownload) {
                DownloadLoaderByViewModel.cancelDownload()
                mShouldReportNetState = true
                showDownloadErrorPanel()
            }
        }
    }

    /***********************************生命周期方法end***************************************/

    /**
     * 下载进度达到30%时随机模拟一次网络状态变化
     */
    fun testDownloadNetWorkChanged(percentage: Int) {
        // Random.nextInt(5) gives 0 to 4. Values 0 and 1 send an unavailable state, which shows
        // the error panel. Value 2 sends type 257, which does nothing. Values 3 and 4 send type
        // 260, which restarts the download. Branches that act re-arm the flag, so a later progress
        // of 30% or more can fire it again.
        if (percentage >= 30 && mShouldReportNetState) {
            println("download---------testDownloadNetWorkChanged=${percentage}")
            mShouldReportNetState = false
            when (Random.nextInt(5)) {
                0 -> {
                    onNetworkChanged(NetworkState(false, 0))
                }

                1 -> {
                    onNetworkChanged(NetworkState(false, 1))
                }

                2 -> {
                    onNetworkChanged(NetworkState(true, 257))
                }

                else -> {
                    onNetworkChanged(NetworkState(true, 260))
                }
            }
        }
    }


    fun setupToolbar() {
        // Arms the one-time pet flow for the first detail delivery.
        mNeedRefreshOnResume = true
        val titleTextView: TextView? =
            binding.toolbarCourseDetail.findViewById<TextView>(R.id.txt_toolbar_center_title)
        titleTextView?.text = string(BaseR.string.app_ks_name)

        binding.toolbarCourseDetail
            .findViewById<View>(R.id.img_toolbar_left_icon)
            ?.throttleClick {
                trackPageBack("leduUnitList", 0)
                finish()
            }

        binding.toolbarCourseDetail.setBackgroundColor(
            this@CourseDetailActivity.getColorKt(
                UiR.color.ui_color_fffcf6
            )
        )

        // Pages change only through the tab handlers.
        mViewPager?.setUserInputEnabled(false)
        // The non-null cast requires the app bar to sit in a CoordinatorLayout with its layout
        // params present.
        val layoutParams = mAppBarLayout?.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior as AppBarLayout.Behavior?
        behavior?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            // The app bar can only be dragged while the list of the current page is scrolled to
            // the top.
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return isInnerListAtTop()
            }
        })
        // The divider update is posted, so it runs after the current offset dispatch.
        mAppBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, i ->
            mAppBarLayout?.post { updateAppBarDivider(i, layout) }
        })
        // The download button starts again from the bean on the tag. The button_click event is
        // reported even when the tag is empty.
        mIvDownload?.throttleClick(true) {
            startDownloadFromTag()
            val dObj = JSONObject()
            dObj.put("learning_section", stageId)
            dObj.put("course_id", courseId)
            dObj.put("button_name", "download_courseware")
            TrackPoint.trackInternal(getPageName(), "button_click", getOriginActivity() ?: "", dObj, isDirectReport = true)
        }
    }


    override fun onInitDelayed() {
        initErrorReportService()
    }

    fun initErrorReportService() {
        // A RuntimeException from the foreground check is swallowed and leaves reporting off. The
        // provider is fetched once and reused on later calls.
        var enabled = false
        try {
            enabled = isAppInForeground(this)
        } catch (e: RuntimeException) {
        }
        if (enabled) {
            if (mErrorReportProvider == null) {
                mErrorReportProvider = KsRouterHelper.courseErrorInfoProvider()
            }
            mErrorReportProvider?.initReportService(this)
        }
    }

    fun checkNetworkAndDownload(courseZipResourceBean: CourseZipResourceBean) {
        // Stops when downloads are not allowed. Otherwise a connected network without Wi-Fi asks
        // first, Wi-Fi starts the download right away, and no network shows the error panel.
        if (!mAllowDownload) {
            return
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (!this.isWifiConnected()) {
                showWifiWarning(courseZipResourceBean)
            } else {
                startDownload(courseZipResourceBean, courseId.toString())
            }
        } else {
            showDownloadErrorPanel()
        }
    }

    fun startDownloadFromTag() {
        // A missing or wrong-typed tag also clears mZipInfoBean and starts nothing.
        val bean = mIvDownload?.tag as? CourseZipResourceBean
        mZipInfoBean = bean
        if (bean != null) {
            checkNetworkAndDownload(bean)
        }
    }

    /**
     * 显示非wifi环境提示弹窗
     */
    fun showWifiWarning(courseZipResourceBean: CourseZipResourceBean) {
        // Hiding the shade also sets mAllowDownload to false, so network changes do not restart
        // the download while the dialog is up. The dialog callback starts the download only when
        // its first argument is false.
        hideDownloadShade()
        mDownloadDialog = CommonIpDialog(this, { input, _ ->
            if (!input) {
                startDownload(courseZipResourceBean, courseId.toString())
            }


            Unit
        })
        mDownloadDialog?.configure("网络", "当前为非wifi环境", leaveText = "取消", stayText = "继续下载")
        mDownloadDialog?.closeDialog()
    }

    /**
     * Set in startDownload and cleared when the full or patch download reaches Success, or when
     * the full download fails.
     */
    fun keepScreenOn() {
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun clearKeepScreenOn() {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun startDownload(courseDetailBean: CourseZipResourceBean, courseId: String) {
        // 保持屏幕常亮
        this@CourseDetailActivity.keepScreenOn()
        // Shows the shade (which sets mAllowDownload) and makes sure the target directory exists.
        // It then branches on isFull: 1 downloads the full zip, 0 downloads a patch, and any other
        // value starts nothing. The full zip is named after courseId with spaces removed, for
        // example "42.zip".
        showDownloadShade()
        val downloadDirectory = DiskManagerBase.getInstance().getType(275).getDirectory()
        if (!downloadDirectory.exists()) {
            downloadDirectory.mkdirs()
        }

        var completeZipFile = File(downloadDirectory, courseId.replace(" ", "") + fileSuffix)

        // The full branch requires a non-empty baseZipUrl but downloads from url. A null url
        // starts nothing and leaves the shade up.
        if (courseDetailBean.isFull == 1) {
            if (TextUtils.isEmpty(courseDetailBean.baseZipUrl)) {
                AppLogTracker.reportAbnormalError(
                    "patchDownloadMerge",
                    100002,
                    "下载失败",
                    "courseId:${courseId} 下载全量包路径为空",
                )
                showDownloadFailure(
                    getString(R.string.course_fail_down),
                    null,
                    true,
                    "error2"
                )
                return
            }
            courseDetailBean.url?.let {
                AppLogTracker.reportAbnormalError(
                    "patchDownloadMerge",
                    100000,
                    "全量down_start",
                    it,
                )

                // A new LiveData is observed on every call. Each DownloadState it emits goes to
                // onZipDownloaded.
                DownloadLoaderByViewModel.startFileDownload(
                    it,
                    downloadDirectory.absolutePath,
                    completeZipFile.name
                ).observe(this@CourseDetailActivity) { downloadState ->
                    onZipDownloaded(
                        downloadZipFile = completeZipFile,
                        courseDetailBean = courseDetailBean,
                        courseId = courseId,
                        downloadState = downloadState
                    )
                }
            }

        } else {
            if (courseDetailBean.isFull == 0) {
                // A patch needs incrementUrl. A missing one fails with "error5" and resets the
                // overlay.
                if (TextUtils.isEmpty(courseDetailBean.incrementUrl)) {
                    showDownloadFailure(
                        getString(R.string.course_fail_down),
                        null,
                        true,
                        "error5"
                    )
                    return
                }

                AppLogTracker.reportAbnormalError(
                    "patchDownloadMerge",
                    100000,
                    "开始下载",
                    "增量包 courseId:${courseId} url:${courseDetailBean.incrementUrl}",
                )

                courseDetailBean.incrementUrl?.let {
                    // The patch is named "<courseId>_<version>.patch", for example "42_7.patch",
                    // and is saved next to the full zip it will be applied to.
                    val patchFileName = "${courseId}_${courseDetailBean.version}.patch"
                    DownloadLoaderByViewModel.startFileDownload(
                        it,
                        downloadDirectory.absolutePath,
                        patchFileName
                    ).observe(this@CourseDetailActivity) { downloadState ->
                        onPatchDownloaded(
                            downloadZipFile = completeZipFile,
                            courseDetailBean = courseDetailBean,
                            courseId = courseId,
                            downloadState = downloadState
                        )
                    }
                }
            }
        }
    }

    /***
     * 合并补丁文件
     */
    fun mergePatch(
        courseId: String,
        baseZipFile: File,
        patchFile: File,
        newFileMd5: String,
        version: Long,
    ) {
        // Logs the start of the merge and hands it to the view model. The result comes back
        // through the getPatchDiffState observer, which unzips or reports "error1".
        AppLogTracker.reportAbnormalError(
            "patchDownloadMerge",
            100004,
            "开始合成",
            "courseId:${courseId} version:${version}",
        )

        courseDetailViewModel?.doPatchDiff(courseId, newFileMd5, version, baseZipFile, patchFile)
    }

    fun buildEventParams(): JSONObject {
        // Common analytics payload with the learning section, course id and course number, all as
        // strings.
        return JSONObject()
            .putLearningSection(stageId)
            .putCourseId(courseId.toString())
            .putCourseNo(courseNo.toString())
    }

    fun selectStudyTab() {
        // Clears the playlist and expands the header if the study list is scrolled down. It shows
        // page 0, then restyles the other two tabs from the current unlock flags.
        MusicPlayerManager.clearPlaylist()
        if (mCourseDetailListFragment?.isAtTop() == false) {
            mAppBarLayout?.setExpanded(true)
        }

        trackTabClick(getString(R.string.course_class_learn), "")

        mViewPager?.setCurrentItem(0, false)
        selectTab(mTabCourseStudy, mTvCourseStudy, mIvCourseStudy)
        if (mAllFinished) {
            enableTab(mTabCourseHomework, mIvCourseHomework, mTvCourseHomework)
        } else {
            disableTab(mTabCourseHomework, mTvCourseHomework, mIvCourseHomework)
        }

        if (mIsCommentFinished == true) {
            enableTab(mTabCourseTeacherComment, mIvCourseTeacherComment, mTvCourseTeacherComment)
        } else {
            disableTab(mTabCourseTeacherComment, mTvCourseTeacherComment, mIvCourseTeacherComment)
        }

        mCurrentTab = mTabStudy
    }

    fun selectHomeworkTab() {
        // The click is tracked even when the tab is locked. A locked tab plays a hint sound and
        // keeps the current page.
        MusicPlayerManager.clearPlaylist()
        trackTabClick(getString(R.string.course_after_homework), "bc_homework")

        if (mCourseHomeWorkFragment?.isAtTop() == false) {
            mAppBarLayout?.setExpanded(true)
        }
        if (!mAllFinished) {
            ShortVoiceUtil.playAsset("course_unit_homework_disable.mp3")
            return
        }
        mRlCourseHeaderHomeworkTipsView?.setGone()
        mViewPager?.setCurrentItem(1, false)
        enableTab(mTabCourseStudy, mIvCourseStudy, mTvCourseStudy)
        selectTab(mTabCourseHomework, mTvCourseHomework, mIvCourseHomework)
        if (mIsCommentFinished == true) {
            enableTab(mTabCourseTeacherComment, mIvCourseTeacherComment, mTvCourseTeacherComment)
        } else {
            disableTab(mTabCourseTeacherComment, mTvCourseTeacherComment, mIvCourseTeacherComment)
        }
        mCurrentTab = mTabHomework
    }


    fun selectCommentTab() {
        // Unlike the other two tabs, this does not clear the playlist. It blocks only when
        // mIsCommentFinished is false, so a null value lets page 2 open.
        if (mCourseTeacherCommentFragment?.isAtTop() == false) {
            mAppBarLayout?.setExpanded(true)
        }

        trackTabClick(
            getString(R.string.course_teacher_mark),
            "bc_teacher_evaluation"
        )


        if (mIsCommentFinished == false) {
            ShortVoiceUtil.playAsset("course_unit_comment_disable.mp3")
            return
        }

        enableTab(mTabCourseStudy, mIvCourseStudy, mTvCourseStudy)
        enableTab(mTabCourseHomework, mIvCourseHomework, mTvCourseHomework)
        selectTab(mTabCourseTeacherComment, mTvCourseTeacherComment, mIvCourseTeacherComment)
        mViewPager?.setCurrentItem(2, false)

        mCurrentTab = mTabComment
    }

    /**
     * The selected style uses a 13dp bottom text padding, while the enabled and disabled styles
     * use 10dp.
     */
    fun selectTab(tabLayout: LinearLayout?, textView: TextView?, imageView: ImageView?) {
        tabLayout?.setBackgroundResource(R.drawable.course_icon_tab_green_bg)
        imageView?.setVisible()
        imageView?.setImageResource(R.drawable.course_icon_detail_dot)
        textView?.setTextColor(this@CourseDetailActivity.getColorKt(BaseR.color.white))
        textView?.setPadding(
            textView.paddingLeft,
            textView.paddingTop,
            textView.paddingRight,
            resources.getDimension(BaseR.dimen.ksl_dp_13).toInt()
        )
    }

    /**
     * The parameter order is (text, image), the reverse of enableTab's (image, text). Each call
     * site follows its own method's order.
     */
    fun disableTab(tabLayout: LinearLayout?, textView: TextView?, imageView: ImageView?) {
        tabLayout?.setBackgroundResource(UiR.drawable.ui_round_button_cbcbcb)
        imageView?.setVisible()
        imageView?.setImageResource(R.drawable.course_icon_light_lock)
        textView?.setTextColor(this@CourseDetailActivity.getColorKt(BaseR.color.white))
        textView?.isClickable = false
        textView?.isEnabled = false
        textView?.setPadding(
            textView.paddingLeft,
            textView.paddingTop,
            textView.paddingRight,
            resources.getDimension(BaseR.dimen.ksl_dp_10).toInt()
        )
    }

    /**
     * An enabled but unselected tab hides its icon and uses green text on a light bordered
     * background.
     */
    fun enableTab(view: LinearLayout?, imageView: ImageView?, textView: TextView?) {
        view?.setBackgroundResource(R.drawable.course_ui_round_fffcf6_all_r23_border_80dd7c)
        imageView?.setGone()
        textView?.setTextColor(this@CourseDetailActivity.getColorKt(UiR.color.ui_color_6fda6a))
        textView?.setPadding(
            textView.paddingLeft,
            textView.paddingTop,
            textView.paddingRight,
            resources.getDimension(com.ks.ui.sw.R.dimen.ksl_dp_10).toInt()
        )
    }

    fun updateAppBarDivider(verticalOffset: Int, layout: AppBarLayout) {
        // The bar is fully collapsed exactly when |offset| equals totalScrollRange. For example,
        // with a range of 300, an offset of -300 shows the divider and -120 hides it.
        if (Math.abs(verticalOffset) - layout.totalScrollRange == 0) {
            mIsCollapsed = true
            mTopDividerView?.setVisible()
        } else {
            hideTopDivider()
        }
    }

    fun hideTopDivider() {
        // Acts only after a collapse was seen, so repeated offsets while the bar is expanded do
        // not touch the view.
        if (!mIsCollapsed) {
            return
        }
        mTopDividerView?.setInvisible()
        mIsCollapsed = false
    }

    private fun isInnerListAtTop(): Boolean {
        // Asks the adapter for the fragment at the current index. A fragment that does not
        // implement ScrollStateProvider, or an empty adapter, yields false, which blocks dragging.
        val adapter = mViewPager?.currentItem ?: 0
        val fragment = mPagerAdapter?.createFragment(adapter)
        return (fragment as? ScrollStateProvider)?.isAtTop() ?: false
    }

    /**
     * Fragments implement this so the drag callback and the tab selectors can ask whether their
     * list is at the top.
     */
    interface ScrollStateProvider {
        fun isAtTop(): Boolean
    }

    fun reportDownload(needAdd: Boolean = false) {
        // Failure paths pass true to increment the per-course counter. The zip-state observer only
        // reads it.
        if (needAdd) {
            PlayCounter.instance.increment(courseId)
        }
        PlayCounter.instance.getCount(courseId)
    }

    /**
     * 顯示寵物
     */
    @Deprecated("1.4废弃 采用 showPetInfoActivity")
    fun showPetInfoDeprecated(it: CourseDetailViewModelImpl.PetBeanUIModel) {
        // Starts the pet screen with an empty extras bundle.
        val intent = Intent(this@CourseDetailActivity, CoursePetActivity::class.java)
        val bundle = Bundle()
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * 單位課調轉到升級頁面
     */
    fun openPetActivity(model: CourseDetailViewModelImpl.PetUiModel) {
        // The pet screen reads the model as a Parcelable under "pet_upgrade_data".
        val intent = Intent(this@CourseDetailActivity, CoursePetActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("pet_upgrade_data", model)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    fun maybeShowHomeworkTip(courseDetailBean: CourseDetailBean?) {
        // The tip shows only if all of these hold: it is not suppressed, haveWork is not false,
        // isAllFinishedState() is 1, workFinish is not true, the tip has not been shown yet, and
        // the download overlay is hidden. A null bean stops at the isAllFinishedState check, and
        // null haveWork or workFinish values pass.
        if (mShouldSuppressOverflow) {
            return
        }
        if (courseDetailBean?.haveWork == false) {
            return
        }
        if (courseDetailBean?.isAllFinishedState() != 1) {
            return
        }
        if (courseDetailBean.workFinish == true) {
            return
        }
        if (mTipsShown) {
            return
        }
        if (mLlTopPadding?.isVisible == true) {
            return
        }
        showHomeworkTip()
    }

    fun showHomeworkTip() {
        // The flag is set first, so a second call never shows the tip again, even if it is closed.
        mTipsShown = true
        mRlCourseHeaderHomeworkTipsView?.setVisible()

        mIvTipsClose?.throttleClick {
            mRlCourseHeaderHomeworkTipsView?.setGone()
        }
        // Tapping the banner clicks the homework container, which runs selectHomeworkTab through
        // its throttled listener, and then hides the banner.
        mRlCourseHeaderHomeworkTipsView?.setOnClickListener {
            mLlCourseHomeworkContainer?.performClick()

            mRlCourseHeaderHomeworkTipsView?.setGone()
        }

        //消息内容语音播报
        ShortVoiceUtil.playAsset("course_unit_homework_voicetip.mp3")
        val decor = window.decorView
        // The animation starts 50 ms later, once the banner has been laid out and its y position
        // is valid.
        decor?.postDelayed({
            mRlCourseHeaderHomeworkTipsView?.let { animateHomeworkTip(it) }
        }, 50)
    }

    fun animateHomeworkTip(contentView: View) {

        // 上下往返移动的动画
        val animateMoveUp5Dp = ObjectAnimator.ofFloat(
            contentView,
            "y",
            contentView.y,
            // 向上移动
            contentView.y - resources.getDimension(BaseR.dimen.ksl_dp_10)
        )
        animateMoveUp5Dp.interpolator = LinearInterpolator()
        animateMoveUp5Dp.repeatCount = ObjectAnimator.INFINITE
        animateMoveUp5Dp.duration = 1000
        animateMoveUp5Dp.repeatMode = ObjectAnimator.REVERSE

        mTipAnimator?.cancel()
        mTipAnimator = animateMoveUp5Dp
        animateMoveUp5Dp.start()
    }

    fun unzipCourseFile(completeZipFile: String, deleteOnSuccess: Boolean, block: () -> Unit) {
        // The zip path is passed both as the task id and as the source, and everything is
        // extracted into the download directory. onStart first deletes the existing
        // <downloadDir>/<courseId> folder so no files from an older extraction stay behind.
        AppLogTracker.reportAbnormalError(
            "patchDownloadMerge",
            100009,
            "开始解压",
            "courseId:${courseId} ",
        )
        ZipTaskManager.unzipWithCallback(
            completeZipFile,
            completeZipFile,
            DiskManagerBase.getInstance().getDownloadDir(),
            false,
            object : ZipDownloadObserver {
                override fun onPrepare(id: String) {

                }

                override fun onStart(zipId: String?) {
                    File(
                        DiskManagerBase.getInstance().getDownloadDir(),
                        courseId.toString()
                    ).also {
                        if (it.exists()) {
                            it.deleteRecursively()
                        }
                    }
                }

                override fun onFinish(zipId: String?) {
                    // The observer callbacks are moved to the UI thread before they touch views.
                    // deleteOnSuccess becomes the hasDownload flag of runDownloadResult, so with
                    // false neither the UI update nor the block runs.
                    runOnUiThread { runDownloadResult(true, deleteOnSuccess, block) }
                    AppLogTracker.reportAbnormalError(
                        "patchDownloadMerge",
                        100008,
                        "成功解压",
                        "courseId:${courseId} ",
                    )
                }

                override fun onProgress(zipId: String?, percent: Int) {

                }

                override fun onError(zipId: String?, errorMsg: String?) {
                    runOnUiThread { runDownloadResult(false, deleteOnSuccess, block) }
                    AppLogTracker.reportAbnormalError(
                        "patchDownloadMerge",
                        100008,
                        "成功解压",
                        "courseId:${courseId} path：${completeZipFile}",
                    )
                }
            }
        )
    }

    private fun runDownloadResult(success: Boolean, hasDownload: Boolean, successCallback: () -> Unit) {
        // Does nothing unless hasDownload is true. Success restores the download label, hides the
        // shade, offers the tip and runs the callback. Failure shows the retry label and a toast,
        // brings the overlay back and reports "error8". Either way, the progress bar and text are
        // reset to 0.
        runSafeAction {
            if (hasDownload) {
                mIvDownload?.visibility = View.VISIBLE
                mDownloadProgressBar?.visibility = View.GONE
                if (success) {
                    mTvDownload?.text = getString(R.string.course_down_zip)
                    hideDownloadShade()
                    maybeShowHomeworkTip(mCourseDetailBean)
                    successCallback()
                } else {
                    mTvDownload?.text = getString(R.string.course_re_download)
                    showShortToast(getString(R.string.course_bad_unzip))
                    showDownloadOverflow()
                    reportDownload(true)
                    reportDownloadError("error8")
                }
                mDownloadProgressBar?.progress = 0
                mTvProgress?.text = "0%"
            }
        }
    }

    fun showDownloadErrorPanel() {
        // Uses the same overlay as the shade but shows the error view instead of progress. It
        // keeps mAllowDownload true so a returning network can restart the download.
        mLlTopPadding?.setVisible()
        binding.spaceView?.setVisible()
        mAllowDownload = true
        binding.includeDownloadOverflow.downloadLay.setGone()
        binding.includeDownloadOverflow.downLoadError.setVisible()
    }


    fun reportDownloadError(error: String) {
        TrackPoint.trackInternal(
            "course_download_error",
            "download_error",
            getOriginActivity(),
            JSONObject().put("error", error),
            isDirectReport = true,
        )
    }

    fun showDownloadShade() {
        // Shows the overlay in its progress state and enables downloads.
        mLlTopPadding?.setVisible()
        binding.spaceView?.setVisible()
        mAllowDownload = true
        binding.includeDownloadOverflow.downloadLay.setVisible()
        binding.includeDownloadOverflow.downLoadError.setGone()
    }

    fun hideDownloadShade() {
        // Besides hiding the overlay, it turns off download restarts from network changes.
        mAllowDownload = false
        mLlTopPadding?.setGone()
        binding.spaceView?.setGone()
    }

    fun showDownloadOverflow() {
        // Shows the overlay offset below the header and hides the homework banner, so both are
        // never shown at once.
        mLlTopPadding?.setVisible()
        binding.spaceView?.setVisible()
        mLlTopPadding?.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = mBubbleMsgLayoutHeight
            layoutParams = params
        }
        mRlCourseHeaderHomeworkTipsView?.setGone()
    }

    fun showDownloadFailure(text: String, msg: String?, needResetOverFlow: Boolean, error: String) {
        // runSafeAction wraps the whole error sequence.
        runSafeAction {
            showDownloadErrorTask(msg, error, needResetOverFlow)
        }
    }

    private fun showDownloadErrorTask(msg: String?, error: String, needResetOverFlow: Boolean) {
        // Shows the error panel, resets the progress, shows the optional toast (swallowing any
        // exception), increments the counter and reports the error code. With needResetOverFlow it
        // also offsets the overlay below the header and tracks a "download_fali" click.
        showDownloadErrorPanel()
        mDownloadProgressBar?.progress = 0
        mTvProgress?.text = "0%"
        msg?.let {
            try {
                showShortToast(it)
            } catch (e: Exception) {
            }
        }
        reportDownload(true)
        reportDownloadError(error)
        if (needResetOverFlow) {
            showDownloadOverflow()
            val dObj = JSONObject()
            dObj.put("learning_section", stageId)
            dObj.put("course_id", courseId)
            dObj.put("button_name", "download_fali")
            TrackPoint.trackInternal(
                getPageName(),
                "button_click",
                getOriginActivity() ?: "",
                dObj,
                isDirectReport = true,
            )
        }
    }

    fun hasCourseDetail(): Boolean {
        return mCourseDetailBean != null
    }

    fun isDownloadLayDisplayed(): Boolean {
        return mLlDownloadContainer?.isVisible ?: false
    }

    /**
     * Lets outside code supply the header height used as the overlay top margin.
     */
    fun updateBubbleMsgLayoutHeight(measuredHeight: Int) {
        mBubbleMsgLayoutHeight = measuredHeight
    }

    fun postRefreshEvent() {
        // Sent on every onStop with code 0.
        EventBusHolder.getInstance()?.post(BusMsg(0, RefreshLevelEvent()))
    }

    fun trackLeduUnitShow() {
        // Reports nothing until a detail has loaded. The extra field holds the level id and
        // learning section as a nested JSON string.
        if (mHasLoadedDetail && hasCourseDetail()) {
            TrackPoint.trackEvent(
                "leduUnitList",
                "show",
                getOriginActivity(),
                false,
                JSONObject()
                    .putResourceId(courseId.toString())
                    .putPurchaseType(purchaseCourse.toString())
                    .putExtra(
                        JSONObject().putLevelId(levelId).putLearningSection(stageId).toString()
                    ),
            )
        }
    }

    fun trackTabClick(buttonName: String, eventCode: String?) {
        // A null or empty event code is not tracked. selectStudyTab passes "", so study tab clicks
        // are never reported.
        if (eventCode != null && eventCode.isNotEmpty()) {
            TrackPoint.trackEvent(
                "yw_single_class_list",
                eventCode,
                getOriginActivity(),
                buildEventParams().apply { put("tab_name", buttonName) },
            )
        }
    }

    @Throws(JSONException::class)
    fun reportCustomEvent(key: String, value: String) {
        val dObj = JSONObject()
        dObj.put(key, value)
        TrackPoint.trackInternal(
            "course_download_common",
            "download_event",
            getOriginActivity(),
            dObj,
            isDirectReport = true,
        )
    }

    fun bindCourseInfo(courseDetailBean: CourseDetailBean?) {
        // A detail without courseInfo leaves the header unchanged. For example, courseNo 5 is
        // shown as "第5集".
        val courseInfo = courseDetailBean?.courseInfo ?: return
        mTvCourseDetailHeaderLessonsNo?.text = "第" + courseInfo.courseNo + "集"
        mSdvCourseDetailHeader?.setImageUriWebp(courseInfo.coverImgUrl)
        mTvCourseDetailHeaderLessonName?.text = courseInfo.courseName
        val layout = findViewById<IrregularLayout>(R.id.tagGroupCourseDetailHeader)
        layout?.setOnIrregularAdapter { view, _, tag ->
            view?.findViewById<TextView>(R.id.tv_tag)?.text = tag
        }
        val teachingGoals = courseInfo.teachingGoals
        // Teaching-goal tags are only set when the list is non-empty, so an empty list leaves the
        // previous tags.
        if (teachingGoals != null && teachingGoals.size > 0 && layout != null) {
            layout.setItems(teachingGoals)
        }
        val headerView = findViewById<View>(R.id.viewCourseDetailHeader)
        // Records the header height after layout for the overlay top margin.
        headerView?.afterMeasured {
            mBubbleMsgLayoutHeight = measuredHeight
        }
    }

    fun bindCourseDetail(courseDetailBean: CourseDetailBean) {
        selectTab(mTabCourseStudy, mTvCourseStudy, mIvCourseStudy)
        // A null haveWork counts as having work. Without work, the whole tab bar is hidden and the
        // method returns before the current tab is selected again.
        val haveWork = courseDetailBean.haveWork ?: true
        mAllFinished = courseDetailBean.isAllFinish == 1
        if (!haveWork) {
            mLayoutCourseDetailTab?.setGone()
            return
        }
        mLayoutCourseDetailTab?.setVisible()
        if (courseDetailBean.isAllFinish == 1) {
            enableTab(mTabCourseHomework, mIvCourseHomework, mTvCourseHomework)
            mTabLine1?.setLineStyle(true, color(UiR.color.ui_color_5dd657))
        } else {
            disableTab(mTabCourseHomework, mTvCourseHomework, mIvCourseHomework)
            mTabLine1?.setLineStyle(false, this@CourseDetailActivity.getColorKt(UiR.color.ui_color_cbcbcb))
        }
        // A null haveComment counts as no comment. The comment tab is then removed, the other two
        // tabs are widened to 110dp, and mIsCommentFinished is false.
        val haveComment = courseDetailBean.haveComment ?: false
        mIsCommentFinished = haveComment
        if (!haveComment) {
            mLlCourseTeacherComment?.setGone()
            mLlCourseStudyContainer?.updateLayoutParams {
                width = resources.getDimension(BaseR.dimen.ksl_dp_110).toInt()
            }
            mLlCourseHomeworkContainer?.updateLayoutParams {
                width = resources.getDimension(BaseR.dimen.ksl_dp_110).toInt()
            }
            disableTab(mTabCourseTeacherComment, mTvCourseTeacherComment, mIvCourseTeacherComment)
            mTabLine2?.setInvisible()
        } else {
            // With a comment tab, a workFinish of null styles the tab as locked but still lets
            // selectCommentTab open it.
            mIsCommentFinished = courseDetailBean.workFinish
            if (courseDetailBean.workFinish == true) {
                enableTab(mTabCourseTeacherComment, mIvCourseTeacherComment, mTvCourseTeacherComment)
                mTabLine2?.setLineStyle(true, color(UiR.color.ui_color_5dd657))
            } else {
                disableTab(mTabCourseTeacherComment, mTvCourseTeacherComment, mIvCourseTeacherComment)
                mTabLine2?.setLineStyle(false, this@CourseDetailActivity.getColorKt(UiR.color.ui_color_cbcbcb))
            }
        }
        // Selects the remembered tab again after a refresh. If homework is no longer unlocked,
        // selectHomeworkTab plays the locked sound and leaves page and style as selectTab set them
        // above.
        when (mCurrentTab) {
            mTabStudy -> selectStudyTab()
            mTabHomework -> selectHomeworkTab()
            mTabComment -> selectCommentTab()
        }
    }

    private fun onZipDownloaded(
        downloadZipFile: File,
        courseDetailBean: CourseZipResourceBean,
        courseId: String,
        downloadState: DownloadState
    ) {
        // Progress updates the bar and the percent text. Success checks the file MD5 against
        // md5Str: a mismatch reports "error3" without resetting the overlay, and a match saves the
        // version and unzips with UI updates on. Failure deletes the partial zip and reports
        // "error4" with an overlay reset.
        runOnUiThread {
            when (downloadState) {
                is DownloadState.Progress -> {
                    mDownloadProgressBar?.visibility = View.VISIBLE
                    mDownloadProgressBar?.progress = (downloadState.percentage)
                    mTvProgress?.text = "${downloadState.percentage}%"
                }

                is DownloadState.Success -> {
                    clearKeepScreenOn()

                    val baseZipFile = File(downloadState.downloadedFilePath)
                    val md5 = FileUtils.computeMd5(baseZipFile)
                    // A null or empty MD5 counts as a mismatch.
                    if (md5.isNullOrEmpty() || md5 != courseDetailBean.md5Str) {
                        this@CourseDetailActivity.showDownloadFailure(
                            getString(R.string.course_re_download),
                            getString(R.string.course_bad_down),
                            false,
                            "error3"
                        )
                    } else {
                        AppLogTracker.reportAbnormalError(
                            "patchDownloadMerge",
                            100001,
                            "下载成功",
                            "version:${courseDetailBean.version},url:" + courseDetailBean.baseZipUrl,
                        )
                        courseDetailViewModel?.saveCourseDownloadZipVersion(courseId, courseDetailBean.version.toString())

                        unzipCourseFile(downloadState.downloadedFilePath, true) {

                        }
                    }
                }

                is DownloadState.Failure -> {
                    if (downloadZipFile.exists()) {
                        downloadZipFile.delete()
                    }
                    clearKeepScreenOn()
                    this@CourseDetailActivity.showDownloadFailure(
                        getString(R.string.course_fail_down),
                        null,
                        true,
                        "error4"
                    )
                    AppLogTracker.reportAbnormalError(
                        "patchDownloadMerge",
                        100002,
                        "下载失败",
                        "全量courseId:${courseId},url:" + courseDetailBean.url,
                    )
                }
            }
        }
    }

    private fun onPatchDownloaded(
        downloadZipFile: File,
        courseDetailBean: CourseZipResourceBean,
        courseId: String,
        downloadState: DownloadState
    ) {
        // Same flow as onZipDownloaded, but the patch is checked against incrementMd5Str ("error6"
        // on mismatch). A valid patch is merged into the existing full zip, with md5Str as the
        // expected MD5 of the merged result. A download failure reports "error7".
        runOnUiThread {
            when (downloadState) {
                is DownloadState.Progress -> {
                    mDownloadProgressBar?.visibility = View.VISIBLE
                    mDownloadProgressBar?.progress = (downloadState.percentage)
                    mTvProgress?.text = "${downloadState.percentage}%"
                }

                is DownloadState.Success -> {
                    clearKeepScreenOn()
                    val patchFile = File(downloadState.downloadedFilePath)
                    val md5 = FileUtils.computeMd5(patchFile)
                    if (md5.isNullOrEmpty() || md5 != courseDetailBean.incrementMd5Str) {
                        this@CourseDetailActivity.showDownloadFailure(
                            getString(R.string.course_re_download),
                            getString(R.string.course_bad_down),
                            false,
                            "error6"
                        )
                    } else {
                        AppLogTracker.reportAbnormalError(
                            "patchDownloadMerge",
                            100001,
                            "下载成功",
                            "version:${courseDetailBean.version},url:" + courseDetailBean.incrementUrl,
                        )

                        // The base is the full-zip path built in startDownload. The merged zip
                        // replaces it once the patch-diff observer has unzipped it successfully.
                        this@CourseDetailActivity.mergePatch(
                            courseId = courseId,
                            baseZipFile = downloadZipFile,
                            patchFile = patchFile,
                            newFileMd5 = courseDetailBean.md5Str,
                            version = courseDetailBean.version,
                        )
                    }
                }

                is DownloadState.Failure -> {
                    this@CourseDetailActivity.showDownloadFailure(
                        getString(R.string.course_fail_down),
                        null,
                        true,
                        "error7"
                    )
                    AppLogTracker.reportAbnormalError(
                        "patchDownloadMerge",
                        100002,
                        "下载失败",
                        "增量量courseId:${courseId},url:" + courseDetailBean.incrementUrl,
                    )
                }
            }
        }
    }

}
