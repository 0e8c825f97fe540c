/*
 * Wraps a TTVideoEngine behind the AbstractPlayerController contract, turning its callbacks into
 * PlayerEvent and DataEvent posts. openVideo builds a fresh engine, re-attaches any remembered
 * surface, registers the callbacks and hands the DataSource to applyDataSource. Playback state
 * lives in the inherited mState, and each transition builds a new state object from the previous
 * one. targetState records what the caller last asked for, so handlePrepared can act on it once
 * the engine is ready. A source found only by videoId is resolved on an IO coroutine; until then
 * dataSource stays null, and start() queues play calls in taskQueue for that coroutine to run.
 */
package media.asset

import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import app.util7.AppContextHolder
import app.event.DataEvent
import app.event.EventOwner
import app.event.PlayEvent
import app.event.PlayerEvent
import app.hash.Md5Hasher
import app.player3.PlayerDnsCache
import app.player4.ResolutionInfo
import util.UrlUtils
import app.video.provider.VideoProvider
import app.video.source.VideoDataHolder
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
import com.ks.component.videoplayer.source.impl.ErrorVideoSource
import com.ks.component.videoplayer.source.impl.FileVideoSource
import com.ks.component.videoplayer.source.impl.UrlVideoSource
import com.ks.component.videoplayer.source.impl.VidSource
import com.ss.ttm.player.PlaybackParams
import com.ss.ttvideoengine.DataLoaderHelper
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineSimpleCallback
import com.ss.ttvideoengine.VideoInfoListener
import com.ss.ttvideoengine.model.VideoModel
import com.ss.ttvideoengine.source.VidPlayAuthTokenSource
import com.ss.ttvideoengine.utils.Error
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.BlockingDeque
import java.util.concurrent.LinkedBlockingDeque
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import player.AbstractPlayerController

class ByteDancePlayer : AbstractPlayerController(), EventOwner {

    private val TAG = "KsTTVideoEngine"

    companion object {
        const val tag = 100
        const val altTag = 101
    }

    /**
     * Holds play requests made while dataSource is still null during the async videoId lookup. The
     * coroutine in applyDataSource drains it on the main thread once a source is set. push and pop
     * both work at the head, so when several tasks are queued the newest runs first.
     */
    private val taskQueue: BlockingDeque<Runnable> by lazy {
        LinkedBlockingDeque<Runnable>()
    }

    /**
     * Cleared by openVideo and set only after the engine has been given something to play. start()
     * reads it to choose between playing at once and queueing the call.
     */
    private var dataSource: DataSource? = null
    /**
     * Created on first buffer update and then reused for every later update.
     */
    private var bufferEvent: PlayEvent? = null
    private var engine: TTVideoEngine? = null
    /**
     * openVideo sets this to 2, start and resume to 3, pause to 4, stop to 5, reset to 0,
     * completion to 6 and errors to -1. handlePrepared reads it to replay the request.
     */
    private var targetState: Int = 0
    /**
     * Seek target applied by handlePrepared once the engine is prepared; zero means there is no
     * pending seek.
     */
    private var startPosition: Long = 0
    /**
     * Volume and mute are nullable so that createEngine can tell "never set" apart from a real
     * value when it replays them onto a new engine.
     */
    private var rightVolume: Float? = null
    private var leftVolume: Float? = null
    private var isMute: Boolean? = null
    /**
     * Remembered so that openVideo can attach them to each newly created engine.
     */
    private var surfaceHolder: SurfaceHolder? = null
    private var surface: Surface? = null
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    /**
     * Last resolution requested through switchResulution. onFetchedVideoInfo passes it as the
     * preference to findDefaultResolution.
     */
    private var resolution: Resolution = Resolution.Standard
    /**
     * Resolution picked for the current video. currentResolution falls back to it when there is no
     * engine.
     */
    private var defaultResolution: Resolution = Resolution.Standard
    /**
     * Bounds of the A/B range. isAbPlay treats the range as active only when both differ from
     * NO_POSITION.
     */
    private var abEndPos: Long? = DefaultValues.NO_POSITION
    private var abStartPos: Long? = DefaultValues.NO_POSITION

    /**
     * Each post helper below builds a PlayerEvent from the current mState and sets one event type
     * code. Listeners can tell these events apart only by that code.
     */
    private fun postSeekStartEvent() {
        val pEvent = PlayerEvent(this, mState)
        pEvent.mEventType = -1022
        postPlayerEvent(pEvent)
    }

    private fun postLoadingEvent() {
        val pEvent = PlayerEvent(this, mState)
        pEvent.mEventType = -1021
        postPlayerEvent(pEvent)
    }

    private fun postSeekEndEvent() {
        val pEvent = PlayerEvent(this, mState)
        pEvent.mEventType = -1023
        postPlayerEvent(pEvent)
    }

    private fun postRenderEvent() {
        val pEvent = PlayerEvent(this, mState)
        pEvent.mEventType = -1027
        postPlayerEvent(pEvent)
    }

    private fun postStallEvent() {
        val pEvent = PlayerEvent(this, mState)
        pEvent.mEventType = -1026
        postPlayerEvent(pEvent)
    }

    private fun postRecoverEvent() {
        val pEvent = PlayerEvent(this, mState)
        pEvent.mEventType = -1025
        postPlayerEvent(pEvent)
    }

