/*
 * Adapts the TTVideoEngine library to the KsAbstractMediaPlayer contract for audio playback. Each
 * path or DataSource overload of setDataSource stops the current engine, releases it, and builds a
 * new one through initPlayer. Only then does it hand the source to the engine; callers then use
 * prepareAsync and start. Engine callbacks turn engine events into mState values and base-class
 * notify calls, and the public control methods also write mState directly. Volume, looping and
 * channel settings are kept in fields so they outlive engine re-creation, and a wake lock from
 * setWakeMode is held while started.
 */
package com.ks.component.audioplayer.bytedance

import android.content.Context
import android.net.Uri
import android.os.PowerManager
import android.text.TextUtils
import android.view.Surface
import android.view.SurfaceHolder

import com.ks.component.audioplayer.core.IKsMediaDataSource
import com.ks.component.audioplayer.core.IKsPlayer
import com.ks.component.audioplayer.core.IKsTrackInfo
import com.ks.component.audioplayer.core.KsAbstractMediaPlayer
import com.ks.component.audioplayer.core.KsMediaInfo
import com.ks.component.audioplayer.core.datasorce.DataSource
import com.ks.component.audioplayer.core.datasorce.FileDataSource
import com.ks.component.audioplayer.core.datasorce.FileDesDataSource
import com.ks.component.audioplayer.core.datasorce.UrlDataSource
import com.ks.component.audioplayer.utils.DataReport
import com.ks.component.audioplayer.utils.KsPlayerLogUtil
import com.ks.component.audioplayer.utils.MD5
import com.ss.ttm.player.PlaybackParams
import com.ss.ttvideoengine.DataLoaderHelper
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineSimpleCallback
import com.ss.ttvideoengine.VideoInfoListener
import com.ss.ttvideoengine.model.VideoModel
import com.ss.ttvideoengine.utils.Error

import java.io.File
import java.io.FileDescriptor
import java.net.URI

import app.player3.PlayerDnsCache
import v2.isLocalFilePath

class ByteDanceAudioPlayer : KsAbstractMediaPlayer {

    /**
     * Delegates with a null tag, so initPlayer never calls setTag.
     */
    constructor(context: Context) : this(context, null)

    /**
     * Keeps the application context, which initPlayer passes to every engine it creates; a
     * non-empty tag is applied to each of those engines.
     */
    constructor(context: Context, playerTag: String?) : super() {
        mContext = context.applicationContext
        mPlayerTag = playerTag
    }

    /**
     * Set only by setDataSource(DataSource), after the engine has received the source; onError
     * embeds it in its report and message.
     */
    private var mDataSource: DataSource? = null

    override fun getDataSource(): String {
        return ""
    }

    private var mPlayerTag: String? = null

    companion object {
        const val TAG = "ByteDanceAudioPlayer"
    }

    override fun isSupportPreLoad(): Boolean {
        return true
    }

    override fun isSupprtStartSeek(): Boolean {
        return true
    }

    override fun openHardDecode(useHardDecore: Boolean) {

    }

    /**
     * Volume as a fraction of the engine's maxVolume, taken from the left channel. It stays null
     * until setVolume is called, and afterwards initPlayer reapplies it to both channels of every
     * new engine.
     */
    private var mVolume: Float? = null

    /**
     * Kept outside the engine so initPlayer can hand the flag to each newly created engine.
     */
    private var mLoopIng = false
    /**
     * Value returned by getPlayState. The values written in this class are: 0 in reset, 1
     * initially, 2 in prepareAsync/onPrepare, 3 in onPrepared, 4 in start, 5 on pause, 6 on stop,
     * 7 on completion, 8 on engine error state, 9 in release and 13 when the engine reports
     * playing.
     */
    var mState: Int = 1

    private var mStayAwake = false
    /**
     * Null until setWakeMode is called; while it is null, stayAwake only records the flag.
     */
    private var mWakeLock: PowerManager.WakeLock? = null


