/*
 * Backs a single-choice question screen. It sizes layout pieces as fractions of the screen's
 * longer or shorter side. It publishes a numbered option list through optionsLiveData, and
 * forwards stem audio and video control and play-state flows to videoDelegate. initAvailableWidth
 * must run before calcScoreForRatio, because the ratio subtracts the times and duration widths
 * from availableWidth. Any QuestionScorer member not overridden here is forwarded to the
 * StemImageScorer instance made at construction.
 */
package com.ks.belvabex.course.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import course.viewmodel.CourseChoicePlayVM
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.base.ktx.FlowEvent
import com.ks.belvabex.course.model.bean.ChoiceOptionPlayState
import com.ks.belvabex.course.model.bean.ChoiceStemVideoPlayState
import com.ks.belvabex.course.model.bean.ChoiceStemVoicePlayState
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.ui.view.CourseStemVideoView
import kotlinx.coroutines.flow.StateFlow
import app.ui.QuestionScorer
import app.ui.StemImageScorer
import app.util.getScreenHeight
import app.util.getScreenWidth

/**
 * 中期课程单选VM
 */
class CourseMiddleSingleChoiceViewModelImpl(questionInfo: QuestionInfo?): BaseViewModel(), CourseMiddleSingleChoiceViewModel,
    QuestionScorer by StemImageScorer() {
    /**
     * Written only by setQuestionInfo and handed out to observers through
     * getIndexedOptionsLiveData.
     */
    val optionsLiveData = MutableLiveData<CourseStemPlayback.SingChoiceUIModel>()

    /**
     * Built from the constructor's questionInfo, which may be null; every play, pause and state
     * method below forwards to this object.
     */
    val videoDelegate = CourseChoicePlayVM(
            questionInfo
        )
    /**
     * Stays 0 until initAvailableWidth runs. Until then calcScoreForRatio returns a negative value.
     */
    protected var availableWidth = 0

    /**
     * Multiplies the longer screen side by a factor picked by optionCount and leftIsFat, and gives
     * 0.0 for counts other than 2, 3 or 4; on a 1920x1080 screen with 2 options and leftIsFat
     * false this is 1920 * 0.075 = 144.0.
     */
    override fun calcScoreForDuration(context: Context, optionCount: Int, leftIsFat: Boolean) =
        maxOf(context.getScreenWidth(), context.getScreenHeight()).let {
            when (optionCount) {
                2 -> if (leftIsFat) {
                    it * 0.04
                } else {
                    it * 0.075
                }

                3 -> it * 0.04
                4 -> it * 0.12
                else -> 0.0
            }
        }

    /**
     * Same pattern as calcScoreForDuration, except that 4 options also depend on leftIsFat; with
     * 1920 as the longer side, 4 options and leftIsFat false give 1920 * 0.15 = 288.0.
     */
    override fun calcScoreForTimes(context: Context, optionCount: Int, leftIsFat: Boolean) =
        maxOf(context.getScreenWidth(), context.getScreenHeight()).let {
            when (optionCount) {
                2 -> if (leftIsFat) {
                    it * 0.13
                } else {
                    it * 0.075
                }

                3 -> it * 0.04
                4 -> if (leftIsFat) {
                    it * 0.125
                } else {
                    it * 0.15
                }

                else -> 0.0
            }
        }

    /**
     * Uses the shorter screen side, and every count other than 2 or 3 falls to the 0.58 factor;
     * with 1080 as the shorter side, 3 options give 1080 * 0.28 = 302.4.
     */
    override fun calcScoreForParagraph(context: Context, optionCount: Int) =
        minOf(context.getScreenWidth(), context.getScreenHeight()).let {
            when (optionCount) {
                2 -> it * 0.371
                3 -> it * 0.28
                else -> it * 0.58
            }
        }

    /**
     * A null context yields 0.0; otherwise, with 1080 as the shorter side, the result is 1080 *
     * 0.048 = 51.84.
     */
    override fun calcScoreForSentence(questionCount: Int, context: Context?) =
            if (context != null) minOf(context.getScreenWidth(), context.getScreenHeight()) * 0.048
            else 0.0

    /**
     * Any count other than 2 or 3 uses 0.15 regardless of leftIsFat; with 1920 as the longer side,
     * 3 options and leftIsFat true give 288.0.
     */
    override fun calcScoreForWords(context: Context, optionCount: Int, leftIsFat: Boolean) =
            maxOf(context.getScreenWidth(), context.getScreenHeight()).let {
                when (optionCount) {
                    2 -> if (leftIsFat) {
                        it * 0.18
                    } else {
                        it * 0.21
                    }

                    3 -> if (leftIsFat) {
                        it * 0.15
                    } else {
                        it * 0.16
                    }

                    else -> it * 0.15
                }
            }

    /**
     * 可用宽度减去 calcScoreForTimes 与 calcScoreForDuration 两部分。
     */
    override fun calcScoreForRatio(
        context: Context,
        leftItemWidth: Float,
        optionCount: Int,
        leftIsFat: Boolean
    ) = availableWidth - calcScoreForTimes(
            context,
            optionCount,
            leftIsFat
        ) - calcScoreForDuration(
            context,
            optionCount,
            leftIsFat
        )

    /**
     * A null context yields 0.0; with 1920 as the longer side, 2 questions give 1920 * 0.038 =
     * 72.96.
     */
    override fun calcScoreForLevel(questionCount: Int, context: Context?): Double {
        return if (context != null) maxOf(context.getScreenWidth(), context.getScreenHeight()).let {
            when (questionCount) {
                2 -> it * 0.038
                3 -> it * 0.023
                else -> it * 0.036
            }
        } else 0.0
    }

    override fun getIndexedOptionsLiveData(): LiveData<CourseStemPlayback.SingChoiceUIModel> {
        return optionsLiveData
    }

    /**
     * Exactly three questions give three columns; every other count gives two.
     */
    override fun getSpanCount(questionCount: Int) =
        when (questionCount) {
            3 -> 3
            else -> 2
        }

    /**
     * Three options span 4 each and every other count spans 6, so both 3 and 2 options add up to
     * 12.
     */
    override fun getOptionSpanSize(optionCount: Int) =
        when (optionCount) {
            3 -> 4
            else -> 6
        }

    fun playStem() {
        videoDelegate.playStemMedia()
    }

    fun restartOptions() {
        videoDelegate.restartOptions()
    }

    fun isStemVoicePlaying() = videoDelegate.isStemVoicePlaying()

    /**
     * Makes the same delegate call as isStemVoicePlaying.
     */
    fun isVoicePlaying() = videoDelegate.isStemVoicePlaying()

    fun isVideoPlaying() = videoDelegate.isStemVideoPlaying()

    fun pauseStemVideo(videoPlayer: CourseStemVideoView) {
        videoDelegate.pauseStemVideo(videoPlayer)
    }

    fun toggleStemVideo(videoPlayer: CourseStemVideoView) {
        videoDelegate.toggleStemVideo(videoPlayer)
    }

    override fun isStemVideoPaused(): Boolean {
        // Reads the flow's current value directly instead of collecting it, and returns true only
        // for the Paused state.
        return videoDelegate.stemVideoStateFlow().value.peekContent() == ChoiceStemVideoPlayState.Paused
    }

    fun getOptionPlayState(): StateFlow<FlowEvent<ChoiceOptionPlayState>> {
        return videoDelegate.optionPlayStateFlow()
    }

    fun getStemVideoState(): StateFlow<FlowEvent<ChoiceStemVideoPlayState>> {
        return videoDelegate.stemVideoStateFlow()
    }

    fun getStemVoiceState(): StateFlow<FlowEvent<ChoiceStemVoicePlayState>> {
        return videoDelegate.stemPlayStateFlow()
    }

    /**
     * The fractional part is truncated, so a 1920x1080 screen with leftItemWidth 300.5 stores 1920
     * - 300.5 = 1619.5, which becomes 1619.
     */
    override fun initAvailableWidth(context: Context, leftItemWidth: Float) {
        availableWidth =
            (maxOf(context.getScreenWidth(), context.getScreenHeight()) - leftItemWidth).toInt()
    }

    override fun setQuestionInfo(questionInfo: QuestionInfo) {
        launchOnDefault {
            // Prefixes each option with its 1-based index, so "A" at index 0 becomes "1.A"; a null
            // list leaves options null.
            val options = questionInfo.list?.mapIndexed { index, opt ->
                opt.copy(option = "${index + 1}.${opt.option}")
            }?.toMutableList()
            // The LiveData value setter must run on the main thread, so the assignment is wrapped
            // in runOnUI.
            runOnUI {
                optionsLiveData.value = CourseStemPlayback.SingChoiceUIModel(options)
            }
        }
    }
}
