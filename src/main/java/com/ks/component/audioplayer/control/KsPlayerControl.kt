/*
 * Wraps one IKsPlayer in a numbered playback state machine (mState, with the states named in the
 * field's comment) and drives it from calls by the player service and from player and ad
 * callbacks. Loading goes init → initPlayerDataSource, which either plays a head ad through
 * ADPlayer, starts playback, or only prepares. The ad callback later resumes the track or reports
 * completion. A self-reposting runnable on the PlayerHandler looper reports progress every second
 * while playing, and seeks are delayed 100 ms on the main looper so that only the last request
 * runs. Wall-clock start and pause times are paired into listening spans reported to the
 * data-analysis dispatcher.
 */
package com.ks.component.audioplayer.control

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ks.component.audioplayer.adplayer.ADPlayer
import com.ks.component.audioplayer.adplayer.AdCallback
import com.ks.component.audioplayer.core.IKsPlayer
import com.ks.component.audioplayer.core.datasorce.AudioAdBean
import com.ks.component.audioplayer.core.datasorce.DataSource
import com.ks.component.audioplayer.data.exception.KsPlayerException
import com.ks.component.audioplayer.data.protocol.PauseDataParam
import com.ks.component.audioplayer.data.protocol.PlayableModel
import com.ks.component.audioplayer.data.protocol.Track
import com.ks.component.audioplayer.player.KsMediaPlayerFactory
import com.ks.component.audioplayer.player.dispatcher.IKsPlayerCartonDispatcher
import com.ks.component.audioplayer.player.dispatcher.IKsPlayerEventDataAnalysisDispatcher
import com.ks.component.audioplayer.player.dispatcher.IKsPlayerSeekDispatcher
import com.ks.component.audioplayer.player.dispatcher.callback.IKsPlayerStatusListener
import com.ks.component.audioplayer.service.KsPlayerService
import com.ks.component.audioplayer.utils.DataReport
import com.ks.component.audioplayer.utils.KsPlayerLogUtil
import com.ks.component.audioplayer.utils.PlayerHandler
import com.pandora.ttlicense2.utils.NetWorkUtils

/**
 * Only the application context of the passed context is kept; it is used to create the media
 * player and to check network availability before ads. Building an instance registers its ad
 * callback with ADPlayer and prepares the handlers, but creates no media player until a data
 * source is loaded.
 */
class KsPlayerControl(context: Context?) {
    /**
     * Receives the UI-facing events: prepared, start, pause, stop, buffering, progress, ad
     * start/end, completion and errors. Every call is null-safe, so without a listener these
     * events are simply dropped.
     */
    private var mPlayerStatusListener: IKsPlayerStatusListener? = null
    // 0 空闲, 1 准备中, 2 已准备, 3 播放中, 4 停止, 5 暂停, 6 播放完成, 7 出错, 8 已释放, 9 等待开始播放
    @Volatile
    private var mState = 0
    /**
     * Decides whether the prepared callback starts playback. The prepared listener resets it to
     * true after a non-autoplay preparation, so false suppresses only one automatic start.
     */
    private var mShouldPlay = true
    /**
     * Set by seekTo and consumed in the seek-complete listener, so only seeks requested through
     * seekTo produce seek analytics and reopen a listening span.
     */
    private var isSeek = false
    private var mOnCompletionListener: IKsPlayer.OnCompletionListener? = null
    private var mOnPreparedListener: IKsPlayer.OnPreparedListener? = null
    private var mOnSeekCompleteListener: IKsPlayer.OnSeekCompleteListener? = null
    private var mOnCartonListener: IKsPlayer.OnCartonListener? = null
    private var mOnErrorListener: IKsPlayer.OnErrorListener? = null
    private var mOnInfoListener: IKsPlayer.OnInfoListener? = null
    private var mOnBufferingUpdateListener: IKsPlayer.OnBufferingUpdateListener? = null
    private var mOnPlayDataOutputListener: IKsPlayer.OnPlayDataOutputListener? = null
    private var mOnPlayEventListener: IKsPlayer.OnPlayEventListener? = null
    private var mOnPositionChangeListener: IKsPlayer.OnPositionChangeListener? = null
    /**
     * Mirrors the buffering state shown to the listener; each place that clears it also sends
     * onBufferingStop, keeping start/stop notifications paired.
     */
    private var mBuffering = false
    /**
     * Captured from the service's play-list control in initPlayerDataSource. seekTo refuses to
     * work while it is null, and the duration fallback and the analytics ids are read from it.
     */
    private var mRealPlayableModel: PlayableModel? = null
    /**
     * Last known playback position in ms, updated on each progress tick and on real start; it is
     * the fallback for trackStartTime when there is no player.
     */
    private var mCurrOffset: Long = 0
    /**
     * Target read by the delayed seek runnable when it runs, not when it is posted, so the latest
     * target set within the 100 ms window is the one used.
     */
    private var mSeekToPosition: Long = 0
    /**
     * Track length in ms: first Track.duration times 1000 from the model, then replaced by the
     * player's own duration when prepared and again on real start.
     */
    private var mDuration: Long = 0
    /**
     * Player position just before a seek. It is reported as the seek origin in the seek-complete
     * analytics and then reset to 0.
     */
    private var seekStart: Long = 0
    /**
     * Wall-clock ms at which the current listening span opened; -1 means no open span.
     * handlePauseData reports only when it is positive and sets it back to -1, so each span is
     * reported once.
     */
    private var startTimerStamp: Long = -1
    /**
     * Track position in ms where the current span began; -1 means unknown. When set from the
     * player it is clamped to 0.
     */
    private var trackStartTime: Long = -1
    /**
     * Pending start offset. It is cleared either by setStartTime when the player supports it, or
     * by the first play() from prepared or paused state, which seeks to it. seekTo in the waiting
     * state stores its target here.
     */
    private var mOffset: Long = 0
    private var mPlaySeekListener: IKsPlayerSeekDispatcher? = null
    private var mPlayerCartonListener: IKsPlayerCartonDispatcher? = null
    private var mAppCxt: Context? = null
    /**
     * True from a seek issued after completion until the next seek complete. It makes onStart go
     * through the seek-complete path and stops seekToUseVolumeReal from closing a span that
     * completion already closed.
     */
    private var isCompleteThenSeek = false
    /**
     * Cleared on every init; seekTo in idle state acts only when this is true, and clears it
     * first.
     */
    private var isAudioTrackChangeState = false
    private var seekToValue: Long = 0
    private var mSeekToUseVolumeHandler: Handler? = null
    private var mSeekToUseVolumeRunnable: Runnable? = null
    private var onCompletionRetryCount: Long = 0
    @Volatile
    private var mHasPreBufferRequestBack = false
    private var mDataSource: DataSource? = null
    private var mMediaPlayer: IKsPlayer? = null
    private var mProgressHandler: Handler? = null
    private var mProgressRunnable: Runnable? = null
    private var mAdPlayerListener: AdCallback? = null
    private var mIKsPlayerEventDataAnalysisDispatcher: IKsPlayerEventDataAnalysisDispatcher? = null
    /**
     * Guards startProgressCallback so that only one chain of progress runnables is posted;
     * stopProgressCallback clears it together with the pending post.
     */
    private var bProgressing = false

