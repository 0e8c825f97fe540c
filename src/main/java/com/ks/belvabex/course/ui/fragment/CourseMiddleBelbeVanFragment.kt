/*
 * Runs the follow-sing question screen. A horizontal pager shows one video page per sentence
 * option, a bottom panel handles recording and scores, a top menu lists the sentences, and a
 * separate KsSuperPlayer previews the merged result. Clicks and pager callbacks go to the
 * CourseBelbeVanVMImpl view model. The view model's flows (play, record, evaluation, download,
 * merge, upload and countdown events) are collected in lifecycleScope and feed the UI back. Shared
 * fields carry state between handlers: currentPosition, videoView, autoPlayed (true while the top
 * menu is open), isFirstComeIn, hasWrongAnswer and enabled. Delayed steps use string-keyed
 * countdowns that the view model runs and observeDownTimeState resolves.
 */
package com.ks.belvabex.course.ui.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import kotlinx.coroutines.Job
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ks.component.videoplayer.view.KsSuperPlayer
import com.ks.belvabex.base.R
import com.ks.belvabex.base.ktx.dimen
import com.ks.belvabex.course.databinding.CourseFragmentBelbevanBinding
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.QuestionOption
import com.ks.belvabex.course.ui.adapter.SingAdapter
import com.ks.belvabex.course.ui.adapter.SingHolder
import com.ks.belvabex.course.ui.adapter.SingMenuAdapter
import com.ks.belvabex.course.ui.view.CourseBelbeVanItemVideoView
import com.ks.belvabex.course.ui.view.belbevan.AvatarPlayState
import com.ks.belvabex.course.ui.view.belbevan.CourseBelbeVanBottomView
import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanVMImpl
import com.ks.belvabex.course.viewmodel.belbevan.FollowingAction
import com.zhpan.bannerview.BannerViewPager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.ViewCompat
import app.event.PlayerEvent
import app.model.QuestionInfoState
import app.event.TouchEvent
import app.util.setGone
import app.util.setVisible
import app.util.showShortToast
import com.google.gson.Gson
import com.ks.component.basedata.AccoutInfo
import com.ks.component.basedata.User
import com.ks.component.ui.view.RoundLinearLayout
import com.ks.belvabex.course.viewmodel.belbevan.BelbeVanUploadVM
import course.ui.dialog.CourseMiddleBelbeVanDialog
import course.ui.dialog.ProcessState
import typeflags.PlaybackStateEvent
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.ks.belvabex.base.ktx.onEachEvent
import com.ks.belvabex.course.model.bean.getId
import com.ks.belvabex.course.viewmodel.belbevan.FollowingEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import app.util.Logger
import app.model.PlayMode
import app.music.MusicPlayerManager
import util.ToastUtils
import course.ui.dialog.ScoreDialog
import app.component.DefaultComponentManager
import animation.loadAssetAnimation
import control.PlayerController
import app.util.getScreenHeight
import app.util.getScreenWidth
import app.util.getStatusBarHeight
import app.util.setAlphaVisible
import app.util.setInvisible
import com.airbnb.lottie.LottieAnimationView
import com.ks.belvabex.course.model.bean.Level
import com.ks.belvabex.course.ui.view.videoskin.PlayerControllerBottmSkinGenchang
import com.ks.belvabex.course.viewmodel.belbevan.BelbeVanEvalVM
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE
import com.ks.component.videoplayer.entity.DataSource
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import com.ks.belvabex.course.ui.view.belbevan.CourseBelbeVanBottomViewWithLrc
import com.ks.belvabex.course.ui.view.belbevan.CourseBelbeVanBottomViewWithoutLrc
import tools.EvaluateFactory
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import app.holder.EventBusHolder
import app.model.Event
import com.ks.belvabex.course.viewmodel.belbevan.FollowingEffect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import androidx.lifecycle.Lifecycle
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import com.ks.belvabex.course.ui.view.belbevan.EvaluationViewState
import com.ks.belvabex.course.ui.view.belbevan.FinishState
import com.ks.belvabex.course.viewmodel.belbevan.BelbeVanAction
import app.log.Logger.logError
import app.util.setOnClickDebounced
import app.event.impl.EventOwnerHolder
import app.render.VideoSurface
import app.player4.AspectRatio
import org.greenrobot.eventbus.Subscribe
import androidx.core.view.isVisible
import com.ks.belvabex.base.ktx.aniShow
import com.ks.belvabex.course.viewmodel.belbevan.BelbeVanMergeVM
import kotlinx.coroutines.flow.collect
import com.ks.belvabex.base.ktx.postSafeRunnable
import com.ks.belvabex.course.ui.view.belbevan.ScoreDisplayState
import androidx.recyclerview.widget.LinearLayoutManager
import com.ks.belvabex.course.viewmodel.belbevan.LrcDownloadHandler

/**
 * 内部课程-中部-跟唱
 */
/**
 * 中间题-跟着唱
 * 负责渲染"跟着唱"题型的视频列表 + 操作面板，并协调播放 / 暂停 / 录音逻辑。
 */
/**
 * 类描述：跟唱题
 */
