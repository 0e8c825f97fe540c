/*
 * KsMusicPlayer wraps a PlayerController2, passing most PlayerController calls straight to it, and
 * adds its own playlist, audio focus handling and a MediaSessionCompat whose playback state
 * follows player events. setDataSourseList fills the playlist. next and pre pick an index and call
 * setDataSource, which resolves the media by id through musicSource. In that callback it stores
 * the current source, hands it to the player, starts playback, and publishes metadata and a
 * notification. Player events on the event bus become session states through updatePlaybackState,
 * which feeds the shared stateBuilder into setPlaybackState, and setPlaybackState also fires
 * onPlayerEvent. Event -1016 triggers either repeat or next.
 */
package com.ks.component.audioplayer

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.Surface
import android.view.SurfaceHolder

import app.util7.AppContextSource
import app.video.provider.VideoProvider
import app.log2.MusicLog
import app.player4.ResolutionInfo

import com.ks.component.audioplayer.ext.playState
import com.ks.component.audioplayer.ext.position
import com.ks.component.audioplayer.ext.toCastMediaMetadata
import com.ks.component.audioplayer.source.MusicSource
import com.ks.component.videoplayer.entity.DataSource
import com.ks.component.videoplayer.player.State

import player.PlayerController
import player.PlayerController2

