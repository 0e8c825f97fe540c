/*
 * Plays a homework voice recording through the shared MusicPlayerManager and reports its progress
 * as HomeworkState values sent to the channel passed in. playVoice stores the duration and starts
 * playback with a listener. When playback starts, the listener sets the icon to playing and
 * launches a countdown that ticks once per second. A source switch or completion sets the icon
 * back and stops the countdown, which resets the text to the full length. recordDuration is shared
 * by the listener, the countdown and that reset.
 */
package com.ks.belvabex.course.viewmodel.homework

import androidx.lifecycle.viewModelScope
import audio.player.AudioPlayerListenerAdapter
import com.ks.frame.mvvm.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.music.MusicPlayerManager
import app.util.FileNameUtils

class HomeworkVoiceViewModelImpl(_uiState: Channel<HomeworkState>) :
    BaseViewModel() {

    val uiState: Channel<HomeworkState> = _uiState
    /**
     * Length in seconds of the recording now playing, set by playVoice; while it is null the
     * countdown sends no progress text.
     */
    private var recordDuration: Int? = 0
    private var timerJob: Job? = null

    fun releasePlayer() {
        MusicPlayerManager.clearPlaylist()
        MusicPlayerManager.pauseStatic()
    }

    fun playVoice(voicePath: String?, voiceDuration: Int?) {
        voicePath?.let {
            // Stored before playMedia so the listener callbacks and the countdown read this
            // recording's length.
            recordDuration = voiceDuration
            MusicPlayerManager.playMedia(it, FileNameUtils.getFileName(it), 0L,
                object : AudioPlayerListenerAdapter() {
                    override fun onPlayStart(source: String, position: Long) {
                        // trySend does not suspend, so player callbacks return at once whether or
                        // not the channel accepts the state.
                        uiState.trySend(HomeworkState.VoiceIconState(isPlaying = true))
                        startCountDown()
                    }

                    override fun onSourceSwitch(
                        previousSource: String,
                        currentSource: String,
                        switchType: String
                    ) {
                        uiState.trySend(HomeworkState.VoiceIconState(isPlaying = false))
                        stopCountDown()
                    }

                    override fun onCompletion(
                        source: String,
                        completionType: String
                    ) {
                        uiState.trySend(HomeworkState.VoiceIconState(isPlaying = false))
                        stopCountDown()
                    }
                })
        }
    }

    /**
     * The flow emits elapsed seconds starting at 1, and the collector turns each tick into
     * remaining time until timerJob is cancelled.
     */
    fun startCountDown() {
        timerJob = viewModelScope.launch {
            var time = 0
            var isStopped = false
            flow {
                while (true) {
                    if (isStopped) break

                    time++
                    emit(time) // 发送当前时间 (s)

                    // 等待 1 秒
                    delay(1000)
                }
            }.collect { currentTime ->
                // 更新倒计时显示
                recordDuration?.let {
                    // For a 5 s recording, tick 1 shows "4s", tick 4 shows "1s", and tick 5 or
                    // later is clamped to "0s".
                    val displayTime =
                        it - currentTime
                    val displayText =
                        "${if (displayTime > 0) displayTime else 0}s"
                    uiState.trySend(HomeworkState.VoiceProgressState(displayText))
                }
            }
        }
    }

    fun stopCountDown() {
        // Cancelling the job ends the delay loop, and the label then returns to the full length,
        // such as "5s".
        timerJob?.cancel()
        uiState.trySend(
            HomeworkState.VoiceProgressState(
                "${recordDuration}s"
            )
        )
    }

    fun onPause() {
        // Pauses only when the player reports it is not already paused.
        if (!MusicPlayerManager.isPausedStatic()) {
            MusicPlayerManager.pausePlaybackStatic()
        }
    }
}
