package com.ks.belvabex.course.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ks.belvabex.base.ktx.onEachEvent
import com.ks.belvabex.course.databinding.CourseFragmentBelbevanBinding
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.ui.view.belbevan.AvatarPlayState
import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanVMImpl
import com.ks.belvabex.course.viewmodel.belbevan.LrcDownloadHandler
import kotlinx.coroutines.flow.launchIn
import course.ui.dialog.ProcessState
import app.model.QuestionInfoState

/**
 * 类描述：跟唱题
 */
class CourseMiddleBelbeVanFragment :
    CourseMiddleBaseFragment<CourseFragmentBelbevanBinding, CourseBelbeVanVMImpl>() {

    lateinit var indexLazy: Lazy<*>
    @JvmField
    var isLeftClicked = false
    @JvmField
    var answerPending = false
    lateinit var questionItems: MutableList<QuestionInfoState>

    private fun onMenuClick(view: View) {
        trackRecAction(
            "yw_answer",
            "ps_question",
            mapOf(
                "module_id" to getModuleId(),
                "question_id" to getQuestionId(),
                "status" to if (binding?.layMenu?.topMenu?.isVisible == true) {
                    "sing_list_close"
                } else {
                    "sing_list_open"
                }
            )
        )
        viewModel?.toggleMenu?.invoke()
    }

    private fun onMenuItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        viewModel?.resetCurrentQuestion()
        // onMenuClick toggles the menu, so selecting an item closes the menu and also records the
        // close action.
        binding?.layMenu?.hangIcon?.let { onMenuClick(it) }
        trackRecModule(
            "yw_answer",
            mapOf(
                "module_name" to "question_list",
                "module_id" to getModuleId(),
                "question_id" to getQuestionId(),
            )
        )
        viewModel?.selectQuestion?.invoke(position)
    }

    private fun onReplayClick(view: View) {
        answerPending = false
        isLeftClicked = false
        viewModel?.downloadVM?.releasePlayer()
        // This toggles the menu through the same path as the hang icon, so it records a close or
        // open event before the replay event.
        binding?.layMenu?.hangIcon?.let { onMenuClick(it) }
        trackRecAction(
            "yw_answer",
            "ps_question",
            mapOf(
                "module_id" to getModuleId(),
                "question_id" to getQuestionId(),
                "status" to "replay",
            )
        )
        viewModel?.resetMenuState?.invoke()
        getPlayer()?.dismissDialog()
        viewModel?.runWhenReady {
            // The retry runs only while the view is RESUMED. If the block runs in any other state,
            // it does nothing and the retry is skipped, not queued.
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED)
                onRetryAction()
        }
        setupBelbeVanView()
    }

    fun observeSourceStates() {
        viewModel?.downloadVM.downloadStates()?.onEachEvent { state ->
            when (state) {
                is LrcDownloadHandler.DownloadState.Idle -> {
                    updateLoadingState(false)
                    answerPending = false
                    getPlayer()?.dismissDialog()
                    // This is the same resumed-only guard as the replay path.
                    viewModel?.runWhenReady {
                        if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED)
                            onRetryAction()
                    }
                }

                is LrcDownloadHandler.DownloadState.Downloading -> {
                    // The loading action is recorded, and isLeftClicked set, only when the menu is
                    // not open.
                    if (!readMenuOpen()) {
                        isLeftClicked = true
                        trackRecAction(
                            "yw_answer",
                            "ps_loading",
                            mapOf(
                                "module_id" to getModuleId(),
                                "question_id" to getQuestionId(),
                                "status" to "loading",
                            )
                        )
                    }
                    getPlayer()?.apply {
                        // Progress is reported against a fixed total of 100. For example, a
                        // progress of 40 shows as 40 of 100.
                        updateForType(
                            ProcessState.SourceLoading(
                                state.progress,
                                100L
                            )
                        )
                        dismissSafely()
                    }
                }

                is LrcDownloadHandler.DownloadState.Failed -> {
                    updateLoadingState(false)
                    answerPending = false
                    getPlayer()?.apply {
                        updateForType(ProcessState.Idle)
                        dismissSafely()
                    }
                    trackRecAction(
                        "yw_answer",
                        "ps_loading",
                        mapOf(
                            "module_id" to getModuleId(),
                            "question_id" to getQuestionId(),
                            "status" to "fail",
                        )
                    )
                }

                is LrcDownloadHandler.DownloadState.Cancelled -> {
                    // Cancelling reports the download result as true and goes back into
                    // follow-sing, instead of resetting to idle like Failed.
                    updateDownloadResult(true)
                    isLeftClicked = false
                    getPlayer()?.dismissDialog()
                    viewModel?.runWhenReady {
                        if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED)
                            onRetryAction()
                    }
                    resumeBelbeVan()
                }
            }
        }?.launchIn(lifecycleScope)
    }

    fun setupBelbeVanView() {
        binding?.topMenuBg?.setOnClickListener(this::onReplayClick)
        binding?.layMenu?.topMenu?.apply {
            // A view that is already laid out with no layout pending has its final size, so the
            // offset is applied now. Otherwise it waits for the next layout pass.
            if (isLaidOut && !isLayoutRequested) {
                binding?.layMenu?.topMenu?.translationY = -menuHeight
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
                        // The listener is removed first so that it runs only once. Later relayouts
                        // then leave any translation set by menu toggling alone.
                        v.removeOnLayoutChangeListener(this)
                        binding?.layMenu?.topMenu?.translationY = -menuHeight
                    }
                })
            }
        }
        binding?.layMenu?.hangIcon?.setOnClickListener(this::onMenuClick)
        binding?.layMenu?.rcMenuList?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The adapter's items are filled before it is attached, so the list's first bind
            // already shows every question.
            menuAdapter.setList(questionItems)
            adapter = menuAdapter
        }
        menuAdapter.setOnItemClickListener(this::onMenuItemClick)
        refreshMenuState()
    }

    fun observeTeachVideoProgress() {
        viewModel?.playVM.playStates()?.onEachEvent { playState ->
            when (playState) {
                is AvatarPlayState.PlayProgress -> {
                    // Only PlayProgress is handled. All other play states are ignored by this
                    // collector.
                    viewModel?.updateTeachProgress(playState.currentPosition)
                }
            }
        }?.launchIn(lifecycleScope)
    }

    companion object {
        fun newInstance(
            questionInfo: QuestionInfo,
            moduleId: String,
            primaryOption: Boolean,
            secondaryOption: Boolean,
        ): CourseMiddleBelbeVanFragment {
            val fragment = CourseMiddleBelbeVanFragment()
            val args = Bundle().apply {
                // The key names come from a temporary instance's properties. The same instance is
                // returned, so the keys used for reading match.
                putSerializable(fragment.questionInfoKey, questionInfo)
                // moduleId is already a String, so toString() returns it unchanged.
                putString(fragment.moduleIdKey, moduleId.toString())
                putBoolean(fragment.primaryOptionKey, primaryOption)
                putBoolean(fragment.secondaryOptionKey, secondaryOption)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
