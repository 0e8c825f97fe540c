/*
 * Shows one multiple-choice question as a grid of options that the view model sizes by option
 * count. It also plays the question's stem audio and reports the answer through a result dialog.
 * initViews configures the list and click handlers, initData binds the question to the view model,
 * and initView waits for the UI state, which builds the adapter. Two audio flows from the choice
 * model drive option highlighting and the stem icon animation. EventBus stays registered from
 * onCreate to onDestroy, so retain-dialog events can pause or resume audio while the page is
 * resumed.
 */
package com.ks.belvabex.course.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.holder.EventBusHolder
import app.music.MusicPlayerManager
import app.util5.ShortVoiceUtil
import com.ks.belvabex.base.R
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.onEachEvent
import com.ks.belvabex.course.databinding.CourseFragmentCourseMultiChoiceBinding
import com.ks.belvabex.course.model.bean.ChoiceOptionPlayState
import com.ks.belvabex.course.model.bean.ChoiceStemVoicePlayState
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.QuestionType
import com.ks.belvabex.course.ui.GridSpacingItemDecoration
import com.ks.belvabex.course.ui.adapter.CourseMiddleMultiChoiceAdapter
import com.ks.belvabex.course.viewmodel.CourseMiddleMultiChoiceViewModel
import com.ks.belvabex.course.viewmodel.CourseMiddleMultiChoiceViewModelImpl
import kotlinx.coroutines.flow.launchIn
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CourseMiddleMultiChoiceFragment : CourseMiddleBaseFragmentWithCallback<CourseFragmentCourseMultiChoiceBinding, CourseMiddleMultiChoiceViewModelImpl>() {
    private var isStemPlaying = false

    companion object COMPANION {
        /**
         * Packs the question and module flags into the fragment arguments, which Android restores
         * when the fragment is recreated.
         */
        fun newInstance(questionInfo: QuestionInfo, moduleId: String, isModuleEnd: Boolean, isModuleStart: Boolean) = CourseMiddleMultiChoiceFragment().apply {
            arguments = Bundle().apply {
                putSerializable(argQuestion, questionInfo)
                putString(argKeyModuleId, moduleId.toString())
                putBoolean(argKeyIsModuleEnd, isModuleEnd)
                putBoolean(argKeyIsModuleStart, isModuleStart)
            }
        }
    }

    /**
     * Passed to the adapter as its right-answer hook, so the adapter decides when the answer is
     * judged.
     */
    private val enableSubmitCallback = {
        enableSubmitButton()
    }

    private val disableSubmitCallback = {
        disableSubmitButton()
    }

    /**
     * Dims the submit label, then shows the result dialog as correct and calls onModuleEndCallback
     * from the dialog's callback.
     */
    private fun enableSubmitButton(){
        binding?.run {
            tvCourseMultiChoiceSubmit.alpha = 0.4f
            tvCourseMultiChoiceSubmit.setTextColor(Color.parseColor("#858586"))
        }
        showAnswerResultDialog(true, {
            onModuleEndCallback?.invoke()
        },true)
    }

    /**
     * Same styling as the right-answer path, but the dialog is shown with false (wrong answer)
     * before the same module-end callback.
     */
    private fun disableSubmitButton(){
        binding?.run {
            tvCourseMultiChoiceSubmit.alpha = 0.4f
            tvCourseMultiChoiceSubmit.setTextColor(Color.parseColor("#858586"))
        }
        showAnswerResultDialog(false, {
            onModuleEndCallback?.invoke()
        },true)
    }

    /**
     * Created in setupAdapter. onResume and the click handlers read it, so they need the UI state
     * to have arrived first, or lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: CourseMiddleMultiChoiceAdapter
    override val Type: StageType
        get() = StageType.AnswerStage

    override fun createViewModel(): CourseMiddleMultiChoiceViewModelImpl {
        // Koin builds the view model with the question as its constructor parameter.
        return viewModel<CourseMiddleMultiChoiceViewModelImpl> { parametersOf(questionInfo) }.value
    }

    /**
     * 选中选项音频播放时，选中选项的蓝色框
     */
    fun observeOptionPlayStateFlow(){
        // Collected in lifecycleScope, so collection stops when the fragment is destroyed.
        // Complete and None change nothing here, so a highlight stays until another option plays.
        viewModel?.choiceModel?.optionPlayStateFlow()?.onEachEvent { state->
            when(state){
                ChoiceOptionPlayState.Complete -> {

                }
                is ChoiceOptionPlayState.Playing -> {
                    // Only the playing option's row is rebound. For index 2, just item 2 redraws
                    // with its selected frame.
                    mAdapter.setSelectedIndex(state.optionIndex)
                    mAdapter.notifyItemChanged(state.optionIndex)
                }
                ChoiceOptionPlayState.None -> {

                }
            }
        }?.launchIn(lifecycleScope)
    }

    /**
     * 题干音频播放时，语音控件做出动态效果
     */
    fun observeStemPlayStateFlow(){
        viewModel?.choiceModel?.stemPlayStateFlow()?.onEachEvent { state ->
            when (state) {
                ChoiceStemVoicePlayState.Complete -> {
                    // Playing starts the icon animation and Complete resets it. Stopping playback
                    // elsewhere is reflected only through these states or onPause.
                    onStemPlayComplete()
                }
                ChoiceStemVoicePlayState.Playing -> {
                    binding?.ivMultiChoiceAnimation?.updateVoiceIcon()
                }
            }
        }?.launchIn(lifecycleScope)
    }

    private fun onSubmitClick(v: View){
        mAdapter.submitAnswer()
    }

    private fun onStemIconClick(v:View){
        // The click is tracked even when no replay follows.
        trackBtnClick("stem_icon")
        // After submission the stem can no longer be replayed from the icon.
        if(mAdapter.submitted){
            return
        }
        playStem()
    }

    private fun onStemPlayComplete(){
        stopStemAnimation()
    }

    fun playStem(){
        // Without a question there is nothing to play, so the view model is not called.
        questionInfo?.run {
            viewModel?.playStem()
        }
    }
    private fun stopStemAnimation(){
        binding?.ivMultiChoiceAnimation?.refreshVoiceView()
    }

    private fun autoStartStem(){
        // Plays only if the page is still resumed when the delayed check runs and the top text
        // needs refreshing. That is the opposite case from the immediate play in onResume.
        if(isPageResumed && needRefreshTopText){
            tryAutoPlay()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHolder.instance?.register(this)
    }

    override fun onDestroy() {
        EventBusHolder.instance?.unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Stops view-model audio and resets the icon so no animation keeps running in the
        // background.
        viewModel?.onPause()
        stopStemAnimation()
    }

    override fun onResume() {
        super.onResume()
        // The 100 ms delay lets the page settle before the auto-play check.
        rootView?.postDelayed({
            autoStartStem()
        },100)
        (questionInfo?.questionStem?:"").run {
            // An empty stem skips the top text, so the list keeps its layout margin.
            if (this.isNotEmpty()){
                setTopTextShow(this) {
                    // The value reported for the shown top text becomes the list's top margin in
                    // pixels.
                    setTitleVoiceTopMargin(it.toInt())
                }
            }
        }
        // When no top-text refresh is pending, the stem plays at once unless the answer was
        // already submitted. So each resume starts at most one of the two play paths.
        if(!needRefreshTopText){
            if(mAdapter.submitted){
                return
            }
            playStem()
        }
    }

    override fun shouldAutoResume(): Boolean {
        return false
    }

    private fun setupAdapter(uiModel: CourseMiddleMultiChoiceViewModel.MultiChoiceUIModel) {
        mAdapter = CourseMiddleMultiChoiceAdapter(
            fragment = this,
            onAnswerRight = enableSubmitCallback,
            onAnswerError = disableSubmitCallback,
            mustSelectOptionCount = uiModel.mustSelectCount,
            questionInfo = questionInfo,
            moduleId = moduleId,
            workId = workId
        )
        binding?.rvMultiChoiceTitleVoice?.adapter = mAdapter
        questionInfo?.run {
            this.apply {
                // 填充选项
                mAdapter.setNewData(this.list)
            }
        }
    }

    private fun setTitleVoiceTopMargin(topMargin:Int){
        binding?.run {
            rvMultiChoiceTitleVoice.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.topMargin = topMargin
            }
        }
    }

    @Subscribe
    fun onRetainDialogEvent(event: BusMsg<Int>) {
        // Events are ignored unless the fragment is resumed, so hidden pages in the same course do
        // not react.
        if (lifecycle.currentState != Lifecycle.State.RESUMED) {
            return
        }
        if (event.code == BusMsg.COURSE_DETAIN_DIALOG_SHOW) {
            // The retain dialog pauses music and stops short voice clips; choosing to stay resumes
            // only the music player.
            MusicPlayerManager.pausePlaybackStatic()
            ShortVoiceUtil.stopPlaying()
        } else if (event.code == BusMsg.COURSE_DETAIN_DIALOG_STAY_EVENT) {
            MusicPlayerManager.play()
        }
    }

    override fun initView() {
        // Every emission creates a new adapter, which replaces the old one along with its
        // submitted state.
        viewModel?.stateLiveData?.observe(this) {
            setupAdapter(uiModel = it)
        }
        // 关注选项音频播放广播
        observeOptionPlayStateFlow()
        // 关注题干音频播放广播
        observeStemPlayStateFlow()
    }

    override fun initData() {
        questionInfo?.run {
            viewModel?.bindQuestion(this)
        }
    }

    override fun initViews() {
        (binding?.rvMultiChoiceTitleVoice?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        questionInfo?.run {
            val itemCount = this.list?.size?:0
            when (this.questionType) {
                QuestionType.TYPE_MULTI_CHOICE.type -> {
                    binding?.rvMultiChoiceTitleVoice?.run {
                        // The grid has 12 spans and every option gets the same span size. A size
                        // of 4 gives three options per row, and a size of 6 gives two.
                        layoutManager = GridLayoutManager(activity, 12).apply {
                            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                override fun getSpanSize(position: Int): Int {
                                    return viewModel?.getOptionSpanSize(itemCount)?:1
                                }
                            }
                        }
                    }
                    // 内容分割线
                    val dividerSpace = viewModel?.getOptionSpacing(itemCount, context)?.toInt() ?: 0
                    // Row spacing is half the column spacing plus a small fixed dimension. A
                    // spacing of 20 px with that dimension at 4 px gives 14 px.
                    val dividerLines = (dividerSpace/2 + resources.getDimension(R.dimen.ksl_dp_2)).toInt()
                    binding?.rvMultiChoiceTitleVoice?.addItemDecoration(GridSpacingItemDecoration(viewModel?.getSpanCount(itemCount)?:1,dividerSpace, dividerLines, false))

                    // 根据选项数量重新设置recyclerView的宽高
                    binding?.rvMultiChoiceTitleVoice?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        // Up to four options fix only the width. More options fix the height and
                        // derive the width at a 1.53 ratio, so a 300 px height gives 459 px.
                        if (itemCount <= 4){
                            width = viewModel?.getOptionsWidth(itemCount, activity)?.toInt()?:0
                        } else {
                            val optionsHeight = viewModel?.getOptionsHeight(activity)?.toInt()?:0
                            height = optionsHeight
                            width = (optionsHeight * 1.53).toInt()
                        }
                    }
                }
            }
            // The background is set for every question type, even when no grid sizing was done
            // above.
            binding?.viewChoiceMultiBg?.setImageURI(this.backgroundImgUrl)
        }
        binding?.tvCourseMultiChoiceSubmit?.setOnClickListener {
            onSubmitClick(it)
        }
        binding?.ivMultiChoiceAnimation?.setOnClickListener {
            onStemIconClick(it)
        }
    }


}
