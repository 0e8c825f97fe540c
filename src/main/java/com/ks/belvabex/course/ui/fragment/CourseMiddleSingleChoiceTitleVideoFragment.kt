/*
 * Shows a single-choice question with a stem video on the left and its options on the right,
 * either as a vertical text list or as a picture grid. newInstance packs the question and module
 * flags into arguments, and createViewModel hands that question to a Koin-built view model.
 * initViews picks the layout manager and adapter from the option type and sizes the views.
 * initView then feeds option data and the stem-video and option-playback flows back into the
 * adapter and player. onPause and onResume pause, resume or restart the stem video and background
 * music around the lifecycle, and all of these paths share mAdapter.
 */
package com.ks.belvabex.course.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ks.belvabex.base.R
import com.ks.belvabex.base.ktx.dimen
import com.ks.belvabex.base.ktx.onEachEvent
import com.ks.belvabex.course.databinding.CourseFragmentSingleChoiceTitleVideoBinding
import com.ks.belvabex.course.model.bean.ChoiceOptionPlayState
import com.ks.belvabex.course.model.bean.ChoiceStemVideoPlayState
import com.ks.belvabex.course.model.bean.OptionType
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.QuestionOption
import com.ks.belvabex.course.ui.GridSpacingItemDecoration
import com.ks.belvabex.course.ui.adapter.CourseChoiceBaseAdapter
import com.ks.belvabex.course.ui.adapter.SingleChoiceOptionPicAdapter
import com.ks.belvabex.course.ui.adapter.SingleChoiceOptionTextAdapter
import com.ks.belvabex.course.viewmodel.CourseStemPlayback
import com.ks.belvabex.course.viewmodel.CourseMiddleSingleChoiceViewModelImpl
import util.resolvePath
import kotlinx.coroutines.flow.launchIn
import app.music.MusicPlayerManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util.getScreenWidth

