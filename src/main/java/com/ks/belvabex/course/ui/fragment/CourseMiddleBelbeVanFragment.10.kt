package com.ks.belvabex.course.ui.fragment

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.ks.belvabex.base.ktx.aniShow
import com.ks.belvabex.base.ktx.onEachEvent
import com.ks.belvabex.course.databinding.CourseFragmentBelbevanBinding
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanVMImpl
import com.ks.belvabex.course.viewmodel.belbevan.BelbeVanMergeVM
import course.ui.dialog.ProcessState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import app.util.Logger

class CourseMiddleBelbeVanFragment :
    CourseMiddleBaseFragment<CourseFragmentBelbevanBinding, CourseBelbeVanVMImpl>() {

    var autoPlayed = false
    /**
     * Set by unpaused Merging and Loading states. Cleared by ReadyToPlay, Playing, LoadFinish and
     * by a failed or finished merge.
     */
    var isLoading = false

    companion object {
        fun newInstance(
            questionInfo: QuestionInfo,
            moduleId: String,
            nextBeans: Boolean,
            nextQuestion: Boolean
        ): CourseMiddleBelbeVanFragment {
            // The argument keys are read from an instance, so the fragment is built before the
            // bundle.
            val fragment = CourseMiddleBelbeVanFragment()
            val bundle = Bundle().apply {
                putSerializable(fragment.QUESTION, questionInfo)
                putString(fragment.QUESTION_ID, moduleId.toString())
                putBoolean(fragment.NEXT_BEANS, nextBeans)
                putBoolean(fragment.NEXT_QUESTION, nextQuestion)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    fun updateMergeButtonVisibility(position: Int, positionOffset: Float) {
        // A null viewModel counts as having no merge video.
        val hasMerge = viewModel?.hasMergeVideo(position) == true

        if (hasMerge) {
            // 已显示时不再重复播放显示动画
            if (binding?.btnMerge?.isVisible != true) {
                // Fades in over 300 ms, from alpha 0 to 1.
                binding?.btnMerge?.aniShow(300, 0F, 1F, { showMergeButton() }, { })
            }
        } else {

            // Fades out over 100 ms only if visible, so repeated page-scroll calls do not restart
            // the hide animation.
            if (binding?.btnMerge?.isVisible == true) {
                binding?.btnMerge?.aniShow(
                    100L,
                    1F,
                    0F,
                    { }, { hideMergeButton() })
            }
        }
    }

    fun observeFirstRecordState() {
        viewModel?.finishFlow?.onEachEvent {
            menuView?.let {
                // The timer is reset after the menu scroll settles, and only while the first
                // record is still unhandled.
                if (viewModel?.isFirstRecordHandled() == false) {
                    it.whenScrollDone {
                        resetTimerState()
                    }
                }
            }
        }?.launchIn(lifecycleScope)
    }

    fun observeLrcChange() {
        lifecycleScope.launch {
            viewModel?.lrcParserVM?.lrcChangeFlow()?.onEachEvent { changeBean ->
                if (changeBean == null) {
                    // Exceptions are caught per event so one bad line does not end the collector.
                    runCatching {
                        menuView?.hideAnswerContent("[00:00.10]")
                        menuView?.viewPager?.bottomRecyclerWriteLrcRect = ""
                    }.onFailure { e -> Logger.e(e.toString(), "EditText") }
                } else {
                    runCatching {
                        val position = menuView?.viewPager?.currentItem ?: 0
                        // An empty change restores the start line text and appends nothing. The
                        // return leaves only this event's lambda, so collection goes on.
                        if (changeBean == "") {
                            viewModel?.lrcParserVM?.startLine?.text()?.let {
                                menuView?.viewPager?.bottomRecyclerWriteLrc = it
                            }
                            return@onEachEvent
                        }
                        menuView?.appendLrc(position, changeBean)
                        // The rect text is taken from the first non-empty line after a reset and
                        // is kept for later lines.
                        if (menuView?.viewPager?.bottomRecyclerWriteLrcRect == "") {
                            menuView?.viewPager?.bottomRecyclerWriteLrcRect = changeBean
                        }
                        menuView?.viewPager?.bottomRecyclerWriteLrc = changeBean
                    }.onFailure { e ->
                        e.printStackTrace()
                        Logger.e(
                            "LrcChange Error===${e.message}",
                            "CouseMiddleBelbeVanFragment"
                        )
                    }
                }
            }?.collect()
        }
    }

    fun observeMergeState() {
        viewModel?.answerVM?.mergeStateFlow()?.onEachEvent { state ->
            Logger.e("mergeStateFlow-------------" + state, "MergeVideo")
            when (state) {
                is BelbeVanMergeVM.MergeState.MergeFailed -> {
                    mergeController?.let {
                        it.updateForType(ProcessState.MergeFailed(""))
                        it.dismissSafely()
                    }
                    // Every merge outcome clears isLoading. Only an unpaused Merging state sets
                    // it.
                    isLoading = false
                    trackEvent(
                        "yw_answer", "ps_synthesis", mapOf(
                            "module_id" to currentModuleId(),
                            "question_id" to currentQuestionId(),
                            "status" to "fail"
                        )
                    )
                }

                is BelbeVanMergeVM.MergeState.Merging -> {
                    // 仅当答题没有暂停, 才会显示合成加载 loading
                    if (!recordingPaused) {
                        // A merge running while recording is paused does not raise the loading
                        // flag or send the loading event.
                        isLoading = true
                        trackEvent(
                            "yw_answer", "ps_synthesis", mapOf(
                                "module_id" to currentModuleId(),
                                "question_id" to currentQuestionId(),
                                "status" to "loading"
                            )
                        )
                    }
                    player?.let {
                        it.updateForType(
                            ProcessState.MergeLoading(
                                state.progress,
                                100L
                            )
                        )
                        it.dismissSafely()
                    }
                }

                is BelbeVanMergeVM.MergeState.MergeSucceeded -> {
                    mergeController?.dismissDialog()
                    hideEditLayout()
                    isLoading = false
                    // Integer division truncates, e.g. 4500 becomes 4.
                    val useTime: Long = viewModel!!.answerVM.mergeDuration / 1000L
                    trackEvent(
                        "yw_answer", "synthesis_use_time", mapOf(
                            "module_id" to currentModuleId(),
                            "question_id" to currentQuestionId(),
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
        observeAutoScroll()
        observeFirstRecordState()
        //提示流状态
        observeTipFlowState()
        //计时器取消
        observeCancel5sTimer()
    }

    fun observeQuestionStemPlayState() {
        lifecycleScope.launch {
            viewModel?.playVM?.questionStemPlayStateFlow()?.onEachEvent {
                when (it) {
                    QuestionStemPlayState.NoData -> {
                        Logger.e("题干播放状态 NoData -----------", "答案")
                        // Clearing both flags sends the next LoadFinish through the first-load
                        // path again.
                        firstPlayPause = false
                        firstPlayStop = false
                        autoPlayRecord(currentQuestionId(), currentModuleId())
                        autoPlayRecord(currentQuestionId(), currentModuleId())
                    }

                    QuestionStemPlayState.ReadyToPlay -> {
                        Logger.e("题干播放状态 ReadyToPlay -----------", "答案")
                        isLoading = false
                        viewModel?.questionState = QuestionStemPlayState.ReadyToPlay
                        // Recording auto-plays only when the question differs from the last
                        // handled one.
                        if (currentQuestionId() != lastQuestionId) {
                            autoPlayRecord(currentQuestionId(), currentModuleId())
                            autoPlayRecord(currentQuestionId(), currentModuleId())
                        }
                    }

                    QuestionStemPlayState.Playing -> {
                        Logger.e("题干播放状态 Playing -----------", "答案")
                        isLoading = false
                        // With isNeedFirstFrame the player is hidden once the stem is actually
                        // playing.
                        if (viewModel?.isNeedFirstFrame == true) {
                            player?.hide()
                        }
                    }

                    is QuestionStemPlayState.PauseTime -> {
                        Logger.e("题干播放状态 PauseTime -----------", "答案")
                        // After the first load has paused the stem, PauseTime callbacks are
                        // ignored so the pause is not applied twice.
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
                        // A Loading event while paused by the first load is not shown as loading.
                        val manualPaused = viewModel?.questionState is QuestionStemPlayState.PauseTime
                        if (!manualPaused) {
                            isLoading = true
                            viewModel?.playerInfo?.let {
                                Logger.e("题干播放状态 Loading", "答案")
                            }
                        }
                    }

                    is QuestionStemPlayState.LoadFinish -> {
                        // First load parks the stem at frame 0 and pauses it. Once firstPlayPause
                        // is true, later loads resume playback instead.
                        Logger.e("题干播放状态 LoadFinish -----------", "答案 ${isLoading}")
                        isLoading = false
                        lifecycleScope.launch {
                            Logger.e("题干播放状态 firstPlayPause= ${firstPlayPause}", "答案")
                            if (firstPlayPause) {
                                Logger.e("题干播放状态 LoadFinish 手动暂停", "答案")
                                // With isNeedFirstFrame, playback resumes at 100 ms rather than 0,
                                // so it does not start on the very first frame.
                                val position = if (viewModel?.isNeedFirstFrame == true) 100L else 0L
                                viewModel?.playerInfo?.let {
                                    viewModel?.playerPlay(
                                        it,
                                        position
                                    )
                                }
                            } else {
                                Logger.e("题干播放状态 LoadFinish seekTo 0L 开始循环隐藏题干 ${viewModel?.isNeedFirstFrame}", "答案")
                                viewModel?.playerInfo?.let {
                                    viewModel?.playerSeekTo(
                                        it,
                                        0L
                                    )
                                }
                                delay(50)
                                // The flag flips only after the seek and the 50 ms wait, so a
                                // PauseTime event arriving in between still reaches playPause().
                                firstPlayPause = true
                                // Marking the state as PauseTime makes later Loading events count
                                // as a manual pause, so they leave isLoading false.
                                viewModel?.questionState = QuestionStemPlayState.PauseTime(0L)
                                // The stem is not paused while a merge alert or the merge dialog
                                // is showing.
                                if(!isMergingAlter() && mergeController?.isShow() != true){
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

                    // Ready always starts the stem from position 0.
                    QuestionStemPlayState.Ready -> {
                        Logger.e("题干播放状态 Ready -----------", "答案")
                        viewModel?.playerInfo?.let {
                            viewModel?.playerPlay(it, 0L)
                        }
                    }

                    is QuestionStemPlayState.Fail -> {
                        Logger.e("题干播放状态 Fail -----------", "答案")
                        firstPlayPause = false
                        firstPlayStop = false
                        lifecycleScope.launch {
                            autoPlayRecord(currentQuestionId(), currentModuleId())
                            autoPlayRecord(currentQuestionId(), currentModuleId())
                        }
                    }

                    else -> {
                    }
                }
            }?.collect()
        }
    }

    fun refreshIfMergePending() {
        // The menu is toggled only after autoPlayed has been set.
        if(autoPlayed){
            toggleMenu()
        }
    }

}