    fun setIPlaySeekListener(mPlaySeekListener: IKsPlayerSeekDispatcher?) {
        this.mPlaySeekListener = mPlaySeekListener
    }

    fun setPlayerCartonListener(listener: IKsPlayerCartonDispatcher?) {
        mPlayerCartonListener = listener
    }

    /**
     * Handlers and runnables are created once here and reused for every track; only the media
     * player itself is created lazily.
     */
    init {
        mAppCxt = context?.applicationContext
        mRealPlayableModel = null
        seekToValue = 0L
        // seek 在主线程延迟执行
        mSeekToUseVolumeHandler = Handler(Looper.getMainLooper())
        mSeekToUseVolumeRunnable = Runnable {
            seekToUseVolumeReal(mSeekToPosition)
        }
        onCompletionRetryCount = 0L
        mHasPreBufferRequestBack = true
        // 每秒回调一次播放进度
        mProgressHandler = Handler(PlayerHandler.getSynLooper())
        // The tick reposts itself every 1000 ms, so the chain keeps running until
        // stopProgressCallback removes the pending post.
        mProgressRunnable = Runnable {
            mOnPositionChangeListener?.onPositionChange(mMediaPlayer, mMediaPlayer?.currentPosition)
            mProgressHandler?.postDelayed(mProgressRunnable!!, 1000)
        }

        registerAdCallback()
    }

    /**
     * Creates the ad callback once per instance. Event 1 (ad start) and events 2/3 (ad end) are
     * handled; any other event code is ignored.
     */
    private fun registerAdCallback() {
        if (mAdPlayerListener == null) {
            mAdPlayerListener = object : AdCallback {
                override fun onAdEvent(
                    sessionId: String,
                    event: Int,
                    adId: String?,
                    adName: String?,
                    url: String,
                    playProgress: Int,
                    playedPercent: Int,
                    ignorNext: Boolean
                ) {
                    when (event) {
                        1 -> {
                            //广告开始播放
                            mPlayerStatusListener?.onAdStart(adId ?: "", url)
                            mIKsPlayerEventDataAnalysisDispatcher?.onAdStart(sessionId, AudioAdBean(adId, adName, url, playProgress))
                        }
                        2, 3 -> {
                            //广告播放结束
                            mPlayerStatusListener?.onAdEnd(adId ?: "", url, playedPercent)
                            // playProgress 0 is what initPlayerDataSource passes for a head ad, so
                            // the track starts after it. With mState left at 1, play() calls
                            // prepareAsync and the prepared listener then starts playback. -1 is
                            // what handleCompelet passes for the end ad.
                            if (playProgress == 0) {
                                play()
                            } else if (playProgress == -1) {
                                // -1 代表片尾广告结束
                                if (!ignorNext) {
                                    KsPlayerLogUtil.i("广告播放结束 准备切换")
                                    mPlayerStatusListener?.onSoundPlayComplete()
                                }
                            } else if (playProgress > 0) {
                                play()
                            }
                            mIKsPlayerEventDataAnalysisDispatcher?.onAdEnd(
                                sessionId, AudioAdBean(adId, adName, url, playProgress),
                                playedPercent
                            )
                        }
                    }
                }
            }
            ADPlayer.setAdCallback(mAdPlayerListener!!)
        }
    }

