package com.ks.belvabex.course.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.ks.component.videoplayer.view.KsSuperPlayer
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.dimen
import com.ks.belvabex.base.ktx.onEachEvent
import com.ks.belvabex.course.databinding.CourseFragmentBelbevanBinding
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import com.ks.belvabex.course.ui.view.CourseBelbeVanItemVideoView
import com.ks.belvabex.course.ui.view.belbevan.EvaluationViewState
import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanVMImpl
import com.ks.belvabex.course.viewmodel.belbevan.EvaluationEvent
import com.ks.belvabex.course.viewmodel.belbevan.BelbeVanAction
import typeflags.PlaybackStateEvent
import util.logError
import app.util.setInvisible
import app.util.setOnClickDebounced
import app.event.impl.EventOwnerHolder
import app.render.VideoSurface
import app.player4.AspectRatio
import control.PlayerController
import kotlinx.coroutines.flow.launchIn
import org.greenrobot.eventbus.Subscribe

/**
 * Follow-sing question page: drives voice evaluation, video playback and the merge layout, and
 * reacts to bus events only while its view is resumed.
 */
class CourseMiddleBelbeVanFragment : CourseMiddleBaseFragment<CourseFragmentBelbevanBinding, CourseBelbeVanVMImpl>() {

    // 视频播放视图
    private var videoView: CourseBelbeVanItemVideoView? = null
    private var superPlayer: KsSuperPlayer? = null
    private var playerController: PlayerController? = null
    /**
     * Set to true only by code 458754 received while resumed; any other code received while
     * resumed clears it.
     */
    private var enabled = false

    companion object {
        fun newInstance(
            questionInfo: QuestionInfo,
            moduleId: String,
            showTts: Boolean,
            showPronunciation: Boolean
        ): CourseMiddleBelbeVanFragment {
            val fragment = CourseMiddleBelbeVanFragment()
            val args = Bundle().apply {
                putSerializable(fragment.KEY_QUESTION_INFO, questionInfo)
                putString(fragment.KEY_MODULE_ID, moduleId.toString())
                putBoolean(fragment.KEY_FLAG_A, showTts)
                putBoolean(fragment.KEY_FLAG_B, showPronunciation)
            }
            fragment.arguments = args
            return fragment
        }
    }

