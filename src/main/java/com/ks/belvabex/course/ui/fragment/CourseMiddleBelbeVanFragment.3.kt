package com.ks.belvabex.course.ui.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.ks.belvabex.base.R
import com.ks.belvabex.base.ktx.onEachEvent
import com.ks.belvabex.course.databinding.CourseFragmentBelbevanBinding
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.QuestionOption
import com.ks.belvabex.course.model.bean.getId
import com.ks.belvabex.course.ui.adapter.SingHolder
import com.ks.belvabex.course.ui.view.CourseBelbeVanItemVideoView
import com.ks.belvabex.course.ui.view.belbevan.AvatarPlayState
import com.ks.belvabex.course.ui.view.belbevan.CourseBelbeVanBottomView
import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanVMImpl
import com.ks.belvabex.course.viewmodel.belbevan.BelbeVanUploadVM
import com.ks.belvabex.course.viewmodel.belbevan.FollowingAction
import com.ks.belvabex.course.viewmodel.belbevan.FollowingEvent
import com.zhpan.bannerview.BannerViewPager
import course.ui.dialog.CourseMiddleBelbeVanDialog
import course.ui.dialog.ProcessState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import app.util.Logger
import app.model.QuestionInfoState

/**
 * Follow-sing answer-stage fragment. Build it through newInstance so the question, module id and
 * both flags are in its arguments.
 */
class CourseMiddleBelbeVanFragment : CourseMiddleBaseFragment<CourseFragmentBelbevanBinding, CourseBelbeVanVMImpl>() {

    private var isAnswering = false

    /**
     * Computed once, on first read, as 60% of the banner's measured width, so a 1000 px banner
     * gives 600. If first read before layout, the measured width is 0 and the cached value stays
     * 0.
     */
    private val containerWidth by lazy {
        binding?.bannerView?.let {
            (it.measuredWidth * 0.60f).toInt()
        } ?: 0
    }

    private var videoState: AvatarPlayState? = null

    private var autoPlayed = false

    /**
     * requireContext throws if this is first read while the fragment is not attached.
     */
    private val avatarWidth by lazy { requireContext().resources.getDimension(R.dimen.ksl_dp_328) }
    private var bannerPager: BannerViewPager<QuestionOption, SingHolder>? = null

    private var currentIndex = 0
    private var currentPosition = 0
    private var videoView: CourseBelbeVanItemVideoView? = null
    private var menuView: CourseBelbeVanBottomView? = null

    private val questionItems: List<QuestionInfoState> = mutableListOf()

    var animator: ValueAnimator? = null
    private var isAnswering3 = false

    private val scrollThreshold by lazy { avatarWidth }

    private var audioRecorder: ProcessState? = null

    /**
     * Built on first use and cached; if binding or resultContainer is null at that moment, the
     * cached value is null and every later progressDialog call is skipped.
     */
    private val progressDialog by lazy {
        binding?.resultContainer?.let { container ->
            // 使用当前 fragment context 作为LifecycleOwner
            val dialog = CourseMiddleBelbeVanDialog(container, this@CourseMiddleBelbeVanFragment)
            dialog.initializeWithViewModel(viewModel)
            dialog
        }
    }

    private var hasPendingEval = false

    companion object {
        fun newInstance(
            questionInfo: QuestionInfo,
            moduleId: String,
            isHeardEnable: Boolean,
            isReplay: Boolean
        ): CourseMiddleBelbeVanFragment {
            val fragment = CourseMiddleBelbeVanFragment()
            val args = Bundle()

            // Argument keys are read from the fresh instance before its arguments are attached.
            args.putSerializable(fragment.argQuestionInfo, questionInfo)
            args.putString(fragment.argModuleId, moduleId.toString())
            args.putBoolean(fragment.argFlag1, isHeardEnable)
            args.putBoolean(fragment.argFlag2, isReplay)

            fragment.arguments = args
            return fragment
        }
    }

    private fun clearState() {}

    override fun getLayoutMode(): CourseMiddleBaseFragment.StageType = CourseMiddleBaseFragment.StageType.AnswerStage

