/*
 * Shows a single-choice question whose stem carries a picture, with the options as a vertical text
 * list or a picture grid. The view model receives the question in initData and feeds option rows
 * through optionsLiveData into the adapter built in initViews. Two play-state flows from the view
 * model's video delegate drive the UI: stem playback toggles the voice icon, and option playback
 * highlights the option being read. updateLayoutForOptions sizes the stem image and option list
 * from the view model's score, correctness and span count before the adapter is attached.
 */
package com.ks.belvabex.course.ui.fragment

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ks.belvabex.base.R
import com.ks.belvabex.base.ktx.dimen
import com.ks.belvabex.base.ktx.isLowDensity
import com.ks.belvabex.base.ktx.onEachEvent
import com.ks.belvabex.course.databinding.CourseFragmentSingleChoiceTitlePicBinding
import com.ks.belvabex.course.model.bean.ChoiceOptionPlayState
import com.ks.belvabex.course.model.bean.ChoiceStemVoicePlayState
import com.ks.belvabex.course.model.bean.OptionType
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.QuestionOption
import com.ks.belvabex.course.ui.GridSpacingItemDecoration
import com.ks.belvabex.course.ui.adapter.CourseChoiceBaseAdapter
import com.ks.belvabex.course.ui.adapter.SingleChoiceOptionPicAdapter
import com.ks.belvabex.course.ui.adapter.SingleChoiceOptionTextAdapter
import com.ks.belvabex.course.viewmodel.CourseMiddleSingleChoiceViewModelImpl
import image.ImageLoader
import kotlinx.coroutines.flow.launchIn
import app.music.MusicPlayerManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import util.resolvePath
import app.util.getScreenWidth

/**
 * 名称：单选题-标题带图
 */