    @Subscribe
    fun onReceiveDetainDialogEvent(event: BusMsg<Int>) {
        // Bus events are dropped unless this fragment's view is resumed, so hidden or background
        // pages on the same bus do not react.
        if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
            when (event.code) {
                // Halts everything in order: recording is stopped first, then video and audio,
                // then play state is synced so the UI matches; evaluation is disabled afterwards.
                458754 -> {
                    enabled = true
                    viewModel?.apply {
                        if (voiceEvaluator.isRecording()) {
                            setRecording(false)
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

                // Pauses rather than stops, so the video position is kept.
                458757 -> {
                    videoView?.pause()
                    enabled = false
                }

                458756 -> {
                    // Evaluation is re-enabled only when the merge video is not showing; otherwise
                    // it stays disabled.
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


    override fun onResume() {
        super.onResume()

        // Permission is asked only for a visible page that is not already recording; a hidden page
        // calls onPageHidden instead.
        if (isVisibleToUser) {
            // 只在需要录音时请求权限
            viewModel?.let { vm ->
                if (!vm.voiceEvaluator.isRecording()) {
                    checkRecordPermission(true, "用于录制音频") { onRecordPermissionGranted() }
                }
            }
        } else {
            viewModel?.onPageHidden()
        }
        superPlayer?.apply {
            // The player is restarted only from state 4; any other state is left as is.
            if (state == 4) {
                start()
            }
        }
        // Runs on every resume, visible or not.
        viewModel?.syncPlayState()
    }

    /**
     * 观察评测状态
     */
    fun observeEvaluationState() {
        // Nothing is collected if the view model or its state flow is null. Collection is bound to
        // lifecycleScope, and each call launches another collector.
        viewModel?.let { vm ->
            // 获取评测状态Flow并收集
            vm.voiceEvaluator.evaluationStateFlow()?.let { stateFlow ->
                stateFlow.onEachEvent { viewState ->
                    // 更新菜单视图状态
                    readMenuView()?.updateEvaluationState(viewState)

                    // 根据评测结果处理
                    when (viewState) {
                        is EvaluationViewState.Result -> {
                            // 评测结果处理
                            val result = viewState.result
                            when (result) {
                                is EvaluationEvent.FinishState.Finished -> {
                                    handleEvaluationResult(result)
                                }

                                is EvaluationEvent.FinishState.Failed -> {
                                    // 评测失败
                                    logError("评测失败:${result.reason} ")
                                    resetControls()
                                    // 错误时重置计时状态
                                    resetTimerState()
                                }
                            }
                            // Reset after either outcome, Finished or Failed, has been handled.
                            viewModel?.resetEvaluationEvent()
                        }

                        is EvaluationViewState.Evaluating -> {
                        }

                        is EvaluationViewState.Started -> {
                            // 评测开始，重置计时状态
                            resetTimerState()
                            // The timer is reset before the evaluation event on start.
                            viewModel?.resetEvaluationEvent()
                        }
                    }
                }?.launchIn(lifecycleScope)
            }
        }
    }

    fun setupViews() {
        binding?.apply {
            ivMergeFinger?.setImageAssetsFolder("images")
            ivScrollFinger?.setImageAssetsFolder("images")
            btnMerge?.setInvisible()

            btnMerge?.apply {
                // If the button is already laid out with no pending layout, the offset is applied
                // now; otherwise it waits for the next layout pass. The offset is the negative
                // question index in pixels, so index 3 gives -3.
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
                            // Removed first, so the callback runs once.
                            removeOnLayoutChangeListener(this)
                            // The binding is read again at callback time; if it is null the update
                            // is skipped.
                            readBinding()?.apply {
                                this.btnMerge?.translationX = -getQuestionIndex().toFloat()
                            }
                        }
                    })
                }
            }

            btnMerge?.setOnClickDebounced { onSubmitAnswer() }

            // 设置标注布局按钮事件
            layMerge?.apply {
                btnReRecord?.setOnClickDebounced { onMergeTimeout() }
                btnNext?.setOnClickDebounced { onSwitchPage() }

                playVideoView?.apply {
                    if (isLaidOut && !isLayoutRequested) {
                        binding?.layMerge?.playVideoView?.apply {
                            val params = layoutParams
                            // Height is the ksl_dp_226 dimension and width is that value times
                            // 1.77, truncated; a 226 px height gives a 400 px width.
                            params.height = com.ks.belvabex.base.R.dimen.ksl_dp_226.dimen().toInt()
                            params.width = (com.ks.belvabex.base.R.dimen.ksl_dp_226.dimen() * 1.77f).toInt()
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
                                readBinding()?.apply {
                                    this.layMerge?.playVideoView?.apply {
                                        val params = layoutParams
                                        params.height = com.ks.belvabex.base.R.dimen.ksl_dp_226.dimen().toInt()
                                        params.width = (com.ks.belvabex.base.R.dimen.ksl_dp_226.dimen() * 1.77f).toInt()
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
                            // Only the width is changed, to ksl_dp_233 times 1.77; 233 px gives
                            // 412 px. The height keeps its layout value.
                            params.width = (com.ks.belvabex.base.R.dimen.ksl_dp_233.dimen() * 1.77f).toInt()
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
                                readBinding()?.apply {
                                    this.layMerge?.layPlayer?.apply {
                                        val params = layoutParams
                                        params.width = (com.ks.belvabex.base.R.dimen.ksl_dp_233.dimen() * 1.77f).toInt()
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
        // superPlayer was assigned on the line above, so it is non-null here; the controller wraps
        // that same instance.
        playerController = PlayerController(superPlayer!!)
        superPlayer?.apply {
            // Render type and aspect ratio are set before any event subscription.
            setRenderType(VideoSurface.RenderType.TYPE_TEXTURE)
            setAspectRatio(AspectRatio.AspectRatio_FILL_HEIGHT)

            mEventSubscriber.subscribePlayerEvent {
                onPlayerEvent(this, it)
            }
            mEventSubscriber.subscribe(PlaybackStateEvent::class.java) {
                onPlayStateChanged(it)
            }
            // Touch events are subscribed twice, so each one reaches both onPlayerErrorEvent and
            // onPlayerRepeatEvent.
            mEventSubscriber.subscribeTouchEvent {
                onPlayerErrorEvent(it)
            }
            mEventSubscriber.subscribe(EventOwnerHolder::class.java) {
                onMenuEvent(it)
            }
            mEventSubscriber.subscribeTouchEvent {
                onPlayerRepeatEvent(it)
            }
        }
    }
}
