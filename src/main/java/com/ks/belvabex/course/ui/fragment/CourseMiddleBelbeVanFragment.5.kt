package com.ks.belvabex.course.ui.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import course.ui.dialog.ProcessState
import course.ui.dialog.ScoreDialog
import app.component.DefaultComponentManager
import app.lottie.playLottie
import app.model.QuestionInfoState
import control.PlayerController
import app.util.Logger
import app.util.getScreenHeight
import app.util.getScreenWidth
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import kotlinx.coroutines.Job
import com.airbnb.lottie.LottieAnimationView
import com.ks.component.basedata.User
import com.ks.component.videoplayer.view.KsSuperPlayer
import com.ks.belvabex.course.databinding.CourseFragmentBelbevanBinding
import com.ks.belvabex.course.model.bean.Level
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.QuestionOption
import com.ks.belvabex.course.ui.adapter.SingAdapter
import com.ks.belvabex.course.ui.adapter.SingMenuAdapter
import com.ks.belvabex.course.ui.view.CourseBelbeVanItemVideoView
import com.ks.belvabex.course.ui.view.belbevan.AvatarPlayState
import com.ks.belvabex.course.ui.view.belbevan.CourseBelbeVanBottomView
import com.ks.belvabex.course.ui.view.videoskin.PlayerControllerBottmSkinGenchang
import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanVMImpl
import com.ks.belvabex.course.viewmodel.belbevan.BelbeVanEvent
import com.ks.belvabex.course.viewmodel.belbevan.FollowingAction

class CourseMiddleBelbeVanFragment : CourseMiddleBaseFragment<CourseFragmentBelbevanBinding, CourseBelbeVanVMImpl>() {

    private var avatarState: AvatarPlayState? = null
    private var hasMergeDone = false
    private var guideStep: Int = 0
    private var currentPosition: Int = 0
    private var videoView: CourseBelbeVanItemVideoView? = null
    var delayPlayJob: Job? = null
    private var hasWrongAnswer: Boolean = false
    private var menuView: CourseBelbeVanBottomView? = null
    private var hasPendingEval: Boolean = false
    private var superPlayer: KsSuperPlayer? = null
    private var playerController: PlayerController? = null
    var animator2: ValueAnimator? = null
    var isAnimating: Boolean = false
    private var autoPlayed: Boolean = false
    private val singAdapter by lazy { SingAdapter() }
    private val screenHeight: Int by lazy { requireContext().getScreenHeight() }
    /**
     * Computed once, on first use; it needs the fragment attached because screenHeight calls
     * requireContext(). With a 1920x1080 screen the ratio is about 1.78, so the width comes to
     * about 3413.
     */
    private val containerWidth: Float by lazy { getAspectRatio() * screenHeight }
    private val singMenuAdapter by lazy { SingMenuAdapter() }
    private val questionItems: MutableList<QuestionInfoState> = mutableListOf()
    private val user: User by lazy { User() }
    private var isAutoPlay: Boolean = true