    /**
     * Replaced on every path or DataSource setDataSource call, and null before the first one, so
     * most methods are no-ops until a source is set.
     */
    private var player: TTVideoEngine? = null
    /**
     * Null means no channel was ever requested, and audioChanneloption then leaves the engine's
     * option untouched.
     */
    private var audioChannel: Int? = null

    private var mContext: Context? = null

    // 把保存的声道设置同步到引擎
    private fun audioChanneloption() {
        // Maps the saved value to option 256: 2 gives 2, 1 gives 1, and any other non-null value
        // (for example 0 or 5) gives 0. A fresh engine from initPlayer never receives it, so start
        // calls this again after play.
        if (audioChannel != null) {
            if (audioChannel == 2) {
                player?.setIntOption(256, 2)
            } else if (audioChannel == 1) {
                player?.setIntOption(256, 1)
            } else {
                player?.setIntOption(256, 0)
            }
        }
    }

    /**
     * The lock is acquired only when awake is requested and it is not held, and released only when
     * sleep is requested and it is held. Repeating the same request leaves the lock unchanged.
     */
    private fun stayAwake(awake: Boolean) {
        mWakeLock?.let {
            if (awake && !it.isHeld) {
                it.acquire()
                mStayAwake = awake
                return
            }
            if (!awake && it.isHeld) {
                mWakeLock?.release()
            }
        }
        mStayAwake = awake
    }

    /**
     * The engine's loadedProgress is used as a percentage; it is 0 when there is no engine.
     */
    override fun getBuferPercent(): Int {
        KsPlayerLogUtil.i("getBuferPercent ${player?.loadedProgress}")
        return player?.loadedProgress ?: 0
    }

    /**
     * 了解 缓冲结束转为播放时开始的实际位置。毫秒为单位
     */
    override fun getBufferPosition(): Int {
        // Multiplies in Long before dividing. For example, a duration of 200000 ms with 40 loaded
        // gives 200000*40/100 = 80000 ms.
        val p = player?.loadedProgress?.toLong() ?: 0L
        return (getDuration() * p / 100).toInt()
    }

    /**
     * 获取当前位置。
     */
    override fun getCurrentPosition(): Long {
        // Milliseconds reported by the engine, or 0 before any engine exists.
        return player?.currentPlaybackTime?.toLong() ?: 0L
    }