    /**
     * Only marks the error state; it neither touches the player nor notifies anyone. A later init
     * with the same key then reloads the source, because state 7 is in the reload set.
     */
    fun handleError() {
        mState = 7
    }

    fun setPlayerStatusListener(listener: IKsPlayerStatusListener) {
        mPlayerStatusListener = listener
    }

    /**
     * Creates a player through the factory, builds the shared listener objects if they do not
     * exist yet, and attaches them.
     */
    private fun setupPlayer(): IKsPlayer? {
        mMediaPlayer = KsMediaPlayerFactory.getMediaPlayer(mAppCxt, "Audio")
        initMediaPlayerListener()
        registListener()
        return mMediaPlayer
    }

    /**
     * The current source's key; null after a reset or a failed init.
     */
    fun getCurPlayUrl(): String? {
        return mDataSource?.getKey()
    }

    /**
     * Loads a source and returns whether it was accepted. An unplayable or null source clears the
     * current one, resets any player to idle, and reports an error to the listener and the event
     * report.
     */
    fun init(dataSource: DataSource?, offset: Long): Boolean {
        // Closes the open listening span before switching, otherwise the time spent on the
        // previous source would never be reported.
        if (mMediaPlayer?.isPlaying == true) {
            handlePauseData(0)
        }
        startTimerStamp = -1
        trackStartTime = -1
        isAudioTrackChangeState = false
        if (dataSource != null && dataSource.checkCanPlay()) {
            seekToValue = 0
            mOffset = offset
            mCurrOffset = offset
            // Same key as the current source: stopped, idle, completed, error and released states
            // reload; paused resumes; preparing starts preparation and waits. Prepared, playing
            // and waiting keep going untouched, although the offsets above have already been
            // overwritten.
            if (dataSource.getKey() == mDataSource?.getKey()) {
                when (mState) {
                    0, 4, 6, 7, 8 -> {
                        mDataSource = dataSource
                        initPlayerDataSource()
                    }
                    5 -> {
                        play()
                    }
                    1 -> {
                        mMediaPlayer?.prepareAsync()
                        mState = 9
                    }
                    else -> {
                    }
                }
            } else {
                mDataSource = dataSource
                initPlayerDataSource()
            }
            return true
        }
        mDataSource = null
        // Idle state and a zero duration are set only when a player exists; with no player, mState
        // keeps its previous value.
        mMediaPlayer?.let {
            it.reset()
            mState = 0
            mDuration = 0
        }
        mPlayerStatusListener?.onError(KsPlayerException(612, 0))
        DataReport.subPlayEvent(5116, "playTrackInner", "init(dataSource: DataSource?, offset: Long) ${dataSource?.toMap()}")
        return false
    }

    /**
     * The flag must be set before init, because initPlayerDataSource reads it to choose between
     * playing and only preparing.
     */
    fun initAndPlay(dataSource: DataSource?, offset: Long): Boolean {
        mShouldPlay = true
        return init(dataSource, offset)
    }

    fun initAndNotAutoPlay(source: DataSource?, offset: Long): Boolean {
        mShouldPlay = false
        return init(source, offset)
    }

    fun getPlayerState(): Int {
        return mState
    }

    fun getVolume(): Float? {
        return mMediaPlayer?.volume
    }

    fun setVolume(leftVolume: Float, rightVolume: Float) {
        mMediaPlayer?.setVolume(leftVolume, rightVolume)
    }

    fun setShouldPlay(shouldPlay: Boolean) {
        mShouldPlay = shouldPlay
    }

    fun getCurrentPos(): Long {
        // Some players report position 0 after finishing. In the completed state a non-positive
        // position is replaced by the duration: for example, position 0 with duration 180000
        // returns 180000.
        return if ((mMediaPlayer?.currentPosition ?: 0) <= 0L && mState == 6) {
            getDuration()
        } else {
            mMediaPlayer?.currentPosition ?: 0
        }
    }

    fun getDuration(): Long {
        return mDuration
    }

    fun getPlayBufferedPos(): Long {
        return mMediaPlayer?.bufferPosition?.toLong() ?: 0L
    }

    fun isPlaying(): Boolean {
        // Also true in playing and waiting states before the player has actually started, so
        // callers treat the buffering start of a track as playing.
        return mMediaPlayer?.isPlaying == true || mState == 3 || mState == 9
    }

    fun isBuffering(): Boolean {
        return mBuffering
    }

    fun play(): Boolean {
        return play(false)
    }