    private fun postBufferEndEvent() {
        val pEvent = PlayerEvent(this, mState)
        pEvent.mEventType = -1011
        postPlayerEvent(pEvent)
    }

    private fun postBufferStartEvent() {
        val pEvent = PlayerEvent(this, mState)
        pEvent.mEventType = -1010
        postPlayerEvent(pEvent)
    }

    /**
     * Stores the percent in mState and reuses one PlayEvent. The event's state is refreshed before
     * each post because mState may have been replaced since the event was created.
     */
    private fun updateBufferPercent(percent: Int) {
        if (this.bufferEvent == null) {
            this.bufferEvent = PlayEvent(this, mState)
        }
        mState.mBufferedPercent = percent
        val event = this.bufferEvent
        if (event != null) {
            event.mState = mState
            postBufferEvent(event)
        }
    }

    /**
     * Posts its own event type and returns true whatever the arguments are. onBufferStart calls it
     * after posting -1010, so listeners receive two events for each buffer start.
     */
    private fun handleBufferStart(type: Int, value: Int): Boolean {
        val pEvent = PlayerEvent(this, mState)
        pEvent.mEventType = -1054
        postPlayerEvent(pEvent)
        return true
    }

    private fun handleBufferEnd(type: Int, value: Int): Boolean {
        val pEvent = PlayerEvent(this, mState)
        pEvent.mEventType = -1055
        postPlayerEvent(pEvent)
        return true
    }


    /**
     * Marks playback finished. It is reached from the engine's onCompletion callback and from
     * abComplete.
     */
    private fun handleCompletion() {
        mState = PlayCompleteState(mState)
        targetState = 6
        val pEvent = PlayerEvent(this, mState)
        pEvent.mEventType = -1016
        postPlayerEvent(pEvent)

    }

    /**
     * Errors go through postErrorEvent as a DataEvent that carries the engine code. The state also
     * moves to ErrorState so that position and seek calls stop reaching the engine.
     */
    private fun handleError(code: Int, extra: Int) {
        mState = ErrorState(mState)
        targetState = -1
        val pEvent = DataEvent(this, mState)
        with(pEvent) {
            this.code = code
            mEventType = -2019
            postErrorEvent(requireNotNull(pEvent))
        }
    }

    /**
     * Runs from onPrepared. It caches the video size, posts the prepared event, applies any
     * pending start position and then replays targetState.
     */
    private fun handlePrepared() {
        mState = PreparedState(mState)
        videoWidth = getVideoWidth()
        videoHeight = getVideoHeight()
        val pEvent = PlayerEvent(this, mState)
        with(pEvent) {
            width = this@ByteDancePlayer.videoWidth
            height = this@ByteDancePlayer.videoHeight
            mEventType = -1018
            postPlayerEvent(requireNotNull(pEvent))
        }
        // A position passed to start(startPos) before preparation is applied here as a seek. The
        // seek uses a null callback, so it posts no seek-complete event.
        val pos = startPosition
        if (pos != 0L) {
            engine?.seekTo(pos.toInt(), null)
            startPosition = 0
        }

        // Replays the request. Suppose start() was called before preparation: its state check
        // failed and it only recorded 3, so start() now runs again from the prepared state. A stop
        // (5) or reset (0) requested early tears the engine down here. The 2 left by openVideo
        // matches no branch, so the engine stays prepared.
        val i2 = targetState
        if (i2 == 3) {
            start()
        } else if (i2 == 4) {
            pause()
        } else if (i2 == 5 || i2 == 0) {
            reset()
        }
    }

    /**
     * Does the same as onRenderStart: it drops any pending start position and posts -1015.
     */
    private fun postResetStartEvent() {
        startPosition = 0
        val pEvent = PlayerEvent(this, mState)
        pEvent.mEventType = -1015
        postPlayerEvent(pEvent)
    }

    /**
     * Sent after video info arrives. The list holds every supported resolution, and currentItem is
     * the converted default resolution.
     */
    private fun postResolutionList(list: List<ResolutionInfo>, resolution: Resolution) {
        val pEvent = PlayerEvent(this, mState)
        with(pEvent) {
            mEventType = -1058
            sourceItems = list
            currentItem = toResolutionInfo(resolution)
            postPlayerEvent(requireNotNull(pEvent))
        }
    }

    private fun postSeekCompleteEvent() {
        val pEvent = PlayerEvent(this, mState)
        pEvent.mEventType = -1014
        postPlayerEvent(pEvent)
    }

    /**
     * Unlike the other helpers, this one uses a positive type code, and it sets rotation to 0.
     */
    private fun postRateEvent() {
        val pEvent = PlayerEvent(this, mState)
        with(pEvent) {
            mEventType = 1020
            rotation = 0
            postPlayerEvent(requireNotNull(pEvent))
        }
    }

    /**
     * The new size travels in width and height, while the event's videoWidth and videoHeight
     * fields are set to 0.
     */
    private fun handleVideoSizeChanged(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
        val pEvent = PlayerEvent(this, mState)
        pEvent.width = width
        pEvent.height = height
        pEvent.videoWidth = 0
        pEvent.videoHeight = 0
        pEvent.mEventType = -1017
        postPlayerEvent(pEvent)

    }