class CourseMiddleBelbeVanFragment :
    CourseMiddleBaseFragment<CourseFragmentBelbevanBinding, CourseBelbeVanVMImpl>() {

    /**
     * 获取triangleView宽度，更新对齐布局
     * adapter item 视图
     * */
    private fun layoutTriangle(recAvatarWidth: Int, screenWidth: Int) {
        // Places the triangle pointer from the widths it is given; adjustBottomLayout passes the
        // root width as recAvatarWidth and the first holder's x position as screenWidth.
        // translationX is reset first so each call starts from zero and does not add to the last
        // offset.
        binding?.run {
            triangleView.translationX = 0f

            // Only runs once the bottom panel has a record button; the avatar width falls back to
            // dp 43 when the panel has no avatar view.
            menuView?.recordButton?.let { recordButton ->
                val avatarWidth = menuView?.avatarView?.avatar?.run {
                    measuredWidth.toFloat()
                } ?: dimen(R.dimen.ksl_dp_43)

                // Before the triangle is measured its width is 0, so dp 25 is used instead.
                val triangleW = triangleView.measuredWidth.takeIf { it > 0 } ?: dimen(R.dimen.ksl_dp_25).toInt()

                // For example, screenWidth 400, recAvatarWidth 1080, record button 100, avatar 120
                // and triangle 50 give 58 + 540 + 50 + 60 - 25 = 683 px.
                triangleView.translationX = (screenWidth * 0.145 + (recAvatarWidth / 2f + recordButton.measuredWidth / 2f) + avatarWidth / 2f).toFloat() - (triangleW / 2f)
            }

            // menuOffsetY starts at -1 and is filled once from the second value of the first
            // holder position; later calls reuse the cached value.
            if (menuOffsetY < 0) {
                singAdapter.getHolderPosition()?.let {
                    menuOffsetY = it[1]
                }
            }

            triangleView.translationY = (-menuOffsetY).toFloat()
        }
    }

    private fun layoutIpView(recAvatarWidth: Int, screenWidth: Int) {
        menuView?.ipView?.run {
            // For example, recAvatarWidth 1080, screenWidth 400 and an ip view 100 wide give 540 -
            // 200 - 100 = 240. The ip view and the scroll view share the same offset so they stay
            // aligned.
            val leftOffset = (recAvatarWidth / 2f) - (screenWidth / 2f) - measuredWidth
            translationX = leftOffset
            menuView?.scrollView?.translationX = leftOffset
        }
    }

    companion object {
        /**
         * The countdown keys are compared elsewhere against literal strings of the same text, so
         * the constant values and those literals must stay equal.
         */
        const val TIMER_KEY = "TIMER_KEY_3"

        const val TIMER_MERGE_VIDEO_KEY = "TIMER_MERGE_VIDEO_KEY_3"

        const val TIMER_TIP_ACTION_KEY = "TIMER_TIP_ACTION_KEY_5"

        /**
         * Packs the question and module flags into the arguments bundle. indexLazy later reads the
         * module id back as an int, and that int becomes the merge button's x shift.
         */
        fun newInstance(
            questionInfo: QuestionInfo,
            moduleId: String,
            isModuleEnd: Boolean,
            isModuleStart: Boolean
        ): CourseMiddleBelbeVanFragment {
            return CourseMiddleBelbeVanFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(argQuestion, questionInfo)
                    putString(argKeyModuleId, moduleId.toString())
                    putBoolean(argKeyIsModuleEnd, isModuleEnd)
                    putBoolean(argKeyIsModuleStart, isModuleStart)
                }
            }
        }
    }

    private var hasPendingEval = false

    var isPlayingVideo = false

    /**
     * Last overall play state received from the view model. It is read by the page callbacks,
     * onSlideStateChanged, scrollToPosition and toggleMenu.
     */
    private var videoState: AvatarPlayState? = null

    private var isLoading = false

    private var isAnswering = false

    private var hasWrongAnswer = false

    private var bannerPager: BannerViewPager<QuestionOption, SingHolder>? = null

    /**
     * Index of the selected pager page. It is set in onPageSelected and used to match attached
     * video views and to pick the next page for auto-scroll.
     */
    private var currentPosition = 0

    private var currentIndex = 0

    private var itemVideoView: CourseBelbeVanItemVideoView? = null

    /**
     * Holds the pending playAfterDelay coroutine so that a new page selection replaces it instead
     * of running twice.
     */
    private var delayPlayJob: Job? = null

    /**
     * Set by lockAnswer and setIgnoreFlag and cleared by resetControls; read through
     * getAnswerLocked.
     */
    private var answerLocked = false

    /**
     * Bottom panel, created in setupBottomView as either the lyrics or the no-lyrics variant.
     */
    var menuView: CourseBelbeVanBottomView? = null

    /**
     * Despite its name, this flag is flipped by toggleMenu and is true while the top sentence menu
     * is open. Playback and tracking branches check it to skip work while the menu covers the
     * page.
     */
    private var autoPlayed = false

    private var superPlayer: KsSuperPlayer? = null

    /**
     * Expand animator of the merged video. restoreVideoView cancels it before collapsing, and
     * setScrollAnimator can replace it.
     */
    private var animator: ValueAnimator? = null
    private var playerController: PlayerController? = null

    private var tipAnimator: ValueAnimator? = null

    private var answerPending = false

    private var isLeftClicked = false

    private var isBannerRefreshed = false

    private var isEditMode = false

    /**
     * Last upload-success state handed to the dialog. updateTeachVideoProgress only pushes
     * countdown seconds while this is an UploadSuccess.
     */
    private var audioRecorder: ProcessState? = null

    private val adapter by lazy { SingAdapter(VideoItemClickHandler(this)) }

    private val containerWidth: Int by lazy { computeMenuItemSize() }

    private val menuHeightOffset: Float by lazy { computeMenuOffset() }

    private val menuTopOffset: Float by lazy { computeAvatarSize() }

    private val btnMergeCenterX: Int by lazy { computeMergeButtonMargin() }

    private val menuAdapter: SingMenuAdapter by lazy { SingMenuAdapter() }

    private val rcLayHeight: Float by lazy { computeMenuHeight() }

    private val followItems: List<QuestionInfoState> = ArrayList()

    private val user by lazy { loadUser() }

    private val TAG = "CourseMiddleBelbeVanFragment"

    /**
     * mergeController and progressDialog below both resolve to the same mergeDialog instance, so
     * every process state shares one dialog.
     */
    private val mergeController by lazy { mergeDialog }

    private var isFirstLoad = true

    private var isFirstComeIn = true

    /**
     * A value of -1 means not yet measured. Both triangle layouts fill it from the adapter's
     * holder position on first use.
     */
    private var menuOffsetY = -1

    /**
     * The status is tracked from the menu's visibility before the toggle, so an open menu reports
     * a close.
     */
    private fun onMenuClick(view: View) {
        trackEvent(
            "yw_answer",
            "ps_question",
            mapOf(
                "module_id" to moduleId,
                "question_id" to questionId,
                "status" to if (binding?.layMenu?.topMenu?.isVisible == true) {
                    "sing_list_close"
                } else {
                    "sing_list_open"
                }
            )
        )
        toggleMenu()
    }

    /**
     * Stops the current playback and toggles the open menu closed before jumping to the chosen
     * sentence page.
     */
    private fun onMenuItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        viewModel?.stopPlay()
        binding?.layMenu?.hangIcon?.let { onMenuClick(it) }
        trackEvent(
            "yw_answer",
            "rec_module",
            mapOf(
                "module_name" to "question_list",
                "module_id" to moduleId,
                "question_id" to questionId,
            )
        )
        scrollToPosition(position)
    }

    private fun onRecordButtonClick(view: View) {
        onRecordClick()
    }

    /**
     * 听过了/直接播放
     * */
    private fun onSkipOrContinue(skip: Boolean) {
        // Called from the download-failed dialog. Skip ends the module through
        // onModuleEndCallback; continue restarts the resource download.
        val choice = if (skip) {
            runPendingAction()
            "skip"
        } else {
            viewModel?.startDownload()
            "continue"

        }

        trackEvent("yw_answer", "pc_loading_click", mapOf(Pair("module_id", moduleId), Pair("question_id", questionId), Pair("choose_type", choice)))
    }

    private fun onSynthesisChoice(skip: Boolean) {
        // Called from the merge-failed dialog. Continue retries the merge through startAnswerFlow.
        val choice = if (skip) {
            runPendingAction()
            "skip"
        } else {
            startAnswerFlow()
            "continue"

        }
        trackEvent("yw_answer", "pc_synthesis_click", mapOf(Pair("module_id", moduleId), Pair("question_id", questionId), Pair("status", choice)))
    }

    private fun onUploadChoice(upload: Boolean) {
        // Called from the upload-pending dialog. Upload retries reportQuestion; skip ends the
        // module.
        val choice = if (upload) {
            reportQuestion()
            "continue"
        } else {
            runPendingAction()
            "skip"
        }
        trackEvent("yw_answer", "pc_upload_click", mapOf(Pair("module_id", moduleId), Pair("question_id", questionId), Pair("choose_type", choice)))
    }

    /**
     * Runs as the score dialog's callback. It shows and saves the score, then resetControls undoes
     * lockAnswer so the user can swipe and record again.
     */
    private fun onScoreResult(s: Double) {
        viewModel?.scoreVM?.getScoreShowInfo(s)?.let {
            menuView?.showScore(it, true)
        }
        viewModel?.saveRecord(s)
        playAvatarAnimation()
        resetControls()
    }

    private fun onEvaluationFinished() {
        playAvatarAnimation()
        resetControls()
    }

    /**
     * Runs after the record permission request in onResume. While isFirstComeIn is still true it
     * selects the default option and builds the pager pages. If an answer is pending, it returns
     * to page 0 once the view model is ready, after the banner's post delay.
     */
    private fun onLayoutReady() {
        binding?.run {
            ViewCompat.requestApplyInsets(root)
        }

        answerPending = viewModel?.isAnswerPending() ?: false
        if (isFirstComeIn) {
            viewModel?.selectDefaultOption()
            updateBannerData()
            if (answerPending) {
                // once the view model is ready, start again from the first item
                delayAction(null) {
                    viewModel?.runWhenReady {
                        scrollToPosition(0)
                    }
                }
            }
        }
    }

    private fun onProceed() {
        proceedToNext()
    }

    /**
     * Stops playback and recording in this order and sets the view model back to Idle. Page
     * selection calls it so a recording never carries over to another sentence.
     */
    private fun stopRecordingIfNeeded() {
        if (viewModel?.recordVM?.isRecording() == true) {
            viewModel?.stopPlay()
            viewModel?.stopRecord()
            viewModel?.stopRecording(false)
            viewModel?.onAction(FollowingAction.Idle)
        }
    }

    private fun viewModelParameters(): ParametersHolder = parametersOf(questionInfo)

    private var hasShownGuide = false
    private var isSwitching = false
    private var avatarState: AvatarPlayState? = null
    private var isTeachVideoPlayed = false
    private var bannerViewPager: BannerViewPager<QuestionOption, SingHolder>? = null
    private var scrollState = 0
    private var currentItemView: CourseBelbeVanItemVideoView? = null
    private var bottomView: CourseBelbeVanBottomView? = null
    var isMergeVideoExpanded = false
    private var isUploading = false

    private val mergeDialog: CourseMiddleBelbeVanDialog? by lazy {
        activity?.let {
            CourseMiddleBelbeVanDialog(it, ProcessState.Idle, DialogButtonHandler(this), null)
        }
    }

    private val singItems: MutableList<QuestionInfoState> = mutableListOf()

    private fun computeMenuItemSize(): Int {
        return resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_50).toInt()
    }

    /**
     * Status bar height plus the measured rcLay height. Both are read lazily once, so a value read
     * before layout keeps rcLay at 0.
     */
    private fun computeMenuOffset(): Float {
        val titleHeight = (activity?.getStatusBarHeight() ?: 0).toFloat()
        return rcLayHeight + titleHeight
    }

    private fun onRecordClick(view: View) {
        val viewModel = viewModel
        if (viewModel != null && avatarState != AvatarPlayState.Recording &&
            !viewModel.recordVM.isRecording() && !viewModel.isPlaying()
        ) {
            viewModel.startRecord()
        }
    }

    /**
     * Scales dp 55 by computeScaleRatio; for example, a ratio of 1.3 turns 55 dp into 71.5 dp in
     * pixels.
     */
    private fun computeAvatarSize(): Float {
        val size = resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_55).toInt().toFloat()
        return computeScaleRatio() * size
    }

    private fun playManually() {
        playSilentVideo(false)
    }

    /**
     * Returns 0 when the binding or rcLay is absent or not yet measured.
     */
    private fun computeMenuHeight(): Float {
        return binding?.layMenu?.rcLay?.measuredHeight?.toFloat() ?: 0.0f
    }

    private fun onCloseAction() {
        viewModel?.onAction(FollowingAction.Close)
    }

    // Reports upload progress as a percentage until the upload is complete.
    private fun onUploadProgress(current: Long, total: Long) {
        // Example: 512 of 2048 bytes posts Uploading(25). When current reaches total nothing is
        // posted, and onUploadSuccess sets the final state instead.
        if (current < total) {
            viewModel?.setState(
                BelbeVanUploadVM.UploadState.Uploading((current.toFloat() / total * 100).toInt())
            )
        }
    }

    private fun playAutomatically() {
        playSilentVideo(true)
    }

    // Horizontal margin that centers the merge button; 360 is used before it is measured.
    private fun computeMergeButtonMargin(): Int {
        // Example: a screen 1080 wide and a button 360 wide give a margin of 360 on each side.
        val width = requireContext().getScreenWidth()
        val measuredWidth = binding?.btnMerge?.measuredWidth ?: 360
        return ((width - measuredWidth) / 2.0).toInt()
    }

    private fun onUploadSuccess() {
        viewModel?.setState(BelbeVanUploadVM.UploadState.UploadDone)
        isUploading = false
    }

    private fun onUploadFailure() {
        viewModel?.setState(BelbeVanUploadVM.UploadState.UploadPending)
        isUploading = false
    }

    /**
     * Parses the stored account JSON with Gson and keeps only its user. The result feeds the
     * merged video's cover and title.
     */
    private fun loadUser(): User? {
        val info: AccoutInfo? = Gson().fromJson(getUserInfoProvider().getUserJson(), AccoutInfo::class.java)
        return info?.user
    }

    /**
     * Keeps the merged view near 16:9 while its height animates; for example, height 608 gives
     * width 1082.
     */
    private fun onExpandAnimUpdate(layout: RoundLinearLayout, animator: ValueAnimator) {
        layout.updateLayoutParams<ViewGroup.LayoutParams> {
            height = animator.animatedValue as Int
            width = (height * 1.78f).toInt()
        }
    }

    /**
     * The collapse uses 1.77 instead of 1.78, matching the initial dp226 × 1.77 size set in
     * setupViews.
     */
    private fun onCollapseAnimUpdate(layout: RoundLinearLayout, animator: ValueAnimator) {
        layout.updateLayoutParams<ViewGroup.LayoutParams> {
            height = animator.animatedValue as Int
            width = (height * 1.77f).toInt()
        }
    }

    /**
     * Stops playback and recording before deciding. With no recording at all it only shows a
     * toast. A negative first-unrecorded index means every sentence is recorded, so merging starts
     * directly. Otherwise the MergeTip dialog names the first gap. The bc_synthesis event and the
     * Merge action are sent in every branch.
     */
    private fun onMergeClick() {
        stopIfPlaying()
        viewModel?.stopRecord()
        val viewModel = viewModel
        if (viewModel != null && !viewModel.hasAnyRecord()) {
            context?.showShortToast("\u8bf7\u81f3\u5c11\u5b8c\u6210\u4e00\u53e5\u914d\u97f3\u54e6\uff5e")
        } else {
            // If the view model is null this falls back to 0, so the MergeTip dialog opens for the
            // first sentence.
            val index = viewModel?.firstUnrecordedIndex() ?: 0
            if (index < 0) {
                startAnswerFlow()
            } else {
                mergeDialog?.apply {
                    updateForType(ProcessState.MergeTip(index))
                    show()
                }
                trackEvent(
                    "yw_answer",
                    "ps_unfinish",
                    mapOf("module_id" to moduleId, "question_id" to questionId)
                )
            }
        }
        trackEvent(
            "yw_answer",
            "bc_synthesis",
            mapOf("module_id" to moduleId, "question_id" to questionId)
        )
        viewModel?.onAction(FollowingAction.Merge)
    }

    private fun hideMergeButton() {
        binding?.btnMerge?.setGone()
    }

    /**
     * Re-record button of the merged preview. hasMergeDone then blocks lottie hints and keeps
     * resumePlayback from reopening the menu. The video collapses and stops, and the pager returns
     * to the first sentence with the edit layout shown.
     */
    private fun onMergePreviewClose() {
        hasMergeDone = true
        restoreVideoView()
        cancelTimer("TIMER_MERGE_VIDEO_KEY_3")
        stopMergeVideo()
        resetToFirst()
    }

    /**
     * isUploading blocks repeated taps until onUploadSuccess or onUploadFailure clears it.
     */
    private fun onMergeConfirm() {
        if (!isUploading) {
            isUploading = true
            cancelTimer("TIMER_MERGE_VIDEO_KEY_3")
            pauseMergeVideo()
            reportQuestion()
        }
    }

    /**
     * Numeric player event types drive the 3 s auto-expand timer. -1016 ends the merged playback;
     * -1007 and -1005 cancel the timer; -1006 and -1004 start it only while the video is
     * collapsed. When the timer completes, observeDownTimeState expands the video.
     */
    private fun onMergePlayerEvent(player: KsSuperPlayer, event: PlayerEvent) {
        when (event.mEventType) {
            -1016 -> player.finishMergeVideo()
            -1007, -1005 -> cancelTimer("TIMER_MERGE_VIDEO_KEY_3")
            -1006 -> if (!isMergeVideoExpanded) {
                startTimer("TIMER_MERGE_VIDEO_KEY_3", 3000L)
            }
            -1004 -> if (!isMergeVideoExpanded) {
                startTimer("TIMER_MERGE_VIDEO_KEY_3", 3000L)
            }
            else -> {}
        }
    }

    private fun showMergeButton() {
        binding?.btnMerge?.setVisible()
    }

    /**
     * Playback state 0 cancels the expand timer; any other state restarts it only while the merge
     * container is visible.
     */
    private fun onPlaybackStateChanged(event: PlaybackStateEvent) {
        if (event.state == 0) {
            cancelTimer("TIMER_MERGE_VIDEO_KEY_3")
        } else if (isMergeVideoVisible()) {
            startTimer("TIMER_MERGE_VIDEO_KEY_3", 3000L)
        }
    }

    /**
     * Both this handler and onExpandedReceiverEvent receive the same motion events, so a -4011
     * touch while the video is expanded collapses it and restarts the timer.
     */
    private fun onPlayerReceiverEvent(event: TouchEvent) {
        if (event.mEventType == -4011) {
            startTimer("TIMER_MERGE_VIDEO_KEY_3", 3000L)
        }
    }

    /**
     * A touch on the merged video toggles between the expanded and normal sizes.
     */
    private fun onMergeVideoTouch(event: EventOwnerHolder) {
        if (isMergeVideoExpanded) {
            restoreVideoView()
        } else {
            showMergeVideo()
        }
    }

    private fun onExpandedReceiverEvent(event: TouchEvent) {
        if (event.mEventType == -4011 && isMergeVideoExpanded) {
            restoreVideoView()
        }
    }

    private fun onCloseClick(view: View) {
        stopIfPlaying()
    }

    fun getCurrentVideoView(): CourseBelbeVanItemVideoView? {
        return currentItemView
    }

    private val avatarWidth by lazy { requireContext().resources.getDimension(R.dimen.ksl_dp_328) }
    private var videoView: CourseBelbeVanItemVideoView? = null
    private val questionItems: MutableList<QuestionInfoState> = mutableListOf()
    private var isAnswering3 = false

    private val scrollThreshold by lazy { avatarWidth }

    /**
     * The follow-sing dialog (mergeDialog) that shows the progress states.
     */
    private val progressDialog by lazy { mergeDialog }

    private fun clearState() {}

    override val Type: CourseMiddleBaseFragment.StageType get() = CourseMiddleBaseFragment.StageType.AnswerStage

    /**
     * Configures the sentence pager: no autoplay, no loop, and an off-screen limit equal to the
     * option count so every page keeps its video view. All reaction to paging is wired in the
     * callback below.
     */
    private fun setupBannerView() {
        bannerPager = binding?.bannerView as BannerViewPager<QuestionOption, SingHolder>?
        bannerPager?.apply {
            setAdapter(singAdapter)
            setAutoPlay(false)
            setCanLoop(false)
            setIndicatorVisibility(8)
            setLifecycleRegistry(lifecycle)
            setPageMargin(containerWidth)
            setRoundCorner(getAspectRatio().toInt())
            setPageStyle(8)
            setOffScreenPageLimit(questionInfo?.list?.size ?: 1)
            setRevealWidth(resources.getDimension(R.dimen.ksl_dp_24).toInt())

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // When the scroll goes idle, the bottom layout is recomputed. The triangle
                    // hint is shown or hidden, and the view model learns of the scroll state.
                    setTriangleOffset(state)

                    onSlideStateChanged(state)
                    viewModel?.onAction(FollowingAction.ActionSkipPage(state, videoState, autoPlayed))
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    updateMergeButtonVisibility(position, positionOffset)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Order matters here: recording stops and the old page's video stops before
                    // videoView is replaced by the new option's player.
                    stopRecordingIfNeeded()
                    Logger.e(
                        "vp--------------onPageSelected----" + "pageState=$currentIndex",
                        "ViewPager2"
                    )

                    videoView?.let {
                        viewModel?.stopVideo(it)
                    }
                    // 更新当前位置
                    currentPosition = position
                    viewModel?.selectIndex(position)

                    // The new page's player is looked up by the selected option's id. If the
                    // option has no id, videoView keeps the previous page's player.
                    viewModel?.getCurrentOption()?.getId()?.let {

                        videoView = singAdapter.getPlayer(it)

                        viewModel?.let {
                            onRecordSelected(position)
                        }
                    }

                    // After the sentence menu is synced, the bottom panel is refreshed for the new
                    // option, the lyrics renderer is reset and playback is scheduled 300 ms later.
                    submitAnswer()
                    viewModel?.resetLrcRenderer()
                    playAfterDelay()
                }
            })
            create()
        }
    }

    /**
     * Each recorded-state event rebuilds the top menu list so recorded marks stay current.
     */
    private fun observeTopMenuState() {
        viewModel?.recordedFlow?.onEachEvent {
            refreshMenuList()
        }?.launchIn(lifecycleScope)
    }

    /**
     * Step events show guide hints: a finger on the record button, a scroll hand, or a finger on
     * the merge button. showLottieHint skips these once a merge is done.
     */
    private fun observeTipFlowState() {
        viewModel?.getStepFlow()
            ?.onEachEvent { event ->
                when (event) {
                    is FollowingEvent.EventMenuToggled -> {
                        menuView?.recordButton?.showFinger()
                    }

                    is FollowingEvent.EventRetry -> {
                        showLottieHint(
                            ivLottie = binding?.ivScrollFinger,
                            name = "course_scroll_hand.json"
                        )
                    }

                    is FollowingEvent.EventVideoEnded -> {

                        showLottieHint(
                            ivLottie = binding?.ivMergeFinger,
                            name = "course_answer_record_guide_handle.json"
                        )
                    }

                    else -> {}
                }
            }?.launchIn(lifecycleScope)
    }

    /**
     * Each upload state waits 32 ms before it is handled. Loading is tracked only when enabled is
     * false, that is, when the detain dialog is not up.
     */
    private fun observeUploadState() {
        viewModel?.stateVM?.state?.onEachEvent { state ->
            Logger.e("uploadStateFlow-------------" + state, "UploadVideo")
            // The progress dialog is updated and shown for every state.
            delay(32L)
            when (state) {
                is BelbeVanUploadVM.UploadState.UploadDone -> {
                    progressDialog?.apply {
                        updateForType(ProcessState.UploadSuccess(2))
                        audioRecorder = ProcessState.UploadSuccess(3)
                        show()
                    }
                    // The 2 s countdown on TIMER_KEY_3 drives the success dialog's seconds. On
                    // completion, observeDownTimeState closes it and ends the module.
                    viewModel?.startCountdown("TIMER_KEY_3", 2000L)

                    isAnswering3 = false
                    trackEvent(
                        "yw_answer",
                        "ps_upload",
                        mapOf(
                            "module_id" to moduleId,
                            "question_id" to questionId,
                            "status" to "success"
                        )
                    )
                }

                is BelbeVanUploadVM.UploadState.UploadPending -> {
                    progressDialog?.apply {
                        updateForType(ProcessState.Ready)
                        show()
                    }

                    isAnswering3 = false
                    trackEvent(
                        "yw_answer",
                        "ps_upload",
                        mapOf(
                            "module_id" to moduleId,
                            "question_id" to questionId,
                            "status" to "fail"
                        )
                    )
                }

                is BelbeVanUploadVM.UploadState.Uploading -> {

                    // enabled is true only while the detain dialog is shown, so uploads that
                    // progress behind it are not tracked as loading.
                    if (!enabled) {
                        isAnswering3 = true
                        trackEvent(
                            "yw_answer",
                            "ps_upload",
                            mapOf(
                                "module_id" to moduleId,
                                "question_id" to questionId,
                                "status" to "loading"
                            )
                        )
                    }
                    progressDialog?.apply {
                        updateForType(
                            ProcessState.Uploading(
                                state.progress.toLong(),
                                100L
                            )
                        )
                        show()
                    }
                }

                else -> {}
            }
        }?.launchIn(lifecycleScope)
    }

    /**
     * 根据视频播放状态更新录音入口控件显示。
     */
    private fun CourseBelbeVanVMImpl.updateVideoControls(videoState: AvatarPlayState) {
        // Nothing changes while recording. A silent avatar shows the evaluation tip with the
        // current lyric; any other state replays the panel's enter animation.
        if (!isRecording()) {
            if (videoState == AvatarPlayState.Silent) {
                menuView?.showEvaluationTip(lrcText)
            } else {
                menuView?.playEnterAnimation()
            }
        }
    }

     /**
      * The module id argument parsed as an int, or -1 if it is not numeric.
      */
     val indexLazy = lazy {
        arguments?.getString(argKeyModuleId)?.toIntOrNull() ?: -1
     }

     /**
      * Collects four play-state flows. The overall state moves to the next sentence or closes the
      * menu. The teach state resets stale recordings and starts the 5 s tip timer. The BGM state
      * parses lyrics. The mute state shows or hides the triangle and restarts the tip timer.
      */
     fun observeVideoStates() {
        viewModel?.playVM?.getOverallPlayStateFlow()?.onEachEvent {
            videoState = it
            when (videoState) {
                is AvatarPlayState.Playing -> {
                    videoView?.showPlayEnd()
                    viewModel?.let {
                        vm ->
                        if (!vm.isRecording()) {
                            vm.notifyNext()
                        }
                    }
                }
                is AvatarPlayState.Silent -> {
                    //刷新底部面板
                    refreshIfMergePending()
                    viewModel?.onAction(FollowingAction.ActionPreviousPage)
                }
                else -> {
                    videoView?.showPlayEnd()
                }
            }
        }?.launchIn(lifecycleScope)
        // The early return only happens when the view model is null. Otherwise a teach video that
        // starts playing discards any recording in progress, then arms the 5 s tip timer.
        viewModel?.playVM?.getTeachPlayStateFlow()?.onEachEvent { item ->
            menuView?.renderAvatarState(item)
            if (item == AvatarPlayState.Playing) {
                viewModel ?.let {
                    vm ->
                if (vm.isRecording()) {
                    vm.resetRecord()
                }
                    //启动五秒定时器
                } ?: return@onEachEvent
                startTimer("TIMER_TIP_ACTION_KEY_5", 5000)
            } else if (item == AvatarPlayState.Completed){
                viewModel?.resetRecord()
            }
            viewModel?.let { vm -> vm.updateVideoControls(item)}
         }?.launchIn(lifecycleScope)
        // Lyrics for the current sentence are parsed when the background music goes silent.
        viewModel?.playVM?.getBgmPlayStateFlow()?.onEachEvent { state ->
            if (state is AvatarPlayState.Silent) {
                viewModel?.parseCurrentLrc()
            }
        }?.launchIn(lifecycleScope)
        // A Completed or Playing mute state stops audio and restarts the 5 s tip timer. The
        // triangle is hidden only when the next sentence is Mute and the question is completed.
        viewModel?.playVM?.muteStateFlow?.onEachEvent { state ->
            menuView?.applyAvatarState(state)
            if(state is AvatarPlayState.Silent && viewModel?.isCompleted == true ) {
                showTriangleView("无题词版，非剧情模式，播放静音视频")
            }
            if (state is AvatarPlayState.Completed || state is AvatarPlayState.Playing) {
                viewModel?.apply {
                    stopAudio()
                    if (playVM.getNextSentence() == PlayMode.Mute && isCompleted) {
                        hideTriangleView("静音视频 录音停止 隐藏")
                    }
                }
                startTimer("TIMER_TIP_ACTION_KEY_5", 5000)
            }
        }?.launchIn(lifecycleScope)
    }

     /**
      * The first call only clears isFirstLoad and shows the record count, with a 60 s default when
      * the option has no time. Later calls show the full evaluation panel with score info and
      * reset the current recording. The bottom layout is adjusted in both cases.
      */
     fun submitAnswer(){
        if (!isFirstLoad){
            viewModel?.apply {
                menuView?.showEvaluation(getRoleCartoonPath(), getCurrentOption()?.time ?: 60, getScoreDisplayInfo(), isRecording(), questionInfo?.scoreMode ?: -1)
                resetRecord()
            }
        } else {
            isFirstLoad = false
            viewModel?.apply {
                if (getCurrentOption() != null) {
                    menuView?.showRecordCount(getRoleCartoonPath(), getCurrentOption()?.time ?: 60, isRecording())
                    if (isPlayable()) {
                        showTriangleView("初始进来 无题词版 剧情模式")
                    }

                }
            }
        }
        adjustBottomLayout()
    }

     fun getQuestionIndex(): Int {
       return  indexLazy.value
    }

    /**
     * 播放静音视频。
     * @param isAutoplay 是否是自动播放。
     */
      fun playSilentVideo(isAutoplay: Boolean) {
        // A manual tap dismisses the current guide action first; auto-play leaves it in place.
        if (!isAutoplay) {
            viewModel?.onAction(FollowingAction.ActionDismiss)
        }
        viewModel?.getCurrentOption()?.let { option ->
            if (viewModel?.hasRecord(option.getId()) == true) {
                // A recording that is playing is stopped and the playlist cleared. Otherwise the
                // item is submitted and the 5 s tip timer started.
                if (viewModel?.playVM?.isPlaying() == true) {
                    Logger.e("----------静音视频播放中---","88888888888888888888888")
                    viewModel?.stopPlay()
                    MusicPlayerManager.clearPlaylist()
                } else {
                    Logger.e("----------静音视频播放NOOOOOOOOOO---","88888888888888888888888")
                    submitCurrentItem()
                    viewModel?.start5sTimer()
                }
            } else if (!isAutoplay) {
                // 如果不是自动播放且还没录音，提示用户
                context?.let { ToastUtils.showShortToast(it, "还没有录音哦") }
            }
        }
    }
    private var hasMergeDone = false
    private var guideStep: Int = 0
    var animator2: ValueAnimator? = null
    var isAnimating: Boolean = false
    private val singAdapter by lazy { adapter }
    private val screenHeight: Int by lazy { requireContext().getScreenHeight() }
    private val singMenuAdapter by lazy { menuAdapter }

    /**
     * Asks the view model to merge the recordings. Progress then arrives through
     * observeMergeState.
     */
    fun startAnswerFlow() {
        viewModel?.startMerge()
    }

    /**
     * Shows the cover over the player, stops playback and cancels the expand timer so a finished
     * merged video does not expand.
     */
    private fun KsSuperPlayer.finishMergeVideo() {
        binding?.layMerge?.coverView?.setVisible()
        stopPlayback()
        cancelTimer("TIMER_MERGE_VIDEO_KEY_3")
        refresh()
    }

    private fun setupVideoPlayer() {
        // Restart from the beginning when the player is in state 6, otherwise just start it
        if (superPlayer?.ksPlayer?.state?.mStateType == 6) {
            playerController?.seekTo(0L)
        } else {
            superPlayer?.start()
        }
        superPlayer?.refresh()
        //设置控制器
        val receiverGroup = DefaultComponentManager()
        receiverGroup.add("main", PlayerControllerBottmSkinGenchang(requireContext()))
        superPlayer?.setReceiverGroup(receiverGroup)
        binding?.layMerge?.coverView?.setGone()
        startTimer("TIMER_MERGE_VIDEO_KEY_3", 3000L)
    }

    fun pauseMergeVideo() {
        superPlayer?.pause()
    }

    fun stopMergeVideo() {
        superPlayer?.stop()
        binding?.layMerge?.videoContainerMerge?.setGone()
    }

    /**
     * On the first entry, playback is skipped when the question has stem media. The stem flow then
     * starts the item through autoPlayRecord. Otherwise a pending wrong-answer choice reopens the
     * menu instead of playing. isFirstComeIn is cleared on every path.
     */
    fun onPageSelectedPlay() {
        Logger.e(
            "isFirstComeIn--------${isFirstComeIn}------hasStem=${viewModel?.hasStemMedia()}",
            "onPageSelectedPlay"
        )
        if (isFirstComeIn) {
            if (viewModel == null || viewModel?.hasStemMedia() == true) {
                isFirstComeIn = false
                return
            }
        }

        if (hasWrongAnswer) {
            resumePlayback()
        } else {
            playCurrentItem()
        }

        isFirstComeIn = false
    }

    /**
     * Plays the current item's video if the player allows it, and moves the focus
     * on when nothing is playing afterwards.
     */
    fun playCurrentItem() {
        // Cleared here too, so a later onPageSelectedPlay never takes the first-selection skip.
        isFirstComeIn = false
        // Nothing starts if a video already plays. If startFollow did not start playback, the
        // current sentence is marked in the menu as taught.
        if (viewModel?.playVM?.isPlaying() != true) {
            viewModel?.startFollow(videoView)
            if (viewModel?.isPlaying() != true) {
                showRecordAt(currentPosition, true)
            }
        }
    }

    /**
     * Called after a successful merge. It stops sentence playback, binds the merged file to the
     * player, shows the merge container and starts playback with the 3 s timer.
     */
    private fun resetVideoState() {
        viewModel?.stopPlay()
        hideEditViews()
        binding?.layMerge?.videoContainerMerge?.setVisible()
        setupVideoPlayer()
    }

    fun hideEditAndReset() {
        resetVideoState()
        binding?.layEdit?.setInvisible()
    }

    /**
     * Height over width; for example, 2340 / 1080 ≈ 2.17. Before the fragment has a context it
     * returns 1.78.
     */
    fun getAspectRatio(): Float {
        val context = context
        if (context != null) {
            return context.getScreenHeight().toFloat() / context.getScreenWidth()
        }
        return 1.78f
    }

    /**
     * Returns at once unless the page is resumed. The score dialog is built only when a level name
     * exists and the avatar view is present, with Level1 as the fallback level. Its callback runs
     * onScoreResult.
     */
    fun showScoreResult(score: Double) {
        // 显示分数
        if (!isPageResumed) return
        val levelName = viewModel?.scoreVM?.getLevelName(score.toInt())
        if (levelName != null && activity != null && menuView?.avatarView != null) {
            val hostActivity = requireActivity()
            val levelByCode = viewModel?.scoreVM?.getLevelByCode(score.toInt()) ?: Level.Level1
            ScoreDialog(
                hostActivity,
                levelByCode,
                menuView?.avatarView!!,
                levelName,
                ""
            ) { onScoreResult(score) }
        }
    }

    /**
     * The triangle appears only while guideStep is 0 and the current option is not the last;
     * hiding has no such checks.
     */
    fun showTriangleView(msg: String) {
        if (guideStep == 0) {
            if (viewModel?.run { isLastPosition(getCurrentOptionIndex()) } != true) {
                binding?.triangleView?.setVisible()
            }
        }
    }

    fun hideTriangleView(msg: String) {
        binding?.triangleView?.setGone()
    }

    private fun submitCurrentItem() {
        viewModel?.startFollow(videoView)
    }

    private fun hideFingerHints() {
        stopLottieHint(binding?.ivMergeFinger)
        stopLottieHint(binding?.ivScrollFinger)
        menuView?.recordButton?.hideFinger()
    }

    /**
     * A hint already visible is not restarted, so repeated step events do not reload the
     * animation.
     */
    fun showLottieHint(ivLottie: LottieAnimationView?, name: String) {
        if (hasMergeDone) return
        if (ivLottie == null || ivLottie.visibility != View.VISIBLE) {
            ivLottie?.setVisible()
            ivLottie?.loadAssetAnimation(name)
        }
    }

    private fun stopLottieHint(ivLottie: LottieAnimationView?) {
        if (ivLottie != null && ivLottie.visibility == View.VISIBLE) {
            ivLottie.cancelAnimation()
            ivLottie.setGone()
        }
    }

    /**
     * Handles the process dialog's two buttons by the state it showed. The dialog is dismissed
     * first, and the download, merge and upload follow-ups run 600 ms later through delayAction.
     */
    fun handleAnswerClick(leftClicked: Boolean, evalState: ProcessState) {
        mergeController?.dismissDialog()
        when (evalState) {
            is ProcessState.Idle -> {
                delayAction(600.toLong()) { onSkipOrContinue(leftClicked) }
            }

            is ProcessState.MergeTip -> {
                // The left button merges anyway. The right one jumps to the first unrecorded
                // sentence and shows the menu.
                val stringResult = if (leftClicked) {
                    startAnswerFlow()
                    "yes"
                } else {
                    // Makes the next onPageSelectedPlay reopen the menu instead of playing.
                    hasWrongAnswer = true
                    onRecordSelected(evalState.index)
                    viewModel?.onAction(FollowingAction.ActionShowMenu)
                    "no"
                }
                trackEvent(
                    "yw_answer",
                    "pc_unfinish_click",
                    mapOf(
                        "module_id" to moduleId,
                        "question_id" to questionId,
                        "choose_type" to stringResult
                    )
                )
            }

            is ProcessState.MergeFailed -> {
                delayAction(600.toLong()) { onSynthesisChoice(leftClicked) }
            }

            is ProcessState.Ready -> {
                delayAction(600.toLong()) { onUploadChoice(leftClicked) }
            }

            else -> {}
        }
    }

    /**
     * With no suggested score, only the controls are unlocked. In score mode 1, no score dialog
     * appears and the controls unlock when the panel's scroll finishes. In every other mode the
     * score dialog is shown.
     */
    private fun handleEvaluationResult(event: BelbeVanEvalVM.EvalState.EvalSuccess) {
        var score = 0
        if (event.evaluationData.suggestedScore != null) {
            score = viewModel?.scoreEvaluation(event.evaluationData) ?: 0
            if (questionInfo?.scoreMode == 1) {
                viewModel?.notifyFinish()
                menuView?.whenScrollDone {
                    onEvaluationFinished()
                }
                return
            }
            showScoreResult(score.toDouble())
        } else {
            resetControls()
        }
    }

    /**
     * The adapter calls this as page views attach. Only the current page's view is taken, and only
     * when no recording is running and the menu is closed; this starts the first playback of a
     * freshly bound page.
     */
    fun onVideoViewAttached(player: CourseBelbeVanItemVideoView, position: Int, data: QuestionOption?) {
        if (avatarState !is AvatarPlayState.Recording && !autoPlayed) {
            if (viewModel?.recordVM?.isRecording() == true) return
            if (avatarState == AvatarPlayState.Recording) return
            if (currentPosition != position) return
            videoView = player
            playCurrentItem()
        }
    }

    /**
     * Clears the wrong-answer flag and, unless a merge is done, toggles the menu open.
     */
    private fun resumePlayback() {
        hasWrongAnswer = false
        if (!hasMergeDone) {
            toggleMenu()
        }
    }

    /**
     * Wires the top menu. Its background tap replays; it is hidden above the screen by
     * menuHeightOffset, deferred until measured; and a horizontal sentence list is bound to
     * questionItems. onReplayClick calls this again, so the listeners are set anew each time.
     */
    fun setupBelbeVanView() {
        binding?.topMenuBg?.setOnClickListener(this::onReplayClick)
        binding?.layMenu?.topMenu?.apply {
            // When the menu is already laid out the offset applies at once; otherwise a one-shot
            // layout listener applies it.
            if (isLaidOut && !isLayoutRequested) {
                binding?.layMenu?.topMenu?.translationY = -menuHeightOffset
            } else {
                // Apply the offset once the menu has been measured
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        i1: Int,
                        i2: Int,
                        i3: Int,
                        i4: Int,
                        i5: Int,
                        i6: Int,
                        i7: Int,
                        i8: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        binding?.layMenu?.topMenu?.translationY = -menuHeightOffset
                    }
                })
            }
        }
        binding?.layMenu?.hangIcon?.setOnClickListener(this::onMenuClick)
        binding?.layMenu?.rcMenuList?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            menuAdapter.setList(questionItems)
            adapter = menuAdapter
        }
        menuAdapter.setOnItemClickListener(this::onMenuItemClick)
        refreshMenuList()
    }

    /**
     * Runs on the ShowSubmitInfo event. The merge flow is entered only when something is recorded
     * and feedback is enabled; otherwise the module-end callback runs.
     */
    fun proceedToNext() {
        if (viewModel?.hasAnyRecord() == true) {
            val isUploadEnabled = viewModel?.isFeedbackEnabled() ?: false
            if (isUploadEnabled) onMergeClick() else invokeFallbackAction()
        } else {
            invokeFallbackAction()
        }
    }

    fun invokeFallbackAction() {
        val callback = onModuleEndCallback
        callback?.invoke()
    }

    fun runPendingAction() {
        val action = onModuleEndCallback
        action?.invoke()
    }

    /**
     * Rebuilds questionItems in place from the view model's record states and hands the same list
     * to the menu adapter.
     */
    fun refreshMenuList() {
        val list = questionItems
        list.clear()
        viewModel?.let {
            list.addAll(it.getRecordItemStates().toMutableList())
        }
        singMenuAdapter.setList(questionItems)
    }

    /**
     * Countdowns are run by the view model under string keys; their progress and completion arrive
     * through playEventFlow.
     */
    fun startTimer(key: String, longTime: Long) {
        viewModel?.startCountdown(key, longTime)
    }

    fun cancelTimer(key: String) {
        viewModel?.stopCountdown(key)
    }

    /**
     * Binds the cover (image, work name, nickname) and a data source pointing at the merged result
     * file. Tapping the cover restarts playback.
     */
    fun bindMergeVideo() {
        binding?.layMerge?.coverView?.bindContent(
            questionInfo?.worksImgOneUrl, questionInfo?.workName, user?.nickname
        )
        binding?.layMerge?.coverView?.setOnClickListener {
            superPlayer?.start()
        }

        val dataSource = DataSource().apply {
            url = viewModel?.answerVM?.resultPath
            title = "${questionInfo?.workName}(${user?.nickname})"
        }
        superPlayer?.run {
            attachContainer(binding?.layMerge?.mergeVideoPlayer)
            setDataSource(dataSource)
        }
    }

    fun submitScore(score: Double?) {
        viewModel?.saveRecord(score)
    }

    fun onRecordGuide(key: String) {
        viewModel?.stopCountdown(key)
    }

    /**
     * Recreates the pager pages from the option list; swiping is enabled only when there is more
     * than one page.
     */
    fun updateBannerData() {
        viewModel?.getOptionList()?.let { list ->
            bannerPager?.create(list)
            // 只有一项时禁止滑动
            bannerPager?.setUserInputEnabled(list.size > 1)
        }
    }

    /**
     * Ignores taps while recording or while the music player is paused; otherwise it resets the
     * voice icon and starts recording.
     */
    fun onRecordClick() {
        // 答题中 保持 原始状态
        viewModel?.let {
            if (it.recordVM.isRecording()) return
            if (MusicPlayerManager.isPausedStatic()) return
        }
        menuView?.resetVoiceIcon()
        viewModel?.startRecord()
    }

    override fun createViewModel(): CourseBelbeVanVMImpl {
        return getViewModel<CourseBelbeVanVMImpl> {
            parametersOf(questionInfo)
        }
    }

    /**
     * Out-of-range positions leave the page unchanged.
     */
    fun scrollToPosition(position: Int) {
        if (position in 0 until singAdapter.itemCount) {
            binding?.bannerView?.currentItem = position
        }
        // With one page, setting currentItem never changes the page, so onPageSelected's
        // playAfterDelay is called here instead, unless the avatar is silent.
        if (singAdapter.itemCount == 1) {
            if (videoState == AvatarPlayState.Silent) {
                return //静音状态
            }
            playAfterDelay()
        }
    }

    /**
     * Opens or closes the top menu depending on autoPlayed. When closed (false), the menu slides
     * to -dp20, the icon turns 180° and the background appears. When open, the menu slides back to
     * -menuHeightOffset and the icon returns to 0°. The flag flips before the view model is told
     * the new state.
     */
    fun toggleMenu() {
        binding?.layMenu?.topMenu?.animate()?.apply {
            setDuration(300L)
            setInterpolator(OvershootInterpolator(1f))
            // The scroll is chosen from the state before the flip, so an open menu goes back to
            // its hidden offset.
            val scroll = if (autoPlayed) menuHeightOffset else dimen(R.dimen.ksl_dp_20)
            translationY(-scroll)
        }
        binding?.layMenu?.hangIcon?.animate()?.apply {
            setDuration(300L)
            setInterpolator(AccelerateDecelerateInterpolator())
            val degree = if (!autoPlayed) 180f else 0f
            rotation(degree)
        }
        autoPlayed = !autoPlayed
        if (autoPlayed) {
            binding?.topMenuBg?.let { it.setVisible() }
        } else {
            binding?.topMenuBg?.let { it.setGone() }
        }
        viewModel?.onAction(FollowingAction.ActionClickHandBtn(videoState, autoPlayed))
    }

    /**
     * Returns the pager to the first sentence and shows the edit layout again after the merged
     * preview is closed.
     */
    fun resetToFirst() {
        scrollToPosition(0)
        binding?.layEdit?.let { it.setVisible() }

        viewModel?.selectIndex(0)
    }

    /**
     * Undoes lockAnswer: swiping, the hang icon and the merge button become enabled and opaque
     * again, and the loading state ends.
     */
    fun resetControls() {
        answerLocked = false
        menuView?.setLoading(false)
        bannerPager?.setUserInputEnabled(true)
        binding?.apply {
            layMenu.hangIcon?.isEnabled = true
            btnMerge.isEnabled = true
            layMenu.hangIcon?.alpha = 1f
            layMenu.handLine?.alpha = 1f
            btnMerge.alpha = 1f
        }
    }

    fun isFirstComeIn() = isFirstComeIn

    fun replayVideo() {
        superPlayer?.let {
            it.finishMergeVideo()
        }
        bindMergeVideo()
    }

    /**
     * At most one item stays selected. A position outside the list clears every selection. With
     * isTeachVideoPlayed, the item is also flagged as played in story mode and marked answered in
     * the view model.
     */
    fun markCurrentSentence(position: Int, isTeachVideoPlayed: Boolean) {
        questionItems.forEachIndexed { index, item ->
            if (item.selected) item.selected = false
            if (index == position) {
                item.selected = true
                if (isTeachVideoPlayed) {
                    item.isStoryModePlayed = true
                    viewModel?.markAnswered(item.videoId)
                }
            }
        }
    }

    fun isTemplateShown() = isFirstLoad

    fun stopIfPlaying() {
        viewModel?.let {
            if (it.playVM.isPlaying()) it.stopPlay()
        }
    }

    fun isMergeVideoVisible() = binding?.layMerge?.videoContainerMerge?.isVisible == true

    /**
     * On idle: a teleprompter hides the triangle, a story segment shows it, and a follow segment
     * shows it only when the next sentence is Mute and the avatar is silent. Any other scroll
     * state hides it.
     */
    fun onSlideStateChanged(state: Int) {
        when (state) {
            SCROLL_STATE_IDLE -> {
                viewModel?.let {
                    when {
                        // 有题词版
                        it.hasTeleprompter() -> hideTriangleView("有题词版 隐藏")
                        // 剧情模式 无题词版
                        !it.isCurrentFollowSegment() -> showTriangleView("剧情模式，无题词板")
                        // 录音模式 无题词版
                        else -> {
                            if (it.playVM.getNextSentence() == PlayMode.Mute && videoState == AvatarPlayState.Silent) showTriangleView(
                                "录音模式，无题词板，播放语音"
                            )
                        }
                    }
                }
            }

            else -> {

                hideTriangleView("滑动隐藏 ")
            }
        }
    }
    private var isPageChanging = false

    //头像动画是否已播放
    private var avatarAnimationPlayed = false

    /**
     * Picks the panel variant by teleprompter support and adds it to the bottom container. The
     * voice icon starts recording, the avatar plays the silent video manually and scrolling back
     * moves to the next sentence.
     */
    fun setupBottomView() {
        val state = viewModel?.hasTeleprompter() ?: false
        menuView = activity?.let {
            if (state) CourseBelbeVanBottomViewWithLrc(it) else CourseBelbeVanBottomViewWithoutLrc(it)
        }

        adjustBottomLayout()

        // Theater mode is shown when the first option's plotStatus is 0.
        menuView?.setTheaterModelShow(
            questionInfo?.list?.firstOrNull()?.plotStatus == 0
        )

        binding?.flCourseBelbeVanBottomContainer?.addView(menuView?.view)
        setupBelbeVanView()
        menuView?.setVoiceIconClickListener {
            onRecordButtonClick(it)
        }

        menuView?.setAvatarViewClickListener {
            playManually()
        }

        menuView?.setScrollBack {
            viewModel?.notifyNext()
        }
    }

    /**
     * Returns early without a view model. maxWidth is the root width (360 before measuring).
     * minWidth is the first holder's x position, or 0 when there is none.
     */
    fun adjustBottomLayout() {
        val targetViewModel = viewModel ?: return
        val params: IntArray? = singAdapter.getHolderPosition()

        val maxWidth = binding?.viewCourseBelbeVanRoot?.measuredWidth ?: 360

        val minWidth = params?.let { params[0] } ?: 0
        // Example: a holder at x 400 gives a record max count of 58.
        menuView?.setRecordMaxCount((minWidth * 0.145).toInt())

        // Follow segments widen the bottom container to 1.5 × minWidth (400 → 600) and position
        // the triangle after the avatar is laid out.
        if (targetViewModel.isCurrentFollowSegment()) {
            if (minWidth > 0) {
                binding?.flCourseBelbeVanBottomContainer?.run {
                    this.layoutParams = this.layoutParams.apply {
                        width = (minWidth * 1.5f).toInt()
                    }
                }
            }

            menuView?.avatarView?.post {
                layoutTriangle(maxWidth, minWidth)
            }
            menuView?.scrollView?.translationX = 0f
        } else {
            // Other segments use the full root width and set the scroll view to 1.065 × minWidth
            // (400 → 426), then shift the ip view after layout.
            if (minWidth > 0) {
                binding?.flCourseBelbeVanBottomContainer?.run {
                    this.layoutParams = this.layoutParams.apply {
                        width = maxWidth
                    }
                }
                menuView?.scrollView?.run {
                    this.layoutParams = this.layoutParams.apply {
                        width = (minWidth * 1.065).toInt()
                    }
                }

            }

            menuView?.ipView?.post {
                layoutIpView(maxWidth, minWidth)
            }

            binding?.triangleView?.apply {
                translationX = 0f
                val location = intArrayOf(0, 0)
                getLocationInWindow(location)

                // Example: root 1080 and holder x 400 give 540 - 162.16 ≈ 377.8 px.
                translationX = maxWidth / 2f - minWidth * 0.4054f
                if (menuOffsetY < 0) {
                    singAdapter.getHolderPosition()?.let {
                        menuOffsetY = it[1]
                    }
                }
                translationY = -menuOffsetY.toFloat()
            }
        }
    }

    fun isMergeVideoPlaying(): Boolean {
        return superPlayer?.isPlaying ?: false
    }

    /**
     * Applied when a recording ends and evaluation runs. The menu closes, paging and the merge
     * controls are disabled at half opacity, and the panel shows loading until resetControls.
     */
    fun lockAnswer() {
        answerLocked = true
        menuView?.setLoading(true)

        refreshIfMergePending()
        bannerPager?.setUserInputEnabled(false)

        binding?.layMenu?.hangIcon?.isEnabled = false
        binding?.btnMerge?.isEnabled = false
        binding?.layMenu?.hangIcon?.alpha = 0.5f
        binding?.layMenu?.handLine?.alpha = 0.5f
        binding?.btnMerge?.alpha = 0.5f
    }

    /**
     * Pushes the countdown seconds into the success dialog, e.g. 1500 ms shows 1. This happens
     * only while that dialog is showing and audioRecorder holds an UploadSuccess.
     */
    fun updateTeachVideoProgress(time: Long) {
        val teach = mergeController
        teach?.takeIf {
            it.isShowing() && audioRecorder is ProcessState.UploadSuccess
        }?.run {
            mergeController?.updateForType(ProcessState.UploadSuccess((time / 1000).toInt()))
        }
    }

    //播放头像动画
    fun playAvatarAnimation() {
        // The flag is set only when the panel's scroll finishes; until then, further calls
        // register further callbacks.
        if (avatarAnimationPlayed) return
        menuView?.whenScrollDone {
            avatarAnimationPlayed = true
        }
    }

    fun showRecordAt(position: Int, isTeachVideoPlayed: Boolean) {
        markCurrentSentence(position, isTeachVideoPlayed)

        // 更新适配器以反映新的数据
        menuAdapter.setList(questionItems)
    }

    /**
     * menu item点击
     */
    fun onRecordSelected(position: Int) {
        // A negative position only refreshes the menu list.
        Logger.log("selectedRecord-------------positon=$position", "BelbeVan")
        if (position < 0) {
            refreshMenuList()
            return
        }
        val selected = questionItems.getOrNull(position)
        // Re-selecting the current sentence plays it while the menu is open, or reopens the menu
        // after a wrong-answer choice.
        if (selected?.selected == true) {
            if (autoPlayed) {
                playCurrentItem()
            } else if (hasWrongAnswer) {
                resumePlayback()
            }
        } else {
            // Otherwise the item is marked and the pager moves there; the page change then runs
            // onPageSelected.
            showRecordAt(position, false)
            viewModel ?: return
            if (questionItems.getOrNull(position) != null) {
                scrollToPosition(position)
            }
        }
    }

    fun setAutoScrolling(value: Boolean) {
        isFirstLoad = value
    }

    fun setPageChanging(changing: Boolean) {
        isPageChanging = changing
    }

    /**
     * Examples: a ratio of 2.17 gives (2.17 + 1.05) / 1.78 ≈ 1.81; a ratio of 1.6 gives 2.08 / 1.6
     * = 1.3; exactly 1.78 gives 1.
     */
    fun computeScaleRatio(): Float {
        val screenRatio = getAspectRatio()
        return if (screenRatio < 1.78f) {
            2.08f / screenRatio
        } else if (screenRatio > 1.78f) {
            (screenRatio + 1.05f) / 1.78f
        } else {
            1f
        }
    }

    fun setScrollAnimator(animator: ValueAnimator?) {
        this.animator = animator
    }

    fun setIgnoreState(ignore: Boolean) {
        MusicPlayerManager.getInstance().setLooping(ignore)
    }

    fun getAnswerLocked(): Boolean {
        return answerLocked
    }

    //自动滚动到下一条
    fun observeAutoScrollState() {
        // When the start flow emits true, the pager advances one page if the menu list has an item
        // there.
        viewModel?.getStartFlow()?.onEachEvent {
            if (it) {
                val nextIndex = currentPosition + 1
                if (questionItems.getOrNull(nextIndex) != null) {
                    scrollToPosition(nextIndex)
                }
            }
        }?.launchIn(lifecycleScope)
    }

    /**
     * Uploads only when a report can be built and a merged result path exists. The report's
     * followAudioUrl is replaced by that path. The callbacks feed upload progress, success and
     * failure into the upload state.
     */
    fun reportQuestion() {
        val report = buildReportBean()
        if (report != null) {
            if (viewModel?.answerVM?.resultPath.isNullOrEmpty()) return
            viewModel?.uploadFile(null, report.copy(followAudioUrl = viewModel?.answerVM?.resultPath ?: ""), { progress, total ->
                onUploadProgress(progress, total)

            }, {
                onUploadSuccess()
            }, {
                onUploadFailure()
            })
        }
    }

    /**
     * Returns null without a question. The report carries course, unit and module ids, question
     * id, work id, question and option types, an empty tag list, the total score, "1" or "0" from
     * canFinish, the stay duration, the audio list and the evaluate type.
     */
    fun buildReportBean(): CourseReportQuestionBean? {
        val qInfo = questionInfo
        if (qInfo == null) {
            return null
        } else {
            val dataUrl = courseId
            val reportUrl = unitId
            val recordUrl = moduleId
            val questionId = qInfo.id.toString()
            val courseId = courseId
            val qType = qInfo.questionType.toString()
            val oType = qInfo.optionType.toString()
            val tagList = ArrayList<Int>()
            val isViewExpand = if (true == viewModel?.canFinish()) "1" else "0"
            val thisCurrentTime = viewModel?.getTotalScore() ?: 0
            val thisExerciseId = stayDurationSeconds()
            val thisLoadType = viewModel?.getAudioList()

            val evaluate = EvaluateFactory.getEvaluateType()
            val report = CourseReportQuestionBean(dataUrl, reportUrl, recordUrl, questionId, workId, qType, oType, tagList, "", thisCurrentTime, isViewExpand, thisExerciseId, thisLoadType, evaluate)

            return report
        }
    }

    private val belbeVanViewModel: CourseBelbeVanVMImpl by koinViewModel()

    private var enabled: Boolean = false
    fun setIgnoreFlag(flag: Boolean) {
        answerLocked = flag
    }

    //显示合成视频
    fun showMergeVideo() {
        // The collapse animator and the expand timer are cancelled first. Nothing expands while a
        // process dialog is showing.
        animator2?.cancel()
        cancelTimer("TIMER_MERGE_VIDEO_KEY_3")
        if (mergeController?.isShowing() == true) return

        setPlaybackEnabled(false)
        superPlayer?.removeReceiverGroup()
        binding?.layMerge?.mergeBtnGroup?.setGone()
        viewModel?.setBackgroundColor(Color.BLACK)
        binding?.layMerge?.playVideoView?.let { layout ->
            val startVal = layout.resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_226)
                .toInt()
            // The end height is capped so the 1.78 width fits the screen. For example, 2340 ×
            // 1080: 2340 × 1.78 > 1080, so the height becomes 1080 × 9 / 16 = 607.
            var endValH = layout.context.getScreenHeight()
            val endValW = layout.context.getScreenWidth()
            if ((endValH * 1.78f).toInt() > endValW) {
                endValH = (endValW * 9 / 16f).toInt()
            }
            // Animates from the dp226 preview height to the target in 300 ms, and the update
            // listener keeps the width at 1.78 × height.
            animator = ValueAnimator.ofInt(startVal, endValH)
                .apply {
                    duration = 300
                    addUpdateListener { onExpandAnimUpdate(layout, it) }
                    interpolator = AccelerateDecelerateInterpolator()
                    addListener(RevealAnimatorListener(layout, this@CourseMiddleBelbeVanFragment))
                }
            animator?.start()
        }
    }

    fun setMergeFlag(flag: Boolean) {
        enabled = flag
    }

    //监听5秒提示计时的取消与开始
    private fun observeCancel5sTimer() {
        // A toast effect cancels the 5 s tip timer and clears finger hints; a scroll-to-top effect
        // restarts it.
        viewModel?.run {
            getActionFlow().onEachEvent {
                when (it) {
                    is FollowingEffect.EffectShowToast -> {
                        cancelTimer("TIMER_TIP_ACTION_KEY_5")
                        hideFingerHints()
                    }
                    is FollowingEffect.EffectScrollToTop -> {
                        startTimer("TIMER_TIP_ACTION_KEY_5", 5000L)
                    }
                    else -> {}
                }

            }.launchIn(lifecycleScope)
        }
    }

    //恢复视频完整状态
    private fun restoreVideoView() {
        // Reverses showMergeVideo: paging, controls, buttons and the background return. A playing
        // video gets a fresh 3 s timer. The view shrinks back to dp226 over 300 ms, and
        // isMergeVideoExpanded clears when the animation ends.
        animator?.cancel()
        binding?.layMerge?.playVideoView?.radius = (resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_24))
        setPlaybackEnabled(true)
        if (isMergeVideoPlaying()) {
            cancelTimer("TIMER_MERGE_VIDEO_KEY_3")
            startTimer("TIMER_MERGE_VIDEO_KEY_3", 3000L)
        }
        superPlayer?.removeReceiverGroup()
        val group = DefaultComponentManager().apply {
            add("main", PlayerControllerBottmSkinGenchang(requireContext()))
        }
        superPlayer?.run {
            setReceiverGroup(group)
        }
        binding?.layMerge?.mergeBtnGroup?.setVisible()
        viewModel?.setBackgroundColor(null)

        //合成视频的显示位置
        binding?.layMerge?.playVideoView?.run {
            radius = resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_24)
            val startVal =
                resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_226).toInt()
            // A non-positive layout height (such as a match-parent value) starts the collapse from
            // the screen height.
            val endVal = if (layoutParams.height > 0) layoutParams.height else context.getScreenHeight()
            ValueAnimator.ofInt(endVal, startVal)
                .apply {
                    duration = 300
                    addUpdateListener { onCollapseAnimUpdate(this@run, it) }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            isMergeVideoExpanded = false
                        }
                    })
                    interpolator = AccelerateDecelerateInterpolator()
                    animator2 = this
                }.start()
        }
    }

    /**
     * Registered for the whole fragment lifetime so that detain dialog messages reach
     * onReceiveDetainDialogEvent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHolder.getInstance()?.register(this)
    }

    /**
     * Releases the page players and the merged player, turns music looping off and lets the view
     * model clean up.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHolder.getInstance()?.unregister(this)

        singAdapter.clearPlayers()
        superPlayer?.release()
        setIgnoreState(false)
        viewModel?.onDestroy()
    }

    private fun observeDownTimeState() {
        viewModel?.run {
            // TIMER_KEY_3 drives the upload-success dialog and then shows the answer result, whose
            // callback ends the module. The merge-video key expands the merged video, and the tip
            // key asks the view model to check the guide step.
            playEventFlow.onEachEvent {
                if (it.eventKey == "TIMER_KEY_3") {
                    //进度
                    if (it is Event.Progress) {
                        updateTeachVideoProgress(it.time)
                    } else if (it is Event.Completed) {
                        if (mergeController?.isShowing() == true) {
                            mergeController?.dismissDialog()
                        }
                        showAnswerResultDialog(true, { runPendingAction() })
                    } else if (it is Event.Cancel) {

                    }
                }
                if (it.eventKey == "TIMER_MERGE_VIDEO_KEY_3" && it is Event.Completed) {
                    showMergeVideo()
                }
                if (it.eventKey == "TIMER_TIP_ACTION_KEY_5" && it is Event.Completed) {
                    viewModel?.checkStep()
                }
            }.launchIn(lifecycleScope)
        }
    }

    /**
     * Pauses the page video and the merged video and stops view model playback whenever the
     * fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        videoView?.let {
            it.pausePlayback()
        }

        viewModel?.stopPlay()
        if (isMergeVideoPlaying()) {
            superPlayer?.pause()
        }
    }

    /**
     * Each background event is handed to a new BackgroundStateCollector for this fragment.
     */
    private fun observeBackgroundState() {
        lifecycleScope.launch {
            viewModel?.backgroundFlow?.onEachEvent {
                BackgroundStateCollector(this@CourseMiddleBelbeVanFragment).consumeBackground(it)
            }?.collect { }
        }
    }

    /**
     * Handles detain dialog messages only while the view exists and its lifecycle is RESUMED.
     */
    @Subscribe
    fun onReceiveDetainDialogEvent(event: BusMsg<Int>) {
        if (view != null && viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
            when (event.code) {
                // While the detain dialog shows, enabled is true, recording, video and audio stop,
                // evaluation is disabled and the merged video pauses.
                BusMsg.COURSE_DETAIN_DIALOG_SHOW -> {
                    enabled = true
                    viewModel?.apply {
                        if (isRecording()) {
                            stopRecord()
                        }
                        stopVideo(videoView)
                        stopAudio()
                        syncPlayState()
                    }
                    viewModel?.sendAction(BelbeVanAction.SetEvaluationEnabled(false))
                    if (isMergeVideoVisible()) {
                        pauseMergeVideo()
                    }
                }

                // Leaving pauses the page video; any message other than SHOW clears enabled.
                BusMsg.COURSE_DETAIN_DIALOG_LEAVE_EVENT -> {
                    videoView?.pausePlayback()
                    enabled = false
                }

                // Staying re-enables evaluation only when the merged preview is hidden.
                BusMsg.COURSE_DETAIN_DIALOG_STAY_EVENT -> {
                    if (!isMergeVideoVisible()) {
                        viewModel?.sendAction(BelbeVanAction.SetEvaluationEnabled(true))
                    }
                    enabled = false
                }

                else -> {
                    enabled = false
                }
            }
        }
    }

    /**
     * A visible fragment that is not recording asks for record permission and continues in
     * onLayoutReady; a hidden one stops playback.
     */
    override fun onResume() {
        super.onResume()

        if (isVisible) {
            // 只在需要录音时请求权限
            viewModel?.let { vm ->
                if (!vm.isRecording()) {
                    requestRecordPermission(true, "用于录制音频") { onLayoutReady() }
                }
            }
        } else {
            viewModel?.stopPlay()
        }
        // A merged player in state 4 is restarted.
        superPlayer?.apply {
            if (state.mStateType == 4) {
                start()
            }
        }
        viewModel?.syncPlayState()
    }

    /**
     * 观察评测状态
     */
    fun observeEvaluationState() {
        // The menu mirrors every evaluation state. A successful result is scored, a failed one
        // unlocks the controls and cancels the tip timer, and a start also cancels it. The
        // evaluation event is reset after results and starts.
        viewModel?.let { vm ->
            // 获取评测状态Flow并收集
            vm.recordVM.evaluationStateFlow().let { stateFlow ->
                stateFlow.onEachEvent { viewState ->
                    // 更新菜单视图状态
                    menuView?.updateEvaluationState(viewState)

                    // 根据评测结果处理
                    when (viewState) {
                        is EvaluationViewState.Result -> {
                            // 评测结果处理
                            val result = viewState.result
                            // Only an EvalSuccess inside a Finished result is scored; other
                            // finished results are ignored.
                            when (result) {
                                is FinishState.Finished -> {
                                    (result.result as? BelbeVanEvalVM.EvalState.EvalSuccess)?.let { handleEvaluationResult(it) }
                                }

                                is FinishState.Failed -> {
                                    // 评测失败
                                    logError("评测失败:$result ")
                                    resetControls()
                                    // 错误时重置计时状态
                                    cancelTimer(TIMER_TIP_ACTION_KEY)
                                }
                                else -> {}
                            }
                            viewModel?.resetEvaluationEvent()
                        }

                        is EvaluationViewState.Evaluating -> {
                        }

                        is EvaluationViewState.Started -> {
                            // 评测开始，重置计时状态
                            cancelTimer(TIMER_TIP_ACTION_KEY)
                            viewModel?.resetEvaluationEvent()
                        }
                    }
                }?.launchIn(lifecycleScope)
            }
        }
    }

    /**
     * Prepares the lottie hint folders, hides the merge button and shifts it left by the module
     * index in pixels (module id 3 → -3). It wires the merged preview buttons and sizes the
     * preview views, then creates the merged player and subscribes its events.
     */
    fun setupViews() {
        binding?.apply {
            ivMergeFinger?.setImageAssetsFolder("images")
            ivScrollFinger?.setImageAssetsFolder("images")
            btnMerge?.setInvisible()

            btnMerge?.apply {
                // Each size below is applied at once if laid out, otherwise by a one-shot layout
                // listener that removes itself.
                if (isLaidOut && !isLayoutRequested) {
                    binding?.btnMerge?.translationX = -getQuestionIndex().toFloat()
                } else {
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            removeOnLayoutChangeListener(this)
                            binding?.apply {
                                this.btnMerge?.translationX = -getQuestionIndex().toFloat()
                            }
                        }
                    })
                }
            }

            btnMerge?.setOnClickDebounced { onMergeClick() }

            // 设置标注布局按钮事件
            layMerge?.apply {
                btnReRecord?.setOnClickDebounced { onMergePreviewClose() }
                btnNext?.setOnClickDebounced { onMergeConfirm() }

                playVideoView?.apply {
                    if (isLaidOut && !isLayoutRequested) {
                        binding?.layMerge?.playVideoView?.apply {
                            val params = layoutParams
                            // The preview starts at dp226 high and 1.77 × that wide, the size
                            // restoreVideoView returns to.
                            params.height = dimen(com.ks.belvabex.base.R.dimen.ksl_dp_226).toInt()
                            params.width = (dimen(com.ks.belvabex.base.R.dimen.ksl_dp_226) * 1.77f).toInt()
                            layoutParams = params
                        }
                    } else {
                        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View?,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                removeOnLayoutChangeListener(this)
                                binding?.apply {
                                    this.layMerge?.playVideoView?.apply {
                                        val params = layoutParams
                                        params.height = dimen(com.ks.belvabex.base.R.dimen.ksl_dp_226).toInt()
                                        params.width = (dimen(com.ks.belvabex.base.R.dimen.ksl_dp_226) * 1.77f).toInt()
                                        layoutParams = params
                                    }
                                }
                            }
                        })
                    }
                }

                layPlayer?.apply {
                    if (isLaidOut && !isLayoutRequested) {
                        binding?.layMerge?.layPlayer?.apply {
                            val params = layoutParams
                            // The player frame is sized to dp233 × 1.77 wide.
                            params.width = (dimen(com.ks.belvabex.base.R.dimen.ksl_dp_233) * 1.77f).toInt()
                            layoutParams = params
                        }
                    } else {
                        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View?,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                removeOnLayoutChangeListener(this)
                                binding?.apply {
                                    this.layMerge?.layPlayer?.apply {
                                        val params = layoutParams
                                        params.width = (dimen(com.ks.belvabex.base.R.dimen.ksl_dp_233) * 1.77f).toInt()
                                        layoutParams = params
                                    }
                                }
                            }
                        })
                    }
                }

            }
        }
        //初始化视频播放组件
        superPlayer = KsSuperPlayer(requireContext()).apply {
            tag = CourseMiddleActivity::class.java.getName()
        }
        // The controller wraps the player just created; setupVideoPlayer uses it to seek back to
        // the start.
        playerController = PlayerController(superPlayer!!)
        superPlayer?.apply {
            setRenderType(VideoSurface.RenderType.TYPE_TEXTURE)
            setAspectRatio(AspectRatio.AspectRatio_FILL_HEIGHT)

            // Player events, playback state, touches and view touches all feed the auto-expand
            // timer and the expand and collapse toggles.
            mEventSubscriber.subscribePlayerEvent {
                onMergePlayerEvent(this, it)
            }
            mEventSubscriber.subscribeBusinessEvent(PlaybackStateEvent::class.java) {
                onPlaybackStateChanged(it)
            }
            mEventSubscriber.subscribeMotionEvent {
                onPlayerReceiverEvent(it)
            }
            mEventSubscriber.subscribeBusinessEvent(EventOwnerHolder::class.java) {
                onMergeVideoTouch(it)
            }
            mEventSubscriber.subscribeMotionEvent {
                onExpandedReceiverEvent(it)
            }
        }
    }

    /**
     * The merge button fades in over 300 ms on the last page and fades out over 100 ms elsewhere.
     * The visibility checks keep an animation from restarting on every scroll frame.
     */
    fun updateMergeButtonVisibility(position: Int, positionOffset: Float) {
        val hasMerge = viewModel?.isLastPosition(position) == true

        if (hasMerge) {
            // 已显示时不再重复播放显示动画
            if (binding?.btnMerge?.isVisible != true) {
                binding?.btnMerge?.aniShow(300, 0F, 1F, { showMergeButton() }, { })
            }
        } else {

            if (binding?.btnMerge?.isVisible == true) {
                binding?.btnMerge?.aniShow(
                    100L,
                    1F,
                    0F,
                    { }, { hideMergeButton() })
            }
        }
    }

    /**
     * While nothing is recorded, each finish event cancels the tip timer once the panel's scroll
     * completes.
     */
    fun observeFirstRecordState() {
        viewModel?.getFinishFlow()?.onEachEvent {
            menuView?.let {
                if (viewModel?.hasAnyRecord() == false) {
                    it.whenScrollDone {
                        cancelTimer(TIMER_TIP_ACTION_KEY)
                    }
                }
            }
        }?.launchIn(lifecycleScope)
    }

    fun observeLrcChange() {
        viewModel?.lrcParserVM?.lrcUiFlow?.onEachEvent { changeBean ->
            LrcChangeCollector(this).onLrcChanged(changeBean)
        }?.launchIn(lifecycleScope)
    }

    /**
     * A failed merge shows the retry dialog. Merging shows progress, tracked only when enabled is
     * false. Success closes the dialog, starts the merged preview and tracks the elapsed time in
     * whole seconds (12500 ms → 12).
     */
    fun observeMergeState() {
        viewModel?.answerVM?.mergeStateFlow?.onEachEvent { state ->
            Logger.e("mergeStateFlow-------------" + state, "MergeVideo")
            when (state) {
                is BelbeVanMergeVM.MergeState.MergeFailed -> {
                    mergeController?.let {
                        it.updateForType(ProcessState.MergeFailed(""))
                        it.show()
                    }
                    isLoading = false
                    trackEvent(
                        "yw_answer", "ps_synthesis", mapOf(
                            "module_id" to moduleId,
                            "question_id" to questionId,
                            "status" to "fail"
                        )
                    )
                }

                is BelbeVanMergeVM.MergeState.Merging -> {
                    // 仅当答题没有暂停, 才会显示合成加载 loading
                    if (!enabled) {
                        isLoading = true
                        trackEvent(
                            "yw_answer", "ps_synthesis", mapOf(
                                "module_id" to moduleId,
                                "question_id" to questionId,
                                "status" to "loading"
                            )
                        )
                    }
                    mergeController?.let {
                        it.updateForType(
                            ProcessState.MergeLoading(
                                state.progress.toLong(),
                                100L
                            )
                        )
                        it.show()
                    }
                }

                is BelbeVanMergeVM.MergeState.MergeSucceeded -> {
                    mergeController?.dismissDialog()
                    hideEditAndReset()
                    isLoading = false
                    // Dereferences the view model without a null check.
                    val useTime: Long = viewModel!!.answerVM.elapsedMillis / 1000L
                    trackEvent(
                        "yw_answer", "synthesis_use_time", mapOf(
                            "module_id" to moduleId,
                            "question_id" to questionId,
                            "time" to useTime
                        )
                    )
                }

                else -> {
                }
            }
        }?.launchIn(lifecycleScope)
    }

    fun observeProgressState() {
    }

    /**
     * Starts every flow collector in lifecycleScope; each one reads the view model at call time,
     * so it must exist by then.
     */
    override fun initView() {
        // 顶部菜单相关状态
        observeTopMenuState()
        // 资源相关状态
        observeSourceStates()
        // 视频基础状态
        observeVideoStates()
        // 背景状态
        observeBackgroundState()
        // 题干播放状态
        observeQuestionStemPlayState()
        observeRecordState()            //录音状态
        observeRecordTimer()            //录音计时
        observeLrcChange()
        observeMergeState()
        observeEvaluationState()
        observeDownTimeState()
        observeTeachVideoProgress()     //视频播放进度
        observeUploadState()
        observeRecordLockState()
        observeAutoScrollState()
        observeFirstRecordState()
        //提示流状态
        observeTipFlowState()
        //计时器取消
        observeCancel5sTimer()
    }

    /**
     * Collects stem play states. No data, a failure or a first ReadyToPlay lets the current item
     * play once through autoPlayRecord. LoadFinish seeks the stem to 0 and holds it paused, and
     * firstPlayPause then suppresses later pause callbacks.
     */
    fun observeQuestionStemPlayState() {
        lifecycleScope.launch {
            viewModel?.playVM?.questionStemPlayStateFlow()?.onEachEvent {
                when (it) {
                    // Both flags are cleared so that a later LoadFinish goes through the
                    // seek-and-pause path again.
                    QuestionStemPlayState.NoData -> {
                        Logger.e("题干播放状态 NoData -----------", "答案")
                        firstPlayPause = false
                        firstPlayStop = false
                        autoPlayRecord(questionId, moduleId)
                        autoPlayRecord(questionId, moduleId)
                    }

                    QuestionStemPlayState.ReadyToPlay -> {
                        Logger.e("题干播放状态 ReadyToPlay -----------", "答案")
                        isLoading = false
                        viewModel?.questionState = QuestionStemPlayState.ReadyToPlay
                        // Only a question not yet started plays; autoPlayRecord checks the same id
                        // as well.
                        if (questionId != lastQuestionId) {
                            autoPlayRecord(questionId, moduleId)
                            autoPlayRecord(questionId, moduleId)
                        }
                    }

                    QuestionStemPlayState.Playing -> {
                        Logger.e("题干播放状态 Playing -----------", "答案")
                        isLoading = false
                        // When the stem needs its first frame, the merged player is hidden while
                        // the stem plays.
                        if (viewModel?.isNeedFirstFrame == true) {
                            superPlayer?.hide()
                        }
                    }

                    is QuestionStemPlayState.PauseTime -> {
                        Logger.e("题干播放状态 PauseTime -----------", "答案")
                        // After the first pause, PauseTime events are ignored so they do not pause
                        // the stem again.
                        if(firstPlayPause){
                            Logger.e("题干播放状态 playPause 屏蔽回调", "答案")
                        }else{
                            playPause()
                        }
                    }

                    QuestionStemPlayState.PauseFinish -> {
                        Logger.e("题干播放状态 PauseFinish -----------", "答案")
                    }

                    is QuestionStemPlayState.Loading -> {
                        Logger.e("题干播放状态 Loading -----------", "答案")
                        // A stem that is in a paused state is not marked as loading.
                        val manualPaused = viewModel?.questionState is QuestionStemPlayState.PauseTime
                        if (!manualPaused) {
                            isLoading = true
                            viewModel?.playerInfo?.let {
                                Logger.e("题干播放状态 Loading", "答案")
                            }
                        }
                    }

                    is QuestionStemPlayState.LoadFinish -> {
                        Logger.e("题干播放状态 LoadFinish -----------", "答案 ${isLoading}")
                        isLoading = false
                        lifecycleScope.launch {
                            Logger.e("题干播放状态 firstPlayPause= ${firstPlayPause}", "答案")
                            // Later loads resume the stem, from 100 ms when the first frame is
                            // needed, otherwise from 0.
                            if (firstPlayPause) {
                                Logger.e("题干播放状态 LoadFinish 手动暂停", "答案")
                                val position = if (viewModel?.isNeedFirstFrame == true) 100L else 0L
                                viewModel?.playerInfo?.let {
                                    viewModel?.playerPlay(
                                        it,
                                        position
                                    )
                                }
                            } else {
                                // The first load seeks to 0, waits 50 ms, then records the paused
                                // state.
                                Logger.e("题干播放状态 LoadFinish seekTo 0L 开始循环隐藏题干 ${viewModel?.isNeedFirstFrame}", "答案")
                                viewModel?.playerInfo?.let {
                                    viewModel?.playerSeekTo(
                                        it,
                                        0L
                                    )
                                }
                                delay(50)
                                firstPlayPause = true
                                viewModel?.questionState = QuestionStemPlayState.PauseTime(0L)
                                // The pause is applied only when neither the merged preview nor a
                                // process dialog is on screen.
                                if(!isMergeVideoVisible() && mergeController?.isShowing() != true){
                                    Logger.e("题干播放状态 手动播放PauseTime ", "答案")
                                    viewModel?.playerInfo?.let { pi ->
                                        Logger.e("题干播放状态 playPause", "答案")
                                        viewModel?.playerInfo?.playInfo = VideoPlayInfo.PAUSE
                                        viewModel?.playStartEnd()
                                    }
                                }
                            }
                        }
                    }

                    QuestionStemPlayState.Stop -> {
                        Logger.e("题干播放状态 Stop -----------", "答案 $firstPlayStop")
                    }

                    QuestionStemPlayState.Ready -> {
                        Logger.e("题干播放状态 Ready -----------", "答案")
                        viewModel?.playerInfo?.let {
                            viewModel?.playerPlay(it, 0L)
                        }
                    }

                    is QuestionStemPlayState.Fail -> {
                        // Same as NoData, but autoPlayRecord runs inside a new coroutine.
                        Logger.e("题干播放状态 Fail -----------", "答案")
                        firstPlayPause = false
                        firstPlayStop = false
                        lifecycleScope.launch {
                            autoPlayRecord(questionId, moduleId)
                            autoPlayRecord(questionId, moduleId)
                        }
                    }

                    else -> {
                    }
                }
            }?.collect()
        }
    }

    /**
     * Closes the top menu if it is open.
     */
    fun refreshIfMergePending() {
        if(autoPlayed){
            toggleMenu()
        }
    }
    private var isAnswering2: Boolean = false
    private var firstPlayPause = false
    private var firstPlayStop = false
    var isQuestionStemPending = false
    private var lastQuestionId: String? = null

    /**
     * Once the stem is done or absent, the current item plays; once per question, as each stem state
     * asks twice.
     */
    private fun autoPlayRecord(questionId: String, moduleId: String) {
        if (questionId == lastQuestionId) return
        lastQuestionId = questionId
        playCurrentItem()
    }

    /** Keeps the stem paused, as the first load leaves it. */
    private fun playPause() {
        viewModel?.playerInfo?.playInfo = VideoPlayInfo.PAUSE
        viewModel?.playStartEnd()
    }

    /** The item pages can't be swiped while the merged video fills the screen. */
    private fun setPlaybackEnabled(enabled: Boolean) {
        bannerPager?.setUserInputEnabled(enabled)
    }

    /** Leaves editing for the merged video: the hints go and the player gets the merged file before it starts. */
    private fun hideEditViews() {
        hideFingerHints()
        bindMergeVideo()
    }

    private fun updateLoadingState(loading: Boolean) {
        isLoading = loading
    }

    /** A finished (or given-up) download leaves no answer waiting for resources. */
    private fun updateDownloadResult(done: Boolean) {
        answerPending = !done
    }

    /** Once the pages settle, the triangle is laid out again under the new item. */
    private fun setTriangleOffset(state: Int) {
        if (state == SCROLL_STATE_IDLE) adjustBottomLayout()
    }

    /* ===================== Lifecycle ===================== */
    override fun initData() {
        initReceiver()
    }

    /**
     * Music looping is on and the root invisible until the StartAnswer event. The bottom view is
     * set up after the pager and merged player exist.
     */
    override fun initViews() {
        setIgnoreState(true)
        setupViews()
        setupBannerView()
        bindMergeVideo()
        setupBottomView()
        binding?.root?.setInvisible()
    }

    fun initObserver() {
        observeRecordLockState()
        observeRecordState()
        observeRecordTimer()
    }

    /**
     * StartAnswer turns looping off and fades the root in; ShowSubmitInfo moves on through
     * proceedToNext.
     */
    fun initReceiver() {
        lifecycleScope.launch {
            eventBus.payload<CourseEvent.StartAnswer>().collect {
                setIgnoreState(false)
                binding?.root?.setAlphaVisible()
            }
        }
        lifecycleScope.launch {
            eventBus.payload<CourseAction.ShowSubmitInfo>().collect {
                onProceed()
            }
        }

    }

    /* ====================================================================== */
    /*                              Observers                                 */
    /* ====================================================================== */

    /** 录音按钮锁定状态 */
    private fun observeRecordLockState() {
        // The record button mirrors each record lock event.
        viewModel?.observeRecordEvents()?.onEachEvent { state ->
            menuView?.updateRecordState(state)
        }?.launchIn(lifecycleScope)
    }

    /**
     * The panel mirrors each score display state. Showing shows the triangle; Collapsed stops the
     * video and locks answering; Expanded hides the triangle, stops the video and saves a null
     * score.
     */
    private fun observeRecordState() {
        viewModel?.recordVM?.recordStateFlow?.onEachEvent {
            menuView?.setScoreDisplayState(it)
            when (it) {
                is ScoreDisplayState.Showing -> {
                    showTriangleView("开始录音")
                }

                is ScoreDisplayState.Collapsed -> {
                    viewModel?.stopVideo(videoView)
                    lockAnswer()
                }

                is ScoreDisplayState.Expanded -> {
                    hideTriangleView("录音完成隐藏")
                    viewModel?.stopVideo(videoView)
                    submitScore(null)
                }

                else -> {

                }
            }
        }?.launchIn(lifecycleScope)
    }

    /** 计时器 */
    private fun observeRecordTimer() {
        viewModel?.recordVM?.remainCountFlow?.onEachEvent {
            menuView?.setSegmentIndex(it)
        }?.launchIn(lifecycleScope)
    }

    /** 等待 banner 的 post 回调后执行 action，默认延迟 800ms */
    private fun delayAction(delayMillis: Long?, action: () -> Unit) {
        // Returns without acting if the pager is not created. The action runs after the pager's
        // post with the given delay, 800 ms by default.
        lifecycleScope.launch {
            val pager = bannerPager ?: return@launch
            pager.postSafeRunnable(delayMillis ?: 800L)?.collect { action() }
        }
    }

    /**
     * A new call cancels any pending job so that only the latest selection runs.
     */
    private fun playAfterDelay() {
        // 防止重复触发
        try {
            delayPlayJob?.cancel()
            delayPlayJob = null
        } catch (_: Exception) {

        }

        // After 300 ms the menu is refreshed and the neighbouring pages are rebound. Example: at
        // position 0 only page 1 is notified, and only if it exists.
        delayPlayJob = lifecycleScope.launch {
            delay(300)
            refreshMenuList()
            val oldPos = currentPosition
            val newPos = oldPos + 1
            val lastPos = oldPos - 1
            if (lastPos >= 0 && lastPos < adapter.itemCount) {
                adapter.notifyItemChanged(lastPos)
            }
            if (newPos >= 0 && newPos < adapter.itemCount) {
                adapter.notifyItemChanged(newPos)
            }
            adjustBottomLayout()
            // Playback starts only when no process dialog is showing and the menu is closed.
            if (mergeController?.isShowing() != true && autoPlayed.not()) {
                onPageSelectedPlay()
            }
        }
    }

    /**
     * Tap on the open menu's background. It clears pending flags, releases the player and closes
     * the menu, then resets the view model. The current item plays once the view model is ready
     * and the view is resumed, and the menu wiring is set up again.
     */
    private fun onReplayClick(view: View) {
        answerPending = false
        isLeftClicked = false
        viewModel?.releasePlayer()
        binding?.layMenu?.hangIcon?.let { onMenuClick(it) }
        trackEvent(
            "yw_answer",
            "ps_question",
            mapOf(
                "module_id" to moduleId,
                "question_id" to questionId,
                "status" to "replay",
            )
        )
        viewModel?.reset()
        mergeController?.dismissDialog()
        viewModel?.runWhenReady {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED)
                playCurrentItem()
        }
        setupBelbeVanView()
    }

    /**
     * Collects resource download states. Idle and Cancelled close the dialog and play the current
     * item once the view model is ready and resumed. Downloading shows progress. Failed shows the
     * Idle dialog, whose buttons reach onSkipOrContinue through handleAnswerClick.
     */
    fun observeSourceStates() {
        viewModel?.downloadVM?.observeEvents()?.onEachEvent { state ->
            when (state) {
                is LrcDownloadHandler.DownloadState.Idle -> {
                    // No download is needed, so nothing is loading or pending.
                    updateLoadingState(false)
                    answerPending = false
                    mergeController?.dismissDialog()
                    viewModel?.runWhenReady {
                        if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED)
                            playCurrentItem()
                    }
                }

                is LrcDownloadHandler.DownloadState.Downloading -> {
                    // Loading is tracked only while the menu is closed.
                    if (!autoPlayed) {
                        isLeftClicked = true
                        trackEvent(
                            "yw_answer",
                            "ps_loading",
                            mapOf(
                                "module_id" to moduleId,
                                "question_id" to questionId,
                                "status" to "loading",
                            )
                        )
                    }
                    mergeController?.apply {
                        updateForType(
                            ProcessState.SourceLoading(
                                state.progress.toLong(),
                                100L
                            )
                        )
                        show()
                    }
                }

                is LrcDownloadHandler.DownloadState.Failed -> {
                    // The Idle dialog shown here offers skip or retry.
                    updateLoadingState(false)
                    answerPending = false
                    mergeController?.apply {
                        updateForType(ProcessState.Idle)
                        show()
                    }
                    trackEvent(
                        "yw_answer",
                        "ps_loading",
                        mapOf(
                            "module_id" to moduleId,
                            "question_id" to questionId,
                            "status" to "fail",
                        )
                    )
                }

                is LrcDownloadHandler.DownloadState.Cancelled -> {
                    // A cancelled download counts as done and playback resumes.
                    updateDownloadResult(true)
                    isLeftClicked = false
                    mergeController?.dismissDialog()
                    viewModel?.runWhenReady {
                        if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED)
                            playCurrentItem()
                    }
                    viewModel?.resumePlay()
                }
                else -> {}
            }
        }?.launchIn(lifecycleScope)
    }

    /**
     * Each progress tick moves the shown lyric to the current play position.
     */
    fun observeTeachVideoProgress() {
        viewModel?.playVM?.getProgressStateFlow()?.onEachEvent { playState ->
            when (playState) {
                is AvatarPlayState.Progress -> {
                    viewModel?.updateCurrentLrcShow(playState.currentPosition)
                }
                else -> {}
            }
        }?.launchIn(lifecycleScope)
    }
}
