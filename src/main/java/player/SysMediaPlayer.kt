/*
 * Wraps an Android MediaPlayer behind the player controller interface, translating its callbacks
 * into PlayerEvent, PlayEvent and DataEvent posts. A call to setDataSource builds or resets the
 * MediaPlayer, attaches the listeners below, picks one source and calls prepareAsync. The prepared
 * listener then replays targetState, which start, pause, stop, reset and the completion and error
 * listeners overwrite. So the last of those calls before preparation finishes decides whether
 * playback starts, pauses or resets. mState is swapped for a new State object on each transition,
 * and its mStateType gates which MediaPlayer calls are made. AB sources shift and clamp positions
 * and durations so callers see times relative to the A point.
 */
package player

import android.annotation.SuppressLint
import android.content.res.AssetFileDescriptor
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import app.event.DataEvent
import app.event.EventOwner
import app.event.PlayEvent
import app.event.PlayerEvent
import app.player4.ResolutionInfo
import app.video.provider.VideoProvider
import com.ks.component.videoplayer.DefaultValues
import com.ks.component.videoplayer.entity.DataSource
import com.ks.component.videoplayer.player.EndState
import com.ks.component.videoplayer.player.ErrorState
import com.ks.component.videoplayer.player.IdleState
import com.ks.component.videoplayer.player.InitializedState
import com.ks.component.videoplayer.player.PausedState
import com.ks.component.videoplayer.player.PlayCompleteState
import com.ks.component.videoplayer.player.PreparedState
import com.ks.component.videoplayer.player.StartedState
import com.ks.component.videoplayer.player.State
import com.ks.component.videoplayer.player.StopedState
import app.util7.AppContextHolder

class SysMediaPlayer : AbstractPlayerController(), EventOwner {

    /**
     * Created on the first buffering update and then reused for every later one, with its state
     * refreshed before each post.
     */
    private var bufferingEvent: PlayEvent? = null
    /**
     * Kept apart from the MediaPlayer so createMediaPlayer can silence a player built after
     * setIsMute was called.
     */
    private var isMute = false
    private var dataSource: DataSource? = null
    /**
     * Set from the info code held in videoRenderingStartWhat, as the callback's extra times 1000.
     */
    private var renderStartTime: Long = 0
    @Suppress("HasPlatformType")
    val tag = "SysMediaPlayer"
    private val videoRenderingStartWhat = 703
    private var videoWidth = 0
    private var videoHeight = 0

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Records the last command given, so the prepared listener can replay it once the player is
     * ready: 3 after start or resume, 4 after pause, 5 after stop, 0 after reset or at first, 6
     * after completion and -1 after an error.
     */
    private var targetState = 0

    /**
     * Ends an AB segment by hand: stops the player and runs the completion listener directly,
     * which ignores its argument, so the usual completion event is posted. Nothing is done in any
     * state other than 2, 3 or 4.
     */
    private fun abComplete() {
        if (available() && (mState.mStateType == 2
                        || mState.mStateType == 3
                        || mState.mStateType == 4)) {
            mediaPlayer?.stop()
            completionListener.onCompletion(null)
        }
    }

    private fun available(): Boolean = mediaPlayer != null

    /**
     * Moves to the error state, clears the pending command and posts the mapped code through
     * notifyError.
     */
    private val errorListener: MediaPlayer.OnErrorListener =
            MediaPlayer.OnErrorListener { mp: MediaPlayer, what: Int, extra: Int ->
                mState = ErrorState(mState)
                targetState = -1
                // Each known MediaPlayer error code maps to its own error event code, and any code
                // not listed maps to -2011.
                val type = when (what) {
                    -1010 -> {
                        -2017
                    }
                    -1007 -> -2016
                    -1004 -> -2015
                    -110 -> -2018
                    1 -> -2012
                    100 -> -2013
                    200 -> -2014
                    else -> -2011
                }
                notifyError(type)
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                true
            }