    private fun postPauseEvent() {
        val pEvent = PlayerEvent(this, mState)
        pEvent.mEventType = -1030
        postPlayerEvent(pEvent)
    }

    private fun postSwitchResolutionList(list: List<ResolutionInfo>, resolution: Resolution) {
        val pEvent = PlayerEvent(this, mState)
        with(pEvent) {
            mEventType = -1059
            sourceItems = list
            currentItem = toResolutionInfo(resolution)
            postPlayerEvent(requireNotNull(pEvent))
        }
    }

    private fun postStopEvent() {
        val pEvent = PlayerEvent(this, mState)
        pEvent.mEventType = -1028
        postPlayerEvent(pEvent)
    }

    private fun postResumeEvent() {
        val pEvent = PlayerEvent(this, mState)
        pEvent.mEventType = -1029
        postPlayerEvent(pEvent)
    }

    /**
     * Sources are checked in this order: videoId without vid (resolved asynchronously), then vid,
     * url, uri and assetsPath. If none is present, error -2000 is posted. Every branch except the
     * async one stores dataSource before returning. An IOException from opening an asset
     * propagates to openVideo's catch.
     */
    @Throws(IOException::class)
    private fun applyDataSource(dataSource: DataSource) {
        val ctx = AppContextHolder.getApplication()
        val path: String? = dataSource.url
        val mVideoId: String? = dataSource.videoId
        val mUri: Uri? = dataSource.uri
        val mAssetsPath: String? = dataSource.assetsPath
        val mVid: String? = dataSource.vid
        val mAuthorToken: String? = dataSource.authorToken
        val playToken: String? = dataSource.playToken
        dataSource.stringExtra
        val assetsId: Int = dataSource.rawId
        if (mVideoId != null && TextUtils.isEmpty(mVid)) {
            // This runs in GlobalScope, not tied to this player, so it can finish after destroy()
            // or a newer openVideo. A result that arrives after the engine was replaced or dropped
            // is discarded.
            val requestEngine = engine
            GlobalScope.launch(Dispatchers.IO) {
                val map = mutableMapOf<String, Any>()
                playToken?.let { map["playToken"] = it }
                val stringExtra = dataSource.stringExtra
                if (stringExtra != null) {
                    map.putAll(stringExtra)
                }
                // A blocking lookup run on the IO thread. The map gets playToken first and then
                // stringExtra, so a "playToken" key in stringExtra overwrites it.
                val result = VideoDataHolder.getDataSource(mVideoId, null, map)
                if (this@ByteDancePlayer.engine !== requestEngine) {
                    return@launch
                }
                // File and URL results are applied straight from the IO thread, while a vid result
                // switches to the main thread for its engine calls. An ErrorVideoSource leaves
                // dataSource null, so any queued play tasks stay queued.
                if (result is FileVideoSource) {
                    this@ByteDancePlayer.dataSource = dataSource
                    engine?.setLocalURL(result.filePath)
                    engine?.setPlayAuthToken(result.authorKey)
                } else if (result is UrlVideoSource) {
                    // The MD5 of the URL is used as the data loader key, so the same URL always
                    // maps to the same key.
                    val key = Md5Hasher.md5Of(result.url)
                    engine?.setDirectUrlUseDataLoader(result.url, key)
                    this@ByteDancePlayer.dataSource = dataSource
                } else if (result is VidSource) {
                    withContext(Dispatchers.Main) {
                        val authSource = VidPlayAuthTokenSource.Builder()
                            .setVid(result.vid)
                            .setPlayAuthToken(result.authorToken)
                            .setEncodeType("h264")
                            .setResolution(Resolution.High)
                            .build()
                        engine?.setStrategySource(authSource)
                        // A downloaded vid gets the same two int options as the downloadedAndNoNet
                        // branch further down.
                        if (result.isDownloaded) {
                            engine?.setIntOption(21, 1)
                            engine?.setIntOption(299, 1)
                        }
                        Log.i(TAG, " mMediaPlayer?.play() 开始播vid")
                    }
                    this@ByteDancePlayer.dataSource = dataSource
                } else if (result is ErrorVideoSource) {
                    // 错误视频源
                    withContext(Dispatchers.Main) {
                        val pEvent = DataEvent(this@ByteDancePlayer, mState)
                        pEvent.mEventType = -2020
                        pEvent.data = result
                        postErrorEvent(pEvent)
                    }
                }
                when {
                    // Queued tasks run only once a source has been set, and they run on the main
                    // thread. Each pop removes the task that push added most recently.
                    this@ByteDancePlayer.dataSource != null -> {
                        if (!taskQueue.isEmpty()) {
                            withContext(Dispatchers.Main) {
                                var i = 0
                                while (!taskQueue.isEmpty()) {
                                    taskQueue.pop().run()
                                    "taskQueue 执行延时任务结束 " + i++
                                }
                            }
                        }
                    }
                }
            }
            return
        }
        // When vid is set, downloadedAndNoNet selects the two offline options in place of the auth
        // token.
        if (!TextUtils.isEmpty(mVid)) {
            engine?.setVideoID(mVid)
            if (dataSource.downloadedAndNoNet) {
                engine?.setIntOption(21, 1)
                engine?.setIntOption(299, 1)
            } else {
                engine?.setPlayAuthToken(mAuthorToken)
            }
        } else if (path != null) {
            // Paths that UrlUtils treats as local go to setLocalURL. Anything else is streamed
            // through the data loader, keyed by its MD5.
            if (UrlUtils.isLocalPath(path)) {
                engine?.setLocalURL(path)
            } else {
                val key = Md5Hasher.md5Of(path)
                engine?.setDirectUrlUseDataLoader(path, key)
            }
        } else if (mUri != null) {
            // android.resource URIs are wrapped by AssetDataSource.Factory. file URIs are passed
            // to setLocalURL as the full URI string, scheme included. Any other scheme is treated
            // as a remote URL.
            when (mUri.scheme) {
                ContentResolver.SCHEME_ANDROID_RESOURCE -> {
                    engine!!.setDataSource(AssetDataSource.Factory.create(ctx, mUri))
                }
                ContentResolver.SCHEME_FILE -> {
                    engine?.setLocalURL(mUri.toString())

                }
                else -> {
                    val path1: String = mUri.toString()
                    val key = Md5Hasher.md5Of(path1)
                    engine?.setDirectUrlUseDataLoader(path1, key)
                }
            }
        } else if (!TextUtils.isEmpty(mAssetsPath)) {
            var afd: AssetFileDescriptor? = null
            if (mAssetsPath!!.startsWith("assets://")) {
                val path1: String = mAssetsPath
                val key = Md5Hasher.md5Of(path1)
                engine?.setDirectUrlUseDataLoader(path1, key)
            } else {
                if (ctx != null) {
                    val am: AssetManager? = ctx.assets
                    if (am != null) {
                        afd = am.openFd(mAssetsPath)
                    }
                }


                if (afd != null) {
                    engine!!.setDataSource(AssetDataSource(afd))
                }
            }
        } else {
            // Even when this error is posted, dataSource is still stored below, and openVideo goes
            // on to post its open events.
            val pEvent = DataEvent(this, mState)
            pEvent.mEventType = -2000
            postErrorEvent(pEvent)
        }
        dataSource.let {
            this@ByteDancePlayer.dataSource = dataSource
        }
    }

