package com.ks.belvabex.course.ui.fragment

import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE
import com.ks.component.videoplayer.entity.DataSource
import com.ks.component.videoplayer.view.KsSuperPlayer
import com.ks.belvabex.base.R
import com.ks.belvabex.base.ktx.dimen
import com.ks.belvabex.course.databinding.CourseFragmentBelbevanBinding
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.QuestionOption
import com.ks.belvabex.course.ui.adapter.SingHolder
import com.ks.belvabex.course.ui.view.belbevan.AvatarPlayState
import com.ks.belvabex.course.ui.view.belbevan.CourseBelbeVanBottomView
import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanVMImpl
import com.ks.belvabex.course.viewmodel.belbevan.FollowingAction
import com.zhpan.bannerview.BannerViewPager
import app.model.QuestionInfoState
import app.model.PlayMode2
import app.util.setGone
import app.util.setVisible
import app.music.MusicPlayerManager
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * 内部课程-中部-跟唱
 */
class CourseMiddleBelbeVanFragment : CourseMiddleBaseFragment<CourseFragmentBelbevanBinding, CourseBelbeVanVMImpl>() {
    companion object {

        fun newInstance(
            questionInfo: QuestionInfo, moduleId: String, isDraw: Boolean, isInit: Boolean
        ): CourseMiddleBelbeVanFragment {
            val fragment = CourseMiddleBelbeVanFragment()
            val bundle = Bundle().apply {
                // The argument keys are read from the new instance, so the fragment is created
                // before the bundle.
                putSerializable(fragment.keyQuestionInfo, questionInfo)
                putString(fragment.keyModuleId, moduleId.toString())
                putBoolean(fragment.keyIsDraw, isDraw)
                putBoolean(fragment.keyIsInit, isInit)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    var menuView: CourseBelbeVanBottomView? = null

    var bannerPager: BannerViewPager<QuestionOption, SingHolder>? = null
    val questionItems: MutableList<QuestionInfoState> = mutableListOf()
    var isFirstLoad = false
    var isAutoPlay = false

    var videoState: AvatarPlayState? = null
    var autoPlayed = false
    var answerLocked = false
    var superPlayer: KsSuperPlayer? = null

    fun bindMergeVideo() {
        mBinding?.layMerge?.coverView?.bindContent(
            getQuestionInfo()?.worksImgOneUrl, getQuestionInfo()?.workName, user?.nickname
        )
        mBinding?.layMerge?.coverView?.setOnClickListener {
            superPlayer?.start()
        }

        val dataSource = DataSource().apply {
            url = viewModel?.answerVM?.mergeVideoUrl
            // Built from nullable values, so a missing name gives "null" in the text; for example
            // "A" and "B" give "A(B)".
            title = "${getQuestionInfo()?.workName}(${user?.nickname})"
        }
        superPlayer?.run {
            attachToContainer(mBinding?.layMerge?.mergeVideoPlayer)
            setDataSource(dataSource)
        }
    }

    fun submitScore(score: Double?) {
        viewModel?.submitScore(score)
    }

    fun onRecordGuide(key: String) {
        viewModel?.onRecordGuide(key)
    }

    fun updateBannerData() {
        viewModel?.getQuestionOptions()?.let { list ->
            bannerPager?.create(list)
            // 只有一项时禁止滑动
            bannerPager?.setUserInputEnabled(list.size > 1)
        }
    }

    fun onRecordClick() {
        // 答题中 保持 原始状态
        viewModel?.let {
            // While recording, or while music is paused, the click is ignored and the voice icon
            // is not reset.
            if (it.recordVM.isRecording()) return
            if (MusicPlayerManager.isPausedStatic()) return
        }
        menuView?.resetVoiceIcon()
        viewModel?.toggleRecord()
    }

    override fun createViewModel(): CourseBelbeVanVMImpl {
        return getViewModel<CourseBelbeVanVMImpl> {
            parametersOf(getQuestionInfo())
        }
    }

    fun scrollToPosition(position: Int) {
        // Positions outside 0 until itemCount are ignored, not clamped.
        if (position in 0 until singAdapter.itemCount) {
            mBinding?.bannerView?.currentItem = position
        }
        // With a single item, playback is started here after a delay unless the avatar is Silent.
        // This runs even when the requested position was out of range.
        if (singAdapter.itemCount == 1) {
            if (videoState == AvatarPlayState.Silent) {
                return //静音状态
            }
            playAfterDelay()
        }
    }

    fun toggleMenu() {
        mBinding?.layMenu?.topMenu?.animate()?.apply {
            setDuration(300L)
            setInterpolator(OvershootInterpolator(1f))
            // Uses the state from before this toggle: if it was on, the menu moves up by
            // menuHeight, otherwise only by the 20dp dimension.
            val scroll = if (autoPlayed) menuHeight else dimen(R.dimen.ksl_dp_20)
            translationY(-scroll)
        }
        mBinding?.layMenu?.hangIcon?.animate()?.apply {
            setDuration(300L)
            setInterpolator(AccelerateDecelerateInterpolator())
            // Before the toggle, off turns the icon to 180 degrees and on turns it back to 0.
            val degree = if (!autoPlayed) 180f else 0f
            rotation(degree)
        }
        // Flipped only after both animations above are set up, so they read the old state; the
        // action below is sent the new state.
        autoPlayed = !autoPlayed
        if (autoPlayed) {
            mBinding?.topMenuBg?.let { it.setVisible() }
        } else {
            mBinding?.topMenuBg?.let { it.setGone() }
        }
        viewModel?.dispatchAction(FollowingAction.ActionClickHandBtn(videoState, autoPlayed))
    }

    fun resetToFirst() {
        scrollToPosition(0)
        mBinding?.layEdit?.let { it.setVisible() }

        viewModel?.updateCurrentIndex(null)
    }

    fun resetControls() {
        answerLocked = false
        menuView?.setLoading(false)
        bannerPager?.setUserInputEnabled(true)
        mBinding?.apply {
            layMenu.hangIcon?.isEnabled = true
            btnMerge.isEnabled = true
            layMenu.hangIcon?.alpha = 1f
            layMenu.handLine?.alpha = 1f
            btnMerge.alpha = 1f
        }
    }

    fun isVideoPlaying() = isAutoPlay

    fun replayVideo() {
        superPlayer?.let {
            // The current merge video is finished before the cover and data source are bound
            // again.
            it.finishMergeVideo()
        }
        bindMergeVideo()
    }

    fun markCurrentSentence(position: Int, isTeachVideoPlayed: Boolean) {
        // Every item is cleared first, so at most one stays selected; a position out of range
        // leaves none selected.
        questionItems.forEachIndexed { index, item ->
            if (item.selected) item.selected = false
            if (index == position) {
                item.selected = true
                // Only the selected item is marked as played, and only when the teach video was
                // played.
                if (isTeachVideoPlayed) {
                    item.isStoryModePlayed = true
                    viewModel?.markVideoPlayed(item.videoId)
                }
            }
        }
    }

    fun isTemplateShown() = isFirstLoad

    fun stopIfPlaying() {
        viewModel?.let {
            if (it.playVM.isPlaying()) it.stopPlay()
        }
    }

    /**
     * False when the binding or container is null.
     */
    fun isMergeVideoVisible() = mBinding?.layMerge?.videoContainerMerge?.isVisible == true

    fun onSlideStateChanged(state: Int) {
        when (state) {
            SCROLL_STATE_IDLE -> {
                viewModel?.let {
                    when {
                        // 有题词版
                        it.hasPromptBoard() -> hideTriangleView("有题词版 隐藏")
                        // 剧情模式 无题词版
                        !it.isRecordMode() -> showTriangleView("剧情模式，无题词板")
                        // 录音模式 无题词版
                        else -> {
                            // In record mode without a prompt board, the triangle is shown only in
                            // Mute play mode with a Silent avatar; otherwise it is left as it was.
                            if (it.playVM.playMode == PlayMode2.Mute && videoState == AvatarPlayState.Silent) showTriangleView(
                                "录音模式，无题词板，播放语音"
                            )
                        }
                    }
                }
            }

            else -> {

                // Any state other than idle hides the triangle.
                hideTriangleView("滑动隐藏 ")
            }
        }
    }

}
