package com.ks.belvabex.course.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import app.component.DefaultComponentManager
import app.holder.ChannelStoreHolder
import app.model.Event
import app.util.getScreenHeight
import app.util.getScreenWidth
import app.util.setGone
import app.util.setVisible
import com.ks.component.videoplayer.view.KsSuperPlayer
import com.ks.belvabex.base.ktx.onEachEvent
import com.ks.belvabex.course.databinding.CourseFragmentBelbevanBinding
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.ui.view.CourseBelbeVanItemVideoView
import com.ks.belvabex.course.ui.view.videoskin.PlayerControllerBottmSkinGenchang
import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanVMImpl
import com.ks.belvabex.course.viewmodel.belbevan.FollowingEffect
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

class CourseMiddleBelbeVanFragment :
    CourseMiddleBaseFragment<CourseFragmentBelbevanBinding, CourseBelbeVanVMImpl>() {

    private val belbeVanViewModel: CourseBelbeVanVMImpl by koinViewModel()

    private var videoView: CourseBelbeVanItemVideoView? = null

    var delayPlayJob: Job? = null

    private var superPlayer: KsSuperPlayer? = null
    private var animator: ValueAnimator? = null
    var animator2: ValueAnimator? = null


    companion object {

        fun newInstance(
            questionInfo: QuestionInfo,
            moduleId: String,
            flagA: Boolean,
            flagB :Boolean,
        ): CourseMiddleBelbeVanFragment {
            val args = Bundle()
            // The fragment is created before the bundle is filled because the argument keys are
            // read from its instance properties.
            val fragment = CourseMiddleBelbeVanFragment()
            args.putSerializable(fragment.ARG_QUESTION_INFO, questionInfo)
            args.putString(fragment.ARG_MODULE_ID, moduleId.toString())
            args.putBoolean(fragment.ARG_FLAG_A,flagA)
            args.putBoolean(fragment.ARG_FLAG_B,flagB)
            fragment.arguments = args
            return fragment
        }
    }

    private var enabled: Boolean = false
    private var answerLocked = false
    fun setIgnoreFlag(flag: Boolean) {
        answerLocked = flag
    }

    //显示合成视频
    fun showMergeVideo() {
        // Stops any shrink animation started by restoreVideoView so two animators never resize the
        // same view at once.
        animator2?.cancel()
        sendKey("TIMER_MERGE_VIDEO_KEY_3")
        // The cancel and key above still run when the player is already showing; only the
        // expansion is skipped.
        if (getPlayer()?.isShowing() == true) return

        setPlaybackEnabled(false)
        superPlayer?.removeReceiverGroup()
        binding?.layMerge?.mergeBtnGroup?.setGone()
        viewModel?.updateBackgroundColor(Color.BLACK)
        binding?.layMerge?.playVideoView?.let { layout ->
            val startVal = layout.resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_226)
                .toInt()
            var endValH = layout.context.getScreenHeight()
            val endValW = layout.context.getScreenWidth()
            // Caps the target height so a 16:9 video fits the screen width. For example, a 1200 px
            // height on a 1920 px width gives 2136 > 1920, so the height becomes 1920 * 9 / 16 =
            // 1080.
            if ((endValH * 1.78f).toInt() > endValW) {
                endValH = (endValW * 9 / 16f).toInt()
            }
            animator = ValueAnimator.ofInt(startVal, endValH)
                .apply {
                    duration = 300
                    addUpdateListener { updateMenuAspectWide(layout, it) }
                    interpolator = AccelerateDecelerateInterpolator()
                    addListener(MergeVideoAnimatorListener(layout, this@CourseMiddleBelbeVanFragment))
                }
            animator?.start()
        }
    }

    fun setMergeFlag(flag: Boolean) {
        enabled = flag
    }


    //监听5秒提示计时的取消与开始
    private fun observeCancel5sTimer() {
        viewModel?.run {
            actionFlow.onEachEvent {
                when (it) {
                    is FollowingEffect.EffectShowToast -> {
                        sendKey("TIMER_TIP_ACTION_KEY_5")
                        hideFingerHints()
                    }
                    is FollowingEffect.EffectScrollToTop -> {
                        // Scrolling to the top starts the 5-second tip countdown, while a toast
                        // hides the finger hints.
                        startTimer("TIMER_TIP_ACTION_KEY_5", 5000L)
                    }
                }

            }.launchIn(lifecycleScope)
        }
    }

    //恢复视频完整状态
    private fun restoreVideoView() {
        // Stops an expansion still in progress before the view is shrunk back.
        animator?.cancel()
        binding?.layMerge?.playVideoView?.setRadius(resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_24))
        setPlaybackEnabled(true)
        // The 3-second merge timer is restarted only while the video is playing, and its key is
        // sent first.
        if (isVideoPlaying2()) {
            sendKey("TIMER_MERGE_VIDEO_KEY_3")
            startTimer("TIMER_MERGE_VIDEO_KEY_3", 3000L)
        }
        superPlayer?.removeReceiverGroup()
        // Any previous receiver group is removed above before this new skin group is attached.
        val group = DefaultComponentManager().apply {
            add("main", PlayerControllerBottmSkinGenchang(requireContext()))
        }
        superPlayer?.run {
            setReceiverGroup(group)
        }
        binding?.layMerge?.mergeBtnGroup?.setVisible()
        viewModel?.updateBackgroundColor(null)

        //合成视频的显示位置
        binding?.layMerge?.playVideoView?.run {
            setRadius(resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_24))
            val startVal =
                resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_226).toInt()
            // Heights of MATCH_PARENT or WRAP_CONTENT are negative, so the screen height is used
            // until a real pixel height has been set.
            val endVal = if (layoutParams.height > 0) layoutParams.height else getScreenHeight(
                context
            )
            // Runs the expansion in reverse, from the current height back down to 226dp.
            ValueAnimator.ofInt(endVal, startVal)
                .apply {
                    duration = 300
                    addUpdateListener { updateMenuAspectNarrow(this@run, it) }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            setRecording(false)
                        }
                    })
                    interpolator = AccelerateDecelerateInterpolator()
                    // Kept so showMergeVideo can cancel this shrink if it is still running.
                    animator2 = this
                }.start()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ChannelStoreHolder.getInstance()?.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        ChannelStoreHolder.getInstance()?.unregister(this)

        getSingAdapter()?.clearPlayers()
        setIgnoreState(false)
        viewModel?.onDestroy()
    }

    private fun observeDownTimeState() {
        viewModel?.run {
            playEventFlow.onEachEvent {
                if (it.key == "TIMER_KEY_3") {
                    //进度
                    if (it is Event.Progress) {
                        onProgressTick(it.time)
                    } else if (it is Event.Completed) {
                        // The merge dialog is closed before the saving dialog appears, so the two
                        // never show together.
                        if (readMergeController()?.isShowing() == true) {
                            getPlayer()?.dismissDialog()
                        }
                        showSavingDialog(normalCancelFunc = { onNormalCancel() })
                    } else if (it is Event.Cancel) {

                    }
                }
                // Completion of the 3-second timer started in restoreVideoView.
                if (it.key == "TIMER_MERGE_VIDEO_KEY_3" && it is Event.Completed) {
                    onFinishTick()
                }
                // Completion of the 5-second tip timer started on EffectScrollToTop.
                if (it.key == "TIMER_TIP_ACTION_KEY_5" && it is Event.Completed) {
                    readViewModel()?.onTipTimerFinished()
                }
            }.launchIn(lifecycleScope)
        }
    }

    override fun onPause() {
        super.onPause()
        videoView?.let {
            viewModel?.pauseVideoView(it)
        }

        viewModel?.pauseAllVideos()
        // The player is paused only when it is actually playing.
        if (isVideoPlaying2()) {
            superPlayer?.pause()
        }
    }


    private fun observeBackgroundState() {
        lifecycleScope.launch {
            readViewModel()?.backgroundFlow?.onEachEvent {
                handleState(it)
            }?.collect { }
        }
    }
}