    private fun releaseEngineAsync() {
        engine?.releaseAsync()
    }

    /**
     * Reached from getCurrentPosition when the position nears abEndPos. It pauses rather than
     * stops the engine and then reports completion.
     */
    fun abComplete() {
        // AB 区间播放到终点时结束播放
        if (this.available() && (mState.mStateType == 2 || mState.mStateType == 3 || mState.mStateType == 4 || mState.mStateType == 6)) {
            this.engine!!.pause()
            this.handleCompletion()
        }
    }

    override fun abandonAudioFocus() {

    }

    /**
     * The engine reference is the only readiness test here; reset and destroy both null it.
     */
    fun available(): Boolean {
        return engine != null
    }

    override fun currentResolution(): ResolutionInfo? {
        return toResolutionInfo(engine?.currentResolution ?: defaultResolution)
    }

    fun setAbEndPos(pos: Long?) {
        this.abEndPos = pos

    }

    /**
     * The end event is posted only if an engine exists. The engine and surfaces are always
     * cleared, so a later openVideo starts without the old surface.
     */
    override fun destroy() {
        if (available()) {
            mState = EndState(mState)
            engine!!.releaseAsync()
            val pEvent = PlayerEvent(this, mState)
            with(pEvent) {
                mEventType = -1009
                postPlayerEvent(requireNotNull(pEvent))
            }
        }
        engine = null
        surface = null
        surfaceHolder = null
    }

    fun setAbStartPos(pos: Long?) {
        this.abStartPos = pos
    }

    override fun getAudioSessionId(): Int {
        return 0
    }

    override fun getBufferPercentage(): Int {
        return mState.mBufferedPercent
    }

    override fun getCurrIndex(): Int {
        return -1
    }

    /**
     * In A/B mode the position is reported relative to abStartPos. With a range of 10000–20000 and
     * the engine at 15000, this returns 5000. Once the engine passes 19840, abComplete runs and
     * the full span of 10000 is returned. Reading the position can therefore pause playback and
     * post completion.
     */
    override fun getCurrentPosition(): Long {
        return if (available() && (mState.mStateType == 2 || mState.mStateType == 3 || mState.mStateType == 4 || mState.mStateType == 6)) {
            if (isAbPlay()) {
                val cur = engine!!.currentPlaybackTime
                // 距区间终点不足 160 ms 时视为播放结束
                if (abEndPos!! - 160 > cur) {
                    engine!!.currentPlaybackTime.toLong() - abStartPos!!
                } else {
                    abComplete()
                    abEndPos!! - abStartPos!!
                }
            } else {
                engine!!.currentPlaybackTime
                mState.mStateType
                engine!!.currentPlaybackTime.toLong()
            }
        } else {
            "getCurrentPosition 0  ,currentState=" + mState.mStateType
            0
        }
    }

    override fun getDataSourceList(): List<DataSource> {
        return listOf()
    }

    /**
     * Returns 0 without an engine or in state types -1, 0 and 1. In A/B mode it returns the range
     * length, for example 20000 − 10000 = 10000.
     */
    override fun getDuration(): Long {
        return if (!available() || (mState.mStateType == -1 || mState.mStateType == 1 || mState.mStateType == 0)) {
            "getDuration = 0 ,currentState=" + mState.mStateType
            0
        } else {
            if (isAbPlay()) {
                abEndPos!! - abStartPos!!
            } else {
                engine!!.duration
                mState.mStateType
                engine!!.duration.toLong()
            }
        }
    }

