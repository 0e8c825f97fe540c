package com.ks.belvabex.course.ui.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import androidx.lifecycle.lifecycleScope

import com.ks.component.videoplayer.view.KsSuperPlayer
import com.ks.belvabex.base.ktx.onEachEvent
import com.ks.belvabex.course.databinding.CourseFragmentBelbevanBinding
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.QuestionOption
import com.ks.belvabex.course.ui.adapter.SingHolder
import com.ks.belvabex.course.ui.view.belbevan.CourseBelbeVanBottomView
import com.ks.belvabex.course.ui.view.belbevan.CourseBelbeVanBottomViewWithLrc
import com.ks.belvabex.course.ui.view.belbevan.CourseBelbeVanBottomViewWithoutLrc
import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanVMImpl
import com.zhpan.bannerview.BannerViewPager

import app.model.QuestionInfoState

import app.util.Logger

import hj.EvaluateFactory

import kotlinx.coroutines.flow.launchIn

import app.music.MusicPlayerManager

import course.ui.dialog.ProcessState

class CourseMiddleBelbeVanFragment : CourseMiddleBaseFragment<CourseFragmentBelbevanBinding, CourseBelbeVanVMImpl>() {

    private var menuView: CourseBelbeVanBottomView? = null
    private var hasWrongAnswer = false

    private var autoPlayed = false      //是否自动播放
    private var currentPosition = 0     //当前播放中的Item的索引

    private var bannerPager: BannerViewPager<QuestionOption, SingHolder>? = null
    private var isFirstLoad = false
    private var isPageChanging = false

    private var audioRecorder: ProcessState? = null

    //三角游标在Y轴上的偏移量
    private var menuOffsetY = -1

    //头像动画是否已播放
    private var avatarAnimationPlayed = false

    fun setupBottomView() {
        // A missing view model falls back to the view without lyrics.
        val state = viewModel?.hasLrc() ?: false
        menuView = activity?.let {
            if (state) CourseBelbeVanBottomViewWithLrc(it) else CourseBelbeVanBottomViewWithoutLrc(it)
        }

        adjustBottomLayout()

        menuView?.setTheaterModelShow(
            getQuestionInfo()?.list?.firstOrNull()?.plotStatus == 0
        )

        binding?.flCourseBelbeVanBottomContainer?.addView(menuView?.getView())
        setupBelbeVanView()
        menuView?.setVoiceIconClickListener {
            onMenuPlayClick(it)
        }

        menuView?.setAvatarViewClickListener {
            onAutoplayDisabled()
        }

        menuView?.setScrollBack {
            dispatchNextSentence()
        }
    }

    private var superPlayer: KsSuperPlayer? = null

    //动画
    private var animator: ValueAnimator? = null
    private var answerLocked = false