    /**
     * Synchronized on this instance so two threads cannot interleave creating and configuring the
     * engine field. It is called by setDataSource before the new source is set, so any setting
     * that must survive a source change has to be reapplied here.
     */
    @Synchronized
    fun initPlayer() {
        player = TTVideoEngine(mContext, 0)
        player?.setIntOption(480, 1)
        player?.setIntOption(415, 1)
        player?.setIntOption(160, 1)
        player?.setIntOption(21, 1)
        if (!TextUtils.isEmpty(mPlayerTag)) {
            player?.setTag(mPlayerTag)
        }
        player?.setLooping(mLoopIng)
        player?.setIntOption(472, 1)
        player?.setReportLogEnable(true)

        // The engine was just assigned above, so setVolume can read maxVolume; it stores the same
        // value back into mVolume.
        if (mVolume != null) {
            this.setVolume(mVolume!!, mVolume!!)
        }

        DataLoaderHelper.getDataLoader().setReportLogEnable(true)

        // All engine events flow through here into mState and the base class's notify methods.
        player?.setVideoEngineSimpleCallback(object : VideoEngineSimpleCallback() {
            override fun onFrameDraw(i: Int, map: Map<Any?, Any?>?) {
                KsPlayerLogUtil.i("onFrameDraw")
            }

            override fun onLoadStateChanged(videoEngine: TTVideoEngine, i: Int) {
                KsPlayerLogUtil.i("onLoadStateChanged $videoEngine $i")
            }

            override fun onPrepare(videoEngine: TTVideoEngine) {
                mState = 2
                KsPlayerLogUtil.i("onPrepare $videoEngine")
            }

            override fun onStreamChanged(videoEngine: TTVideoEngine, i: Int) {
                KsPlayerLogUtil.i("onStreamChanged $videoEngine $i")
            }

            override fun onPlaybackStateChanged(videoEngine: TTVideoEngine, state: Int) {
                KsPlayerLogUtil.i("onPlaybackStateChanged $videoEngine $state")
                // Engine state 3 is reported as event 5500 and sets 8, 2 notifies pause, 0
                // notifies stop, and 1 notifies start and sets 13. Any other state is only logged.
                when (state) {
                    3 ->{
                        DataReport.subPlayEvent(5500, "TTVideoEngineError", "");
                        mState = 8
                        KsPlayerLogUtil.e("onPlaybackStateChanged PLAYBACK_STATE_ERROR")
                    }
                    2 ->{
                        mState = 5
                        notifyOnPause()
                        KsPlayerLogUtil.i("onPlaybackStateChanged PLAYBACK_STATE_PAUSED")
                    }
                    0 ->{
                        KsPlayerLogUtil.i("onPlaybackStateChanged PLAYBACK_STATE_STOPPED")
                        notifyOnStop()
                        mState = 6
                    }
                    1 ->{
                        KsPlayerLogUtil.i("onPlaybackStateChanged PLAYBACK_STATE_PLAYING")
                        notifyOnStart()
                        mState = 13
                    }
                }

            }

            override fun onBufferingUpdate(videoEngine: TTVideoEngine, i: Int) {
                notifyOnBufferingUpdate(i)
            }

            // Buffering start and end are forwarded as carton begin and end; onBufferEnd passes
            // totalTime as both arguments.
            override fun onBufferStart(errorCode: Int, time: Int, bufferStartPos: Int) {
                KsPlayerLogUtil.i("onBufferStart $errorCode, $time, $bufferStartPos")
                notifyOnCartonBegin(time, bufferStartPos)
            }

            override fun onBufferEnd(totalTime: Int) {
                KsPlayerLogUtil.i("onBufferEnd $totalTime")
                notifyOnCartonEnd(totalTime, totalTime)
            }

            override fun onRenderStart(videoEngine: TTVideoEngine) {
                KsPlayerLogUtil.i("onRenderStart $videoEngine")
            }

            override fun onVideoSizeChanged(videoEngine: TTVideoEngine, width: Int, height: Int) {
            }

            override fun onCompletion(videoEngine: TTVideoEngine) {
                KsPlayerLogUtil.i("onCompletion $videoEngine")
                mState = 7
                notifyOnCompletion()
            }

            // mState becomes 3 before notifyOnPrepared, so listeners that read getPlayState inside
            // the callback already see it.
            override fun onPrepared(videoEngine: TTVideoEngine) {
                mState = 3
                KsPlayerLogUtil.i("onPrepared $videoEngine isSystem ${videoEngine.isSystemPlayer}")
                notifyOnPrepared()
            }

            // With a null error, both codes default to 0. For the listed error codes,
            // PlayerDnsCache is told of a DNS failure before listeners are notified.
            override fun onError(error: Error?) {
                DataReport.subPlayEvent(5501, "TTVideoEngineonError", "${error?.description} -- deviceId = ${TTVideoEngine.getDeviceID()} vid=${mDataSource}")
                KsPlayerLogUtil.e("onByteDaceError code = ${error?.code} msg=${error?.description}")
                val code = error?.code
                if (code != null) {
                    if (code == -9994 || code == -9995 || code == -10000 || code == -499972 || code == -1414092869 || code == -1094995529 ) {
                        PlayerDnsCache.onDnsFailure()
                    }
                }

                this@ByteDanceAudioPlayer.notifyOnError(
                        error?.code ?: 0, error?.internalCode
                        ?: 0, "${error?.description} -- deviceId = ${TTVideoEngine.getDeviceID()} vid=${mDataSource}"
                );


            }

            // The same status is passed as both the error code and the extra code, with no
            // message.
            override fun onVideoStatusException(status: Int) {
                KsPlayerLogUtil.e("onVideoStatusException $status")
                this@ByteDanceAudioPlayer.notifyOnError(status, status, null);
                DataReport.subPlayEvent(5502, "TTVideoEngineError", "onVideoStatusException $status");
            }

            override fun onABRPredictBitrate(videoId: Int, postLevel: Int) {
                KsPlayerLogUtil.i("onABRPredictBitrate")
            }

            override fun onSARChanged(num: Int, den: Int) {
            }

            override fun onVideoURLRouteFailed(error: Error?, videoURL: String?) {
                KsPlayerLogUtil.i("onVideoURLRouteFailed")
            }

        })
        player?.setVideoInfoListener(object : VideoInfoListener {
            // Picks the engine's default resolution for the fetched model, falling back to
            // Standard. Both branches return false.
            override fun onFetchedVideoInfo(videoinfos: VideoModel?): Boolean {
                DataReport.subPlayEvent(5503, "onFetchedVideoInfo", null);
                if (videoinfos == null) {
                    return false
                }
                player?.supportedResolutionTypes() //从视频源信息中，获取所有支持的清晰度类型
                val resolution: Resolution = TTVideoEngine.findDefaultResolution(videoinfos, Resolution.Standard)
                //这里可以根据用户的策略选择不同的默认清晰度
                player?.configResolution(resolution)
                return false
            }
        })

    }

