package com.ks.belvabex.course.ui.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.event.PlayerEvent
import app.event.PlayerReceiverEvent
import app.model.QuestionInfoState
import app.event.TouchEvent
import app.util.setGone
import app.util.setVisible
import app.util.showShortToast
import com.google.gson.Gson
import com.ks.component.basedata.AccoutInfo
import com.ks.component.basedata.User
import com.ks.component.ui.view.RoundLinearLayout
import com.ks.component.videoplayer.view.KsSuperPlayer
import com.ks.belvabex.course.databinding.CourseFragmentBelbevanBinding
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.QuestionOption
import com.ks.belvabex.course.ui.adapter.SingHolder
import com.ks.belvabex.course.ui.view.CourseBelbeVanItemVideoView
import com.ks.belvabex.course.ui.view.belbevan.AvatarPlayState
import com.ks.belvabex.course.ui.view.belbevan.CourseBelbeVanBottomView
import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanVMImpl
import com.ks.belvabex.course.viewmodel.belbevan.BelbeVanUploadVM
import com.ks.belvabex.course.viewmodel.belbevan.FollowingAction
import com.zhpan.bannerview.BannerViewPager
import course.ui.dialog.CourseMiddleBelbeVanDialog
import course.ui.dialog.ProcessState
import typeflags.PlaybackStateEvent

