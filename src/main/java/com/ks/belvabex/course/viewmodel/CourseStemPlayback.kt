/*
 * Declares the playback contract for a course question's stem video and voice audio, driven
 * through an attached stem video view and player listener, with LiveData streams for the play
 * state and a playing flag.
 */
package com.ks.belvabex.course.viewmodel

import androidx.lifecycle.LiveData
import com.ks.belvabex.course.model.bean.QuestionOption
import com.ks.belvabex.course.ui.view.CourseStemVideoView
import audio.player.AudioPlayerListener

interface CourseStemPlayback {
    fun attachVideoView(view: CourseStemVideoView, playerListener: AudioPlayerListener, isEnableStemVideo: Boolean?)
    fun setVoicePath(path: String?)
    fun release()
    fun playVideo(path: String?)
    fun playVoice(path: String?)
    fun stopPlayback()
    fun isOptionPlaying(): Boolean
    fun observeUiModel(): LiveData<PlayStateModel>
    fun observePlaying(): LiveData<Boolean>
    fun startPlayVoice(listener: AudioPlayerListener, isStem: Boolean = false)

    data class SingChoiceUIModel(
        val indexedOptionList: MutableList<QuestionOption>? = null
    )

    /**
     * The two completion flags default to null rather than false, which keeps an unset state
     * distinct from an explicit false.
     */
    data class PlayStateModel(
        val isPlaying: Boolean = false,
        /** 视频是否播放完成 */
        val isVideoPlayComplete: Boolean? = null,
        /** 选项是否播放完成 */
        val isOptionPlayComplete: Boolean? = null,
    )
}