    /**
     * 为 true 时先清除音频焦点丢失标记
     */
    fun play(ignoreAudioFocus: Boolean): Boolean {
        mDataSource ?: return false
        if (ADPlayer.isAdPlaying()) {
            ADPlayer.stop(false)
            return true
        }
        setShouldPlay(true)
        KsPlayerService.playerSrvice?.let { svr ->
            if (mMediaPlayer != null) {
                if (ignoreAudioFocus) {
                    svr.setLossAudioFocus(false)
                }
                when (mState) {
                    // Stopped: the source is set again and start is called without prepareAsync.
                    // The state is marked waiting and buffering until the play-event onStart
                    // clears buffering.
                    4 -> {
                        if (mDataSource != null) {
                            mMediaPlayer?.setDataSource(mDataSource)
                            PlayerHandler.runTask {
                                // The span timestamp is taken inside the task, right before start,
                                // on the PlayerHandler thread.
                                startTimerStamp = System.currentTimeMillis()
                                mMediaPlayer?.start()
                            }
                            mState = 9
                            mBuffering = true
                            mPlayerStatusListener?.onPlayStart()
                            mPlayerStatusListener?.onBufferingStart()
                            DataReport.subPlayEvent(5122, "start()", "state stop to play")
                            return true
                        }
                        return false
                    }
                    1 -> {
                        mMediaPlayer?.prepareAsync()
                        mState = 9
                        DataReport.subPlayEvent(5121, "start()", "mMediaPlayer?.prepareAsync()")
                        return true
                    }
                    // A completed track cannot be restarted here; replaying after completion goes
                    // through seekTo.
                    6 -> return false
                    2, 5 -> {
                        if (svr.isLossAudioFocus()) {
                            svr.setLossAudioFocus(false)
                        }
                        svr.requestAudioFocusControl()
                        // An offset that setStartTime did not consume is applied here through the
                        // delayed seek, then cleared so that later resumes do not jump back to it.
                        if (mOffset > 0) {
                            seekToUseVolume(mOffset)
                            mOffset = 0
                        }
                        // Clears the bProgressing guard and any pending tick, so the
                        // startProgressCallback below posts a fresh chain right away.
                        stopProgressCallback()
                        // The state is set before the asynchronous start, so isPlaying is already
                        // true when this returns.
                        mState = 3
                        PlayerHandler.runTask {
                            startTimerStamp = System.currentTimeMillis()
                            mMediaPlayer?.start()
                        }
                        startProgressCallback()
                        mPlayerStatusListener?.onPlayStart()
                        DataReport.subPlayEvent(5119, "play()", "pause then play")
                        return true
                    }
                    3, 9 -> {
                        PlayerHandler.runTask {
                            startTimerStamp = System.currentTimeMillis()
                            mMediaPlayer?.start()
                            DataReport.subPlayEvent(5120, "start()", "mMediaPlayer?.start()")
                        }
                        return true
                    }
                    else -> return false
                }
            }
        }
        DataReport.subPlayEvent(5118, "play()", "service =null player=${mMediaPlayer}")
        return false
    }

    fun pause(): Boolean {
        return pause(true)
    }

    //是否通知播放暂停
    fun pause(shallNotifyListener: Boolean): Boolean {
        // Ends the buffering indicator first, so the UI does not stay in buffering after a pause.
        if (mBuffering) {
            mPlayerStatusListener?.onBufferingStop()
            mBuffering = false
        }
        handlePauseData(0)
        return when (mState) {
            3, 2 -> {
                mMediaPlayer?.pause()
                mState = 5
                if (shallNotifyListener) {
                    mPlayerStatusListener?.onPlayPause()
                }
                stopProgressCallback()
                KsPlayerLogUtil.i("call pause()")
                true
            }
            1, 9 -> {
                mMediaPlayer?.stop()
                mState = 4
                if (shallNotifyListener) {
                    mPlayerStatusListener?.onPlayPause()
                }
                stopProgressCallback()
                KsPlayerLogUtil.i("pause call stop()")
                true
            }
            else -> {
                KsPlayerLogUtil.i("call pause()")
                setShouldPlay(false)
                false
            }
        }
    }

    /**
     * Progress ticks stop in every state. Waiting and idle return true without touching the player
     * or notifying; preparing, stopped, error and released return false.
     */
    fun stop(): Boolean {
        stopProgressCallback()
        return when (mState) {
            2, 3, 6, 5 -> {
                mMediaPlayer?.stop()
                mState = 4
                mPlayerStatusListener?.onPlayStop()
                true
            }
            9, 0 -> {
                true
            }
            else -> {
                false
            }
        }
    }