class CourseMiddleBelbeVanFragment :
    CourseMiddleBaseFragment<CourseFragmentBelbevanBinding, CourseBelbeVanVMImpl>() {

    private var hasShownGuide = false
    private var isSwitching = false
    private var avatarState: AvatarPlayState? = null
    private var isTeachVideoPlayed = false
    private var bannerViewPager: BannerViewPager<QuestionOption, SingHolder>? = null
    private var scrollState = 0
    private var currentPosition = 0
    private var currentItemView: CourseBelbeVanItemVideoView? = null
    private var bottomView: CourseBelbeVanBottomView? = null
    private var isMergeVideoExpanded = false
    private var isUploading = false

    /**
     * The lazy value is computed once, so if the fragment has no activity on first access the
     * dialog stays null for the fragment's lifetime.
     */
    private val mergeDialog: CourseMiddleBelbeVanDialog? by lazy {
        activity?.let {
            CourseMiddleBelbeVanDialog(it, ProcessState.Default, MergeDialogListener(this), null)
        }
    }

    private val singItems: MutableList<QuestionInfoState> = mutableListOf()

    companion object {
        fun newInstance(
            questionInfo: QuestionInfo,
            moduleId: String,
            isLastQuestion: Boolean,
            isReplay: Boolean
        ): CourseMiddleBelbeVanFragment {
            val fragment = CourseMiddleBelbeVanFragment()
            val bundle = Bundle()
            bundle.putSerializable(fragment.questionInfoKey, questionInfo)
            bundle.putString(fragment.moduleIdKey, moduleId.toString())
            bundle.putBoolean(fragment.isLastKey, isLastQuestion)
            bundle.putBoolean(fragment.isReplayKey, isReplay)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun computeMenuItemSize(): Int {
        return resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_50).toInt()
    }

    private fun computeMenuOffset(): Float {
        val titleHeight = getTitleHeight().toFloat()
        // The offset is the menu content height plus the title height.
        return getMenuContentHeight() + titleHeight
    }

    private fun onRecordClick(view: View) {
        val viewModel = mViewModel
        // A new take starts only when the avatar is not recording and the recorder is neither
        // recording nor playing back.
        if (viewModel != null && avatarState != AvatarPlayState.Recording &&
            !viewModel.recorder.isRecording() && !viewModel.recorder.isPlaying()
        ) {
            viewModel.startRecord(currentItemView)
        }
    }

    private fun computeAvatarSize(): Float {
        val size = resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_55).toInt().toFloat()
        // This is the 55dp base size multiplied by the current scale.
        return getScale() * size
    }

    private fun playManually() {
        startPlay(false)
    }

    private fun computeMenuHeight(): Float {
        return mBinding?.layMenu?.rcLay?.measuredHeight?.toFloat() ?: 0.0f
    }

    private fun onCloseAction() {
        mViewModel?.dispatch(FollowingAction.Close)
    }

    // Reports upload progress as a percentage until the upload is complete.
    private fun onUploadProgress(current: Long, total: Long) {
        // Progress is only reported while bytes remain; completion is reported by onUploadSuccess
        // instead. For example, 512 of 2048 gives 25.
        if (current < total) {
            mViewModel?.updateMergeState(
                BelbeVanUploadVM.MergeState.Progress((current.toFloat() / total * 100).toInt())
            )
        }
    }

    private fun playAutomatically() {
        startPlay(true)
    }

    // Horizontal margin that centers the merge button; 360 is used before it is measured.
    private fun computeMergeButtonMargin(): Int {
        val width = getContentWidth()
        val measuredWidth = mBinding?.btnMerge?.measuredWidth ?: 360
        // For example, a content width of 1080 and a measured width of 360 give a margin of 360 on
        // each side.
        return ((width - measuredWidth) / 2.0).toInt()
    }

    private fun onUploadSuccess() {
        mViewModel?.updateMergeState(BelbeVanUploadVM.MergeState.Success)
        isUploading = false
    }

    private fun onUploadFailure() {
        mViewModel?.updateMergeState(BelbeVanUploadVM.MergeState.Failure)
        isUploading = false
    }

    private fun loadUser(): User? {
        val info: AccoutInfo? = Gson().fromJson(getUserProvider().userJson, AccoutInfo::class.java)
        return info?.user
    }

    private fun onExpandAnimUpdate(layout: RoundLinearLayout, animator: ValueAnimator) {
        layout.updateLayoutParams<ViewGroup.LayoutParams> {
            height = animator.animatedValue as Int
            // The width follows the animated height, so 400 gives 712. Collapse uses 1.77, which
            // gives 708.
            width = (height * 1.78f).toInt()
        }
    }

    private fun onCollapseAnimUpdate(layout: RoundLinearLayout, animator: ValueAnimator) {
        layout.updateLayoutParams<ViewGroup.LayoutParams> {
            height = animator.animatedValue as Int
            width = (height * 1.77f).toInt()
        }
    }

    private fun onMergeClick() {
        // Playback and recording are stopped before hasRecorded is checked, so nothing keeps
        // running behind the toast or dialog.
        stopCurrentPlay()
        mViewModel?.stopRecord(currentItemView)
        val viewModel = mViewModel
        if (viewModel != null && !viewModel.hasRecorded()) {
            context?.showShortToast("\u8bf7\u81f3\u5c11\u5b8c\u6210\u4e00\u53e5\u914d\u97f3\u54e6\uff5e")
        } else {
            // A negative index means every line is recorded and merging starts at once. Otherwise
            // the dialog names the first unrecorded line. With no view model this falls back to 0,
            // which takes the dialog path.
            val index = mViewModel?.getFirstUnrecordedIndex() ?: 0
            if (index < 0) {
                startMergeVideo()
            } else {
                mergeDialog?.apply {
                    setProcessState(ProcessState.Unfinished(index))
                    show()
                }
                trackEvent(
                    "yw_answer",
                    "ps_unfinish",
                    mapOf("module_id" to getModuleId(), "question_id" to getQuestionId())
                )
            }
        }
        // This event and the Merge dispatch below run on every path, including the toast shown
        // when nothing was recorded.
        trackEvent(
            "yw_answer",
            "bc_synthesis",
            mapOf("module_id" to getModuleId(), "question_id" to getQuestionId())
        )
        mViewModel?.dispatch(FollowingAction.Merge)
    }

    private fun hideMergeButton() {
        mBinding?.btnMerge?.setGone()
    }

    private fun onMergePreviewClose() {
        setQuestionFinished(true)
        collapseMergeVideo()
        // All of these handlers share one timer key with a 3000 ms delay, so starting it replaces
        // any pending run and cancelling it stops that run.
        cancelTimer("TIMER_MERGE_VIDEO_KEY_3")
        hideMergeVideo()
        showNextQuestion()
    }

    private fun onMergeConfirm() {
        // This guard stops a second upload from starting. It is cleared only by the success and
        // failure callbacks, so the upload must always end in one of them.
        if (!isUploading) {
            isUploading = true
            cancelTimer("TIMER_MERGE_VIDEO_KEY_3")
            pausePlayers()
            uploadMergedVideo()
        }
    }

    private fun onMergePlayerEvent(player: KsSuperPlayer, event: PlayerEvent) {
        when (event.mEventType) {
            -1016 -> onMergeVideoComplete(player)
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
        mBinding?.btnMerge?.setVisible()
    }

    private fun onPlaybackStateChanged(event: PlaybackStateEvent) {
        // State 0 cancels the timer. Any other state restarts it, but only if the merge video is
        // showing.
        if (event.state == 0) {
            cancelTimer("TIMER_MERGE_VIDEO_KEY_3")
        } else if (isMergeVideoShowing()) {
            startTimer("TIMER_MERGE_VIDEO_KEY_3", 3000L)
        }
    }

    private fun onPlayerReceiverEvent(event: PlayerReceiverEvent) {
        if (event.mEventType == -4011) {
            startTimer("TIMER_MERGE_VIDEO_KEY_3", 3000L)
        }
    }

    private fun onMergeVideoTouch(event: TouchEvent) {
        if (isMergeVideoExpanded) {
            collapseMergeVideo()
        } else {
            expandMergeVideo()
        }
    }

    private fun onExpandedReceiverEvent(event: PlayerReceiverEvent) {
        // This collapses the video only when it is already expanded, so it never expands it.
        if (event.mEventType == -4011 && isMergeVideoExpanded) {
            collapseMergeVideo()
        }
    }

    private fun onCloseClick(view: View) {
        stopCurrentPlay()
    }

    fun getCurrentVideoView(): CourseBelbeVanItemVideoView? {
        return currentItemView
    }
}
