/*
 * Plays a book's voice audio through the shared MusicPlayerManager singleton and turns player
 * events into PlayState values for the caller's updatePlay callback. Each entry point resolves a
 * path and compares it with the manager's current path and its paused or playing flags. It then
 * resumes, pauses, or clears the playlist through onReady before starting fresh media. New media
 * is only started after onReady has run, so IdleState2 is reported before playMedia is called. The
 * onUpLoad callback receives "play" or "pause" to name the action taken.
 */
package com.ks.belvabex.course.viewmodel.daltenix

import audio.player.AudioPlayerListenerAdapter
import com.ks.belvabex.course.model.bean.PictureBooksInfo
import app.music.MusicPlayerManager
import path.PathUtils
import app.daltenix.AppLog
import app.daltenix.DalteNixLoader

class DalteNixAudioPlayer : DalteNixLoader {

    /**
     * Calls getInstance before any playback, then clears the playlist through onReady with an
     * empty action, so no state is reported.
     */
    override fun init() {
        MusicPlayerManager.getInstance()
        onReady { }
    }

    /**
     * With a null bookId, only the playlist is cleared and IdleState2 reported. Otherwise bookId
     * itself is passed as the media path, starting at position 0 with DalteNixPlayStateListener.
     */
    override fun loadPageById(bookId: String?, updatePlay: (PlayState) -> Unit) {
        onReady { notifyPauseState(updatePlay) }
        bookId?.let {
            MusicPlayerManager.playMedia(
                it,
                "100",
                0L,
                DalteNixPlayStateListener { status ->
                    updatePlay(status)
                },
            )
        }

    }


    /**
     * Works as a toggle. If the resolved path is the current one and paused, it resumes and
     * reports PlayingState then "play". If it is current and playing, it pauses and reports
     * "pause" then IdleState2. Any other case, including a different path, restarts playback from
     * 0.
     */
    override fun loadBookWithCallbacks(bookEntity: PictureBooksInfo?, onUpLoad: (String) -> Unit, updatePlay: (PlayState) -> Unit) {
        // An unresolvable path returns without invoking either callback.
        val path = PathUtils.resolvePath(bookEntity?.contentVoiceLocalPath, bookEntity?.contentVoiceUrl) ?: return
        if (path == MusicPlayerManager.getCurrentPathStatic() && MusicPlayerManager.isPausedStatic()) {
            MusicPlayerManager.play()
            updatePlay(PlayState.PlayingState)
            onUpLoad("play")
            return
        } else if (path == MusicPlayerManager.getCurrentPathStatic() && MusicPlayerManager.isPlayingStatic()) {
            MusicPlayerManager.pauseStatic()
            onUpLoad("pause")
            updatePlay(PlayState.IdleState2)
            return
        }

        // Clears the old playlist and reports IdleState2 before the new media starts, so any
        // earlier state is reset first.
        onReady { notifyStopState(updatePlay) }

        MusicPlayerManager.playMedia(
            path,
            "100",
            0L,
            DalteNixPlayTrackListener(updatePlay)
        )
        // "play" is sent right after playMedia returns, whether the listener later reports
        // PlayingState or an error.
        onUpLoad("play")
    }

    /**
     * This and notifyStopState both report IdleState2 and differ only in name; neither touches the
     * player.
     */
    private fun notifyPauseState(playingState: (PlayState) -> Unit) =
        playingState.invoke(PlayState.IdleState2)

    private fun notifyStopState(playState: (PlayState) -> Unit) =
        playState.invoke(PlayState.IdleState2)

    /**
     * Reads the state for a book without changing playback. It returns null when the path is
     * unresolved, is not current, or is neither paused nor playing. Paused is checked first, so if
     * both flags were true the result would be IdleState2.
     */
    override fun createViewModel(bookEntity: PictureBooksInfo?): PlayState? {
        val path = PathUtils.resolvePath(bookEntity?.contentVoiceLocalPath, bookEntity?.contentVoiceUrl) ?: return null
        if (path != MusicPlayerManager.getCurrentPathStatic()) return null
        val status = when {
            MusicPlayerManager.isPausedStatic() -> PlayState.IdleState2
            MusicPlayerManager.isPlayingStatic() -> PlayState.PlayingState
            else -> null
        }
        return status
    }

    override fun loadBookAsync(bookEntity: PictureBooksInfo?, onUpLoad: (String) -> Unit, updatePlay: (PlayState) -> Unit) {
        // Acts only when this book's path is current and playing. Every other case returns
        // silently.
        val path = PathUtils.resolvePath(bookEntity?.contentVoiceLocalPath, bookEntity?.contentVoiceUrl) ?: return
        if (path == MusicPlayerManager.getCurrentPathStatic() && MusicPlayerManager.isPlayingStatic()) {
            MusicPlayerManager.pauseStatic()
            onUpLoad("pause")
            updatePlay(PlayState.IdleState2)
            return
        }
    }


    /**
     * The playlist is cleared before action runs, so callbacks fire after the old media is
     * dropped. The log line is written only after action returns.
     */
    override fun onReady(action: () -> Unit) {
        MusicPlayerManager.clearPlaylist()
        action()
        AppLog.log("停止音频--------")
    }

    /**
     * Also maps resume to PlayingState and prepare to IdleState2, which
     * DalteNixPlayStateListener does not report.
     */
    internal class DalteNixPlayTrackListener(updatePlay: (PlayState) -> Unit) : AudioPlayerListenerAdapter() {
        /**
         * Wraps updatePlay; each override below forwards one fixed PlayState.
         */
        private val playingState = { it: PlayState ->
            updatePlay(it)
        }

        override fun onPlayStart(path: String?, currentPos: Long) {
            playingState.invoke(PlayState.PlayingState)
        }

        override fun onError(from: String?, to: String?, error: Throwable?) {
            playingState.invoke(PlayState.IdleState2)
        }

        override fun onSourceSwitch(from: String?, to: String?, reason: String?) {
            // A source switch reports EndedState, unlike completion and error, which report
            // IdleState2.
            playingState.invoke(PlayState.EndedState)
        }

        override fun onResume(path: String?, currentPos: String?) {
            playingState.invoke(PlayState.PlayingState)
        }

        override fun onCompletion(path: String?, currentPos: String?) {
            playingState.invoke(PlayState.IdleState2)
        }

        override fun onPrepare(path: String?, currentPos: String?) {
            playingState.invoke(PlayState.IdleState2)
        }
    }

    /**
     * Used by loadPageById. For the four events it overrides, it uses the same mappings as
     * DalteNixPlayTrackListener.
     */
    private class DalteNixPlayStateListener(playingState: (status: PlayState) -> Unit) : AudioPlayerListenerAdapter() {
        private val playingState = { it: PlayState ->
            playingState.invoke(it)
        }

        override fun onSourceSwitch(from: String?, to: String?, reason: String?) {
            playingState.invoke(PlayState.EndedState)
        }

        override fun onPlayStart(path: String?, currentPos: Long) {
            playingState.invoke(PlayState.PlayingState)
        }

        override fun onError(from: String?, to: String?, error: Throwable?) {
            playingState.invoke(PlayState.IdleState2)
        }

        override fun onCompletion(path: String?, currentPos: String?) {
            playingState.invoke(PlayState.IdleState2)
        }
    }
}