    private fun setupBannerView() {
        bannerPager = binding?.bannerView
        bannerPager?.apply {
            setAdapter(getSingAdapter())
            setAutoPlay(false)
            setCanLoop(false)
            setIndicatorVisibility(8)
            setLifecycleRegistry(lifecycle)
            setPageMargin(containerWidth)
            setRoundCorner(getAspectRatio().toInt())
            setPageStyle(8)
            // Falls back to 1 when popupInfo or its list is null.
            setOffScreenPageLimit(popupInfo?.list?.size ?: 1)
            setRevealWidth(resources.getDimension(R.dimen.ksl_dp_24).toInt())

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    setTriangleOffset(state)

                    onSlideStateChanged(state)
                    viewModel?.dispatch(FollowingAction.ActionSkipPage(state, videoState, autoPlayed))
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    onPageScrolled2(position, positionOffset)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    onAnswerComplete()
                    Logger.e(
                        "vp--------------onPageSelected----" + "pageState=$currentIndex",
                        "ViewPager2"
                    )

                    // At this point videoView is still the view found on the previous selection;
                    // it is replaced below.
                    videoView?.let {
                        viewModel?.attachVideoView(it)
                    }
                    // 更新当前位置
                    currentPosition = position
                    viewModel?.setProgress(position)

                    // When currentOption or its id is null, videoView keeps the previous page's
                    // view and onRecordSelected is skipped.
                    viewModel?.currentOption?.getId()?.let {

                        videoView = getSingAdapter().findVideoViewById(it)

                        viewModel?.let {
                            onRecordSelected(position)
                        }
                    }

                    // Submit and reset run after the new position and progress are stored, and
                    // playback is delayed until after the reset.
                    submitAnswer()
                    viewModel?.reset()
                    playAfterDelay()
                }
            })
            i()
        }
    }


    private fun observeTopMenuState() {
        // Collected in the fragment's lifecycleScope, so it runs until the fragment is destroyed,
        // not just the view.
        viewModel?.recordedFlow?.onEachEvent {
            refreshMenuState()
        }?.launchIn(lifecycleScope)
    }


    private fun observeTipFlowState() {
        viewModel?.stepFlow
            ?.onEachEvent { event ->
                when (event) {
                    is FollowingEvent.EventMenuToggled -> {
                        onResumeVideo()
                    }

                    is FollowingEvent.EventRetry -> {
                        playLottieAnimation(
                            ivLottie = binding?.ivScrollFinger,
                            name = "course_scroll_hand.json"
                        )
                    }

                    is FollowingEvent.EventVideoEnded -> {

                        playLottieAnimation(
                            ivLottie = binding?.ivMergeFinger,
                            name = "course_answer_record_guide_handle.json"
                        )
                    }

                    else -> {}
                }
            }?.launchIn(lifecycleScope)
    }


    private fun observeUploadState() {
        viewModel?.stateVM?.uploadStateFlow()?.onEachEvent { state ->
            Logger.e("uploadStateFlow-------------" + state, "UploadVideo")
            delay(32L)
            // isAnswering3 is set only while uploading with the video not paused, and cleared on
            // both UploadDone and UploadPending.
            when (state) {
                is BelbeVanUploadVM.UploadState.UploadDone -> {
                    progressDialog?.apply {
                        // Success is shown in the dialog before it is dismissed; audioRecorder
                        // keeps a separate success state.
                        updateForType(ProcessState.UploadSuccess(2))
                        audioRecorder = ProcessState.UploadSuccess(3)
                        dismissSafely()
                    }
                    viewModel?.saveRecord("TIMER_KEY_3", 2000L)

                    isAnswering3 = false
                    reportEvent(
                        "yw_answer",
                        "ps_upload",
                        mapOf(
                            "module_id" to currentModuleId(),
                            "question_id" to currentQuestionId(),
                            "status" to "success"
                        )
                    )
                }

                is BelbeVanUploadVM.UploadState.UploadPending -> {
                    // A pending upload resets the dialog to Ready and is reported as a failed
                    // upload.
                    progressDialog?.apply {
                        updateForType(ProcessState.Ready)
                        dismissSafely()
                    }

                    isAnswering3 = false
                    reportEvent(
                        "yw_answer",
                        "ps_upload",
                        mapOf(
                            "module_id" to currentModuleId(),
                            "question_id" to currentQuestionId(),
                            "status" to "fail"
                        )
                    )
                }

                is BelbeVanUploadVM.UploadState.Uploading -> {

                    // The "loading" report and the answering flag are skipped while the video is
                    // paused, but the dialog progress below is still updated.
                    if (!videoPaused) {
                        isAnswering3 = true
                        reportEvent(
                            "yw_answer",
                            "ps_upload",
                            mapOf(
                                "module_id" to currentModuleId(),
                                "question_id" to currentQuestionId(),
                                "status" to "loading"
                            )
                        )
                    }
                    progressDialog?.apply {
                        // Progress is given against a total of 100.
                        updateForType(
                            ProcessState.Uploading(
                                progress = state.uploadProgress,
                                100L
                            )
                        )
                        dismissSafely()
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
        // Nothing is shown while recording. A Silent video shows the evaluation tip for
        // sentenceText, and any other state plays the enter animation.
        if (!isRecording()) {
            if (videoState == AvatarPlayState.Silent) {
                menuView?.showEvaluationTip(sentenceText)
            } else {
                menuView?.playEnterAnimation()
            }
        }
    }
}