    /**
     * Maps MediaPlayer info codes to player event types; track lagging and any code not listed
     * post nothing.
     */
    private val infoListener: MediaPlayer.OnInfoListener =
            MediaPlayer.OnInfoListener { mp: MediaPlayer, what: Int, extra: Int ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING) {
                    // track lagging needs no event
                } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    // Once frames are drawn, any seek still queued by start() is dropped.
                    pendingSeekPosition = 0
                    val event = PlayerEvent(this@SysMediaPlayer, mState)
                    event.mEventType = -1015
                    postPlayerEvent(event)
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    val event = PlayerEvent(this@SysMediaPlayer, mState)
                    event.mEventType = -1010
                    postPlayerEvent(event)
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    val event = PlayerEvent(this@SysMediaPlayer, mState)
                    event.mEventType = -1011
                    postPlayerEvent(event)
                } else if (what == videoRenderingStartWhat) {
                    renderStartTime = (extra * 1000L)
                } else if (what == MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING) {
                    val event = PlayerEvent(this@SysMediaPlayer, mState)
                    event.mEventType = -1025
                    postPlayerEvent(event)
                } else if (what == MediaPlayer.MEDIA_INFO_NOT_SEEKABLE) {
                    val event = PlayerEvent(this@SysMediaPlayer, mState)
                    event.mEventType = -1026
                    postPlayerEvent(event)
                } else if (what == MediaPlayer.MEDIA_INFO_METADATA_UPDATE) {
                    val event = PlayerEvent(this@SysMediaPlayer, mState)
                    event.mEventType = -1027
                    postPlayerEvent(event)
                } else if (what == MediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE) {
                    val event = PlayerEvent(this@SysMediaPlayer, mState)
                    event.mEventType = -1029
                    postPlayerEvent(event)
                } else if (what == MediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT) {
                    val event = PlayerEvent(this@SysMediaPlayer, mState)
                    event.mEventType = -1030
                    postPlayerEvent(event)
                }
                // Reports every info code as handled.
                true
            }

    /**
     * Keeps mState's buffered percent current and reposts the shared buffering event on each
     * update.
     */
    private val bufferingUpdateListener: MediaPlayer.OnBufferingUpdateListener =
            MediaPlayer.OnBufferingUpdateListener { mp: MediaPlayer, percent: Int ->
                if (bufferingEvent == null)
                    bufferingEvent = PlayEvent(this, mState)
                mState.mBufferedPercent = percent
                bufferingEvent?.also {
                    it.mState = mState
                    postBufferEvent(it)
                }
            }

    /**
     * Also called by abComplete when an AB segment reaches its B point, not only when the platform
     * reports the end of the media.
     */
    private val completionListener: MediaPlayer.OnCompletionListener =
            MediaPlayer.OnCompletionListener {
                mState = PlayCompleteState(mState)
                targetState = 6
                val event = PlayerEvent(this@SysMediaPlayer, mState)
                event.mEventType = -1016
                postPlayerEvent(event)
            }

    /**
     * Posts -1014 when the platform finishes a seek, separate from the -1013 that seekTo posts as
     * soon as it asks for one.
     */
    private val seekCompleteListener: MediaPlayer.OnSeekCompleteListener =
            MediaPlayer.OnSeekCompleteListener {
                val event = PlayerEvent(this@SysMediaPlayer, mState)
                event.mEventType = -1014
                postPlayerEvent(event)
            }

    /**
     * Milliseconds of a seek queued by start(), consumed by applyPendingSeek; 0 means none.
     */
    private var pendingSeekPosition = 0L

    /**
     * Seeks to the queued position once and clears it, so a second call does nothing until start()
     * queues again.
     */
    private fun applyPendingSeek() {
        if (pendingSeekPosition != 0L) {
            mediaPlayer?.seekTo(pendingSeekPosition.toInt())
            pendingSeekPosition = 0L
        }
    }

    /**
     * Stores the video size, posts -1018 with it and then acts on targetState.
     */
    var mPreparedListener: MediaPlayer.OnPreparedListener =
            MediaPlayer.OnPreparedListener { mp: MediaPlayer ->
                mState = PreparedState(mState)
                videoWidth = mp.videoWidth
                videoHeight = mp.videoHeight
                val event = PlayerEvent(this, mState)
                event.width = videoWidth
                event.height = videoHeight
                event.mEventType = -1018
                postPlayerEvent(event)
                // A seek queued earlier is applied before the replayed command, and one queued by
                // the replayed start() right after it, so playback resumes from that point. 0 means
                // nothing is queued.
                applyPendingSeek()
                // Replays the last command: 3 starts playback, 4 pauses, and 5 or 0 reset the
                // player, so a prepare with no start() issued beforehand ends in a reset; -1 and 6
                // leave the player prepared.
                if (targetState == 3) {
                    start()
                    applyPendingSeek()
                } else if (targetState == 4) {
                    pause()
                } else if (targetState == 5
                        || targetState == 0) {
                    reset()
                }
            }

    /**
     * Posts the new size as width and height, with videoWidth and videoHeight set to 0.
     */
    var mSizeChangedListener: MediaPlayer.OnVideoSizeChangedListener =
            MediaPlayer.OnVideoSizeChangedListener { mp: MediaPlayer, _: Int, _: Int ->
                videoWidth = mp.videoWidth
                videoHeight = mp.videoHeight
                val event = PlayerEvent(this@SysMediaPlayer, mState)
                event.width = mp.videoWidth
                event.height = mp.videoHeight
                event.videoWidth = 0
                event.videoHeight = 0
                event.mEventType = -1017
                postPlayerEvent(event)
            }

    /**
     * Applies the stored mute flag right away, so a new player built while muted starts silent.
     */
    private fun createMediaPlayer() {
        mediaPlayer = MediaPlayer()
        if (isMute) mediaPlayer?.setVolume(0f, 0f)
    }

    /**
     * Reuses an existing player by stopping, resetting and detaching its listeners, which also
     * leaves targetState at 0. It then reattaches the listeners and moves to the initialized state
     * before a source is set.
     */
    @SuppressLint("ObsoleteSdkInt")
    override fun setDataSource(dataSource: DataSource) {
        try {
            if (null == mediaPlayer) {
                createMediaPlayer()
            } else {
                stop()
                reset()
                resetListener()
            }
            mediaPlayer?.setOnPreparedListener(mPreparedListener)
            mediaPlayer?.setOnVideoSizeChangedListener(mSizeChangedListener)
            mediaPlayer?.setOnCompletionListener(completionListener)
            mediaPlayer?.setOnErrorListener(errorListener)
            mediaPlayer?.setOnInfoListener(infoListener)
            mediaPlayer?.setOnSeekCompleteListener(seekCompleteListener)
            mediaPlayer?.setOnBufferingUpdateListener(bufferingUpdateListener)
            mState = InitializedState(mState)
            this.dataSource = dataSource
            val context = AppContextHolder.getApplication()
            val url = dataSource.url
            val path = dataSource.uri
            val assetsPath = dataSource.assetsPath
            val headers = dataSource.stringExtra
            val rawId = dataSource.rawId
            // Only the first source found is used, in the order url, uri (with stringExtra as
            // headers when present), assets path, then a positive rawId.
            when {
                url != null -> {
                    mediaPlayer?.setDataSource(url)
                }
                path != null -> {
                    if (null == headers) {
                        mediaPlayer?.setDataSource(context!!, path)
                    } else {
                        mediaPlayer?.setDataSource(context!!, path, headers)
                    }
                }
                !TextUtils.isEmpty(assetsPath) -> {
                    val assetsFd: AssetFileDescriptor? =
                            DataSource.getAssetsFileDescriptor(context!!, dataSource.assetsPath)
                    if (assetsFd != null) {
                        try {
                            // Android N and later accept the asset descriptor itself; older
                            // versions take its descriptor, start offset and length.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                mediaPlayer?.setDataSource(assetsFd)
                            } else {

                                mediaPlayer?.setDataSource(assetsFd.fileDescriptor, assetsFd.startOffset, assetsFd.length)
                            }
                        } finally {
                            // The descriptor is closed whether or not setDataSource throws.
                            assetsFd.close()
                        }
                    }
                }
                // Builds a resource path from the package name and rawId and plays that.
                rawId > 0 -> {
                    val uriPath: String = context!!.packageName
                    val rawPath = DataSource.buildRawPath(uriPath, rawId)
                    mediaPlayer?.setDataSource(context, rawPath!!)
                }
            }
            mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer?.setScreenOnWhilePlaying(true)
            val event = PlayerEvent(this@SysMediaPlayer, mState)
            event.mEventType = -1000
            postPlayerEvent(event)
            // Preparation is asynchronous, so mPreparedListener finishes the transition later. The
            // events -1000 and -1001 are posted around it, the second with the data source
            // attached.
            mediaPlayer?.prepareAsync()
            mState.mDataSource = dataSource
            val dateEvent = PlayerEvent(this@SysMediaPlayer, mState)
            dateEvent.mEventType = -1001
            dateEvent.dataSource = dataSource
            postPlayerEvent(dateEvent)
        } catch (e: Exception) {
            e.printStackTrace()
            mState = ErrorState(mState)
            targetState = -1
        }
    }

    override fun setDataProvider(dataProvider: VideoProvider) {

    }

    override fun setDisplay(holder: SurfaceHolder?) {
        try {
            if (available()) {
                mediaPlayer?.setDisplay(holder)
                mediaPlayer?.setDisplay(holder)
                val event = PlayerEvent(this@SysMediaPlayer, mState)
                event.mEventType = -1002
                postPlayerEvent(event)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    override fun setSurface(surface: Surface?) {
        try {
            if (available()) {
                mediaPlayer?.setSurface(surface)
                val event = PlayerEvent(this@SysMediaPlayer, mState)
                event.mEventType = -1003
                postPlayerEvent(event)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    override fun getPlayMode(): Int = 0

    override fun setPlayMode(mode: Int) {}

    override fun setDataSourseList(dataSource: List<DataSource>) {}

    override fun getDataSourceList(): List<DataSource> = emptyList()

    /**
     * Needs Android M or later; otherwise it only logs. A speed of 0 or below pauses, and a
     * positive speed resumes a player in state 4.
     */
    override fun setSpeed(f: Float) {
        try {
            if (available() && Build.VERSION.SDK_INT >=
                    Build.VERSION_CODES.M) {
                val params: PlaybackParams? = mediaPlayer?.playbackParams
                params?.setSpeed(f)
                mediaPlayer?.playbackParams = params!!
                if (f <= 0) pause()
                else {
                    if (f > 0 && mState.mStateType == 4) resume()
                }
            } else {
                Log.e(tag, "not support play speed setting.")
            }
        } catch (ie: Exception) {
            Log.e(tag, "IllegalStateException， if the internal player engine has not been " + "initialized or has been released.")
        }
    }

    /**
     * Returns 0 unless the player exists and is in state 2, 3, 4 or 6.
     */
    override fun getCurrentPosition(): Long {
        var curPos = 0L
        if (available() && (mState.mStateType == 2
                        || mState.mStateType == 3
                        || mState.mStateType == 4
                        || mState.mStateType == 6)) {
            val position = mediaPlayer?.currentPosition
            // In AB mode the position is measured from A. Reaching B also ends the segment, and
            // within this class this is the only place that checks B. For example, with A 10000
            // and B 30000, a position of 25000 gives 15000, while 30000 calls abComplete and gives
            // 20000.
            if (isAbPlay()) {
                curPos = if (dataSource!!.mABPlayEndPos > (mediaPlayer!!.currentPosition.toLong())) {
                    (mediaPlayer!!.currentPosition.toLong()) - dataSource!!.mABPlayStartPos
                } else {
                    abComplete()
                    dataSource!!.mABPlayEndPos - dataSource!!.mABPlayStartPos
                }
            } else {
                curPos = mediaPlayer?.currentPosition?.toLong() ?: 0
            }
        }
        return curPos
    }

    override fun isKernelLinkRemote(): Boolean = false

    override fun currentResolution(): ResolutionInfo? = null

    override fun supportResolutions(): List<ResolutionInfo>? = null

    override fun switchResulution(resolution: ResolutionInfo) {
    }

    /**
     * A source counts as AB only when flagged as such and both of its points differ from
     * DefaultValues.defaultAbPosition.
     */
    override fun isAbPlay(): Boolean {
        return if (dataSource != null && dataSource!!.isAbPlayModeSource) {
            dataSource?.mABPlayEndPos != DefaultValues.defaultAbPosition
                    && dataSource?.mABPlayStartPos != DefaultValues.defaultAbPosition
        } else {
            false
        }
    }

    /**
     * Returns 0 when there is no player or the state type is -1, 0 or 1.
     */
    override fun getDuration(): Long {
        var duration = 0L
        if (available() && mState.mStateType != -1 && mState.mStateType != 1 && mState.mStateType != 0) {
            val dur = mediaPlayer?.duration
            // AB sources report only the segment length, for example 30000 − 10000 = 20000.
            duration = if (isAbPlay()) {
                dataSource!!.mABPlayEndPos - dataSource!!.mABPlayStartPos
            } else {
                mediaPlayer?.duration?.toLong() ?: 0
            }
        }
        return duration
    }

    override fun getVideoWidth(): Int {
        return if (available()) {
            mediaPlayer?.videoWidth ?: 0
        } else {
            0
        }
    }

    override fun getCurrIndex(): Int = -1

    override fun getAudioSessionId(): Int {
        return if (available()) {
            mediaPlayer?.audioSessionId ?: 0
        } else {
            0
        }
    }

    override fun getVideoHeight(): Int {
        return if (available()) {
            mediaPlayer?.videoHeight ?: 0
        } else 0
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        if (available()) mediaPlayer?.setVolume(leftVolume, rightVolume)
    }

    /**
     * Switches between silence and full volume on both channels, and also stores the flag for
     * players made later.
     */
    override fun setIsMute(isMute: Boolean) {
        this.isMute = isMute
        if (mediaPlayer != null) {
            mediaPlayer?.setVolume(if (isMute) 0f else 1f, if (isMute) 0f else 1f)
        }
    }

    override fun getIsMute(): Boolean {
        return isMute
    }

    override fun getState(): State {
        return mState
    }

    override fun rePlay(position: Long) {

    }

    override fun start(position: Long) {
        // A non-positive position means the A point itself, for example A 10000 with position 5000
        // seeks to 15000. The seek is applied before playback starts.
        if (available() && (mState.mStateType == 2 || mState.mStateType == 4 || mState.mStateType == 6)) {
            // The target seek is converted with toInt, so values above Int range wrap around.
            if (isAbPlay()) {
                mediaPlayer?.seekTo((dataSource!!.mABPlayStartPos + if (position <= 0) 0L else position).toInt())
            } else if (position > 0) {
                mediaPlayer?.seekTo(position.toInt())
            }
            mediaPlayer?.start()
            mState = StartedState(mState)
            val event = PlayerEvent(this@SysMediaPlayer, mState)
            event.mEventType = -1004
            postPlayerEvent(event)
        }
    }

    /**
     * In AB mode the seek to A is only queued, for the prepared listener to apply. targetState is
     * set to 3 even when the state check fails, so a start() issued before preparation is replayed
     * once the player is prepared.
     */
    override fun start() {
        try {
            if (available() && (mState.mStateType == 2 || mState.mStateType == 4 || mState.mStateType == 6)) {
                if (isAbPlay()) {
                    pendingSeekPosition = dataSource!!.mABPlayStartPos
                }
                mediaPlayer?.start()
                mState = StartedState(mState)
                val event = PlayerEvent(this@SysMediaPlayer, mState)
                event.mEventType = -1004
                postPlayerEvent(event)
            }
        } catch (e: Exception) {
            handleException(e)
        }
        targetState = 3
    }

    /**
     * Any failure in the guarded commands resets the player to idle, which also sets targetState
     * to 0.
     */
    fun handleException(e: Exception?) {
        e?.printStackTrace()
        reset()
    }

    /**
     * Pausing is skipped when there is no player or the state type is -2, -1, 0, 1, 4 or 5.
     */
    override fun pause() {
        try {
            val state = mState.mStateType
            if (available() && state != -2 && state != -1 && state != 0 && state != 1 && state != 4 && state != 5) {
                mediaPlayer?.pause()
                mState = PausedState(mState)
                val event = PlayerEvent(this@SysMediaPlayer, mState)
                event.mEventType = -1005
                postPlayerEvent(event)
            }
        } catch (e: Exception) {
            handleException(e)
        }
        // Set even when the pause was skipped, so a player still preparing pauses as soon as it is
        // ready.
        targetState = 4
    }

    /**
     * In AB mode the position is offset by A and clamped to B. For example, with A 10000 and B
     * 30000, 5000 seeks to 15000 and 25000 seeks to 30000. The request is ignored outside states
     * 2, 3, 4 and 6.
     */
    override fun seekTo(position: Long) {
        if (available() && (mState.mStateType == 2 || mState.mStateType == 3 || mState.mStateType == 4 || mState.mStateType == 6)) {
            if (isAbPlay()) {
                mediaPlayer!!.seekTo(if (position + dataSource!!.mABPlayStartPos > dataSource!!.mABPlayEndPos) dataSource!!.mABPlayEndPos.toInt() else (position + dataSource!!.mABPlayStartPos).toInt())
            } else {
                mediaPlayer?.seekTo(position.toInt())
            }
            val event = PlayerEvent(this@SysMediaPlayer, mState)
            event.mEventType = -1013
            postPlayerEvent(event)
        }
    }

    /**
     * Errors are only printed here, unlike pause or start, which reset the player.
     */
    override fun stop() {
        try {
            if (available() && (mState.mStateType == 2 || mState.mStateType == 3 || mState.mStateType == 4 || mState.mStateType == 6)) {
                mediaPlayer?.stop()
                mState = StopedState(mState)
                val event = PlayerEvent(this@SysMediaPlayer, mState)
                event.mEventType = -1007
                postPlayerEvent(event)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A later prepare with targetState 5 resets the player instead of starting it.
        targetState = 5
    }

    override fun next(isUser: Boolean) {
    }

    override fun pre(isUser: Boolean) {
    }

    /**
     * Only acts in state 4 and posts -1006, unlike start(), which posts -1004.
     */
    override fun resume() {
        try {
            if (available() && mState.mStateType == 4) {
                mediaPlayer?.start()
                mState = StartedState(mState)
                val event = PlayerEvent(this@SysMediaPlayer, mState)
                event.mEventType = -1006
                postPlayerEvent(event)
            }
        } catch (e: Exception) {
            handleException(e)
        }

        targetState = 3
    }

    override fun playIndex(index: Int, position: Long) {

    }

    /**
     * Returns false without a player or in state -1; in any other state the platform's own
     * isPlaying value is returned.
     */
    override fun isPlaying(): Boolean {
        return if (available() && mState.mStateType != -1) {
            return mediaPlayer?.isPlaying ?: false
        } else {
            false
        }
    }

    override fun getBufferPercentage(): Int {
        return 0
    }

    /**
     * Error codes go through postErrorEvent as a DataEvent rather than through the player event
     * channel.
     */
    fun notifyError(code: Int) {
        val event = DataEvent(this@SysMediaPlayer, mState)
        event.mEventType = code
        postErrorEvent(event)
    }

    override fun reset() {
        if (available()) {
            mediaPlayer?.reset()
            // A new idle state is built rather than passing on the current one, as the other
            // transitions do.
            mState = IdleState()
            val event = PlayerEvent(this@SysMediaPlayer, mState)
            event.mEventType = -1008
            postPlayerEvent(event)
        }
        targetState = 0
    }

    override fun abandonAudioFocus() {}

    override fun requestAudioFocus() {}

    /**
     * Unlike setDataSource, it leaves the seek-complete listener attached.
     */
    override fun resetListener() {
        if (mediaPlayer == null) return
        mediaPlayer?.setOnPreparedListener(null)
        mediaPlayer?.setOnVideoSizeChangedListener(null)
        mediaPlayer?.setOnCompletionListener(null)
        mediaPlayer?.setOnErrorListener(null)
        mediaPlayer?.setOnInfoListener(null)
        mediaPlayer?.setOnBufferingUpdateListener(null)
    }

    /**
     * After release the player field is null, so every available() check fails and most calls do
     * nothing until setDataSource builds a new player. The end event is posted only if a player
     * existed.
     */
    override fun destroy() {
        if (available()) {
            mState = EndState(mState)
            resetListener()
            mediaPlayer?.release()
            mediaPlayer = null
            val event = PlayerEvent(this@SysMediaPlayer, mState)
            event.mEventType = -1009
            postPlayerEvent(event)
        }
    }
}