    companion object {
        fun newInstance(
            questionInfo: QuestionInfo,
            moduleId: String,
            isReview: Boolean,
            isLast: Boolean
        ): CourseMiddleBelbeVanFragment {
            val fragment = CourseMiddleBelbeVanFragment()
            val bundle = Bundle()
            // The keys are read off a fresh instance, so they match the ones the fragment's own
            // key properties use.
            bundle.putSerializable(fragment.keyQuestionInfo, questionInfo)
            bundle.putString(fragment.keyModuleId, moduleId.toString())
            bundle.putBoolean(fragment.keyIsReview, isReview)
            bundle.putBoolean(fragment.keyIsLast, isLast)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun startAnswerFlow() {
        viewModel?.startMerge()
    }

    private fun KsSuperPlayer.finishMergeVideo() {
        binding?.layMerge?.coverView?.setVisible()
        resetPlayState()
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
        // A new receiver group is built on every call and replaces the player's previous one.
        receiverGroup.add("main", PlayerControllerBottmSkinGenchang(requireContext()))
        superPlayer?.setReceiverGroup(receiverGroup)
        // The cover stays hidden while the merged video plays; finishMergeVideo shows it again and
        // cancels this same 3000 ms timer key.
        binding?.layMerge?.coverView?.setGone()
        startTimer("TIMER_MERGE_VIDEO_KEY_3", 3000L)
    }

    fun stopMergeVideo() {
        superPlayer?.stop()
        binding?.layMerge?.videoContainerMerge?.setGone()
    }

    fun onPageSelected2() {
        Logger.e(
            "isFirstComeIn--------${isAutoPlay}------hasStem=${viewModel?.hasStem()}",
            "onPageSelectedPlay"
        )
        // On the first selection, a page with a stem (or no view model) only clears the flag and
        // skips playback; the next selection plays normally.
        if (isAutoPlay) {
            if (viewModel == null || viewModel?.hasStem() == true) {
                isAutoPlay = false
                return
            }
        }

        // After a wrong answer the menu is reopened instead of replaying the item.
        if (hasWrongAnswer) {
            resumePlayback()
        } else {
            playCurrentItem()
        }

        isAutoPlay = false
    }

    /**
     * Plays the current item's video if the player allows it, and moves the focus
     * on when nothing is playing afterwards.
     */
    fun playCurrentItem() {
        // Cleared here too, so a later onPageSelected2 never takes the first-selection skip.
        isAutoPlay = false
        if (viewModel?.playerVM?.canPlay() == true) {
            viewModel?.playVideo(videoView)
            // If playVideo did not leave the player playing, focus moves on at once instead of
            // waiting for playback.
            if (viewModel?.isPlaying() != true) {
                onFocusChanged(currentPosition, true)
            }
        }
    }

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

    fun getAspectRatio(): Float {
        val context = context
        if (context != null) {
            // Height over width, for example 2340 / 1080 ≈ 2.17; 1.78 is used when the fragment
            // has no context.
            return context.getScreenHeight().toFloat() / context.getScreenWidth()
        }
        return 1.78f
    }

    fun showScoreResult(score: Double) {
        // 显示分数
        if (!isPageVisible) return
        // The score is truncated, so 89.9 is looked up as 89.
        val levelName = viewModel?.scoreVM?.getLevelName(score.toInt())
        // The dialog opens only when a level name and the avatar view both exist; the level falls
        // back to Level1.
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

    fun showTriangleView(msg: String) {
        // The hint shows only before any guide step and never on the last page.
        if (guideStep == 0) {
            if (viewModel?.isLastPage() != true) {
                binding?.triangleView?.setVisible()
            }
        }
    }

    fun hideTriangleView(msg: String) {
        binding?.triangleView?.setGone()
    }

    private fun submitCurrentItem() {
        viewModel?.bindVideoView(videoView)
    }

    private fun hideFingerHints() {
        stopLottieHint(binding?.ivMergeFinger)
        stopLottieHint(binding?.ivScrollFinger)
        menuView?.hideGuide()
    }

    fun showLottieHint(ivLottie: LottieAnimationView?, name: String) {
        // Once the merge is done, no hint is started again.
        if (hasMergeDone) return
        // An already visible animation is left running rather than restarted.
        if (ivLottie == null || ivLottie.visibility != View.VISIBLE) {
            ivLottie?.setVisible()
            ivLottie?.playLottie(name)
        }
    }

    private fun stopLottieHint(ivLottie: LottieAnimationView?) {
        // Only visible hints are stopped, so hidden ones are not touched.
        if (ivLottie != null && ivLottie.visibility == View.VISIBLE) {
            ivLottie.cancelAnimation()
            ivLottie.setGone()
        }
    }

    fun handleAnswerClick(leftClicked: Boolean, evalState: ProcessState) {
        // Any open player dialog is closed before the choice is handled.
        getPlayer()?.dismissDialog()
        when (evalState) {
            is ProcessState.Idle -> {
                // Idle, MergeFailed and Ready wait 600 ms before acting; MergeTip is handled
                // immediately.
                runDelayed(600.toLong()) { onSkipOrContinue(leftClicked) }
            }

            is ProcessState.MergeTip -> {
                val stringResult = if (leftClicked) {
                    startAnswerFlow()
                    "yes"
                } else {
                    // Makes the next onPageSelected2 reopen the menu instead of playing.
                    hasWrongAnswer = true
                    onRecordSelected(evalState.index)
                    viewModel?.sendAction(FollowingAction.ActionShowMenu)
                    "no"
                }
                trackEvent(
                    "yw_answer",
                    "pc_unfinish_click",
                    mapOf(
                        "module_id" to getModuleId(),
                        "question_id" to getQuestionId(),
                        "choose_type" to stringResult
                    )
                )
            }

            is ProcessState.MergeFailed -> {
                runDelayed(600.toLong()) { onOnSynthesisChoice(leftClicked) }
            }

            is ProcessState.Ready -> {
                runDelayed(600.toLong()) { onUploadChoice(leftClicked) }
            }

            else -> {}
        }
    }

    private fun handleEvaluationResult(event: BelbeVanEvent.Evaluation.EvalSuccess) {
        var score = 0
        // Without a suggested score nothing is shown and the controls are reset.
        if (event.evaluationData.suggestedScore != null) {
            score = viewModel?.calculateScore(event.evaluationData) ?: 0
            // With score mode 1 the score dialog is skipped; the result animation runs and then
            // the preview finishes.
            if (getQuestionInfo()?.scoreMode == 1) {
                viewModel?.markFinished()
                menuView?.playResultAnimation {
                    onPreviewFinished()
                }
                return
            }
            showScoreResult(score.toDouble())
        } else {
            resetControls()
        }
    }

    fun onVideoViewAttached(player: CourseBelbeVanItemVideoView, position: Int, data: QuestionOption?) {
        if (avatarState !is AvatarPlayState.Recording && !autoPlayed) {
            if (viewModel?.recordVM?.isRecording() == true) return
            if (avatarState == AvatarPlayState.Recording) return
            // Only the player for the current position is adopted, so off-screen pages never start
            // playback.
            if (currentPosition != position) return
            videoView = player
            playCurrentItem()
        }
    }

    private fun resumePlayback() {
        hasWrongAnswer = false
        if (!hasMergeDone) {
            toggleMenu()
        }
    }

    fun setupBelbeVanView() {
        val vm = viewModel ?: return
        menuView?.bindData(
            vm.getVideoUrl(),
            vm.getAudioUrl(),
            vm.getCoverUrl(),
            vm.getTitle(),
            {},
            { onVideoStopped() },
            vm.currentOption?.time ?: 60,
            "",
            vm.getLyrics(),
            vm.getRecordConfig()
        )
        viewModel?.onMenuShown()
    }

    fun proceedToNext() {
        // With a recording the submit dialog decides what happens next; otherwise nextAction runs
        // directly.
        if (viewModel?.hasRecord() == true) {
            val isUploadEnabled = viewModel?.isUploadEnabled() ?: false
            showSubmitDialog(isUploadEnabled, { onRecordingStart() })
        } else {
            invokeFallbackAction()
        }
    }

    fun invokeFallbackAction() {
        val callback = nextAction
        callback?.invoke()
    }

    fun runPendingAction() {
        val action = nextAction
        action?.invoke()
    }

    fun refreshMenuList() {
        val list = questionItems
        // The list is the same object the adapter receives, so with no view model the adapter is
        // left with an empty list.
        list.clear()
        viewModel?.let {
            list.addAll(it.getMenuItems().toMutableList())
        }
        singMenuAdapter.setList(questionItems)
    }

    fun startTimer(key: String, longTime: Long) {
        viewModel?.startTimer(key, longTime)
    }
}
