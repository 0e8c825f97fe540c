/*
 * Shows a single-choice question whose stem has a voice clip. It picks a vertical text list or a
 * one-row picture grid from the question's optionType and fills it from the view model's option
 * LiveData. Stem and option playback states arrive as flows collected in lifecycleScope and drive
 * the voice icon's animation. onResume plays the stem or auto-plays, then sets the choices' top
 * margin from the shown stem text; onPause stops the icon animation.
 */
package com.ks.belvabex.course.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ks.belvabex.base.R
import com.ks.belvabex.base.ktx.dimen
import com.ks.belvabex.base.ktx.onEachEvent
import com.ks.belvabex.course.databinding.CourseFragmentSingleChoiceTitleVoiceBinding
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
import kotlinx.coroutines.flow.launchIn
import app.music.MusicPlayerManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util.getScreenWidth

/**
 * 单选题（题干带语音）
 */
internal class CourseMiddleSingleChoiceTitleVoiceFragment :
    CourseMiddleBaseFragmentWithCallback<CourseFragmentSingleChoiceTitleVoiceBinding, CourseMiddleSingleChoiceViewModelImpl>() {

    /**
     * Lateinit and assigned only in initViews, as a text or picture adapter. Option data, play
     * events and icon clicks all use it, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: CourseChoiceBaseAdapter<QuestionOption, *>
    private var hasStartedPlay = false

    /**
     * When an option is playing, the icon animates and that option's index is marked selected;
     * only that row is redrawn. Complete and every other state reset the icon.
     */
    private fun observeOptionPlayStateFlow() {
        viewModel?.videoDelegate?.optionPlayStateFlow()
            ?.onEachEvent {
                when (it) {
                    is ChoiceOptionPlayState.Playing -> {
                        binding?.ivCourseSingleChoiceGifVoice?.updateVoiceIcon()
                        mAdapter.setSelectedIndex(it.optionIndex)
                        mAdapter.notifyItemChanged(it.optionIndex)
                    }

                    ChoiceOptionPlayState.Complete     -> {
                        binding?.ivCourseSingleChoiceGifVoice?.refreshVoiceView()
                    }

                    else -> {
                        binding?.ivCourseSingleChoiceGifVoice?.refreshVoiceView()
                    }
                }
            }?.launchIn(lifecycleScope)
    }

    /**
     * A playing stem animates the icon and a completed stem resets it. Other stem states leave the
     * icon unchanged.
     */
    private fun observeStemPlayStateFlow() {
        viewModel?.videoDelegate?.stemPlayStateFlow()
            ?.onEachEvent {
                when (it) {
                    is ChoiceStemVoicePlayState.Playing -> {
                        binding?.ivCourseSingleChoiceGifVoice?.updateVoiceIcon()
                    }

                    is ChoiceStemVoicePlayState.Complete -> {
                        binding?.ivCourseSingleChoiceGifVoice?.refreshVoiceView()
                    }

                    else -> {
                    }
                }
            }?.launchIn(lifecycleScope)
    }

    /**
     * Asks the view model for stem playback only when a question is present.
     */
    private fun startStemVoice() {
        if (questionInfo != null) {
            viewModel?.playStem()
        }
    }

    private fun stopStemAnimation() {
        binding?.ivCourseSingleChoiceGifVoice?.refreshVoiceView()
    }

    /**
     * Passed to both adapter types as their stem-animation-end callback. It clears the shared
     * music playlist first, then resets the icon.
     */
    private val onStemAnimationEnd = {
        MusicPlayerManager.clearPlaylist()
        stopStemAnimation()
    }

    /**
     * The gap between grid cells shrinks as options grow. Two options use ksl_dp_39 and three use
     * ksl_dp_20. Four, or any other count including 0 or 1, use ksl_dp_10.
     */
    fun getItemSpacing(opCount: Int, context: Context): Double {
        return when (opCount) {
            2 -> (dimen(R.dimen.ksl_dp_39)).toDouble()
            3 -> (dimen(R.dimen.ksl_dp_20)).toDouble()
            4 -> (dimen(R.dimen.ksl_dp_10)).toDouble()
            else -> (dimen(R.dimen.ksl_dp_10)).toDouble()
        }
    }

    companion object {
        /**
         * Stores the question as Serializable, plus the module id and the module start/end flags.
         * Each goes under the key property of the new instance.
         */
        fun newInstance(
            questionInfo: QuestionInfo, moduleId: String, isModuleEnd: Boolean, isModuleStart: Boolean,
        ): CourseMiddleSingleChoiceTitleVoiceFragment {
            val fragment = CourseMiddleSingleChoiceTitleVoiceFragment()
            val args = Bundle()
            args.putSerializable(fragment.argQuestion, questionInfo)
            args.putString(fragment.argKeyModuleId, moduleId.toString())
            args.putBoolean(fragment.argKeyIsModuleEnd, isModuleEnd)
            args.putBoolean(fragment.argKeyIsModuleStart, isModuleStart)
            fragment.arguments = args
            return fragment
        }
    }

    override val Type = StageType.AnswerStage

    override fun shouldAutoResume(): Boolean {
        return false
    }

    override fun onPause() {
        super.onPause()
        stopStemAnimation()
    }

    /**
     * If needRefreshTopText is false, the stem voice plays directly; otherwise tryAutoPlay runs. A
     * null stem becomes "" and skips the layout step. A non-empty stem is shown on top, and the
     * value its callback returns becomes llChoice's top margin, keeping the choices below the
     * text.
     */
    override fun onResume() {
        super.onResume()
        if (!needRefreshTopText) {
            startStemVoice()
        } else {
            tryAutoPlay()
        }
        val questionStem = questionInfo?.questionStem ?: ""
        if (!TextUtils.isEmpty(questionStem)) {
            setTopTextShow(questionStem) {
                binding?.llChoice?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = it
                }
            }
        }
    }

    override fun initView() {
        // Only a non-null indexedOptionList replaces the adapter's data. A null list keeps the
        // previous options on screen.
        viewModel?.optionsLiveData?.observe(this) {
            it.indexedOptionList?.let {
                mAdapter.setNewData(it)
            }
        }
        observeStemPlayStateFlow()
        observeOptionPlayStateFlow()
    }

    override fun initData() {
        questionInfo?.let {
            viewModel?.setQuestionInfo(it)
        }
    }

    /**
     * Turns off change animations, so notifyItemChanged on the playing option redraws the row
     * without a cross-fade.
     */
    override fun initViews() {
        (binding?.rvSingleChoiceTitleVoice?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false

        questionInfo?.let {
            // Text options use a vertical list whose width is 60% of the screen; for example, a
            // 1080 px screen gives 648 px.
            if (it.optionType == OptionType.TYPE_TXT.type) {
                binding?.rvSingleChoiceTitleVoice?.layoutManager =
                    LinearLayoutManager(activity)
                mAdapter = SingleChoiceOptionTextAdapter(
                    this,
                    onModuleEndCallback,
                    questionInfo,
                    moduleId,
                    onStemAnimationEnd, workId
                )
                context?.let { ctx ->
                    binding?.rvSingleChoiceTitleVoice?.let { view ->
                        val params = view.layoutParams as ViewGroup.MarginLayoutParams
                        params.width = (ctx.getScreenWidth() * 0.6).toInt()
                        view.layoutParams = params
                    }
                }
                binding?.rvSingleChoiceTitleVoice?.adapter = mAdapter
            } else {
                // Every option goes in one row, so the span count equals the option count: three
                // options give three columns. A null list falls back to one column.
                val spanCount = it.list?.size ?: 1
                binding?.rvSingleChoiceTitleVoice?.layoutManager =
                    GridLayoutManager(activity, spanCount)
                mAdapter = SingleChoiceOptionPicAdapter(
                    spanCount,
                    this,
                    questionInfo,
                    onModuleEndCallback,
                    onStemAnimationEnd,
                    moduleId, workId
                )
                binding?.rvSingleChoiceTitleVoice?.adapter = mAdapter
                binding?.rvSingleChoiceTitleVoice?.apply {
                    // Shifts the whole grid 3dp to the right.
                    translationX = dimen(R.dimen.ksl_dp_3).toFloat()
                }
                context?.let { ctx ->
                    if (viewModel != null) {
                        // Spacing is added only when both a context and a view model exist, and it
                        // is sized from the option count by getItemSpacing.
                        binding?.rvSingleChoiceTitleVoice?.addItemDecoration(
                            GridSpacingItemDecoration(
                                spanCount, getItemSpacing(spanCount, ctx).toInt(), false
                            )
                        )
                    }
                }

            }
            // The background image comes from the question's backgroundImgUrl.
            binding?.viewChoiceTitleVoiceBg?.setImageURI(it.backgroundImgUrl)
        }

        // Every tap is tracked as "stem_icon". The stem replays only while the adapter reports
        // isSelectable() as false; otherwise the tap does nothing more.
        binding?.ivCourseSingleChoiceGifVoice?.setOnClickListener {
            trackBtnClick("stem_icon")
            if (mAdapter.isSelectable()) {
                return@setOnClickListener
            }
            startStemVoice()
        }
    }

    /**
     * Gets the Koin view model with the question as its constructor parameter. Reading .value
     * creates it at once, rather than lazily.
     */
    override fun createViewModel(): CourseMiddleSingleChoiceViewModelImpl =
        viewModel<CourseMiddleSingleChoiceViewModelImpl> {
            parametersOf(questionInfo)
        }.value
}