    companion object {
        fun newInstance(questionInfo: QuestionInfo, moduleId: String, enableAutoScroll: Boolean, enableTeach: Boolean): CourseMiddleBelbeVanFragment {
            val fragment = CourseMiddleBelbeVanFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(fragment.keyQuestionInfo, questionInfo)
                putString(fragment.keyModuleId, moduleId.toString())
                putBoolean(fragment.keyEnableAutoPlay, enableAutoScroll)
                putBoolean(fragment.keyEnableTeach, enableTeach)
            }
            return fragment
        }
    }

    //菜单的数据list
    private val questionItems = mutableListOf<QuestionInfoState>()

    fun adjustBottomLayout() {
        val targetViewModel = viewModel ?: return
        val params: IntArray? = getSingAdapter().getItemSize()

        // Falls back to 360 only when there is no binding. Before measuring, this value is 0.
        val maxWidth = binding?.viewCourseBelbeVanRoot?.measuredWidth ?: 360

        val minWidth = params?.let { params[0] } ?: 0
        // The record limit is 14.5% of the item width, so 200 gives 29. An unknown size gives 0.
        menuView?.setRecordMaxCount((minWidth * 0.145).toInt())

        if (targetViewModel.isLandscape()) {
            // Skipped for width 0, so the container is never collapsed before the adapter knows
            // its item size.
            if (minWidth > 0) {
                binding?.flCourseBelbeVanBottomContainer?.run {
                    this.layoutParams = this.layoutParams.apply {
                        // The landscape container is 1.5 times the item width, so 200 gives 300.
                        width = (minWidth * 1.5f).toInt()
                    }
                }
            }

            // Posted so the layout runs after the avatar view has been laid out and has a size.
            menuView?.getAvatarView()?.post {
                layoutTriangle(maxWidth, minWidth)
            }
            menuView?.getScrollView()?.translationX = 0f
        } else {
            if (minWidth > 0) {
                binding?.flCourseBelbeVanBottomContainer?.run {
                    this.layoutParams = this.layoutParams.apply {
                        width = maxWidth
                    }
                }
                menuView?.getScrollView()?.run {
                    this.layoutParams = this.layoutParams.apply {
                        // The portrait scroll view is 1.065 times the item width, so 200 gives
                        // 213.
                        width = (minWidth * 1.065).toInt()
                    }
                }

            }

            menuView?.getIpView()?.post {
                layoutIpView(maxWidth, minWidth)
            }

            binding?.triangleView?.apply {
                translationX = 0f
                val location = intArrayOf(0, 0)
                getLocationInWindow(location)

                // This centres the cursor against the item width. With maxWidth 360 and minWidth
                // 200 the offset is 180 - 81.08, about 98.9.
                translationX = maxWidth / 2f - minWidth * 0.4054f
                // A value of -1 means the offset has not been read yet. It is read once from the
                // item height and then reused, and it stays -1 while the adapter reports no size.
                if (menuOffsetY < 0) {
                    getSingAdapter().getItemSize()?.let {
                        menuOffsetY = it[1]
                    }
                }
                // A negative value lifts the cursor up by one item height.
                translationY = -menuOffsetY.toFloat()
            }
        }
    }

    fun isVideoPlaying2(): Boolean {
        return superPlayer?.isPlaying ?: false
    }

    fun lockAnswer() {
        answerLocked = true
        menuView?.setLoading(true)

        refreshIfMergePending()
        bannerPager?.setUserInputEnabled(false)

        binding?.layMenu?.hangIcon?.isEnabled = false
        binding?.btnMerge?.isEnabled = false
        // Locked controls are disabled and dimmed to half opacity.
        binding?.layMenu?.hangIcon?.alpha = 0.5f
        binding?.layMenu?.handLine?.alpha = 0.5f
        binding?.btnMerge?.alpha = 0.5f
    }

    fun updateTeachVideoProgress(time: Long) {
        val teach = getPlayer()
        teach?.takeIf {
            it.isShowing() && audioRecorder is ProcessState.UploadSuccess
        }?.run {
            // The time is divided by 1000 and truncated, so 2500 gives 2. This only runs while the
            // player is showing and the recorder state is UploadSuccess.
            getPlayer()?.updateForType(ProcessState.UploadSuccess((time / 1000).toInt()))
        }
    }

    //播放头像动画
    fun playAvatarAnimation() {
        // The flag is set only in the animation callback, so calls made before it runs are not
        // blocked.
        if (avatarAnimationPlayed) return
        menuView?.getAvatarView()?.playAnimation {
            avatarAnimationPlayed = true
        }
    }

    fun showRecordAt(position: Int, isTeachVideoPlayed: Boolean) {
        markCurrentSentence(position, isTeachVideoPlayed)

        // 更新适配器以反映新的数据
        getMenuAdapter().setList(questionItems)
    }

    /**
     * menu item点击
     */
    fun onRecordSelected(position: Int) {
        Logger.log("selectedRecord-------------positon=$position", "BelbeVan")
        // A negative position just refreshes the menu and selects nothing.
        if (position < 0) {
            refreshMenuState()
            return
        }
        val selected = questionItems.getOrNull(position)
        // Tapping the selected item replays instead of scrolling. Autoplay takes precedence over
        // resuming after a wrong answer.
        if (selected?.selected == true) {
            if (autoPlayed) {
                playCurrentItem()
            } else if (hasWrongAnswer) {
                resumePlayback()
            }
        } else {
            showRecordAt(position, false)
            viewModel ?: return
            if (questionItems.getOrNull(position) != null) {
                scrollToPosition(position)
            }
        }
    }

    fun setAutoScrolling(value: Boolean) {
        isFirstLoad = value
    }

    fun setPageChanging(changing: Boolean) {
        isPageChanging = changing
    }

    fun computeScaleRatio(): Float {
        val screenRatio = getScreenRatio()
        // The 1.78 ratio maps to a factor of 1. Below it the factor is 2.08 / ratio, so 1.6 gives
        // 1.3. Above it the factor is (ratio + 1.05) / 1.78, so 2.0 gives about 1.71.
        return if (screenRatio < 1.78f) {
            2.08f / screenRatio
        } else if (screenRatio > 1.78f) {
            (screenRatio + 1.05f) / 1.78f
        } else {
            1f
        }
    }

    fun setScrollAnimator(animator: ValueAnimator?) {
        this.animator = animator
    }

    fun setIgnoreState(ignore: Boolean) {
        MusicPlayerManager.getInstance().setLooping(ignore)
    }

    fun getAnswerLocked(): Boolean {
        return answerLocked
    }

    //自动滚动到下一条
    fun observeAutoScrollState() {
        viewModel?.startFlow?.onEachEvent {
            if (it) {
                // Advances one item only when it exists, so scrolling stops at the last item.
                // Collection ends with the fragment's lifecycle scope.
                val nextIndex = currentPosition + 1
                if (questionItems.getOrNull(nextIndex) != null) {
                    scrollToPosition(nextIndex)
                }
            }
        }?.launchIn(lifecycleScope)
    }


    fun reportQuestion() {
        val report = buildReportBean()
        if (report != null) {
            // No upload happens for a null or empty answer. That text replaces familiarDegree in
            // the report.
            if (viewModel?.answerVM?.text.isNullOrEmpty()) return
            viewModel?.uploadFile(null, report.copy(familiarDegree = viewModel?.answerVM?.text ?: ""), { progress, _ ->
                updateTeachVideoProgress(progress)

            }, {
                onMergeStart()
            }, {
                onMergeEnd()
            })
        }
    }

    fun buildReportBean(): CourseReportQuestionBean? {
        val qInfo = getQuestionInfo()
        if (qInfo == null) {
            return null
        } else {
            val dataUrl = getDataUrl()
            val reportUrl = getReportUrl()
            val recordUrl = getRecordUrl()
            val questionId = qInfo.id.toString()
            val courseId = getCourseId()
            val qType = qInfo.questionType.toString()
            val oType = qInfo.optionType.toString()
            val tagList = ArrayList<Int>()
            // Sent as "1" or "0". A missing view model counts as "0".
            val isViewExpand = if (true == viewModel?.isViewExpand()) "1" else "0"
            val thisCurrentTime = viewModel?.getCurrentTime() ?: 0
            val thisExerciseId = getExerciseId()
            val thisLoadType = viewModel?.getLoadTypeList()

            val evaluate = EvaluateFactory.getEvaluateType()
            val report = CourseReportQuestionBean(dataUrl, reportUrl, recordUrl, questionId, courseId, qType, oType, tagList, "", thisCurrentTime, isViewExpand, thisExerciseId, thisLoadType, evaluate)

            return report
        }
    }
}