class KsMusicPlayer(private val context: Application, val player: PlayerController2) :
    PlayerController by player, IAudioPlayer, AudioManager.OnAudioFocusChangeListener {

    /**
     * Shared by every updatePlaybackState call, so anything not set again by an applier, such as
     * the actions, carries over from earlier builds.
     */
    private var stateBuilder = createDefaultPlaybackState()
    /**
     * setPlaybackState calls this with true for playing or buffering states and with false for
     * every other state.
     */
    var onPlayerEvent: ((playing: Boolean) -> Unit)? = null
    var onComplete: (() -> Unit)? = null

    /**
     * Only the requestMedia callback in setDataSource sets this, and restoreData clears it.
     * start() returns without effect while it is null.
     */
    private var currentPlayDataSource: DataSource? = null
    /**
     * Playlist used by next, pre and currentIndex. It is separate from player.dataSourceList,
     * which getDataSourceList returns.
     */
    private val sourceList = mutableListOf<DataSource>()

    /**
     * Written as the "repeat_mode" extra into every state built by updatePlaybackState.
     */
    private var currentRepeatMode = PlaybackStateCompat.REPEAT_MODE_ALL
    private var isInitialized: Boolean = false

    /**
     * Stays null when AppContextSource.context is null, which turns focus requests and releases
     * into no-ops.
     */
    private var audioManager: AudioManager? = null

    /**
     * Built only on API 26 and above. Older versions use the listener-based calls in dealFocus and
     * releaseFocus.
     */
    private var focusRequest: AudioFocusRequest? = null

    /**
     * Set at a transient focus loss if playback was running, so that a later gain restarts it. It
     * is cleared by a full loss, by releaseFocus, and once a gain has used it.
     */
    private var resumeOnFocusGain = false

    var mediaSession: MediaSessionCompat

    init {
        AppContextSource.context?.also {
            audioManager = it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).run {
                    setAudioAttributes(AudioAttributes.Builder().run {
                        setUsage(AudioAttributes.USAGE_MEDIA)
                        setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        build()
                    })
                    // A delayed grant arrives later through onAudioFocusChange on the main looper.
                    setAcceptsDelayedFocusGain(true)
                    setOnAudioFocusChangeListener(this@KsMusicPlayer, Handler(Looper.getMainLooper()))
                    build()
                }
            }
        }

        // The session callback is bound to this player, and the first published state is the
        // builder's STATE_NONE at position 0.
        mediaSession = MediaSessionCompat(context, "SampleReader").apply {
            val mediaSessionCallback =
                MediaSessionCallback(this, this@KsMusicPlayer)
            setCallback(mediaSessionCallback)
            setPlaybackState(stateBuilder.build())
            // Tapping the session opens the app's launch intent. The flag is FLAG_IMMUTABLE on API
            // 23 and above, FLAG_UPDATE_CURRENT below that.
            setSessionActivity(
                PendingIntent.getActivity(
                    context, 0,
                    context.packageManager.getLaunchIntentForPackage(context.packageName),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.FLAG_IMMUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                )
            )
            isActive = true
        }

        player.eventBus.apply {
            subscribePlayerEvent {
                MusicLog.printMessage(
                    "------subscribePlayerEvent--player.getduration=" + player.duration + "--eventType = " + it.mEventType + "---duration=" + it.duration + "---buffer=" + it.mState
                        .mBufferedPercent
                )

                // raw player event codes
                when (it.mEventType) {
                    -1021, -1004 -> updatePlaybackState {

                        // Events -1021 and -1004 publish STATE_PLAYING at the position the session
                        // currently reports.
                        setState(
                            PlaybackStateCompat.STATE_PLAYING,
                            position(mediaSession),
                            1.0f
                        )
                    }
                    -1000 ->
                        updatePlaybackState {
                            setState(PlaybackStateCompat.STATE_CONNECTING, position(mediaSession), 1.0f)
                        }


                    -1016 -> {
                        // The order is: onComplete first, then a reset to STATE_NONE at 0, then
                        // the choice of what to play. The repeat mode comes from the session
                        // controller, which reflects the "repeat_mode" extra. Any mode other than
                        // REPEAT_MODE_ONE advances with next, and next wraps from the last item
                        // back to index 0.
                        onComplete?.invoke()
                        updatePlaybackState { setState(PlaybackStateCompat.STATE_NONE, 0, 1.0f) }
                        if (mediaSession.controller.repeatMode == PlaybackStateCompat.REPEAT_MODE_ONE)
                            // repeat() replays the current source through start() without
                            // resolving it again.
                            repeat()
                        else next(true)
                    }
                    -1005 ->
                        updatePlaybackState {
                            setState(
                                PlaybackStateCompat.STATE_PAUSED,
                                position(mediaSession),
                                1.0f
                            )
                        }

                    -1018 -> {
                        // Metadata is rebuilt here so that it carries player.duration from this
                        // point on.
                        mediaSession.setMetadata(
                            currentPlayDataSource?.toCastMediaMetadata(player.duration)
                        )
                    }
                    -1019 -> updatePlaybackState { setState(playState(mediaSession), position(mediaSession), 1.0f) }
                    -1007 -> {
                        updatePlaybackState { setState(PlaybackStateCompat.STATE_STOPPED, 0, 1.0f) }
                    }
                    -1001 -> {
                        isInitialized = true
                    }
                }
                MusicLog.logPlayerEvent(it.mEventType, "KsMusicPlayer--playerEvent")
            }
            subscribeErrorEvent {
                // Any error event drops the session back to STATE_NONE at position 0.
                updatePlaybackState { setState(PlaybackStateCompat.STATE_NONE, 0, 1.0f) }
                MusicLog.logPlayerEvent(it.mEventType, "KsMusicPlayer-ErrorEvent--duration")
            }
            subscribeBufferEvent {
                MusicLog.logPlayerEvent(it.mEventType, "KsMusicPlayer-BufferEvent---duration=" + it.mState.mDuration)
            }
        }
    }


    /**
     * Seeking is not among the advertised actions. The initial state is STATE_NONE at 0 with speed
     * 1.0.
     */
    private fun createDefaultPlaybackState(): PlaybackStateCompat.Builder {
        return PlaybackStateCompat.Builder()
            .setActions(
                PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY
                        or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            )
            .setState(
                PlaybackStateCompat.STATE_NONE,
                0,
                1.0f
            )
    }


    /**
     * Returns 0 when there is no current source but the list is not empty, and -1 when the list is
     * empty. Otherwise it returns the index of the first entry whose id matches the current
     * source, or -1 when none matches. Example: ids [5,7,9] with current id 7 give 1.
     */
    private fun currentIndex(): Int {
        return if (this.currentPlayDataSource == null || sourceList.isEmpty()) {
            if (sourceList.isNotEmpty()) 0 else -1
        } else {
            this.sourceList.indexOf(this.sourceList.find { it.id == this.currentPlayDataSource!!.id })
        }
    }

    /**
     * The result of the request is ignored, so playback goes on even if focus is denied.
     */
    private fun dealFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let {
                audioManager?.requestAudioFocus(
                    it
                )
            }
        } else {
            audioManager?.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
    }

    /**
     * resumeOnFocusGain is cleared first, so a late focus gain cannot restart playback.
     */
    private fun releaseFocus() {
        resumeOnFocusGain = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
        } else {
            audioManager?.abandonAudioFocus(this)
        }
    }


    private fun repeat() = start()

    private fun play(dataSource: DataSource) {
        setDataSource(dataSource)
        start()
    }

    private fun playIndex(index: Int) {
        // An index outside the playlist is silently ignored.
        sourceList.getOrNull(index)?.also { play(it) }
    }


    override fun currentResolution(): ResolutionInfo? = player.currentResolution()

    fun musicSource(): MusicSource? = InjectorUtils.getMusicSource()

    override fun next(force: Boolean) {
        if (sourceList.isEmpty())
            return
        // An unmatched current source (-1) maps to 0, and the modulo wraps past the end. Example:
        // size 3 with current index 2 gives 3 % 3 = 0.
        val nextIndex = currentIndex().let { if (it < 0) 0 else it + 1 } % sourceList.size
        if (nextIndex < sourceList.size)
            playIndex(nextIndex)
    }

    /**
     * A transient loss remembers isPlaying() before pausing. Any other focus value, such as a loss
     * that allows ducking, is ignored.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN ->
                if (resumeOnFocusGain) {
                    resumeOnFocusGain = false
                    start()
                }
            AudioManager.AUDIOFOCUS_LOSS -> {
                resumeOnFocusGain = false
                pause()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                resumeOnFocusGain = isPlaying()
                pause()
            }
        }
    }

    /**
     * Uses the player's own list and start position, unlike the private playIndex, which indexes
     * sourceList.
     */
    override fun playIndex(index: Int, msc: Long) {
        player.playIndex(index, msc)

    }


    override fun pre(force: Boolean) {
        if (sourceList.isEmpty())
            return
        var index = currentIndex()
        // Going back from the first item, or from an unmatched source, jumps to the last item.
        // Example: size 3 with current index 0 gives -1, then lastIndex 2.
        index = if (index < 0) sourceList.lastIndex else index - 1
        playIndex((if (index < 0) sourceList.lastIndex else index) % sourceList.size)
    }

    /**
     * Resets only the playlist state here. Playback and the session state are left as they are.
     */
    override fun restoreData() {
        sourceList.clear()
        currentPlayDataSource = null
        currentRepeatMode = PlaybackStateCompat.REPEAT_MODE_ALL
    }

    override fun seekTo(msc: Long) {
        // The new position is published before the player seeks, and the state comes from
        // playState(mediaSession).
        updatePlaybackState {
            setState(
                playState(mediaSession),
                msc,
                1.0f
            )
        }
        player.seekTo(msc)
    }

    override fun setDataProvider(dataProvider: VideoProvider) {
        player.setDataProvider(dataProvider)
    }

    override fun setDataSource(dataSource: DataSource) {
        // Ids of 0 or less, or a null musicSource, leave the current source unchanged and start
        // nothing.
        if (dataSource.id > 0) {
            musicSource()?.requestMedia(dataSource.id.toString()) { data ->
                this.currentPlayDataSource = data
                player.setDataSource(data)
                // The extra is read as seconds. Example: "90" becomes start(90000). A value that
                // is missing, not numeric or 0 or less makes playback start from the beginning.
                val playTime = data.objExtra?.get("data_source_play_time")?.toString()?.toLongOrNull()
                if (playTime != null && playTime > 0) {
                    //秒转换为毫秒
                    start(playTime * 1000)
                } else
                    start()
                mediaSession.setMetadata(
                    currentPlayDataSource?.toCastMediaMetadata(player.duration)
                )

                updateNotification()
            }
        }
    }

    /**
     * The current source is kept, so currentIndex is worked out against the new list.
     */
    override fun setDataSourseList(dataSource: List<DataSource>) {
        sourceList.clear()
        sourceList.addAll(dataSource)
    }

    override fun setDisplay(surfaceHolder: SurfaceHolder?) {
        player.setDisplay(surfaceHolder)
    }


    override fun getPlayMode(): Int {
        return player.playMode
    }

    /**
     * Copying the "repeat_mode" extra into the session is what the completion handler reads. A
     * state with extras but no such key gets 0, which is REPEAT_MODE_NONE.
     */
    override fun setPlaybackState(state: PlaybackStateCompat) {
        mediaSession.setPlaybackState(state)
        state.extras?.also {
            mediaSession.setRepeatMode(it.getInt("repeat_mode"))
        }
        if (state.state == PlaybackStateCompat.STATE_PLAYING ||
            state.state == PlaybackStateCompat.STATE_BUFFERING
        ) {
            onPlayerEvent?.invoke(true)
        } else {
            onPlayerEvent?.invoke(false)

        }
    }

    /**
     * Republishes a copy of the session's current state with the new repeat mode and leaves
     * stateBuilder untouched. Later updatePlaybackState calls still write the new mode, because
     * they read currentRepeatMode.
     */
    override fun setPlayMode(repeatMode: Int) {
        currentRepeatMode = repeatMode
        mediaSession.run {
            var extras = controller.playbackState.extras
            extras = extras ?: Bundle()
            var builder =
                PlaybackStateCompat.Builder(controller.playbackState)
            extras.putInt("repeat_mode", currentRepeatMode)
            val build = builder.setExtras(extras).build()
            this@KsMusicPlayer.setPlaybackState(build)
        }
    }

    /**
     * Unlike start() and startSeek, this neither requests focus nor checks for a current source.
     */
    override fun start(msc: Long) = player.start(msc)

    /**
     * Requests focus first, then starts the player at the given position.
     */
    fun startSeek(seekTime: Long) {
        dealFocus()
        player.start(seekTime)
    }

    /**
     * Does nothing when there is no current source or its url is null or empty. Only after that
     * check is focus requested.
     */
    override fun start() {
        currentPlayDataSource?.apply {
            if (this.url.isNullOrEmpty()) return
        } ?: return



        dealFocus()
        player.start()
    }


    /**
     * Releases focus after stopping and publishes STATE_NONE at 0.
     */
    override fun stop() {
        player.stop()
        releaseFocus()
        updatePlaybackState { setState(PlaybackStateCompat.STATE_NONE, 0, 1.0f) }
    }


    override fun switchResulution(resolution: ResolutionInfo) {
        player.switchResulution(resolution)
    }

    fun updateNotification() {
        KsNotificationManager.updateNotification(mediaSession)
    }

    /**
     * The applier changes the shared builder. A fresh Bundle each time replaces any earlier
     * extras, leaving only "repeat_mode".
     */
    fun updatePlaybackState(applier: PlaybackStateCompat.Builder.() -> Unit) {
        stateBuilder.applier()
        val bundle = Bundle()
        bundle.putInt("repeat_mode", currentRepeatMode)
        val build = stateBuilder.setExtras(bundle).build()
        setPlaybackState(build)
    }

    /**
     * Delegates to the player. The focus request held by this class is released only by
     * releaseFocus, through stop or destroy.
     */
    override fun abandonAudioFocus() {
        player.abandonAudioFocus()
    }

    /**
     * Releases this class's audio focus before destroying the player.
     */
    override fun destroy() {
        releaseFocus()
        player.destroy()
    }

    override fun getAudioSessionId(): Int {
        return player.audioSessionId
    }

    override fun getBufferPercentage(): Int {
        return player.bufferPercentage
    }

    /**
     * This is the player's index, not currentIndex() over sourceList.
     */
    override fun getCurrIndex(): Int {
        return player.currIndex
    }

    override fun getCurrentPosition(): Long {
        return player.currentPosition
    }

    override fun getDataSourceList(): List<DataSource> {
        return player.dataSourceList
    }

    override fun getDuration(): Long {
        return player.duration
    }

    override fun getState(): State {
        return player.state
    }

    override fun getVideoHeight(): Int {
        return player.videoHeight
    }

    override fun getVideoWidth(): Int {
        return player.videoWidth
    }

    override fun isAbPlay(): Boolean {
        return player.isAbPlay
    }

    override fun isKernelLinkRemote(): Boolean {
        return player.isKernelLinkRemote
    }

    override fun getIsMute(): Boolean {
        return player.getIsMute()
    }

    override fun isPlaying(): Boolean {
        return player.isPlaying
    }

    /**
     * Focus is kept while paused. The session state changes only when a player event arrives.
     */
    override fun pause() {
        player.pause()
    }

    override fun rePlay(msc: Long) {
        player.rePlay(msc)
    }

    override fun requestAudioFocus() {
        player.requestAudioFocus()
    }

    override fun reset() {
        player.reset()
    }

    override fun resetListener() {
        player.resetListener()
    }

    override fun resume() {
        player.resume()
    }

    override fun setIsMute(isMute: Boolean) {
        player.setIsMute(isMute)
    }

    override fun setOnLockSkip(onLockSkip: Boolean) {
        player.setOnLockSkip(onLockSkip)

    }

    override fun setSpeed(speed: Float) {
        player.setSpeed(speed)
    }

    override fun setSurface(surface: Surface?) {
        player.setSurface(surface)
    }

    override fun setVolume(left: Float, right: Float) {
        player.setVolume(left, right)
    }

    override fun supportResolutions(): List<ResolutionInfo>? {
        return player.supportResolutions()
    }
}
