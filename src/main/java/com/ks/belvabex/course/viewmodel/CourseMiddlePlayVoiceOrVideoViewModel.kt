/*
 * Declares playback for the stem audio or video, option audio and the follow-read tip. Play state
 * and whether listening is enabled reach the UI as LiveData. releaseStemPlayer ends stem playback.
 */
package com.ks.belvabex.course.viewmodel

import androidx.lifecycle.LiveData
import com.ks.belvabex.course.ui.view.CourseStemVideoView
import audio.player.AudioPlayerListener

/**
 * 题干音频/视频与选项音频的播放（CourseMiddleVoiceQuestionViewModelImpl 委托给
 * CourseMiddlePlayVoiceOrVideoViewModelImpl）。
 */
interface CourseMiddlePlayVoiceOrVideoViewModel {
    fun playFollowReadTip(voiceUrl: String?)
    fun listenEnableState(): LiveData<Boolean>
    fun playUiState(): LiveData<CourseStemPlayback.PlayStateModel>
    /**
     * playOptionVoice is a nullable Boolean here, unlike the plain flag taken by playStemVoice.
     */
    fun playStemVideo(videoPlayer: CourseStemVideoView, voiceCallback: AudioPlayerListener, playOptionVoice: Boolean?)
    fun playOptionVoice(url: String?)
    fun playStemVoice(callback: AudioPlayerListener, isPlayOption: Boolean)
    fun isStemPlaying(): Boolean
    fun replayStem()
    fun pauseOptionVoice(url: String?)
    fun resumeOptionVoice(url: String?)
    fun releaseStemPlayer()
}