    /**
     * Returns 0 when there is no engine.
     */
    fun getLoadedProgress(): Int {
        return this.engine?.loadedProgress ?: 0
    }

    fun getAbEndPos(): Long? {
        return abEndPos
    }

    fun getAbStartPos(): Long? {
        return abStartPos
    }

    override fun getIsMute(): Boolean {
        return this.engine?.isMute ?: false
    }

    override fun getPlayMode(): Int {
        return 0
    }

    override fun getState(): State {
        return mState
    }

    override fun getVideoHeight(): Int {
        return if (available()) {
            engine!!.videoHeight
        } else {
            0
        }
    }

    override fun getVideoWidth(): Int {
        return if (available()) {
            engine!!.videoWidth
        } else {
            0
        }
    }

    /**
     * Engine resolutions map one-to-one onto ResolutionInfo, and anything unlisted becomes
     * Unknown. toResolution below is the inverse, so High → P480 → High round-trips.
     */
    fun toResolutionInfo(resolution: Resolution): ResolutionInfo {
        return when (resolution) {
            Resolution.Auto -> ResolutionInfo.Auto
            Resolution.Standard -> ResolutionInfo.P360
            Resolution.High -> ResolutionInfo.P480
            Resolution.SuperHigh -> ResolutionInfo.P720
            Resolution.ExtremelyHigh -> ResolutionInfo.P1080
            Resolution.TwoK -> ResolutionInfo.K2
            Resolution.FourK -> ResolutionInfo.K4
            else -> ResolutionInfo.Unknown
        }
    }

    /**
     * ResolutionInfo values not listed here map to Undefine.
     */
    fun toResolution(info: ResolutionInfo): Resolution {
        return when (info) {
            ResolutionInfo.Auto -> Resolution.Auto
            ResolutionInfo.P360 -> Resolution.Standard
            ResolutionInfo.P480 -> Resolution.High
            ResolutionInfo.P720 -> Resolution.SuperHigh
            ResolutionInfo.P1080 -> Resolution.ExtremelyHigh
            ResolutionInfo.K2 -> Resolution.TwoK
            ResolutionInfo.K4 -> Resolution.FourK
            else -> Resolution.Undefine
        }
    }

    /**
     * Both bounds must be set. reset clears both, which ends A/B mode.
     */
    override fun isAbPlay(): Boolean {
        return abEndPos != DefaultValues.NO_POSITION && abStartPos != DefaultValues.NO_POSITION
    }

    override fun isKernelLinkRemote(): Boolean {
        return false
    }

    /**
     * Asks the engine for its playback state instead of trusting mState. Value 1 is the one the
     * onPlaybackStateChanged callback labels as playing.
     */
    override fun isPlaying(): Boolean {
        return available() && mState.mStateType != -1 && engine!!.getPlaybackState() == 1
    }

    override fun next(byUser: Boolean) {

    }

