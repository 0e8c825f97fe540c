package com.ks.belvabex.course.ui.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.ks.belvabex.base.ktx.onEachEvent
import com.ks.belvabex.base.ktx.postSafeRunnable
import com.ks.belvabex.course.databinding.CourseFragmentBelbevanBinding
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.QuestionOption
import com.ks.belvabex.course.ui.adapter.SingHolder
import com.ks.belvabex.course.ui.view.CourseBelbeVanItemVideoView
import com.ks.belvabex.course.ui.view.belbevan.ScoreDisplayState
import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanVMImpl
import com.zhpan.bannerview.BannerViewPager
import app.util.setInvisible
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import com.ks.belvabex.course.ui.adapter.SingAdapter

/**
 * 中间题-跟着唱
 * 负责渲染"跟着唱"题型的视频列表 + 操作面板，并协调播放 / 暂停 / 录音逻辑。
 */
class CourseMiddleBelbeVanFragment :
    CourseMiddleBaseFragment<CourseFragmentBelbevanBinding, CourseBelbeVanVMImpl>() {

    /* ===================== UI & Adapter ===================== */
    private var bannerPager: BannerViewPager<QuestionOption, SingHolder>? = null
    private val adapter: SingAdapter by lazy { SingAdapter(sqrtQues, autoPlay, dialog) }

    /* ===================== Ext Optional UI ===================== */
    var videoView: CourseBelbeVanItemVideoView? = null

    /* ===================== Business State ===================== */
    /** 当前页索引 */
    private var currentPosition = 0

    private var autoPlayed: Boolean = false
    private var isAnswering2: Boolean = false



    /* ===================== Lifecycle ===================== */
    override fun initData() {

    }

    override fun initViews() {
        // Input is ignored and the root stays invisible until a StartAnswer event arrives, which
        // clears the ignore flag and fades the root in.
        setIgnoreState(true)
        setupViews()
        setupBannerView()
        bindViews()
        setupBottomView()
        binding?.root?.setInvisible()
    }

    override fun initObserver() {
        super.initObserver()
        observeRecordLockState()
        observeRecordState()
        observeRecordTimer()
    }

    override fun initReceiver() {
        lifecycleScope.launch {
            eventBus.payload<CourseEvent.StartAnswer>().collect {
                setIgnoreState(false)
                binding?.root?.setAlphaVisible()
            }
        }
        lifecycleScope.launch {
            eventBus.payload<CourseAction.ShowSubmitInfo>().collect {
                onPageSelected1()
            }
        }

    }

    /* ====================================================================== */
    /*                              Observers                                 */
    /* ====================================================================== */

    /** 录音按钮锁定状态 */
    private fun observeRecordLockState() {
        viewModel?.recordVM?.lockStateFlow?.onEachEvent { state ->
            readMenuView()?.updateRecordState(state)
        }?.launchIn(lifecycleScope)
    }

    private fun observeRecordState() {
        viewModel?.recordVM?.recordStateFlow?.onEachEvent {
            readMenuView()?.showRecordPhase(it)
            when (it) {
                is ScoreDisplayState.Showing -> {
                    showTriangleView("开始录音")
                }

                is ScoreDisplayState.Collapsed -> {
                    // The record view is stopped before the answer is locked.
                    viewModel?.stopRecordView(videoView)
                    lockAnswer()
                }

                is ScoreDisplayState.Expanded -> {
                    hideTriangleView("录音完成隐藏")
                    // The record view is reset before the score is submitted, and null is passed
                    // as the score.
                    viewModel?.resetRecordView(videoView)
                    submitScore(null)
                }

                else -> {

                }
            }
        }?.launchIn(lifecycleScope)
    }

    /** 计时器 */
    private fun observeRecordTimer() {
        viewModel?.recordVM?.timerFlow?.onEachEvent {
            readMenuView()?.setSegmentIndex(it)
        }?.launchIn(lifecycleScope)
    }

    /* ===================== Private Helpers ===================== */
    private var delayPlayJob: Job? = null

    /** 等待 banner 的 post 回调后执行 action，默认延迟 800ms */
    private fun delayAction(delayMillis: Long?, action: () -> Unit) {
        lifecycleScope.launch {
            // If the banner has not been set up yet, the action is dropped rather than queued.
            val pager = bannerPager ?: return@launch
            // A null delay falls back to 800 ms.
            pager.postSafeRunnable(delayMillis ?: 800L)?.collect { action() }
        }
    }

    private fun playAfterDelay() {
        // 防止重复触发
        try {
            // Any pending run is cancelled first, so several quick calls lead to a single delayed
            // tick and refresh.
            delayPlayJob?.cancel()
            delayPlayJob = null
        } catch (_: Exception) {

        }

        delayPlayJob = lifecycleScope.launch {
            delay(300)
            onTimerTick()
            // Only the pages on either side of currentPosition are refreshed. For example, at
            // position 0, lastPos is -1 and is skipped, and page 1 is refreshed only if itemCount
            // is above 1.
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
            // The next page is auto-started only once, and only when no player is showing. A null
            // player counts as not showing.
            if (getPlayer()?.isShowing != true && autoPlayed.not()) {
                onPageSelected2()
            }
        }
    }

    companion object {
        fun newInstance(
            questionInfo: QuestionInfo,
            moduleId: String,
            autoPlay: Boolean,
            showDialog: Boolean
        ): CourseMiddleBelbeVanFragment {
            // The argument keys are read from the instance, so the fragment must exist before the
            // bundle is filled.
            val fragment = CourseMiddleBelbeVanFragment()
            val bundle = Bundle()
            bundle.putSerializable(fragment.argQuestionInfo, questionInfo)
            bundle.putString(fragment.argModuleId, moduleId.toString())
            bundle.putBoolean(fragment.argAutoPlay, autoPlay)
            bundle.putBoolean(fragment.argShowDialog, showDialog)
            fragment.arguments = bundle
            return fragment
        }
    }

}