    /**
     * 播放是否需要循环播放。
     */
    override fun isLooping(): Boolean {
        // Read from the engine, so this is false before the first source even if setLooping(true)
        // was already called.
        return player?.isLooping ?: false
    }

    /**
     * 播放视频是否处于可以播放的状态。 （可以播放不代表在播放）是否为playing状态用isPlaying
     */
    override fun isPlayable(): Boolean {
        return player?.isShouldPlay ?: false
    }

    /**
     * 判断是否为播放状态。
     */
    override fun isPlaying(): Boolean {
        KsPlayerLogUtil.i("isPlaying()---mState=$mState--player?.playbackState=${player?.playbackState}")
        // True for mState 2, 3 or 13, or when the engine's playbackState is 1. Right after start
        // (mState 4), it is true only through the engine's own state.
        if (mState == 2
                || mState == 3
                || mState == 13
                || (player != null && player!!.playbackState == 1)) {
            return true
        }
        return false
    }

    /**
     * 暂停播放。
     */
    override fun pause() {
        // Set before the engine pauses; the engine's paused callback later sets 5 again and calls
        // notifyOnPause.
        mState = 5
        KsPlayerLogUtil.i("pause()")
        player?.pause()
        stayAwake(false)
    }


    /**
     * The engine's onPrepared callback later moves mState to 3 and notifies listeners.
     */
    override fun prepareAsync() {
        KsPlayerLogUtil.i("prepareAsync()")
        mState = 2
        player?.prepare()

    }

    /**
     * 播放器资源释放
     */
    override fun release() {
        // The engine is released but the field keeps the reference until the next setDataSource
        // replaces it.
        player?.release()
        stayAwake(false)
        resetListeners()
        mState = 9
    }

    /**
     * 回收播放器资源。
     */
    override fun reset() {
        // Keeps the stopped engine; the next path or DataSource setDataSource builds a new one
        // anyway.
        player?.stop()
        stayAwake(false)
        mState = 0
    }

    /**
     * 调整播放进度
     */
    override fun seekTo(msec: Long) {
        // msec is truncated to Int. Listeners are notified when the engine's callback fires,
        // whatever its result.
        player?.seekTo(msec.toInt(), { result -> notifyOnSeekComplete() })
    }

    override fun setAudioStreamType(streamtype: Int) {

    }

    /**
     * Stored as well as applied, so start can apply it again after play.
     */
    override fun setAudioChannel(channel: Int) {
        audioChannel = channel
        audioChanneloption()
    }

