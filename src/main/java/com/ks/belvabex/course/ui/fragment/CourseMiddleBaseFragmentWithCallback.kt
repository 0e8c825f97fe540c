/*
 * Abstract fragment base that ties the fragment lifecycle to the shared MusicPlayerManager and
 * gives empty default handlers for the audio player listener. onPause pauses playback that is
 * running, and onResume schedules a delayed check that calls tryAutoPlay only if the fragment is
 * still visible. Both steps are gated by shouldAutoResume, which subclasses can override to opt
 * out. tryAutoPlay resumes only a paused, ready player, and it respects isBusy and
 * playbackSuppressed. releaseAudio and stopAndRelease pause the manager, clear its playlist and
 * stop short voice playback before delegating to the superclass.
 */
package com.ks.belvabex.course.ui.fragment

import android.util.Pair
import androidx.viewbinding.ViewBinding
import app.music.MusicPlayerManager
import app.util5.ShortVoiceUtil
import audio.player.AudioPlayerListener
import com.ks.frame.mvvm.BaseViewModel
import java.util.Objects

/**
 * 中间课程区域 Fragment 基类
 * 提供音频播放回调接口的默认实现
 */
abstract class CourseMiddleBaseFragmentWithCallback<VB : ViewBinding, T : BaseViewModel>
    : CourseMiddleBaseFragment<VB, T>(), AudioPlayerListener {

    /**
     * When true, tryAutoPlay leaves a paused player paused even if the lifecycle would resume it;
     * this class only reads it, so callers must set it.
     */
    var playbackSuppressed: Boolean = false
    var fragmentTag: String = "MidBFragment"

    /**
     * Returns early when isBusy(); otherwise resumes only if the manager reports paused
     * status, is ready, and playbackSuppressed is false.
     */
    fun tryAutoPlay() {
        if (isBusy()) {
            return
        }
        // All three must hold: a paused player that is not yet ready stays paused, and a player
        // already playing is left alone because it is not in paused status.
        if (MusicPlayerManager.isPausedStatic()
            && MusicPlayerManager.isReady()
            && !playbackSuppressed) {
            MusicPlayerManager.play()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Fragment 进入后台时暂停正在播放的音频
     */
    override fun onPause() {
        super.onPause()
        // Pauses only while playing, so an idle or already paused player is not touched on each
        // pause.
        if (shouldAutoResume() && MusicPlayerManager.isPlayingStatic()) {
            MusicPlayerManager.pausePlaybackStatic()
        }
    }

    /**
     * Fragment 重新可见时，延迟后尝试恢复播放
     */
    override fun onResume() {
        super.onResume()
        if (shouldAutoResume()) {
            // The visibility check runs 100 ms later rather than at once, so a fragment hidden or
            // marked not user-visible within that window does not resume audio; with a null
            // rootView nothing is scheduled.
            rootView?.postDelayed({
                if (userVisibleHint && !isHidden) {
                    tryAutoPlay()
                }
            }, 100L)
        }
    }

    override fun onStop() {
        shouldAutoResume()
        super.onStop()
    }

    /**
     * 是否在暂停时停止、可见时自动恢复播放
     */
    open fun shouldAutoResume(): Boolean = true

    /**
     * Pauses before clearing the playlist, then stops short voice clips, so both players are quiet
     * before the superclass releases its own resources.
     */
    override fun releaseAudio() {
        MusicPlayerManager.pauseStatic()
        MusicPlayerManager.clearPlaylist()
        ShortVoiceUtil.stopPlaying()
        super.releaseAudio()
    }

    /**
     * Same pause, clear and short-voice stop as releaseAudio, so either teardown path leaves the
     * shared player paused with an empty playlist.
     */
    override fun stopAndRelease() {
        MusicPlayerManager.pauseStatic()
        MusicPlayerManager.clearPlaylist()
        ShortVoiceUtil.stopPlaying()
        super.stopAndRelease()
    }

    /*
    用户音频播放处理
     */
    override fun onPrepare(
        currentPlayUrl: String?,
        currentVoiceId: String?
    ) {
    }

    override fun onError(playUrl: String?, voiceId: String, error: Throwable) {
        Objects.toString(error)
    }

    /**
     * Null means no source info is reported; a subclass overrides this to supply the pair.
     */
    override fun getSourceInfo(): Pair<String, String>? {
        return null
    }

    override fun onPlayStart(currentPlayUrl: String?, duration: Long) {}

    override fun onPositionChanged(timeMillis: Long) {}

    override fun onPlayStatistics(
        playUrl: String?,
        voiceId: String,
        progress: Long,
        duration: Long,
        bufferedPercentage: Long
    ) {
    }

    override fun onLoadState(playUrl: String?, voiceId: String, state: Int) {}

    override fun onSourceSwitch(currentPlayUrl: String?, currentVoiceId: String, nextPlayUrl: String?) {}

    override fun onResume(playUrl: String?, voiceId: String?) {}

    override fun onCompletion(playUrl: String?, voiceId: String?) {}

    override fun onSourceLoaded(currentPlayUrl: String?) {}

    override fun onSeekComplete(playProgress: Long) {}
}