    fun seekTo(ms: Long): Boolean {
        DataReport.subPlayEvent(5123, "seekto()", "seek to $ms")
        // A seek is only accepted once a playable model has been captured by initPlayerDataSource.
        mRealPlayableModel ?: return false
        mSeekToPosition = ms
        isSeek = true
        seekStart = mMediaPlayer?.currentPosition ?: 0

        return when (mState) {
            2, 3, 5 -> {
                // Paused stays 5, so seek complete does not switch it back to playing. Otherwise
                // the state is waiting until seek complete sets it to playing.
                if (mState != 5) {
                    mState = 9
                }
                seekToUseVolume(ms)
                true
            }
            6 -> {
                // 播放完成后 seek，需要重新设置数据源并开始播放
                isCompleteThenSeek = true
                mMediaPlayer?.setDataSource(mDataSource)
                if (mMediaPlayer?.isSupprtStartSeek() == true) {
                    mMediaPlayer?.setStartTime(ms)
                    mState = 9
                    startTimerStamp = System.currentTimeMillis()
                    mMediaPlayer?.start()
                } else {
                    startTimerStamp = System.currentTimeMillis()
                    mMediaPlayer?.start()
                    mState = 9
                    seekToUseVolume(ms)
                }
                true
            }
            9 -> {
                // While waiting, the target becomes the pending offset, which play() applies
                // through its prepared/paused branch.
                mOffset = ms
                mCurrOffset = mOffset
                true
            }
            0 -> {
                if (isAudioTrackChangeState) {
                    isAudioTrackChangeState = false
                    val state = mMediaPlayer?.playState
                    if (state == 3 || state == 7 || state == 4 || state == 5 || state == 11) {
                        mState = 6
                        play()
                        mState = 9
                        mMediaPlayer?.seekTo(ms)
                    }
                }
                false
            }
            else -> false
        }
    }

    /**
     * Differs from resetPlayer in clearing the service's event id and keeping the playable model.
     * Without a player only the span is closed and the timestamps are cleared.
     */
    fun resetMediaPlayer() {
        if (isPlaying()) {
            handlePauseData(0)
        }
        startTimerStamp = -1
        trackStartTime = -1
        mMediaPlayer?.let {
            stopProgressCallback()
            it.reset()
            mDuration = 0
            KsPlayerService.mCurPlayerEventId = ""
            mPlayerStatusListener?.onPlayStop()
            mState = 0
            mDataSource = null
        }
    }

    /**
     * Also sends zero progress to the listener and drops the playable model, so seekTo returns
     * false until the next load.
     */
    fun resetPlayer() {
        if (isPlaying()) {
            handlePauseData(0)
        }
        startTimerStamp = -1
        trackStartTime = -1
        mMediaPlayer?.let { it ->
            stopProgressCallback()
            it.reset()
            mDuration = 0
            mPlayerStatusListener?.onPlayStop()
            mPlayerStatusListener?.onPlayProgress(0L, 0L, 0L)
            mState = 0
            mDataSource = null
            mRealPlayableModel = null
        }
    }

    /**
     * The released state is set first. Because mMediaPlayer becomes null, the next
     * initPlayerDataSource builds a fresh player through setupPlayer.
     */
    fun release() {
        mState = 8
        stopProgressCallback()
        releaseLastPlayer()
    }

