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
import app.model.j_2
import app.util.b0_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import course.ui.dialog.a1_2
import control.a_2

class CourseMiddleBelbeVanFragment :
    CourseMiddleBaseFragment<CourseFragmentBelbevanBinding, CourseBelbeVanVMImpl>() {

    /**
     * 获取triangleView宽度，更新对齐布局
     * adapter item 视图
     * */
    private fun layoutTriangle(recAvatarWidth: Int, screenWidth: Int) {
        mBinding?.run {
            // Reset first so a missing record button leaves the triangle at zero rather than at an
            // old offset.
            triangleView.translationX = 0f

            menuView?.recordButton?.let { recordButton ->
                val avatarWidth = menuView?.avatarView?.avatar?.run {
                    measuredWidth.toFloat()
                } ?: dimen(R.dimen.ksl_dp_43)

                // Before the first layout pass measuredWidth is 0, so the 25dp dimension takes its
                // place.
                val triangleW = triangleView.measuredWidth.takeIf { it > 0 } ?: dimen(R.dimen.ksl_dp_25).toInt()

                // Centers the triangle on a point 14.5% of the screen width plus half of
                // recAvatarWidth, the record button and the avatar. For example, a 1080 screen,
                // 100 rec avatar, 60 button, 43 avatar and 25 triangle give 156.6 + 80 + 21.5 -
                // 12.5 = 245.6.
                triangleView.translationX = (screenWidth * 0.145 + (recAvatarWidth / 2f + recordButton.measuredWidth / 2f) + avatarWidth / 2f).toFloat() - (triangleW / 2f)
            }

            // menuOffsetY starts at -1. The holder's y (second entry) is read once and then
            // cached. A null position leaves it negative, so the next call tries again.
            if (menuOffsetY < 0) {
                getSingAdapter().getHolderPosition()?.let {
                    menuOffsetY = it[1]
                }
            }

            // Moves the triangle up by the cached y offset.
            triangleView.translationY = (-menuOffsetY).toFloat()
        }
    }

    private fun layoutIpView(recAvatarWidth: Int, screenWidth: Int) {
        menuView?.ipView?.run {
            // Shifts the view left from the screen center to half of recAvatarWidth, then by its
            // own width. For example, 100, 1080 and 200 give 50 - 540 - 200 = -690.
            val leftOffset = (recAvatarWidth / 2f) - (screenWidth / 2f) - measuredWidth
            translationX = leftOffset
            // The scroll view gets the same offset so both stay aligned.
            menuView?.scrollView?.translationX = leftOffset
        }
    }


    companion object {
        const val TIMER_KEY = "TIMER_KEY_3"

        const val TIMER_MERGE_VIDEO_KEY = "TIMER_MERGE_VIDEO_KEY_3"

        const val TIMER_TIP_ACTION_KEY = "TIMER_TIP_ACTION_KEY_5"

        fun newInstance(
            questionInfo: QuestionInfo,
            moduleId: String,
            isPreview: Boolean,
            isAnswering: Boolean
        ): CourseMiddleBelbeVanFragment {
            return CourseMiddleBelbeVanFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_QUESTION_INFO, questionInfo)
                    putString(KEY_MODULE_ID, moduleId.toString())
                    putBoolean(KEY_IS_PREVIEW, isPreview)
                    putBoolean(KEY_IS_ANSWERING, isAnswering)
                }
            }
        }
    }

    private var hasPendingEval = false

    private var isPlayingVideo = false

    private var videoState: AvatarPlayState? = null

    private var isLoading = false

    private var isAnswering = false

    private var hasWrongAnswer = false

    private var bannerPager: BannerViewPager<QuestionOption, SingHolder>? = null

    private var currentPosition = 0

    private var currentIndex = 0

    private var itemVideoView: CourseBelbeVanItemVideoView? = null

    private var delayPlayJob: Job? = null

    private var answerLocked = false

    private var menuView: CourseBelbeVanBottomView? = null

    private var autoPlayed = false

    private var superPlayer: KsSuperPlayer? = null

    private var animator: ValueAnimator? = null

    private var playerController: a_2? = null

    private var tipAnimator: ValueAnimator? = null

    private var answerPending = false

    private var isLeftClicked = false

    private var isBannerRefreshed = false

    private var isEditMode = false

    private var audioRecorder: a1_2? = null

    private val adapter by lazy { SingAdapter(VideoItemClickHandler()) }

    /**
     * These lazy values are computed once on first use and are not refreshed after later layout
     * changes.
     */
    private val containerWidth: Int by lazy { getDp50Px() }

    private val menuHeightOffset: Float by lazy { getMenuHeightOffset() }

    private val menuTopOffset: Float by lazy { getMenuTopOffset() }

    private val btnMergeCenterX: Int by lazy { getBtnMergeCenterX() }

    private val menuAdapter: SingMenuAdapter by lazy { SingMenuAdapter() }

    private val rcLayHeight: Float by lazy { getRcLayHeight() }

    private val followItems: List<j_2> = ArrayList()

    private val user by lazy { getCurrentUser() }

    private val TAG = "CourseMiddleBelbeVanFragment"

    private val mergeController by lazy { createMergeController() }

    private var isFirstLoad = true

    private var isAutoPlay = true

    /**
     * -1 marks the offset as not yet read from the adapter's holder.
     */
    private var menuOffsetY = -1

    private fun onMenuClick(view: View) {
        toggleMenu()
    }

    private fun onMenuItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        onRecordSelected(position)
        toggleMenu()
    }

    private fun onRecordButtonClick(view: View) {
        onRecordClick()
    }

    /**
     * 听过了/直接播放
     * */
    private fun onSkipOrContinue(skip: Boolean) {
        val choice = if (skip) {
            runPendingAction()
            "skip"
        } else {
            viewModel?.continueLoading()
            "continue"

        }

        trackEvent("yw_answer", "pc_loading_click", mapOf(Pair("module_id", getModuleId()), Pair("question_id", getQuestionId()), Pair("choose_type", choice)))
    }

    private fun onSynthesisChoice(skip: Boolean) {
        val choice = if (skip) {
            runPendingAction()
            "skip"
        } else {
            startAnswerFlow()
            "continue"

        }
        // This event reports the choice under "status", not "choose_type".
        trackEvent("yw_answer", "pc_synthesis_click", mapOf(Pair("module_id", getModuleId()), Pair("question_id", getQuestionId()), Pair("status", choice)))
    }

    private fun onUploadChoice(upload: Boolean) {
        val choice = if (upload) {
            reportQuestion()
            "continue"
        } else {
            runPendingAction()
            "skip"
        }
        // Here true reports "continue" and false "skip", the reverse of the flag in the other two
        // handlers.
        trackEvent("yw_answer", "pc_upload_click", mapOf(Pair("module_id", getModuleId()), Pair("question_id", getQuestionId()), Pair("choose_type", choice)))
    }

    private fun onScoreResult(s: Double) {
        viewModel?.scoreVM?.getScoreShowInfo(s)?.let {
            menuView?.updateToView(it, true)
        }
        viewModel?.recordMaxScoreInfo()
        // The score display and the max-score record come first; the rest matches
        // onEvaluationFinished.
        setupAvatarCallback()
        resetControls()
    }

    private fun onEvaluationFinished() {
        setupAvatarCallback()
        resetControls()
    }

    private fun onLayoutReady() {
        mBinding?.run {
            b0_2.G(root)
        }

        // Without a view model the answer is treated as not pending.
        answerPending = viewModel?.isAnswerPending() ?: false
        if (isAutoPlay) {
            viewModel?.initFollowData()
            refreshBanner()
            if (answerPending) {
                // once the view model is ready, start again from the first item
                runDelayed {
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

    private fun stopRecordingIfNeeded() {
        // Does nothing unless a recording is in progress. Then it stops playback, recording and
        // evaluation and returns the state to Idle.
        if (viewModel?.recorder?.isRecording() == true) {
            viewModel?.stopPlay()
            viewModel?.stopRecord()
            viewModel?.cancelEvaluation()
            viewModel?.dispatch(FollowingAction.Idle)
        }
    }

    private fun viewModelParameters(): ParametersHolder = parametersOf(getViewModelParameter())
}