    /**
     * The Uri goes through the path overload as its string, so the same scheme rules apply.
     */
    override fun setDataSource(context: Context?, uri: Uri?) {
        uri?.run { setDataSource(toString()) }
    }

    override fun setDataSource(context: Context?, uri: Uri?, headers: Map<String, String>?) {
        KsPlayerLogUtil.i("setDataSource")

    }

    /**
     * Uses the existing engine with offset 0 and length 0, without rebuilding it, so it does
     * nothing before an engine exists.
     */
    override fun setDataSource(fd: FileDescriptor?) {
        player?.setDataSource(fd, 0, 0)
    }

    override fun setDataSource(path: String?) {
        if (path == null) return
        // The previous engine is stopped and released before initPlayer overwrites the field.
        player?.stop()
        player?.releaseAsync()
        initPlayer()
        when {
            path.startsWith("http") -> {
                val urlHash: String = MD5.toHexString(path.toByteArray(Charsets.UTF_8))
                player?.setDirectUrlUseDataLoader(path, urlHash)
            }
            path.isLocalFilePath() -> {
                player?.setLocalURL(File(path).absolutePath)
            }
            path.startsWith("file://") -> {
                player?.setLocalURL(File(URI(path)).absolutePath)
            }
            else -> notifyOnError(0, 0, "资源不支持播放");
        }
    }

    override fun setDataSource(fd: FileDescriptor?, offset: Long, length: Long) {
        player?.setDataSource(fd, offset, length)
    }

    /**
     * Reports the source's map and then rebuilds the engine. A DataSource subtype not matched
     * below leaves the fresh engine without a source, but it is still stored in mDataSource.
     */
    override fun setDataSource(dataSource: DataSource?) {
        DataReport.subPlayEvent(5504,
                "setDataSource", dataSource?.toMap().toString());
        KsPlayerLogUtil.i("setDataSource(${dataSource?.getKey()})")
        player?.stop()
        player?.releaseAsync()
        player = null
        initPlayer()
        when (dataSource) {
            is FileDataSource -> {
                player?.setLocalURL(dataSource.filePath)
            }
            is FileDesDataSource -> {
                player?.setDataSource(dataSource.fd, dataSource.offset, dataSource.length)
            }
            is VidDataSource -> {
                player?.setVideoID(dataSource.vid)
                player?.setPlayAuthToken(dataSource.authorToken)
                // Downloaded items get two extra engine options on top of the video id and token.
                if (dataSource.hasDownload) {
                    player?.setIntOption(21, 1)
                    player?.setIntOption(299, 1)
                }
            }

            is UrlDataSource -> {
                if (dataSource.url.startsWith("file://")) {
                    player?.setLocalURL(File(URI(dataSource.url)).absolutePath)
                } else {
                    val urlHash: String = MD5.toHexString(dataSource.url.toByteArray(Charsets.UTF_8))
                    player?.setDirectUrlUseDataLoader(dataSource.url, urlHash)
                }
            }
        }
        mDataSource = dataSource
    }

    override fun setDataSource(mediaDataSource: IKsMediaDataSource?) {
        KsPlayerLogUtil.i("setDataSource")
    }

    override fun setDataSource(fileDescriptor: FileDescriptor?, path: String?) {
        KsPlayerLogUtil.i("setDataSource")
    }

    override fun setDisplay(holder: SurfaceHolder?) {

    }

    override fun setKeepInBackground(keepInBackground: Boolean) {

    }

    override fun setLogEnabled(enable: Boolean) {
        player?.setReportLogEnable(enable)
    }

    /**
     * 设置是否循环播放。
     */
    override fun setLooping(looping: Boolean) {
        // Applied to the current engine and stored for the engines initPlayer creates later.
        mLoopIng = looping
        player?.isLooping = looping
    }

    override fun setOnPlayDataOutputListener(listener: IKsPlayer.OnPlayDataOutputListener?) {

    }