    /**
     * Listeners are detached before stop, so stopping does not call back into this controller.
     * release runs in finally, and the reference is dropped even if stop or release throws.
     */
    private fun releaseLastPlayer() {
        mMediaPlayer ?: return
        try {
            unregistListener()
            mMediaPlayer?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                mMediaPlayer?.release()
            } catch (e: Exception) {
            }
            mMediaPlayer = null
        }
    }

    /**
     * Progress ticks stop, and any pending seek is replaced before posting. For example,
     * seekTo(10000) then seekTo(20000) within 100 ms results in one player seek to 20000.
     */
    private fun seekToUseVolume(seekTo: Long) {
        stopProgressCallback()
        mSeekToPosition = seekTo
        mSeekToUseVolumeRunnable?.let {
            mSeekToUseVolumeHandler?.removeCallbacks(it)
        }
        mSeekToUseVolumeRunnable?.let {
            mSeekToUseVolumeHandler?.postDelayed(it, 100)
        }
    }

    private fun seekToUseVolumeReal(seekTo: Long) {
        KsPlayerLogUtil.i("seekToUseVolumeReal  $seekTo")
        // Closes the span before seeking, except after completion, where the completion listener
        // already closed it with state 1. The span is reopened in the seek-complete listener.
        if (isPlaying() && !isCompleteThenSeek) {
            handlePauseData(0)
        }
        seekToValue = seekTo
        mMediaPlayer?.seekTo(seekTo)
        KsPlayerLogUtil.i("seekToUseVolumeReal  countDownTimer?.start()")
    }

    /**
     * When the source has ads, the network is available and an end ad exists, the end ad is played
     * with progress -1 and removed from the source, so it plays once. The listener is told
     * playback paused, and completion is reported later by the ad callback.
     */
    private fun handleCompelet() {
        KsPlayerLogUtil.i(" onSoundPlayComplete play threadName=  ${Thread.currentThread().name}")
        val dataSource = mDataSource
        if (dataSource != null && dataSource.hasAd() && NetWorkUtils.isNetAvailable(mAppCxt) && mDataSource?.getEndAd() != null) {
            //有片尾广告播放片尾广告
            KsPlayerLogUtil.i(" call onSoundPlayComplete play EndAD")
            mDataSource?.getEndAd()?.let { ad ->
                ADPlayer.playAd(
                    ad.adId,
                    ad.adName,
                    ad.adUrl!!,
                    -1
                )
                mDataSource?.removeAdsAt(-1)
                mPlayerStatusListener?.onPlayPause()
            } ?: let {
                KsPlayerLogUtil.i(" call onSoundPlayComplete No Ad")
                mPlayerStatusListener?.onSoundPlayComplete()
            }
            return
        }
        //无片尾广告或无网络，执行播放结束
        KsPlayerLogUtil.i(" call onSoundPlayComplete No Ad")
        mPlayerStatusListener?.onSoundPlayComplete()
    }

    /**
     * Each listener object is built once and reused for every player later created or reset.
     */
    private fun initMediaPlayerListener() {
        if (mOnCompletionListener == null) {
            mOnCompletionListener = IKsPlayer.OnCompletionListener {
                // Marks completed and pins the reported progress to the duration. It closes the
                // span with state 1, so the reported position is the full duration, then hands
                // over to the end-ad or completion path.
                onCompletionRetryCount = 0L
                mLastPostion = 0L
                mState = 6
                stopProgressCallback()
                val duration = getDuration()
                mPlayerStatusListener?.onPlayProgress(duration, duration, duration)

                KsPlayerLogUtil.i(" call onSoundPlayComplete ")
                handlePauseData(1)
                handleCompelet()
            }
        }
        if (mOnPreparedListener == null) {
            mOnPreparedListener = IKsPlayer.OnPreparedListener { player ->
                mState = 2
                // A player duration of 0 falls back to the model: Track duration 240 gives
                // mDuration 240000. If the model is not a Track, mDuration keeps its earlier
                // value.
                val playerDuration = player?.duration ?: 0L
                if (playerDuration == 0L) {
                    val track = mRealPlayableModel as? Track
                    track?.let {
                        mDuration = it.duration.toLong() * 1000L
                    }
                } else {
                    mDuration = playerDuration
                }
                mIKsPlayerEventDataAnalysisDispatcher?.onPrepared(mDataSource?.getKey())
                // Autoplay notifies prepared and calls play(), which in state 2 requests audio
                // focus, applies any pending offset and starts.
                if (mShouldPlay) {
                    mPlayerStatusListener?.onSoundPrepared()
                    play()
                } else {
                    mShouldPlay = true
                }
            }
        }
        if (mOnSeekCompleteListener == null) {
            mOnSeekCompleteListener = IKsPlayer.OnSeekCompleteListener {
                // Progress ticks restart after every seek. A paused player stays paused; any other
                // state becomes playing.
                startProgressCallback()
                if (mState != 5) {
                    mState = 3
                }
                if (isSeek) {
                    mLastPostion = mSeekToPosition
                    KsPlayerLogUtil.i("onSeekCompelet seekStart:$seekStart ,seekTo:${getCurrentPos()}")
                    mIKsPlayerEventDataAnalysisDispatcher?.onSeekComplete(
                        KsPlayerService.mCurPlayerEventId,
                        mRealPlayableModel?.dataId ?: "",
                        getAlbumId(),
                        seekStart,
                        getCurrentPos(),
                        getDuration()
                    )
                    seekStart = 0
                    mPlaySeekListener?.onSeekComplete(mSeekToPosition)
                    if (isPlaying()) {
                        // The new span starts at the player's position after the seek, falling
                        // back to mCurrOffset and clamped at 0.
                        trackStartTime = mMediaPlayer?.currentPosition ?: mCurrOffset
                        if (trackStartTime < 0) trackStartTime = 0
                        handleStartData()
                    }
                    isSeek = false
                }
                isCompleteThenSeek = false
            }
        }

        if (mOnCartonListener == null) {
            // Stall begin is always forwarded. Stall end is not forwarded while an ad is playing.
            mOnCartonListener = object : IKsPlayer.OnCartonListener {
                override fun onCartonBegin(mp: IKsPlayer?, what: Int, extra: Int): Boolean {
                    mPlayerCartonListener?.onCartonBegin()
                    KsPlayerService.playerSrvice?.onCartonBegin()
                    mPlayerStatusListener?.onBufferingStart()
                    return true
                }

                override fun onCartonEnd(mp: IKsPlayer?, what: Int, extra: Int): Boolean {
                    if (!ADPlayer.isAdPlaying()) {
                        mPlayerCartonListener?.onCartonEnd()
                        mPlayerStatusListener?.onBufferingStop()
                        KsPlayerService.playerSrvice?.onCartonEnd()
                    }
                    return true
                }
            }
        }
        if (mOnErrorListener == null) {
            // Any player error ends buffering and progress ticks and moves to the error state. A
            // null message is replaced by a default text.
            mOnErrorListener = IKsPlayer.OnErrorListener { _, what, extra, detailMsg ->
                if (mBuffering) {
                    mPlayerStatusListener?.onBufferingStop()
                    mBuffering = false
                }
                stopProgressCallback()
                mState = 7
                mPlayerStatusListener?.onError(
                    KsPlayerException(
                        what,
                        extra,
                        detailMsg ?: "播放出错"
                    )
                )
                true
            }
        }
        if (mOnInfoListener == null) {
            // Only 701 and 702 change buffering; the return value reports whether the info code
            // was handled.
            mOnInfoListener = IKsPlayer.OnInfoListener { _, what, _ ->
                var playStateChanged = false
                when (what) {
                    // 701 开始缓冲, 702 缓冲结束
                    701 -> {
                        mBuffering = true
                        playStateChanged = true
                    }
                    702 -> {
                        mBuffering = false
                        playStateChanged = true
                    }
                }
                if (playStateChanged) {
                    if (mBuffering) {
                        mPlayerStatusListener?.onBufferingStart()
                    } else {
                        mPlayerStatusListener?.onBufferingStop()
                    }
                }
                return@OnInfoListener playStateChanged
            }
        }
        if (mOnBufferingUpdateListener == null) {
            mOnBufferingUpdateListener = IKsPlayer.OnBufferingUpdateListener { _, percent ->
                mPlayerStatusListener?.onBufferProgress(percent)
            }
        }
        if (mOnPlayEventListener == null) {
            mOnPlayEventListener = object : IKsPlayer.OnPlayEventListener {
                override fun onStop() {
                }

                // The player has really started: buffering ends, ticks begin, and duration and
                // offset are refreshed from the player. After a post-completion seek the start is
                // routed through the seek-complete listener, which reopens the span; otherwise the
                // span is opened directly.
                override fun onStart() {
                    trackStartTime = mMediaPlayer?.currentPosition ?: mCurrOffset
                    if (trackStartTime < 0) trackStartTime = 0
                    if (mBuffering) {
                        mPlayerStatusListener?.onBufferingStop()
                        mBuffering = false
                    }
                    startProgressCallback()
                    mPlayerStatusListener?.onRealPlayStart()
                    mDuration = mMediaPlayer!!.duration
                    mCurrOffset = mMediaPlayer!!.currentPosition
                    if (isCompleteThenSeek) {
                        mOnSeekCompleteListener?.onSeekComplete(mMediaPlayer)
                    } else {
                        handleStartData()
                    }
                }

                override fun onPause() {
                    handlePauseData(0)
                }
            }
        }
        if (mOnPositionChangeListener == null) {
            mOnPositionChangeListener = object : IKsPlayer.OnPositionChangeListener {
                override fun onPositionChange(mp: IKsPlayer?, currentPos: Long) {
                    // Ticks are ignored until a positive duration is known. Each accepted tick
                    // updates the shared last position and mCurrOffset.
                    if (getDuration() > 0) {
                        val bufferedPosition = mMediaPlayer?.bufferPosition?.toLong() ?: 0L
                        mLastPostion = currentPos
                        mPlayerStatusListener?.onPlayProgress(currentPos, getDuration(), bufferedPosition)
                        mCurrOffset = currentPos
                    }
                }
            }
        }
    }

    fun registePlayerDataAnalysisListener(mIKsPlayerEventDataAnalysisDispatcher: IKsPlayerEventDataAnalysisDispatcher?) {
        this.mIKsPlayerEventDataAnalysisDispatcher = mIKsPlayerEventDataAnalysisDispatcher
    }

    /**
     * Attaches the shared listener objects. It runs when a player is created, and when a reused
     * player is reset unless the factory uses the system player.
     */
    private fun registListener() {
        mMediaPlayer ?: return
        mMediaPlayer!!.setOnBufferingUpdateListener(mOnBufferingUpdateListener)
        mMediaPlayer!!.setOnCompletionListener(mOnCompletionListener)
        mMediaPlayer!!.setOnPreparedListener(mOnPreparedListener)
        mMediaPlayer!!.setOnSeekCompleteListener(mOnSeekCompleteListener)
        mMediaPlayer!!.setOnCartonListener(mOnCartonListener)
        mMediaPlayer!!.setOnErrorListener(mOnErrorListener)
        mMediaPlayer!!.setOnInfoListener(mOnInfoListener)
        mMediaPlayer!!.setOnPositionChangeListener(mOnPositionChangeListener)
        mMediaPlayer!!.setOnPlayDataOutputListener(mOnPlayDataOutputListener)
        mMediaPlayer!!.setOnPlayEventListener(mOnPlayEventListener)
    }

    private fun unregistListener() {
        mMediaPlayer ?: return
        mMediaPlayer!!.setOnBufferingUpdateListener(null)
        mMediaPlayer!!.setOnCompletionListener(null)
        mMediaPlayer!!.setOnPreparedListener(null)
        mMediaPlayer!!.setOnSeekCompleteListener(null)
        mMediaPlayer!!.setOnErrorListener(null)
        mMediaPlayer!!.setOnInfoListener(null)
        mMediaPlayer!!.setOnPositionChangeListener(null)
        mMediaPlayer!!.setOnPlayDataOutputListener(null)
        mMediaPlayer!!.setOnCartonListener(null)
        mMediaPlayer!!.setOnPlayEventListener(null)
    }

    /**
     * Empty string when the model is not a Track or has no album.
     */
    private fun getAlbumId(): String {
        val track = mRealPlayableModel as? Track
        return track?.album?.getAlbumId() ?: ""
    }

    // state: 1 表示播放完成
    private fun handlePauseData(state: Int) {
        if (startTimerStamp > 0 && trackStartTime >= 0) {
            val realPauseEventTimeStamp = System.currentTimeMillis()
            var playDuration = realPauseEventTimeStamp - startTimerStamp
            if (Math.abs(playDuration) > mDuration) {
                playDuration = mDuration
            }
            val duration: Long = if (state == 1) {
                mDuration
            } else {
                mMediaPlayer!!.currentPosition
            }
            val data = PauseDataParam(
                KsPlayerService.mCurPlayerEventId,
                mRealPlayableModel?.dataId ?: "",
                getAlbumId(),
                playDuration,
                duration,
                mDuration,
                trackStartTime,
                duration,
                startTimerStamp,
                realPauseEventTimeStamp,
                state
            )
            KsPlayerLogUtil.i("playerData pause sessionId ${KsPlayerService.mCurPlayerEventId} 当前时间 $realPauseEventTimeStamp ，开播时间 $trackStartTime 播放时长$playDuration, 进度$duration 完播$state")
            mIKsPlayerEventDataAnalysisDispatcher?.onPlayPause(KsPlayerService.mCurPlayerEventId, data)
            startTimerStamp = -1
        } else {
            KsPlayerLogUtil.e("playerData pause data empty $startTimerStamp  trackStartTime=$trackStartTime  sessionId ${KsPlayerService.mCurPlayerEventId} ")
        }
    }

    /**
     * Opens a span at the current wall time and reports the start position and duration. Callers
     * set trackStartTime before calling.
     */
    private fun handleStartData() {
        KsPlayerLogUtil.i("playerData  handleStartData ${startTimerStamp} ")
        startTimerStamp = System.currentTimeMillis()
        mIKsPlayerEventDataAnalysisDispatcher?.onPlayStart(
            KsPlayerService.mCurPlayerEventId,
            mRealPlayableModel?.dataId ?: "",
            getAlbumId(),
            mMediaPlayer?.currentPosition ?: 0L,
            getDuration()
        )
        KsPlayerLogUtil.i("data start() sessionId ${KsPlayerService.mCurPlayerEventId} 当前时间 $startTimerStamp 开始$trackStartTime, 时长 $mDuration")
    }

    /**
     * Order matters: analytics prepare, create or reset the player, set the source, apply a start
     * offset when supported, capture the model and its duration, and mark preparing. Only then is
     * the source played, sent to the head ad, or just prepared.
     */
    private fun initPlayerDataSource() {
        mIKsPlayerEventDataAnalysisDispatcher?.onPrepare(mDataSource?.getKey())
        if (mMediaPlayer == null) {
            mMediaPlayer = setupPlayer()
        } else {
            // An existing player is reset and reused; listeners are attached again only when
            // isUseSystemPlayer() is false.
            mMediaPlayer?.reset()
            if (!KsMediaPlayerFactory.isUseSystemPlayer()) {
                registListener()
            }
        }
        mMediaPlayer?.setDataSource(mDataSource)
        if (mOffset > 0) {
            if (mMediaPlayer?.isSupprtStartSeek() == true) {
                mMediaPlayer?.setStartTime(mOffset)
                mOffset = 0
            }
        }
        // The model comes from the service's play-list control, not from the DataSource itself.
        mRealPlayableModel = KsPlayerService.playerSrvice?.getPlayListControl()?.currentPlayableModel
        mDuration = ((mRealPlayableModel as? Track)?.duration ?: 0) * 1000L
        mState = 1
        if (mShouldPlay) {
            // 有前置广告时先播放广告，否则直接播放
            if (mDataSource?.hasAd() == true && NetWorkUtils.isNetAvailable(mAppCxt) && mDataSource?.getHeadAd() != null) {
                DataReport.subPlayEvent(5117, "playAD", "")
                mDataSource?.getHeadAd()?.let {
                    mState = 1
                    ADPlayer.playAd(
                        it.adId, it.adName, it.adUrl!!,
                        0
                    )
                    mDataSource?.removeAdsAt(0)
                    KsPlayerService.playerSrvice?.setNotificationPauseStaus()
                }
            } else {
                // Without an ad, play() in waiting state starts the player directly from the
                // PlayerHandler thread.
                mState = 9
                mBuffering = true
                mPlayerStatusListener?.onBufferingStart()
                play()
            }
        } else {
            // The prepared listener then sets state 2, sees mShouldPlay false and only resets the
            // flag.
            mMediaPlayer?.prepareAsync()
        }
    }

    /**
     * Posts without delay, so the first progress tick comes at once and later ones follow every
     * second.
     */
    private fun startProgressCallback() {
        if (!bProgressing) {
            bProgressing = true
            mProgressRunnable?.let {
                mProgressHandler?.post(it)
            }
        }
    }

    private fun stopProgressCallback() {
        bProgressing = false
        mProgressRunnable?.let {
            mProgressHandler?.removeCallbacks(it)
        }
    }

    companion object {
        /**
         * Shared by every instance. It is set from progress ticks and seek targets, and reset to 0
         * on completion.
         */
        var mLastPostion: Long = 0L
        var mPlayedDuration: Long = 0L
    }
}
