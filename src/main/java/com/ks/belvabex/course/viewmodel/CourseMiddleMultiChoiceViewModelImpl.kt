/*
 * Backs a multiple-choice question page. Stem audio, stem video and option playback are handed to
 * a CourseChoicePlayVM built from the same QuestionInfo and exposed through its StateFlows, while
 * bindQuestion publishes how many options are marked right. The size helpers map option counts of
 * 2, 4 and 6 to grid spans and to sizes scaled from the larger or smaller of getScreenWidth and
 * getScreenHeight.
 */
package com.ks.belvabex.course.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import course.viewmodel.CourseChoicePlayVM
import com.ks.frame.mvvm.BaseViewModel
import app.music.MusicPlayerManager
import app.util.getScreenHeight
import app.util.getScreenWidth
import app.util5.ShortVoiceUtil
import com.ks.belvabex.base.ktx.FlowEvent
import com.ks.belvabex.course.model.bean.ChoiceOptionPlayState
import com.ks.belvabex.course.model.bean.ChoiceStemVideoPlayState
import com.ks.belvabex.course.model.bean.ChoiceStemVoicePlayState
import com.ks.belvabex.course.model.bean.OptionStatus
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.ui.view.CourseStemVideoView
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CourseMiddleMultiChoiceViewModelImpl(questionInfo: QuestionInfo?) : BaseViewModel(),
    CourseMiddleMultiChoiceViewModel {

    /**
     * Holds all media state; the methods below only pass calls through to it.
     */
    val choiceModel = CourseChoicePlayVM(questionInfo)
    val stateLiveData = MutableLiveData<CourseMiddleMultiChoiceViewModel.MultiChoiceUIModel>()

    fun getStemVoiceStateFlow(): StateFlow<FlowEvent<ChoiceStemVoicePlayState>> {
        return choiceModel.stemPlayStateFlow()
    }

    fun getStemVideoStateFlow(): StateFlow<FlowEvent<ChoiceStemVideoPlayState>> {
        return choiceModel.stemVideoStateFlow()
    }

    fun playStem() {
        choiceModel.playStemMedia()
    }

    fun restartOptions() {
        choiceModel.restartOptions()
    }

    fun getOptionPlayFlow(): StateFlow<FlowEvent<ChoiceOptionPlayState>> {
        return choiceModel.optionPlayStateFlow()
    }

    fun toggleStemVideo(videoPlayer: CourseStemVideoView) {
        choiceModel.toggleStemVideo(videoPlayer)
    }
    fun pauseStemVideo(videoPlayer: CourseStemVideoView) {
        choiceModel.pauseStemVideo(videoPlayer)
    }

    /**
     * Runs on viewModelScope, whose main dispatcher allows setting value directly; a null list
     * counts as zero right options.
     */
    override fun bindQuestion(questionInfo: QuestionInfo) {
        viewModelScope.launch {
            // 统计正确选项的数量
            val rightOptions = questionInfo.list?.filter { it.optionStatus == OptionStatus.RIGHT.status } ?: arrayListOf()
            stateLiveData.value = CourseMiddleMultiChoiceViewModel.MultiChoiceUIModel(rightOptions.size)
        }
    }

    fun isOptionFinished(): Boolean {
        return choiceModel.isOptionFinished()
    }
    fun isStemVideoPlaying(): Boolean {
        return choiceModel.isStemVideoPlaying()
    }
    fun isStemVoicePlaying(): Boolean {
        return choiceModel.isStemVoicePlaying()
    }
    override fun getUiModel(): LiveData<CourseMiddleMultiChoiceViewModel.MultiChoiceUIModel> {
        return stateLiveData
    }

    /**
     * Example: 4 options give a span size of 3 and 6 options give 4; any other count, including 2,
     * gives 6.
     */
    override fun getOptionSpanSize(optionCount: Int): Int {
        return when (optionCount) {
            2 -> 6
            4 -> 3
            6 -> 4
            else -> 6
        }
    }
    /**
     * Pairs with getOptionSpanSize: 6 questions give 3 columns, and counts other than 4 or 6 give
     * 2.
     */
    override fun getSpanCount(questionCount: Int): Int {
        return when (questionCount) {
            2 -> 2
            4 -> 4
            6 -> 3
            else -> 2
        }
    }

    /**
     * Scales the longer screen side. A 1920 by 1080 screen with 2 options gives 1920 × 0.65 =
     * 1248.0, and a null context gives 0.0.
     */
    override fun getOptionsWidth(questionCount: Int, context: Context?): Double {
        return context?.getScreenHeight()?.let { context.getScreenWidth().coerceAtLeast(it) }
            ?.let {
                when (questionCount) {
                    2 -> (it).toDouble() * 0.65
                    4 -> (it).toDouble() * 0.9
                    6 -> (it).toDouble() * 0.59
                    else -> (it).toDouble() * 0.91
                }
            } ?: 0.0
    }
    /**
     * Uses the shorter side, so a 1920 by 1080 screen gives 1080 × 0.68 = 734.4.
     */
    override fun getOptionsHeight(context: Context?): Double {
        return context?.getScreenWidth()?.let { context.getScreenHeight().coerceAtMost(it) }
            ?.let { it.toDouble() * 0.68 } ?: 0.0
    }
    /**
     * Uses the same longer side as getOptionsWidth; 4 options on a 1920-wide screen give 1920 ×
     * 0.03 = 57.6.
     */
    override fun getOptionSpacing(questionCount: Int, context: Context?): Double {
        return context?.getScreenHeight()?.let { context.getScreenWidth().coerceAtLeast(it) }
            ?.let {
                when (questionCount) {
                    2 -> (it).toDouble() * 0.075
                    4 -> (it).toDouble() * 0.03
                    6 -> (it).toDouble() * 0.02
                    else -> (it).toDouble() * 0.91
                }
            } ?: 0.0
    }

    /**
     * Pauses the shared player only if it is not already paused, then stops any short voice clip.
     */
    override fun onPause() {
        if (!MusicPlayerManager.isPausedStatic()) {
            MusicPlayerManager.pauseStatic()
        }
        ShortVoiceUtil.stopPlaying()
    }
}