class CourseMiddleSingleChoiceTitleVideoFragment :
    CourseMiddleBaseFragmentWithCallback<CourseFragmentSingleChoiceTitleVideoBinding, CourseMiddleSingleChoiceViewModelImpl>() {

    companion object {
        /**
         * 创建 Fragment 实例并传递参数
         */
        fun newInstance(
            questionInfo: QuestionInfo,
            moduleId: String,
            isModuleEnd: Boolean,
            isModuleStart: Boolean,
        ): CourseMiddleSingleChoiceTitleVideoFragment {
            // QuestionInfo must be Serializable for putSerializable; the module id and the start
            // and end flags travel under keys declared outside this class.
            return CourseMiddleSingleChoiceTitleVideoFragment().apply {
                arguments = Bundle().apply {
                    //  对象 传递
                    putSerializable(argQuestion, questionInfo)
                    putString(argKeyModuleId, moduleId)
                    putBoolean(argKeyIsModuleEnd, isModuleEnd)
                    putBoolean(argKeyIsModuleStart, isModuleStart)
                }
            }
        }
    }


    /**
     * Assigned only in initViews, and only when questionInfo is non-null. It holds the text
     * adapter for TYPE_TXT and the picture adapter otherwise. onResume, the observers and the
     * click handlers all read it, so initViews must assign it before any of them run.
     */
    private lateinit var mAdapter: CourseChoiceBaseAdapter<QuestionOption, *>
    var autoPlayStarted = false
    private var introShown: Boolean = false
    override val Type: CourseMiddleBaseFragment.StageType get() {
        //答题阶段
        return CourseMiddleBaseFragment.StageType.AnswerStage
    }

    /**
     * 题干播放完毕回调。
     */
    private val stemEndCallback: () -> Unit = {
        introShown = true
        MusicPlayerManager.clearPlaylist()
        stopStemGif()

        binding?.rclVideoPlayer?.showReplay(questionInfo?.stemEndImgLocalPath.resolvePath(questionInfo?.stemEndImgUrl))
    }

    /**
     * Calling .value forces Koin to resolve the lazy view model right away, with the current
     * questionInfo as its constructor parameter, so questionInfo must already be readable at this
     * point.
     */
    override fun createViewModel(): CourseMiddleSingleChoiceViewModelImpl {
        return viewModel<CourseMiddleSingleChoiceViewModelImpl>(
            parameters = {
                parametersOf(questionInfo)
            }
        ).value
    }


    private fun observeOptionPlayState() {
        // Collection runs in the fragment's lifecycleScope, so it stops when the fragment itself
        // is destroyed, not when its view is.
        viewModel?.videoDelegate?.optionPlayStateFlow()?.onEachEvent { state ->
            when (state) {
                is ChoiceOptionPlayState.Playing -> {
                    // Marks the option as selected and then redraws only that row. Change
                    // animations are turned off in initViews, so the row does not cross-fade.
                    mAdapter.setSelectedIndex(state.optionIndex)
                    mAdapter.notifyItemChanged(state.optionIndex)
                    binding?.ivCourseSingleChoiceGifV?.updateVoiceIcon()
                }

                // Completion and every other non-playing state reset the voice animation in the
                // same way.
                ChoiceOptionPlayState.Complete -> {
                    stopStemGif()
                }

                else -> {
                    stopStemGif()
                }
            }
        }?.launchIn(lifecycleScope)
    }

    private fun attachVideoToViewModel() {
        // Does nothing when either the player view or the view model is missing.
        binding?.rclVideoPlayer?.let { viewModel?.toggleStemVideo(it) }
    }

    private fun onOptionsChanged(indexedOptions: CourseStemPlayback.SingChoiceUIModel) {
        // A null list is ignored, so the adapter keeps whatever options it showed before.
        indexedOptions.indexedOptionList?.let { mAdapter.setNewData(it) }
    }

    private fun stopStemGif() {
        binding?.ivCourseSingleChoiceGifV?.refreshVoiceView()
    }

    /**
     * Returns false because onResume below chooses for itself between resuming the stem video and
     * auto-playing it.
     */
    override fun shouldAutoResume(): Boolean = false

    fun observeStemVideoPlayState() {
        viewModel?.videoDelegate?.stemVideoStateFlow()?.onEachEvent { stemVideoState ->
            when (stemVideoState) {
                ChoiceStemVideoPlayState.Playing -> {
                    // The thumbnail covering the player is removed only once the stem video
                    // actually starts playing.
                    binding?.rclVideoPlayer?.hideThumbnail()
                }

                // Completion and stopping are handled the same way: the replay image goes back up
                // and the voice animation resets.
                ChoiceStemVideoPlayState.Complete,
                ChoiceStemVideoPlayState.Stopped,
                  -> {
                    reloadStemVideo()
                }

                else -> Unit
            }
        }?.launchIn(lifecycleScope)
    }

    fun applyOptionLayout(questionInfo: QuestionInfo, optionCount: Int) {
        // Without a view model no margins or decorations are applied, because the span counts and
        // the isCorrect check both need it.
        val viewModel = this.viewModel ?: return
        binding?.leftVideoLay?.let { layout ->
            (layout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // This right margin on the video column is applied for every option type.
                rightMargin = dimen(R.dimen.ksl_dp_25).toInt()
                layout.layoutParams = this
            }
        }
        if (questionInfo.optionType == OptionType.TYPE_PIC.type) {
            binding?.rvSingleChoiceTitleVideo?.let { recyclerView ->
                (recyclerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Two or four picture options get a left inset; any other count starts flush
                    // at 0.
                    leftMargin = when (optionCount) {
                        2 -> dimen(R.dimen.ksl_dp_19).toInt()
                        4 -> dimen(R.dimen.ksl_dp_19).toInt()
                        else -> 0
                    }
                    recyclerView.layoutParams = this
                }
            }

            when (optionCount) {
                // Each call adds another decoration, so this method must run only once per view,
                // or the spacing adds up.
                2 -> binding?.rvSingleChoiceTitleVideo?.addItemDecoration(
                    GridSpacingItemDecoration(
                        viewModel.getSpanCount(optionCount),
                        dimen(R.dimen.ksl_dp_16).toInt(),
                        false
                    )
                )

                3 -> binding?.rvSingleChoiceTitleVideo?.addItemDecoration(
                    GridSpacingItemDecoration(
                        viewModel.getSpanCount(optionCount),
                        dimen(R.dimen.ksl_dp_4).toInt(),
                        false
                    )
                )

                else -> {
                    // The same spacing value is passed twice here, for both spacing arguments,
                    // when there are more than three options (or fewer than two).
                    val horizontal = dimen(R.dimen.ksl_dp_4).toInt()
                    binding?.rvSingleChoiceTitleVideo?.addItemDecoration(
                        GridSpacingItemDecoration(
                            viewModel.getSpanCount(optionCount),
                            horizontal,
                            horizontal,
                            false
                        )
                    )
                }
            }
        } else {
            binding?.rvSingleChoiceTitleVideo?.let { recyclerView ->
                (recyclerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // The text list's margins switch between two sets depending on
                    // viewModel.isCorrect for this question.
                    leftMargin =
                        dimen(if (viewModel.isCorrect(questionInfo)) R.dimen.ksl_dp_22 else R.dimen.ksl_dp_6).toInt()
                    rightMargin =
                        dimen(if (viewModel.isCorrect(questionInfo)) R.dimen.ksl_dp_13 else R.dimen.ksl_dp_39).toInt()
                    // Falls back to 360 when the binding or its context is gone.
                    val screenWidth = binding?.rvSingleChoiceTitleVideo?.context?.getScreenWidth() ?: 360
                    // The list takes 56.65% of the screen width, minus the left margin and a 40 dp
                    // gap. For example, a 1080 px screen gives 611. With a left margin of 22 px
                    // and a 40 px gap, that leaves 549, unless the 330 dp cap is smaller.
                    val totalWidth: Int = (screenWidth * 0.5665).toInt()
                    val defaultWidth: Int =
                        totalWidth - leftMargin - dimen(R.dimen.ksl_dp_40).toInt()
                    val maxWidth: Int = dimen(R.dimen.ksl_dp_330).toInt()
                    // The width is capped at maxWidth and otherwise used as computed.
                    width = if (defaultWidth > maxWidth) {
                        maxWidth
                    } else {
                        defaultWidth
                    }
                    recyclerView.layoutParams = this
                }
            }
        }
    }

    fun reloadStemVideo() {
        // Shows the same end image as stemEndCallback, but does not clear the playlist or set
        // introShown.
        binding?.rclVideoPlayer?.showReplay(questionInfo?.stemEndImgLocalPath.resolvePath(questionInfo?.stemEndImgUrl))
        stopStemGif()
    }

    private fun canPlayStem(): Boolean {
        // A replay is allowed only while the options are not selectable and the stem video is
        // not playing.
        if (mAdapter.isSelectable()) {
            return false
        }
        if (viewModel?.videoDelegate?.isStemVideoPlaying() != true) {
            return true
        }

        return false
    }

    private fun onGifClicked(view: View) {
        // Clicks are ignored while options are selectable or voice is playing; otherwise every
        // option is redrawn and the options restart.
        if (mAdapter.isSelectable()) {
            return
        }
        if (viewModel?.videoDelegate?.isStemVoicePlaying() == true) {
            return
        }
        mAdapter.notifyDataSetChanged()
        viewModel?.restartOptions()
    }

    override fun onDestroyView() {
        // The player is released before super so that binding still points at the view.
        binding?.rclVideoPlayer?.stopAndRelease()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Music is paused only if it is not already paused.
        if (!MusicPlayerManager.isPausedStatic()) {
            MusicPlayerManager.pausePlaybackStatic()
        }
        val videoPlayer = binding?.rclVideoPlayer
        if (videoPlayer != null) {
            // peekContent reads the latest state without consuming the event. Any null along the
            // chain counts as None, so nothing is paused.
            val videoState = viewModel?.videoDelegate?.stemVideoStateFlow()?.value?.peekContent() ?: ChoiceStemVideoPlayState.None
            println("videoState==$videoState")
            // The video is paused only while it is playing. pauseStemVideo lets the view model
            // report isStemVideoPaused in onResume, which then resumes from the same spot.
            if (videoState is ChoiceStemVideoPlayState.Playing) {
                videoPlayer.onVideoPause()
                viewModel?.pauseStemVideo(videoPlayer)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        val selectable = mAdapter.isSelectable()
        // When playbackSuppressed is set, the player goes back to its initial state and is handed
        // to the view model again instead of playing.
        if (playbackSuppressed) {
            binding?.rclVideoPlayer?.showInitialState()
            attachVideoToViewModel()
        } else {
            // Once the stem video is paused it resumes where it stopped; otherwise playback
            // starts through the auto-play path.
            if (viewModel?.isStemVideoPaused() == true) {
                binding?.rclVideoPlayer?.onVideoResume()
            } else {

                tryAutoPlay()
            }
        }

        //题干
        val questionStem = questionInfo?.questionStem ?: ""
        // The text-display callback gives one top margin, and both columns take it so they stay
        // level below the stem text.
        if (questionInfo != null && questionStem.length > 0) {
            setTopTextShow(questionStem) { topMargin ->
                binding?.leftVideoLay?.let { layout ->
                    (layout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        this.topMargin = topMargin.toInt()
                        layout.layoutParams = this
                    }
                }
                binding?.rvSingleChoiceTitleVideo?.let { recyclerView ->
                    (recyclerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        this.topMargin = topMargin.toInt()
                        recyclerView.layoutParams = this
                    }
                }
            }
        }
    }

    override fun initView() {
        // The LiveData is observed with the fragment as owner, and every emission replaces the
        // adapter data through onOptionsChanged.
        viewModel?.optionsLiveData?.observe(this) { optionData ->
            onOptionsChanged(optionData)
        }
        observeStemVideoPlayState()
        observeOptionPlayState()
    }

    override fun initData() {
        // A null question leaves the view model without question data.
        questionInfo?.let { viewModel?.setQuestionInfo(it) }
    }

    override fun initViews() {
        // Turning off change animations keeps the notifyItemChanged calls from flickering the
        // option that is playing.
        binding?.rvSingleChoiceTitleVideo?.itemAnimator?.let {
            (it as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        val questionInfo = questionInfo
        questionInfo?.let {
            // A null option list counts as one option when margins, decorations and span sizes are
            // worked out.
            val optionCount = questionInfo.list?.size ?: 1
            applyOptionLayout(questionInfo, optionCount)
            // Only TYPE_TXT gets the vertical list; every other option type falls through to the
            // picture grid.
            if (questionInfo.optionType == OptionType.TYPE_TXT.type) {
                binding?.rvSingleChoiceTitleVideo?.layoutManager =
                    LinearLayoutManager(context)
                mAdapter = SingleChoiceOptionTextAdapter(
                    this,
                    onModuleEndCallback,
                    questionInfo,
                    moduleId,
                    stemEndCallback,
                    workId
                )
                binding?.rvSingleChoiceTitleVideo?.adapter = mAdapter
            } else {
                // The grid has 12 spans, and every item takes the span size the view model gives
                // for this count. A size of 6 puts two options in a row and 4 puts three; with no
                // view model the size is 1, so twelve fit in a row.
                binding?.rvSingleChoiceTitleVideo?.layoutManager =
                    GridLayoutManager(
                        activity,
                        12
                    ).also { manager ->
                        manager.spanSizeLookup =
                            object : GridLayoutManager.SpanSizeLookup() {
                                override fun getSpanSize(position: Int): Int =
                                    viewModel
                                        ?.getOptionSpanSize(optionCount)
                                        ?: 1
                            }
                    }
                // This constructor takes the count first, and its callback and moduleId come in a
                // different order from the text adapter's.
                mAdapter = SingleChoiceOptionPicAdapter(
                    optionCount,
                    this,
                    questionInfo,
                    onModuleEndCallback,
                    stemEndCallback,
                    moduleId,
                    workId
                )
                binding?.rvSingleChoiceTitleVideo?.adapter = mAdapter
            }
            binding?.viewChoiceTitleVideoBg?.let { back ->
                back.setImageURI(questionInfo.backgroundImgUrl)
            }
        }
        binding?.leftVideoLay?.let { layout ->
            (layout.layoutParams as ViewGroup.LayoutParams).apply {
                width = width.toFloat().toInt()
                height = height.toFloat().toInt()
                layout.layoutParams = this
            }
        }
        // canPlayStem is the condition for replaying the stem, and the second lambda redraws every
        // option.
        binding?.rclVideoPlayer?.setReplayCondition(
            { canPlayStem() },
        ) {
            mAdapter.notifyDataSetChanged()
        }
        // Taps on the voice GIF go through onGifClicked, which ignores them while options are
        // selectable or voice is playing.
        binding?.ivCourseSingleChoiceGifV?.setOnClickListener {
            onGifClicked(it)
        }
    }
}
