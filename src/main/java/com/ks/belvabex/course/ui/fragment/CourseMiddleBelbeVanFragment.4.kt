package com.ks.belvabex.course.ui.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.model.PlayMode2
import app.music.MusicPlayerManager
import app.util.Logger
import util.ToastUtils
import com.ks.belvabex.base.ktx.onEachEvent
import com.ks.belvabex.course.databinding.CourseFragmentBelbevanBinding
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.getId
import com.ks.belvabex.course.ui.view.CourseBelbeVanItemVideoView
import com.ks.belvabex.course.ui.view.belbevan.AvatarPlayState
import com.ks.belvabex.course.ui.view.belbevan.CourseBelbeVanBottomView
import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanVMImpl
import com.ks.belvabex.course.viewmodel.belbevan.FollowingAction
import kotlinx.coroutines.flow.launchIn

class CourseMiddleBelbeVanFragment : CourseMiddleBaseFragment<CourseFragmentBelbevanBinding, CourseBelbeVanVMImpl>() {

     /**
      * Falls back to -1 when the argument is missing or not numeric. It is lazy so the arguments
      * are read only after newInstance has set them.
      */
     val indexLazy = lazy {
        arguments?.getString(moduleIdKey)?.toIntOrNull() ?: -1
     }
     var isFirstLoad: Boolean = true
     var videoState: AvatarPlayState? = null
     var videoView: CourseBelbeVanItemVideoView? = null
     var menuView: CourseBelbeVanBottomView? = null
     var hasPendingEval = false

     fun observeVideoStates() {
        // Each call adds new collectors in lifecycleScope, so the four flows should be observed
        // once per lifecycle. Collection stops when that scope is cancelled.
        viewModel?.playVM?.playStateFlow()?.onEachEvent {
            videoState = it
            when (videoState) {
                is AvatarPlayState.Playing -> {
                    videoView?.showPlayEnd()
                    viewModel?.let {
                        vm ->
                        if (!vm.isRecording()) {
                            vm.skipItem()
                        }
                    }
                }
                is AvatarPlayState.Silent -> {
                    //刷新底部面板
                    refreshIfMergePending()
                    viewModel?.dispatch(FollowingAction.ActionPreviousPage)
                }
                else -> {
                    videoView?.showPlayEnd()
                }
            }
        }?.launchIn(lifecycleScope)
        viewModel?.playVM?.avatarStateFlow()?.onEachEvent { item ->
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
            viewModel?.let { vm -> updateVideoControls(vm, item)}
         }?.launchIn(lifecycleScope)
        viewModel?.playVM?.silentStateFlow()?.onEachEvent { state ->
            if (state is AvatarPlayState.Silent) {
                viewModel?.onSilentVideoPlayEnd()
            }
        }?.launchIn(lifecycleScope)
        viewModel?.playVM?.muteStateFlow()?.onEachEvent { state ->
            menuView?.applyAvatarState(state)
            if(state is AvatarPlayState.Silent && viewModel?.isLoaded() == true ) {
                showTriangleView("无题词版，非剧情模式，播放静音视频")
            }
            if (state is AvatarPlayState.Completed || state is AvatarPlayState.Playing) {
                viewModel?.apply {
                    stopAudio()
                    // The hint is hidden only in mute mode, and only once content has loaded.
                    if (playVM.playMode == PlayMode2.Mute && isLoaded()) {
                        hideTriangleView("静音视频 录音停止 隐藏")
                    }
                }
                startTimer("TIMER_TIP_ACTION_KEY_5", 5000)
            }
        }?.launchIn(lifecycleScope)
    }

     fun submitAnswer(){
        // The first call only shows the recording count. Later calls show the evaluation and reset
        // the recording.
        if (!isFirstLoad){
            viewModel?.apply {
                // Uses 60 when there is no current option, and -1 for scoreMode when there is no
                // question info.
                menuView?.showEvaluation(getSentenceText(), currentOption?.time ?: 60, getCurrentScore(), isRecording(), getQuestionInfo()?.scoreMode ?: -1)
                resetRecord()
            }
        } else {
            isFirstLoad = false
            viewModel?.apply {
                if (currentOption != null) {
                    menuView?.showRecordCount(getSentenceText(), currentOption?.time ?: 60, isRecording())
                    if (isStoryMode()) {
                        showTriangleView("初始进来 无题词版 剧情模式")
                    }

                }
            }
        }
        // Runs on both paths so the bottom layout follows whichever panel was shown.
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
        if (!isAutoplay) {
            viewModel?.dispatch(FollowingAction.ActionDismiss)
        }
        // With no current option nothing happens, not even the toast.
        viewModel?.currentOption?.let { option ->
            if (viewModel?.isMatchingAnswer(option.getId()) == true) {
                // A recording that is playing is stopped and the playlist cleared. Otherwise the
                // item is submitted and retried.
                if (viewModel?.playVM?.isPlayingRecord() == true) {
                    Logger.e("----------静音视频播放中---","88888888888888888888888")
                    viewModel?.stopPlay()
                    MusicPlayerManager.clearPlaylist()
                } else {
                    Logger.e("----------静音视频播放NOOOOOOOOOO---","88888888888888888888888")
                    submitCurrentItem()
                    viewModel?.retryItem()
                }
            } else if (!isAutoplay) {
                // 如果不是自动播放且还没录音，提示用户
                context?.let { ToastUtils.showShortToast(it, "还没有录音哦") }
            }
        }
    }

    companion object {
        fun newInstance(questionInfo: QuestionInfo, moduleId: String, firstFlag: Boolean, secondFlag: Boolean): CourseMiddleBelbeVanFragment {
            val fragment = CourseMiddleBelbeVanFragment()
            val bundle = Bundle()
            bundle.putSerializable(fragment.questionInfoKey, questionInfo)
            // Stored as a String and parsed back to an Int by indexLazy.
            bundle.putString(fragment.moduleIdKey, moduleId.toString())
            bundle.putBoolean(fragment.firstFlagKey, firstFlag)
            bundle.putBoolean(fragment.secondFlagKey, secondFlag)
            fragment.arguments = bundle
            return fragment
        }
    }
}
