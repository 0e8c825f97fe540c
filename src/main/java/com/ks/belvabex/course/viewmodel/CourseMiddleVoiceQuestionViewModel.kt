/*
 * Declares the record, play and pass flow of a follow-read question. initData takes a report bean
 * that may be null. Playback has several forms: stem, one sentence, one record, all records and a
 * media URL. Queries such as isVolumeEnough, isScoreOver20 and isManualPass report on the current
 * attempt.
 */
package com.ks.belvabex.course.viewmodel

import com.ks.belvabex.course.model.bean.CourseReportQuestionBean

/**
 * 跟读/开口题 ViewModel 的录音、播放、过题流程（CourseMiddleVoiceQuestionViewModelImpl 实现）。
 */
interface CourseMiddleVoiceQuestionViewModel {
    fun pauseAndReleasePlayer()
    fun initData(courseReportQuestionBean: CourseReportQuestionBean?)
    fun playNotListenTip()
    fun toggleStemPlay()
    fun hasRecordFile(): Boolean
    fun startRecord()
    fun pausePlay()
    fun goNext()
    fun resetPlayAll()
    fun isRecording(): Boolean
    fun isVolumeEnough(): Boolean
    fun playAllRecords()
    fun isScoreOver20(): Boolean
    fun stopPlay()
    fun getAverageScore(): Double
    fun playMedia(url: String)
    fun releasePlay()
    fun isManualPass(): Boolean
    fun playCurrentSentence()
    fun onDestroy()
    fun reset()
    fun playStem()
    /**
     * Defaults to true, so stopRecord() with no argument asks for the callback.
     */
    fun stopRecord(isNeedCallback: Boolean = true)
    fun isTeleprompterOn(): Boolean
    /**
     * Takes two callbacks, one when playback of the current record begins and one when it ends.
     */
    fun playCurrentRecord(onPlaying: () -> Unit, onComplete: () -> Unit)
}
