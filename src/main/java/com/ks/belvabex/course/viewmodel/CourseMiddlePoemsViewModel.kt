/*
 * Declares, without state or logic, what a question screen's view model must provide: question
 * audio playback, recording with pause and resume, moving between questions, answer checking,
 * scoring, result display and submission. Subclasses of BaseViewModel implement every method,
 * including the event hooks for the start and stop of playback and recording and for receiving an
 * audio URL.
 */
package com.ks.belvabex.course.viewmodel

import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import com.ks.belvabex.course.model.bean.QuestionInfo

abstract class CourseMiddlePoemsViewModel : BaseViewModel() {
    /** 播放题目音频 */
    abstract fun playQuestionAudio()

    /** 开始录音 */
    abstract fun startRecord()

    /** 停止录音 */
    abstract fun stopRecord(needCallBack:Boolean=true)
    /**
     * Each implementation decides which of its state this resets; the contract does not say.
     */
    abstract fun clearState()
    abstract fun previousQuestion()
    abstract fun nextQuestion()
    abstract fun isCorrect(): Boolean
    abstract fun hideResult()
    abstract fun isFinished(): Boolean
    abstract fun onAnswerShow()
    abstract fun isAnswered():Boolean
    abstract fun getScore(): Double
    abstract fun isRecording():Boolean
    /** 播放开始事件 */
    abstract fun onPlayStart()

    /** 播放停止事件 */
    abstract fun onPlayStop()
    abstract fun onRecordStart()
    abstract fun onRecordStop()
    abstract fun onAudioUrl(url:String)

    /** 录音是否可用 */
    abstract fun isRecordEnabled(): Boolean

    /** 提交问题 */
    abstract fun submitQuestion(
        oq: QuestionInfo,
        oldBean: CourseReportQuestionBean?
    )
    /**
     * The action is handed to the implementation, which decides when it runs.
     */
    abstract fun runWhenReady(action: () -> Unit)
    abstract fun showResult()
    abstract fun reloadQuestion()
    abstract fun release()
    abstract fun resumeRecord()
    abstract fun pauseRecord()

}