class CourseMiddleSingleChoiceTitlePicFragment :
    CourseMiddleBaseFragmentWithCallback<CourseFragmentSingleChoiceTitlePicBinding, CourseMiddleSingleChoiceViewModelImpl>() {
    /**
     * Assigned only inside the questionInfo branch of initViews; reading it before then, or when
     * questionInfo is null, throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: CourseChoiceBaseAdapter<QuestionOption, *>

    private var stemVoicePlayed = false

    companion object FACTORY {
        /**
         * The argument keys are instance fields, so a throwaway instance supplies them. The keys
         * must match the ones the base class reads back when questionInfo, moduleId and the module
         * flags are resolved.
         */
        fun newInstance(
            questionInfo: QuestionInfo,
            moduleId: String,
            isModuleEnd: Boolean,
            isModuleStart: Boolean,
        ): CourseMiddleSingleChoiceTitlePicFragment {
            val fragment = CourseMiddleSingleChoiceTitlePicFragment()
            val bundle = Bundle()
            bundle.putSerializable(fragment.argQuestion, questionInfo)
            bundle.putString(fragment.argKeyModuleId, moduleId.toString())
            bundle.putBoolean(fragment.argKeyIsModuleEnd, isModuleEnd)
            bundle.putBoolean(fragment.argKeyIsModuleStart, isModuleStart)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Marks this page as an answer stage for the base class.
     */
    override val Type: CourseMiddleBaseFragment.StageType get() {
        return CourseMiddleBaseFragment.StageType.AnswerStage
    }

    /**
     * Handed to both adapters so that picking an option clears the music playlist and resets the
     * stem voice icon, cutting off any stem audio still playing.
     */
    private val stemStopAction = {
        MusicPlayerManager.clearPlaylist()
        stopGif()
    }

    /**
     * Collected in the fragment's lifecycleScope, so the collection lasts until the fragment
     * itself is destroyed.
     */
    private fun observeOptionPlayState() {
        //监听选项播放
        viewModel?.videoDelegate?.optionPlayStateFlow()?.onEachEvent {
            // Only Playing changes the UI. Complete and None leave the last highlighted option as
            // it is.
            when (it) {
                ChoiceOptionPlayState.Complete -> {

                }
                ChoiceOptionPlayState.None -> {

                }
                is ChoiceOptionPlayState.Playing -> {
                    // Only the row being read is rebound, instead of the whole list.
                    mAdapter.setSelectedIndex(it.optionIndex)
                    mAdapter.notifyItemChanged(it.optionIndex)
                }
            }
        }?.launchIn(lifecycleScope)
    }

    /**
     * Stem playback drives the voice icon only. The option list is not touched here.
     */
    private fun observeStemPlayState() {
        //监听题干播放
        viewModel?.videoDelegate?.stemPlayStateFlow()?.onEachEvent {
            when (it) {
                ChoiceStemVoicePlayState.Complete -> {
                    stopGif()
                }
                ChoiceStemVoicePlayState.Playing -> {
                    binding?.ivCourseSingleChoiceGif?.updateVoiceIcon()
                }
            }
        }?.launchIn(lifecycleScope)
    }

    /**
     * Does nothing when the stem text is null or empty. Otherwise the offset reported by
     * setTopTextShow pushes the stem-icon frame and the option list down by the same amount, so
     * both stay below the top text.
     */
    private fun updateStemLayout() {
        questionInfo?.let { info ->
            val stemText = info.questionStem.orEmpty()
            if (stemText.isNotEmpty()) {
                setTopTextShow(stemText) { offset ->
                    val offsetInt = offset.toInt()
                    binding?.flCourseSingleChoiceIcon?.let { view ->
                        val lp = view.layoutParams as ConstraintLayout.LayoutParams
                        lp.topMargin = offsetInt
                        view.layoutParams = lp
                    }
                    binding?.rvSingleChoiceTitlePic?.let { view ->
                        val lp = view.layoutParams as ConstraintLayout.LayoutParams
                        lp.topMargin = offsetInt
                        view.layoutParams = lp
                    }
                }
            }
        }
    }

    /**
     * Sizes the stem image and option list. It adds a new item decoration on every call, so it
     * expects a single call per view.
     */
    fun updateLayoutForOptions(questionInfo: QuestionInfo, optionCount: Int) {
        viewModel?.let { vm ->
            val scale = vm.score(questionInfo)
            binding?.sdvCourseSingleChoiceIcon?.let { imageView ->
                val lp = imageView.layoutParams as FrameLayout.LayoutParams

                val height = if (vm.isCorrect(questionInfo)) {
                    dimen(R.dimen.ksl_dp_192).toInt()
                } else {
                    dimen(R.dimen.ksl_dp_255).toInt()
                }
                lp.height = height
                lp.width = (height * scale).toInt()
                imageView.layoutParams = lp
            }
            binding?.flCourseSingleChoiceIcon?.let { imageView ->
                val lp = imageView.layoutParams as ViewGroup.MarginLayoutParams
                // The stem frame hugs the options more tightly when the answer is correct. On
                // low-density screens the gap shrinks from 10 dp to 2 dp.
                lp.rightMargin =
                    (if (vm.isCorrect(questionInfo)) {
                        if (isLowDensity()) dimen(R.dimen.ksl_dp_2) else dimen(R.dimen.ksl_dp_10)
                    } else {
                        dimen(R.dimen.ksl_dp_24)
                    }).toInt()
                imageView.layoutParams = lp
            }
            if (questionInfo.optionType == OptionType.TYPE_PIC.type) {
                binding?.rvSingleChoiceTitlePic?.let { vp->
                    val lp = vp.layoutParams as ViewGroup.MarginLayoutParams
                    // Two and four picture options are shifted right by 19 dp. Three options, or
                    // any other count, start flush.
                    lp.leftMargin = when (optionCount) {
                        2 -> dimen(R.dimen.ksl_dp_19).toInt()
                        3 -> 0
                        4 -> dimen(R.dimen.ksl_dp_19).toInt()
                        else -> 0
                    }
                    vp.layoutParams = lp
                }
                when (optionCount) {
                    2 -> {
                        binding?.rvSingleChoiceTitlePic?.addItemDecoration(
                            GridSpacingItemDecoration(
                                vm.getSpanCount(optionCount),
                                dimen(R.dimen.ksl_dp_16).toInt(),
                                false
                            )
                        )
                    }
                    3 -> {
                        binding?.rvSingleChoiceTitlePic?.addItemDecoration(
                            GridSpacingItemDecoration(
                                vm.getSpanCount(optionCount),
                                dimen(R.dimen.ksl_dp_4).toInt(),
                                false
                            )

                        )
                    }
                    else -> {
                        // Unlike the two- and three-option cases, this constructor also receives a
                        // second 4 dp spacing value.
                        val averageSpacing = dimen(R.dimen.ksl_dp_4).toInt()
                        binding?.rvSingleChoiceTitlePic?.addItemDecoration(
                            GridSpacingItemDecoration(
                                vm.getSpanCount(optionCount),
                                averageSpacing,
                                averageSpacing,
                                false
                            )
                        )
                    }
                }
            } else {
                //如果是图加文
                binding?.rvSingleChoiceTitlePic?.let { imageView ->
                    val lp = imageView.layoutParams as ViewGroup.MarginLayoutParams
                    lp.leftMargin = dimen(if (vm.isCorrect(questionInfo)) {
                        R.dimen.ksl_dp_22
                    } else {
                        R.dimen.ksl_dp_6
                    }).toInt()
                    lp.rightMargin = dimen(if (vm.isCorrect(questionInfo)) {
                        R.dimen.ksl_dp_13
                    } else {
                        R.dimen.ksl_dp_39
                    }).toInt()

                    // Falls back to 360 px as the screen width when the list has no context.
                    val parentWidth = binding?.rvSingleChoiceTitlePic?.context?.let { it.getScreenWidth() } ?: 360
                    // The text list takes about 56.65% of the screen width, minus its left margin
                    // and 40 dp. For example, on a 1000 px screen with a 60 px left margin and 40
                    // dp equal to 100 px, this gives 566 - 60 - 100 = 406 px before the 330 dp cap
                    // is applied.
                    val parentWidthWithLeftPiece =
                        (parentWidth * 0.5665).toInt() -
                                lp.leftMargin -
                                dimen(R.dimen.ksl_dp_40).toInt()

                    val parentWidthWithLimit = dimen(R.dimen.ksl_dp_330).toInt()
                    parentWidthWithLeftPiece.let {
                        lp.width = if (it > parentWidthWithLimit) {
                            parentWidthWithLimit
                        } else {
                            parentWidthWithLeftPiece
                        }
                    }
                    imageView.layoutParams = lp
                }
            }
        }
    }

    /**
     * Turns off the base class's automatic resume. Playback is started from onResume here instead.
     */
    override fun shouldAutoResume(): Boolean {
        return false
    }

    override fun onPause() {
        super.onPause()
        // Resets the voice icon, so it does not stay in its playing state while the page is
        // hidden.
        stopGif()
    }

    override fun onResume() {
        super.onResume()
        // When the top text does not need refreshing, the stem is played directly. Otherwise the
        // base class's tryAutoPlay takes over.
        if (!needRefreshTopText) {
            playStemVoice()
        } else {
            tryAutoPlay()
        }
        //更新题干位置
        updateStemLayout()
    }

    override fun createViewModel(): CourseMiddleSingleChoiceViewModelImpl =
        viewModel<CourseMiddleSingleChoiceViewModelImpl> {
            // questionInfo is read from the arguments, so the bundle from newInstance must be in place
            // before the view model is created.
            parametersOf(questionInfo)
        }.value

    override fun initView() {
        // setNewData runs on mAdapter, so content must not arrive before initViews has assigned
        // it. A null indexedOptionList leaves the current rows unchanged.
        viewModel?.optionsLiveData?.observe(this) { content ->
            content.indexedOptionList?.let { options ->
                mAdapter.setNewData(options)
            }
        }
        observeStemPlayState()
        observeOptionPlayState()
    }

    override fun initData() {
        // Without question arguments the view model never receives a question.
        questionInfo?.let { info ->
            viewModel?.setQuestionInfo(info)
        }
    }

    override fun initViews() {
        // Change animations are disabled so that notifyItemChanged from option playback rebinds
        // the row in place, without a cross-fade.
        binding?.rvSingleChoiceTitlePic?.itemAnimator?.let {
            if (it is SimpleItemAnimator) {
                it.supportsChangeAnimations = false
            }
        }
        questionInfo?.let { info ->
            val optionCount = info.list?.size ?: 1
            var columnCount = 0
            updateLayoutForOptions(info, optionCount)
            //根据情况初始化布局
            binding?.sdvCourseSingleChoiceIcon?.let {
                // The local image path is resolved with the URL as its alternative. An empty
                // string is passed when neither is available.
                ImageLoader.display(it, questionInfo?.stemImgLocalPath.resolvePath(questionInfo?.stemImgUrl).orEmpty())
            }

            // Text options get a plain vertical list. Any other option type is laid out as a grid,
            // with a column count taken from the view model.
            if (info.optionType == OptionType.TYPE_TXT.type) {
                binding?.rvSingleChoiceTitlePic?.layoutManager = LinearLayoutManager(activity)
                mAdapter = SingleChoiceOptionTextAdapter(this@CourseMiddleSingleChoiceTitlePicFragment, onModuleEndCallback, questionInfo, moduleId, stemStopAction,workId)
            } else {
                columnCount = viewModel?.getSpanCount(optionCount) ?: 0
                // GridLayoutManager rejects a span count below 1, so getSpanCount must return at
                // least 1 for picture options.
                binding?.rvSingleChoiceTitlePic?.layoutManager = GridLayoutManager(activity, columnCount)
                mAdapter = SingleChoiceOptionPicAdapter(
                    optionCount,
                    this@CourseMiddleSingleChoiceTitlePicFragment,
                    questionInfo,
                    onModuleEndCallback,
                    stemStopAction,
                    moduleId,
                    workId,
                )
                binding?.rvSingleChoiceTitlePic?.adapter = mAdapter
            }
            binding?.rvSingleChoiceTitlePic?.adapter = mAdapter
            // The background image is loaded from the question's URL.
            binding?.viewChoiceTitlePicBg?.setImageURI(info.backgroundImgUrl)
        }
        // Every tap is tracked, even when the replay itself is skipped.
        binding?.ivCourseSingleChoiceGif?.setOnClickListener {
            trackBtnClick("stem_icon")
            // While the adapter reports that options can be selected, tapping the stem icon does
            // nothing more.
            if(mAdapter.isSelectable()) return@setOnClickListener
            // All rows are rebound before the stem replays, so any option highlight is redrawn
            // from the adapter's current state.
            mAdapter.notifyDataSetChanged()
            playStemVoice()
        }
    }

    private fun playStemVoice() {
        // The view model is asked to play the stem only when a question is present.
        questionInfo?.let {
            viewModel?.playStem()
        }
    }

    private fun stopGif() {
        // The icon is set back to its idle state through refreshVoiceView.
        binding?.ivCourseSingleChoiceGif?.refreshVoiceView()
    }
}