    fun openVideo(dataSource: DataSource) {
        // Cleared first so that start() calls made during an async lookup are queued for the new
        // source rather than played on a stale one.
        this.dataSource = null

        try {
            // With an existing engine, the old video is stopped and reset before a new engine is
            // built. reset also clears the A/B range, so any range must be set after openVideo.
            if (engine == null) {
                engine = createEngine()
            } else {
                stop()
                reset()
                this.engine?.releaseAsync()
                engine = createEngine()
            }
            // Surfaces given earlier through setSurface or setDisplay are re-attached to the new
            // engine.
            val currentSurface = this.surface
            if (currentSurface != null) {
                val currentEngine = this.engine
                if (currentEngine != null) {
                    currentEngine.setSurface(currentSurface)
                }
            }
            val currentHolder = this.surfaceHolder
            if (currentHolder != null) {
                val currentEngine = this.engine
                if (currentEngine != null) {
                    currentEngine.setSurfaceHolder(currentHolder)
                }
            }

            // Syncs the surface option with whether any surface or holder is currently known.
            this.updateSurfaceOption()
            engine?.setVideoEngineSimpleCallback(object : VideoEngineSimpleCallback() {

                override fun onCompletion(engine: TTVideoEngine) {
                    "onCompletion " + engine
                    handleCompletion()
                }

                override fun onError(error: Error?) {
                    "onError " + error
                    // The listed error codes also notify PlayerDnsCache before the normal error
                    // handling runs.
                    when (error?.code) {
                        -9994, -9995, -10000, -499972, -1414092869, -1094995529 -> PlayerDnsCache.onDnsFailure()
                    }
                    handleError(error?.code ?: 0, error?.internalCode ?: 0)
                }

                override fun onPrepare(engine: TTVideoEngine) {
                    "onPrepare " + engine
                }

                override fun onPrepared(engine: TTVideoEngine) {
                    TAG + " onPrepared " + engine + " " + engine.isSystemPlayer
                    handlePrepared()
                }

                // First rendered frame: clears any pending start position and posts -1015.
                override fun onRenderStart(engine: TTVideoEngine) {
                    "onRenderStart " + engine
                    startPosition = 0
                    val pEvent = PlayerEvent(this@ByteDancePlayer, mState)
                    pEvent.mEventType = -1015
                    postPlayerEvent(pEvent)
                }

                override fun onVideoSizeChanged(engine: TTVideoEngine, width: Int, height: Int) {
                    TAG + " onVideoSizeChanged " + engine + " " + width + " " + height
                    handleVideoSizeChanged(width, height)
                }

                override fun onVideoStatusException(status: Int) {
                    "onVideoStatusException " + status
                    handleError(status, status)
                }

                override fun onVideoURLRouteFailed(error: Error?, url: String?) {
                }

                override fun onVideoStreamBitrateChanged(resolution: Resolution?, bitrate: Int) {
                }

                override fun onStreamChanged(engine: TTVideoEngine, type: Int) {
                    TAG + " onStreamChanged " + engine + " " + type

                }

                override fun onLoadStateChanged(engine: TTVideoEngine, loadState: Int) {
                    TAG + " onLoadStateChanged " + engine + " " + loadState

                }

                override fun onFrameDraw(frameCount: Int, params: MutableMap<Any?, Any?>?) {
                }

                override fun onBufferStart(reason: Int, afterFirstFrame: Int, action: Int) {
                    val pEvent = PlayerEvent(this@ByteDancePlayer, mState)
                    pEvent.mEventType = -1010
                    postPlayerEvent(pEvent)
                    handleBufferStart(reason, action)
                }

                override fun onBufferEnd(code: Int) {
                    "onBufferEnd " + code
                    val pEvent = PlayerEvent(this@ByteDancePlayer, mState)
                    pEvent.mEventType = -1011
                    postPlayerEvent(pEvent)
                    handleBufferEnd(code, code)
                }

                override fun onBufferingUpdate(engine: TTVideoEngine, percent: Int) {
                    TAG + " onBufferingUpdate " + engine + " " + percent
                    updateBufferPercent(percent)
                }

                // Only logs; playback state changes do not update mState.
                override fun onPlaybackStateChanged(engine: TTVideoEngine, playbackState: Int) {
                    Log.e(TAG, "onPlaybackStateChanged $engine $playbackState")
                    when (playbackState) {
                        1 ->                                    // playing
                            TAG
                        2 ->
                            TAG
                        3 ->                                    // error
                            Log.e(TAG, "onPlaybackStateChanged = error")
                        0 ->
                            TAG
                    }
                }

                override fun onABRPredictBitrate(mediaType: Int, bitrate: Int) {
                }

                override fun onSARChanged(num: Int, den: Int) {
                }

            })
            engine?.setVideoInfoListener(object : VideoInfoListener {
                // Builds the supported resolution list and picks a default via
                // findDefaultResolution, preferring the last requested resolution. It then posts
                // the list and configures the engine with that default.
                override fun onFetchedVideoInfo(videoModel: VideoModel?): Boolean {
                    if (videoModel == null) {
                        return false
                    }
                    val supportedResolutionTypes: Array<Resolution>? =
                        engine?.supportedResolutionTypes()
                    val list: MutableList<ResolutionInfo> = ArrayList<ResolutionInfo>()
                    if (supportedResolutionTypes != null) {
                        for (res: Resolution in supportedResolutionTypes) {
                            list.add(toResolutionInfo(res))
                        }
                    }
                    defaultResolution = TTVideoEngine.findDefaultResolution(
                        videoModel,
                        resolution
                    )
                    postResolutionList(list, defaultResolution)
                    engine?.configResolution(defaultResolution)
                    return false
                }
            })
            // The state moves to Initialized and targetState to 2 before the source is applied.
            mState = InitializedState(mState)

            targetState = 2
            applyDataSource(dataSource)
            // The open events (-1000, then -1001 carrying the source) are posted even while an
            // async lookup is still pending.
            var pEvent: PlayerEvent? = PlayerEvent(this, mState)
            pEvent!!.mEventType = -1000
            postPlayerEvent(requireNotNull(pEvent))
            mState.mDataSource = dataSource
            pEvent = PlayerEvent(this, mState)
            pEvent.mEventType = -1001
            pEvent.dataSource = dataSource
            postPlayerEvent(requireNotNull(pEvent))
        } catch (e: Exception) {
            e.printStackTrace()
            mState = ErrorState(mState)

            targetState = -1
            val pEvent: DataEvent? = DataEvent(this, mState)
            with(pEvent!!) {
                mEventType = -2011
                postErrorEvent(requireNotNull(pEvent))
            }
        }
    }