    override fun setPlayerOption(options: Map<String, String>?) {

    }

    override fun setPlayerViewRotation(rotation: Int) {

    }

    override fun getVideoHeight(): Int {
        KsPlayerLogUtil.i("getVideoHeight()")
        return player?.videoHeight ?: 0
    }

    override fun getVideoSarDen(): Int = 0

    override fun getVideoSarNum(): Int = 0

    /**
     * For example, a maxVolume of 15 and a volume of 7.5 give 0.5. It is 0 when there is no engine
     * or maxVolume is not positive.
     */
    override fun getVolume(): Float {
        val maxVolume = player?.maxVolume
        val volume = player?.volume
        return if (maxVolume != null && volume != null && maxVolume > 0) volume / maxVolume else 0f
    }

    /**
     * Scales each fraction by maxVolume, so 0.5 with a maxVolume of 15 sets 7.5. The left value is
     * stored even without an engine, so initPlayer can apply it later.
     */
    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        mVolume = leftVolume;
        val maxVolume = player?.maxVolume
        if (maxVolume != null) {
            player?.setVolume((maxVolume * leftVolume), (maxVolume * rightVolume))
        }
    }

    override fun getVideoWidth() = player?.videoWidth ?: 0

    /**
     * 播放是否需要一直保持屏幕常亮
     */
    override fun setScreenOnWhilePlaying(screenOn: Boolean) {
        KsPlayerLogUtil.i("setScreenOnWhilePlaying")
    }

    /**
     * Applied only to the current engine; the speed is not stored, so an engine rebuilt by
     * setDataSource starts without it.
     */
    override fun setSpeed(speed: Float) {
        val params = PlaybackParams().apply {
            setSpeed(speed)
        }
        player?.setPlaybackParams(params)
    }

    override fun setSurface(surface: Surface?) {

    }

    /**
     * The start time is truncated to Int before it reaches the engine.
     */
    override fun setStartTime(startTime: Long) {
        player?.setStartTime(startTime.toInt())
    }

    override fun getAudioSessionId() = 0

    override fun getMediaInfo() = KsMediaInfo()

    override fun getTrackInfo(): Array<IKsTrackInfo>? = null


    /**
     * Replaces the lock and carries over its held state: if the old lock was held, it is released
     * and the new one acquired. The new lock is not reference counted, and context must be
     * non-null or !! throws.
     */
    override fun setWakeMode(context: Context?, mode: Int) {
        var washeld = false
        mWakeLock?.run {
            if (isHeld) {
                washeld = true
                release()
            }
            mWakeLock = null
        }

        val pm = context!!.getSystemService(Context.POWER_SERVICE) as (PowerManager)
        mWakeLock = pm.newWakeLock(mode or PowerManager.ON_AFTER_RELEASE, javaClass.name).also {
            it.setReferenceCounted(false)
        }
        if (washeld) {
            mWakeLock?.acquire()
        }

    }


    /**
     * Sets 4 before playing. Exceptions from play or from reapplying the channel are reported as
     * event 5506 and swallowed, and the wake lock is acquired even then.
     */
    override fun start() {
        mState = 4
        KsPlayerLogUtil.i("start()")
        DataReport.subPlayEvent(5505, "start", null);
        try {
            player?.play()
            audioChanneloption()
        } catch (e: Exception) {
            DataReport.subPlayEvent(5506, "startError", e.message);
        }
        stayAwake(true)
    }

    /**
     * 停止播放
     */
    override fun stop() {
        // Sets 6 before stopping; the engine's stopped callback sets 6 again and calls
        // notifyOnStop.
        mState = 6
        KsPlayerLogUtil.i("stop()")
        player?.stop()
        stayAwake(false)
    }

    override fun getPlayState() = mState

    /**
     * Engine duration in milliseconds, or 0 without an engine; getBufferPosition derives its value
     * from it.
     */
    override fun getDuration(): Long {
        return player?.duration?.toLong() ?: 0L
    }

}
