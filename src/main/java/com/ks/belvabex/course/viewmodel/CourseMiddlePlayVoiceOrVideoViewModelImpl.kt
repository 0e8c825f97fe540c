/*
 * Plays a question's stem video or stem audio, and can then play each option's audio in turn,
 * reporting progress to the UI through two LiveData streams. The video view reports its events
 * through playListener, and the logVerbose event can start the option sequence from the first
 * option. currentPlayOptionIndex is the shared state here: startPlayVoice and release reset it,
 * playVideo moves it forward, and stopPlayback plays the option it points at through
 * MusicPlayerManager with voiceCallback.
 */
package com.ks.belvabex.course.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.QuestionOption
import com.ks.belvabex.course.ui.view.CourseStemVideoView
import com.ks.belvabex.course.viewmodel.CourseStemPlayback.PlayStateModel

import audio.player.AudioPlayerListener
import app.listener.PlayerListenerStub
import app.music.MusicPlayerManager
import util.log
import path.PathUtils

class CourseMiddlePlayVoiceOrVideoViewModelImpl(
    val questionInfo: QuestionInfo?
) : BaseViewModel(), CourseStemPlayback {
    /**
     * Set by attachVideoView or startPlayVoice, and passed to MusicPlayerManager for every option
     * audio that stopPlayback starts.
     */
    private var voiceCallback: AudioPlayerListener? = null

    /**
     * When true, the logVerbose callback goes on to the option audio; when false or null, it only
     * marks playback as stopped.
     */
    private var playOptionVoice: Boolean? = true

    private val playStateLiveData = MutableLiveData<PlayStateModel>()

    private val playEndedLiveData = MutableLiveData<Boolean>()

    /**
     * Computed from questionInfo on first access and reused after that.
     */
    private val optionList = lazy {
        getOptionsFromQuestion()
    }

    /**
     * -1 means no option is selected; playVideo increments it before use, so its first step lands
     * on 0.
     */
    private var currentPlayOptionIndex: Int = -1

    override fun observeUiModel(): LiveData<PlayStateModel> = playStateLiveData
    /**
     * This stream only ever receives false, which the logEvent callback posts.
     */
    override fun observePlaying(): LiveData<Boolean> = playEndedLiveData

    fun getOptionList() = optionList.value
    private fun getOptionsFromQuestion(): List<QuestionOption>? {
        return questionInfo?.list
    }

    private val playListener =
        object : PlayerListenerStub() {
            override fun logEvent(text: String?, vararg args: Any?) {
                playEndedLiveData.value = false
                setVoicePath(text)
            }

            override fun logRecord(text: String?, vararg args: Any?) {
                setVoicePath(text)
            }

            // Resetting the index to -1 before playVideo makes the option sequence start at index
            // 0; with three options the index goes from -1 to 0 and option 0's audio starts.
            override fun logVerbose(text: String?, vararg args: Any?) {
                if (playOptionVoice == true) {
                    release()
                    playVideo(text)
                } else {
                    playStateLiveData.value = PlayStateModel(false)
                }
                // Runs in both branches and after playVideo, so the last state posted is idle with
                // isVideoPlayComplete set, replacing whatever playVideo posted.
                setIdleState()
            }

            override fun logSummary(text: String?, vararg args: Any?) {
                playVoice(text)
            }

            override fun logFatal(text: String?, vararg args: Any?) {
                playVoice(text)
            }

            override fun logDetail(text: String?, vararg args: Any?) {
            }
        }

    override fun attachVideoView(
        videoPlayer: CourseStemVideoView,
        voiceCallback: AudioPlayerListener,
        playOptionVoice: Boolean?
    ) {
        this.voiceCallback = voiceCallback
        this.playOptionVoice = playOptionVoice
        val currentState = playStateLiveData.value
        // Works as a toggle: a call made while playing stops the video instead of setting it up
        // again.
        if (currentState?.isPlaying == true) {
            videoPlayer.onVideoStop()
            playStateLiveData.value = PlayStateModel(isPlaying = false)
        } else {
            // The media path and the cover image path are each resolved from a local path and a
            // URL.
            videoPlayer.setUpToPlay(
                PathUtils.resolvePath(questionInfo?.stemMediaLocalPath, questionInfo?.stemMediaUrl),
                PathUtils.resolvePath(questionInfo?.stemImgLocalPath, questionInfo?.stemImgUrl),
                playListener
            )
        }
    }

    //播放完毕，标记为已完成状态
    private fun setIdleState() {
        playStateLiveData.value = PlayStateModel(false, isVideoPlayComplete = true)
    }

    override fun setVoicePath(text: String?) {
        playStateLiveData.value = PlayStateModel(true)
    }

    override fun startPlayVoice(callback: AudioPlayerListener, isPlayOption: Boolean) {
        // Reset before the branch, so a call made while playing also clears the option position.
        currentPlayOptionIndex = -1
        val currentState = playStateLiveData.value
        if (currentState?.isPlaying == true) {
            // While playing, this call only clears the player's playlist and starts nothing.
            MusicPlayerManager.clearPlaylist()
        } else {
            voiceCallback = callback
            if (isPlayOption) {
                // Option mode begins at the first option, and stopPlayback plays that option's
                // audio.
                currentPlayOptionIndex = 0
                stopPlayback()
            } else {
                // Stem mode plays the stem media through the same player, using the caller's
                // callback.
                MusicPlayerManager.playMedia(
                    PathUtils.resolvePath(questionInfo?.stemMediaLocalPath, questionInfo?.stemMediaUrl),
                    "-1",
                    0L,
                    callback
                )
            }
        }
    }

    override fun isOptionPlaying(): Boolean {
        return playStateLiveData.value?.isPlaying ?: false
    }

    override fun stopPlayback() {
        // The index is clamped first, so an empty or null list yields null and nothing plays; with
        // three options, index 7 plays option 2.
        val currentPlayOption =
            optionList.value?.elementAtOrNull(getValidOptionIndex(currentPlayOptionIndex))
        currentPlayOption?.let {
            MusicPlayerManager.playMedia(
                PathUtils.resolvePath(
                    currentPlayOption.optionAudioLocalPath,
                    currentPlayOption.optionAudioUrl
                ),
                "-1",
                0L,
                voiceCallback
            )
        }
    }

    override fun playVoice(text: String?) {
        playStateLiveData.value = PlayStateModel(false)
    }

    override fun release() {
        currentPlayOptionIndex = -1
        "resetOption currentPlayOptionIndex index:$currentPlayOptionIndex".log()
    }

    override fun playVideo(videoPath: String?) {
        "onPlayCompletion :$currentPlayOptionIndex ".log()
        playStateLiveData.value = PlayStateModel(false)
        // The index is incremented before the comparison: with two options it moves 0→1, which
        // plays option 1, then 1→2, which is not below 2, so the option-complete state is posted.
        if (++currentPlayOptionIndex < (optionList.value?.size ?: 0)) {
            stopPlayback()
        } else {
            playStateLiveData.value = PlayStateModel(isOptionPlayComplete = true)
        }
    }

    // 负数取第一项，越界取最后一项
    fun getValidOptionIndex(index: Int): Int {
        // Negative values become 0 and values at or past the end become lastIndex, so for size 3,
        // -1→0, 1→1 and 5→2; an empty list gives -1 and a null list gives 0.
        if (index < 0) {
            return 0
        }
        if (index >= getOptionList()?.size ?: 0) {
            return getOptionList()?.let { return it.lastIndex } ?: 0
        }
        return index
    }
}