    /**
     * The engine is paused only outside the excluded state types. targetState is set to 4
     * regardless, so handlePrepared will pause later if the engine is not ready yet.
     */
    override fun pause() {
        try {
            val currentState = mState.mStateType
            when {
                available() && currentState != -2 && currentState != -1 && currentState != 0 && currentState != 1 && currentState != 4 && currentState != 5 -> {
                    engine!!.pause()
                    mState = PausedState(mState)
                    val pEvent = PlayerEvent(this, mState)
                    pEvent.mEventType = -1005
                    postPlayerEvent(pEvent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        targetState = 4
    }

    override fun playIndex(index: Int, position: Long) {

    }

    override fun pre(byUser: Boolean) {

    }


    override fun rePlay(startPos: Long) {

    }

    override fun requestAudioFocus() {

    }

    /**
     * Always clears the A/B range. With an engine, it releases and drops it, so available() turns
     * false and openVideo is needed before playing again. The new IdleState is built fresh rather
     * than from the previous state.
     */
    override fun reset() {
        abEndPos = DefaultValues.NO_POSITION
        abStartPos = DefaultValues.NO_POSITION
        if (this.available()) {
            this.engine?.releaseAsync()
            this.engine = null
            this.dataSource = null
            this.mState = IdleState()
            val pEvent = PlayerEvent(this, mState)
            pEvent.mEventType = -1008
            postPlayerEvent(pEvent!!)
        }
        targetState = 0
    }

    override fun resetListener() {

    }

    /**
     * Resumes only from state type 4; targetState becomes 3 either way.
     */
    override fun resume() {
        try {
            if (available() && mState.mStateType == 4) {
                engine!!.play()
                mState = StartedState(mState)

                val pEvent = PlayerEvent(this, mState)
                requireNotNull(pEvent).apply {
                    mEventType = -1006
                    postPlayerEvent(requireNotNull(this))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        targetState = 3
    }

    /**
     * In A/B mode the target is offset by abStartPos and capped at abEndPos. With a range of
     * 10000–20000, seekTo(3000) goes to 13000 and seekTo(15000) is capped at 20000. The
     * seek-complete event fires only when the engine reports success, while -1013 is posted right
     * after the request.
     */
    override fun seekTo(pos: Long) {
        if (available() && (mState.mStateType == 2 || mState.mStateType == 3 || mState.mStateType == 4 || mState.mStateType == 6)) {
            if (isAbPlay()) {
                val position: Long = if (abStartPos!! + pos > abEndPos!!) {
                    abEndPos!!
                } else {
                    abStartPos!! + pos
                }
                engine!!.seekTo(position.toInt()) { success ->
                    if (success) {
                        postSeekCompleteEvent()
                    }
                }
            } else {
                engine!!.seekTo(pos.toInt()) { success ->
                    if (success) {
                        postSeekCompleteEvent()
                    }
                }
            }
            val pEvent = PlayerEvent(this, mState)
            pEvent.mEventType = -1013
            postPlayerEvent(pEvent!!)
        }
    }

    override fun setDataProvider(dataProvider: VideoProvider) {
    }

    override fun setDataSource(dataSource: DataSource) {
        openVideo(dataSource)
    }

    override fun setDataSourseList(dataSource: List<DataSource>) {

    }

    /**
     * The holder is remembered even when it is null, and even without an engine, so that openVideo
     * can attach it later.
     */
    override fun setDisplay(holder: SurfaceHolder?) {
        "setDisplay" + holder
        surfaceHolder = holder
        updateSurfaceOption()
        if (holder != null) {
            try {
                if (available()) {
                    engine?.setSurfaceHolder(holder)
                    val pEvent = PlayerEvent(this, mState)
                    pEvent.mEventType = -1002
                    postPlayerEvent(pEvent!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Cached so that createEngine can reapply it to a new engine.
     */
    override fun setIsMute(mute: Boolean) {
        this.isMute = mute
        this.engine?.setIsMute(mute)
    }

    override fun setPlayMode(playMode: Int) {

    }

    /**
     * Speed is not cached, so an engine created by a later openVideo starts at its own default.
     */
    override fun setSpeed(speed: Float) {
        if (this.available()) {
            val params = PlaybackParams()
            params.setSpeed(speed)
            this.engine?.setPlaybackParams(params)
        }
    }

    /**
     * After attaching the surface during playback, it seeks 50 past the current position. Because
     * getCurrentPosition is range-relative and seekTo adds abStartPos back, this also holds in A/B
     * mode.
     */
    override fun setSurface(surface: Surface?) {
        "setSurface" + surface
        this.surface = surface
        this.updateSurfaceOption()
        if (surface != null) {
            try {
                if (available()) {
                    engine?.setSurface(surface)
                    if (isPlaying() && engine != null) {
                        this.seekTo(getCurrentPosition() + 50)
                    }

                    val pEvent = PlayerEvent(this, mState)
                    pEvent.mEventType = -1003
                    postPlayerEvent(pEvent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * The inputs are scaled by the engine's maxVolume, so 0.5 with a maximum of 10 becomes 5 on
     * each side. The raw fractions are cached for createEngine.
     */
    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        this.rightVolume = rightVolume
        this.leftVolume = leftVolume
        if (this.available()) {
            val current = engine
            if (current != null) {
                val max = current.maxVolume
                engine?.setVolume(leftVolume * max, rightVolume * max)
            }
        }
    }

    /**
     * Moves to StartedState at once, even when play is only queued. startPosition is set after
     * this, and handlePrepared is what applies it: the A/B start in A/B mode, otherwise 0, which
     * cancels an earlier start(startPos) value.
     */
    override fun start() {
        "start() " + Thread.currentThread().name
        val currentState = mState.mStateType
        if (available() && (currentState == 2 || currentState == 4 || currentState == 6)) {
            if (dataSource != null) {
                engine?.play()
            } else {
                taskQueue.push {
                    engine?.play()
                }
            }
            mState = StartedState(mState)
            val pEvent = PlayerEvent(this, mState)
            pEvent.mEventType = -1004
            postPlayerEvent(pEvent!!)
        }
        if (isAbPlay()) {
            startPosition = abStartPos!!
        } else {
            startPosition = 0
        }
        targetState = 3
    }

    /**
     * A positive startPos always wins. In A/B mode a non-positive one falls back to abStartPos;
     * outside A/B mode it leaves any earlier pending position unchanged.
     */
    override fun start(startPos: Long) {
        // 采用异步的设计，在视频prepared回调之后，否则无效
        Thread.currentThread().name
        if (isAbPlay()) {
            startPosition = if (startPos > 0) {
                startPos
            } else {
                abStartPos!!.toLong()
            }
        } else if (startPos > 0) {
            startPosition = startPos
        }
        // The check also passes for state type 1. In that case play is queued or issued through
        // null-safe engine calls.
        if (available() && (mState.mStateType == 2 || mState.mStateType == 4 || mState.mStateType == 6) || mState.mStateType == 1) {
            if (dataSource != null) {
                engine?.play()
            } else {
                taskQueue.push {
                    this@ByteDancePlayer.engine?.play()
                }
            }
            this.mState =
                StartedState(this.mState)
            val pEvent = PlayerEvent(
                this,
                this.mState
            )
            pEvent.mEventType = -1004
            postPlayerEvent(requireNotNull(pEvent))
        }
        targetState = 3
    }

    /**
     * In A/B mode the engine is paused instead of stopped. targetState 5 makes handlePrepared
     * reset the player if the stop arrived before preparation.
     */
    override fun stop() {
        if (this.available() && (mState.mStateType == 2 || mState.mStateType == 3 || mState.mStateType == 4 || mState.mStateType == 6)) {
            if (this.isAbPlay()) {
                this.engine!!.pause()
            } else {
                this.engine!!.stop()
            }
            mState = StopedState(mState)
            val pEvent = PlayerEvent(this, mState)
            pEvent.mEventType = -1007
            postPlayerEvent(pEvent)
        }
        targetState = 5
    }

    /**
     * Returns null rather than an empty list when there is no engine or the engine reports no
     * resolutions.
     */
    override fun supportResolutions(): List<ResolutionInfo>? {
        var ret: MutableList<ResolutionInfo>? = null
        val supportedResolutionTypes: Array<Resolution>? = engine?.supportedResolutionTypes()
        if (supportedResolutionTypes != null) {
            ret = ArrayList<ResolutionInfo>()
            for (res: Resolution in supportedResolutionTypes) {
                ret.add(toResolutionInfo(res))
            }
        }
        return ret
    }

    /**
     * The request is stored even when it cannot be applied, so the next onFetchedVideoInfo prefers
     * it. It is applied only when it differs from the current resolution, a video model is loaded
     * and the engine lists it as supported.
     */
    override fun switchResulution(resolutionInfo: ResolutionInfo) {
        resolution = toResolution(resolutionInfo)
        if (resolution != engine?.currentResolution) {
            if (engine != null && engine?.getIVideoModel() != null) {
                val resolutions: Array<Resolution>? = engine?.supportedResolutionTypes()
                if (resolutions != null && resolutions.contains(resolution)) {
                    engine?.configResolution(resolution)
                    defaultResolution = resolution
                    val supportedResolutionTypes: Array<Resolution>? =
                        engine?.supportedResolutionTypes()
                    val list: MutableList<ResolutionInfo> = ArrayList<ResolutionInfo>()
                    if (supportedResolutionTypes != null) {
                        val count = supportedResolutionTypes.size
                        for (index in 0 until count) {
                            val res = supportedResolutionTypes[index]
                            list.add(this.toResolutionInfo(res))
                        }
                    }

                    postSwitchResolutionList(list, defaultResolution)
                }

            }
        }
    }

    /**
     * Option 480 is set to 1 when neither a surface nor a holder is known and to 0 otherwise. It
     * is called from both surface setters and from openVideo.
     */
    private fun updateSurfaceOption() {
        if (this.surface == null && this.surfaceHolder == null) {
            this.engine?.setIntOption(480, 1)
        } else {
            this.engine?.setIntOption(480, 0)
        }
    }

    /**
     * Builds an engine with fixed options, then replays the cached volume and mute. If only one
     * volume side was set, it is copied to the other: left 0.3 with right unset gives 0.3 ×
     * maxVolume on both sides. Report logging is also enabled on the shared data loader.
     */
    private fun createEngine(): TTVideoEngine {
        val mediaPlayer = TTVideoEngine(AppContextHolder.getApplication(), 0)
        mediaPlayer.setIntOption(160, 1)
        mediaPlayer.setIntOption(21, 1)
        mediaPlayer.setLooping(false)
        mediaPlayer.setTag("Video")
        if (leftVolume != null || rightVolume != null) {
            val left = leftVolume ?: rightVolume
            val right = rightVolume ?: leftVolume
            val max = mediaPlayer.maxVolume
            mediaPlayer.setVolume((left ?: 1f) * max, (right ?: 1f) * max)
        }
        val isMute = this.isMute
        if (isMute != null) {
            mediaPlayer.setIsMute(isMute)
        }
        mediaPlayer.setIntOption(472, 1)
        mediaPlayer.setReportLogEnable(true)
        DataLoaderHelper.getDataLoader().setReportLogEnable(true)
        return mediaPlayer
    }

}
