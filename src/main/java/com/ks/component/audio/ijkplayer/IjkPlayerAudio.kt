/*
 * Wraps an IKsPlayer from KsMediaPlayerFactory as an audio controller on top of
 * AbstractPlayerController, turning the player's callbacks into PlayerEvent, DataEvent and
 * PlayEvent posts. setDataSource goes through openVideo, which attaches listeners, hands the url
 * to the player and starts asynchronous preparation; the callbacks then replace the shared mState
 * and post events. mTargetState keeps the last requested action (start, pause, stop, reset), so
 * the prepared callback can carry it out once preparation ends, and startSeekPos holds a seek to
 * apply at that moment. In AB mode, positions, durations and seeks are shifted into the window
 * between mABPlayStartPos and mABPlayEndPos, and nearing the end of that window is reported as
 * completion. destroy releases the player; a later openVideo creates a new one.
 */
package com.ks.component.audio.ijkplayer

import android.media.AudioManager
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import app.util7.AppContextHolder
import app.event.DataEvent
import app.event.EventOwner
import app.event.PlayEvent
import app.event.PlayerEvent
import app.player4.ResolutionInfo
import app.video.provider.VideoProvider
import com.ks.component.audioplayer.core.IKsPlayer
import com.ks.component.audioplayer.player.KsMediaPlayerFactory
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
import player.AbstractPlayerController

/**
 * @Description 基于ijkPlayer 做为内核的音频引擎.
 */
class IjkPlayerAudio : AbstractPlayerController(), EventOwner {

    private val TAG = "IjkPlayerAudio"

    /**
     * Null only after destroy; methods test available() before dereferencing it, and openVideo
     * recreates the player when it is null.
     */
    private var mMediaPlayer: IKsPlayer? = null
    /**
     * Source currently loaded: assigned at the end of openVideo, cleared by reset, and read by
     * isAbPlay and by the AB position arithmetic.
     */
    private var mDataSource: DataSource? = null
    /**
     * Position to seek to when preparation finishes. start and start(msc) set it, the prepared
     * callback applies and zeroes it, and info code 3 also zeroes it.
     */
    private var startSeekPos: Long = 0

    //用于控制，当start之后是哪个状态
    private var mTargetState = 0


    /**
     * Cached by the prepared and size-change callbacks for the events they post; getVideoWidth and
     * getVideoHeight query the player directly instead.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    /**
     * True only when a player exists, the state type is not -1 and the player itself reports
     * playing.
     */
    override fun isPlaying(): Boolean = (available()
                && -1 != mState.mStateType
                && mMediaPlayer!!.isPlaying)


    init {
        mMediaPlayer = createPlayer()
    }


    private fun available(): Boolean {
        return null != mMediaPlayer
    }

    /**
     * Uses the application context from AppContextHolder, so it works from init and from openVideo
     * after destroy has cleared the player.
     */
    fun createPlayer(): IKsPlayer {
        val context = AppContextHolder.getApplication()
        return KsMediaPlayerFactory.getMediaPlayer(context)
    }

    /**
     * must call when there is some data to play
     */
    private fun openVideo(dataSource: DataSource) {
        try {
            if (null == mMediaPlayer) {
                mMediaPlayer = createPlayer()
            } else {
                // A reused player is stopped, then reset (which clears mDataSource, sets IdleState
                // and zeroes mTargetState), then stripped of listeners before the new ones are
                // attached below.
                stop()
                reset()
                resetListener()
            }

            mMediaPlayer!!.setOnPreparedListener(mPreparedListener)
            mMediaPlayer!!.setOnVideoSizeChangedListener(mSizeChangedListener)
            mMediaPlayer!!.setOnCompletionListener(mCompletionListener)
            mMediaPlayer!!.setOnErrorListener(mErrorListener)
            mMediaPlayer!!.setOnInfoListener(mInfoListener)
            mMediaPlayer!!.setOnSeekCompleteListener(mOnSeekCompleteListener)
            mMediaPlayer!!.setOnBufferingUpdateListener(mBufferingUpdateListener)
            mMediaPlayer!!.setOnCartonListener(mCartonListener)

            // With target 2 the prepared callback neither starts, pauses nor resets, so playback
            // waits for an explicit start. A start() issued after this point sets target 3, and
            // the prepared callback starts playback.
            mState = InitializedState(mState)
            mTargetState = 2

            AppContextHolder.getApplication()
            val url = dataSource.url
            val uri = dataSource.uri
            val path = dataSource.assetsPath
            dataSource.stringExtra
            val rawId = dataSource.rawId

            // Only a url reaches the player. For an assets path an error is logged and preparation
            // still goes on. With no url, no uri, no path and no positive rawId, the method
            // returns before any event or prepareAsync.
            if (url != null) {
                mMediaPlayer!!.setDataSource(url!!)
            } else if (uri != null) {
                // uri sources are not passed to the player
            } else {
                if (!TextUtils.isEmpty(path)) {
                    Log.e(TAG, "ijkplayer not support assets play, you can use raw play.")
                } else if (rawId > 0) {
                    // raw resources are not passed to the player
                } else {
                    return
                }
            }
            // Reads the AB flag from the parameter because mDataSource is not assigned until after
            // prepareAsync.
            if (dataSource.isAbPlayModeSource) {
                mMediaPlayer?.setStartTime(dataSource.mABPlayStartPos.toLong())
            }
            mMediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mMediaPlayer!!.setScreenOnWhilePlaying(true)

            // Event -1000 is posted before prepareAsync, and -1001, which carries the source,
            // after it.
            val preEvent = PlayerEvent(this, mState)
            preEvent.mEventType = -1000
            postPlayerEvent(preEvent)

            // Returns without waiting; mPreparedListener runs when the player is ready and acts on
            // mTargetState.
            mMediaPlayer!!.prepareAsync()


            mState.mDataSource = dataSource
            mDataSource = dataSource

            val putEvent = PlayerEvent(this, mState)
            putEvent.mEventType = -1001
            putEvent.dataSource = dataSource
            postPlayerEvent(putEvent)
        } catch (e: Exception) {
            e.printStackTrace()
            mState = ErrorState(mState)
            mTargetState = -1
            val errorEvent = DataEvent(this, mState)
            errorEvent.mEventType = -2011
            postErrorEvent(errorEvent)
        }

    }


    /**
     * Does nothing once the player is gone. Otherwise it sets EndState, detaches listeners,
     * releases and nulls the player, then posts -1009, so a second call is a no-op.
     */
    override fun destroy() {
        if (available()) {
            mState = EndState(mState)
            resetListener()
            mMediaPlayer!!.release()
            mMediaPlayer = null

            val event = PlayerEvent(this, mState)
            event.mEventType = -1009
            postPlayerEvent(event)
        }
    }

    override fun getAudioSessionId(): Int {
        val sessionId: Int
        sessionId = if (available()) mMediaPlayer!!.audioSessionId else 0
        return sessionId
    }

    /**
     * Reads the percent that mBufferingUpdateListener stores on mState.
     */
    override fun getBufferPercentage(): Int {
        return mState.mBufferedPercent
    }

    /**
     * Answers only for state types 2, 3, 4 and 6, otherwise 0. In AB mode it is relative to the
     * window and also triggers completion: with start 1000 and end 5000, cur 3000 gives 2000; cur
     * 4900 is not below 4840, so abComplete runs and 4000 is returned.
     */
    override fun getCurrentPosition(): Long {
        if (available() && (mState.mStateType == 2 || mState.mStateType == 3 || mState.mStateType == 4 || mState.mStateType == 6)) {
            if (isAbPlay) {
                val cur = mMediaPlayer!!.currentPosition
                if ((mDataSource!!.mABPlayEndPos - 160 > cur)) {
                    return (mMediaPlayer!!.currentPosition - mDataSource!!.mABPlayStartPos.toLong())
                } else {
                    abComplete()
                    return mDataSource!!.mABPlayEndPos - mDataSource!!.mABPlayStartPos.toLong()
                }
            } else {
                return mMediaPlayer!!.currentPosition
            }
        }
        return 0
    }

    /**
     * The playlist and resolution methods below return fixed values or do nothing; this controller
     * handles one source at a time.
     */
    override fun getCurrIndex(): Int {
        return -1
    }

    override fun getDataSourceList(): List<DataSource> {
        return emptyList()
    }

    override fun currentResolution(): ResolutionInfo? {
        return null
    }

    override fun switchResulution(resolution: ResolutionInfo) {

    }

    override fun supportResolutions(): List<ResolutionInfo>? {
        return null
    }


    /**
     * Returns 0 for state types -1, 0 and 1. In AB mode the duration is the window length, for
     * example end 5000 minus start 1000 gives 4000.
     */
    override fun getDuration(): Long {
        if (available() && (mState.mStateType != -1 && mState.mStateType != 1 && mState.mStateType != 0)) {
            return if (isAbPlay) mDataSource!!.mABPlayEndPos - mDataSource!!.mABPlayStartPos.toLong() else mMediaPlayer!!.duration.toLong()
        }
        return 0
    }


    override fun getIsMute(): Boolean {
        return false
    }

    override fun getPlayMode(): Int {
        return 0
    }

    override fun getState(): State {
        return mState
    }

    override fun getVideoHeight(): Int {
        return if (available()) mMediaPlayer!!.videoHeight else 0
    }

    override fun getVideoWidth(): Int {
        return if (available()) mMediaPlayer!!.videoWidth else 0
    }

    /**
     * 判断是不是AB段播放模式
     */
    override fun isAbPlay(): Boolean = mDataSource?.isAbPlayModeSource == true
                && mDataSource?.mABPlayEndPos != DefaultValues.defaultLong
                && mDataSource?.mABPlayStartPos != DefaultValues.defaultLong

    /**
     * 判断是不是内核引用第三方服务
     */
    override fun isKernelLinkRemote(): Boolean {
        return false
    }

    override fun next(force: Boolean) {

    }

    override fun playIndex(index: Int, msc: Long) {

    }

    override fun pre(force: Boolean) {

    }

    override fun rePlay(msc: Long) {

    }

    override fun abandonAudioFocus() {
    }

    /**
     * The player reset, the IdleState and event -1008 happen only while a player exists, but
     * mTargetState is zeroed in every case. A prepared callback that later sees target 0 calls
     * reset again.
     */
    override fun reset() {
        if (available()) {
            if (null != mMediaPlayer) {
                mMediaPlayer!!.reset()
            }
            mDataSource = null
            mState = IdleState()

            val resetEvent = PlayerEvent(this, mState)
            resetEvent.mEventType = -1008
            postPlayerEvent(resetEvent)
        }
        mTargetState = 0
    }

    /**
     * Clears the prepared, size, completion, error, info and buffering listeners. Returns at once
     * when no player exists.
     */
    override fun resetListener() {
        var player = mMediaPlayer ?: return
        player.setOnPreparedListener(null)
        player.setOnVideoSizeChangedListener(null)
        player.setOnCompletionListener(null)
        player.setOnErrorListener(null)
        player.setOnInfoListener(null)
        player.setOnBufferingUpdateListener(null)
    }

    /**
     * Restarts only from state type 4 and posts -1006. Target 3 is recorded even when nothing ran,
     * so a pending prepared callback will start playback. Player exceptions are printed and
     * swallowed.
     */
    override fun resume() {
        try {
            if (available() && mState.mStateType == 4) {
                mMediaPlayer!!.start()
                mState = StartedState(mState)
                val resumeEvent = PlayerEvent(this, mState)
                resumeEvent.mEventType = -1006
                postPlayerEvent(resumeEvent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mTargetState = 3
    }

    /**
     * Valid in state types 2, 3, 4 and 6. In AB mode msc is relative to the window and capped at
     * its end: with start 1000 and end 5000, msc 2500 seeks to 3500 and msc 4500 seeks to 5000.
     * Event -1013 is posted at once, and -1014 follows from mOnSeekCompleteListener.
     */
    override fun seekTo(msc: Long) {
        if (available()
                && (mState.mStateType == 2
                        || mState.mStateType == 3
                        || mState.mStateType == 4
                        || mState.mStateType == 6)) {

            if (isAbPlay) {
                mMediaPlayer!!.seekTo(if (mDataSource!!.mABPlayStartPos.toLong() + msc > mDataSource!!.mABPlayEndPos)
                    mDataSource!!.mABPlayEndPos
                else
                    mDataSource!!.mABPlayStartPos.toLong() + msc)
            } else {
                mMediaPlayer!!.seekTo(msc)
            }

            val seekEvent = PlayerEvent(this, mState)
            seekEvent.mEventType = -1013
            postPlayerEvent(seekEvent)
        }
    }

    /**
     * Pauses unless the state type is -2, -1, 0, 1, 4 or 5. Target 4 is recorded regardless, so
     * the prepared callback pauses a source that is still preparing.
     */
    override fun pause() {
        try {
            val id = mState.mStateType
            if (available() && (id != -2 && id != -1 && id != 0 && id != 1 && id != 4 && id != 5)) {
                mMediaPlayer!!.pause()
                mState = PausedState(mState)
                val pauseEvent = PlayerEvent(this, mState)
                pauseEvent.mEventType = -1005
                postPlayerEvent(pauseEvent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mTargetState = 4
    }

    override fun setDataProvider(dataProvider: VideoProvider) {

    }

    /**
     * Same path as a first load: any current playback is stopped and reset inside openVideo.
     */
    override fun setDataSource(dataSource: DataSource) {
        openVideo(dataSource)
    }

    override fun setDataSourseList(dataSource: List<DataSource>) {

    }

    /**
     * Attaches the holder and posts -1002; exceptions from the player are printed and not
     * rethrown.
     */
    override fun setDisplay(surfaceHolder: SurfaceHolder?) {
        try {
            if (available()) {
                mMediaPlayer!!.setDisplay(surfaceHolder)

                val displayEvent = PlayerEvent(this, mState)
                displayEvent.mEventType = -1002
                postPlayerEvent(displayEvent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun setIsMute(isMute: Boolean) {

    }

    override fun setPlayMode(mode: Int) {

    }

    override fun setSpeed(speed: Float) {
        if (available()) {
            mMediaPlayer!!.setSpeed(speed)
        }
    }

    /**
     * Attaches the surface and posts -1003; exceptions from the player are printed and not
     * rethrown.
     */
    override fun setSurface(surface: Surface?) {
        try {
            if (available()) {
                mMediaPlayer!!.setSurface(surface)

                val surfaceEvent = PlayerEvent(this, mState)
                surfaceEvent.mEventType = -1003
                postPlayerEvent(surfaceEvent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        if (available()) {
            mMediaPlayer!!.setVolume(leftVolume, rightVolume)
        }
    }

    /**
     * Starts from state types 2, 4 and 6 and posts -1004; otherwise only target 3 is recorded for
     * the prepared callback. startSeekPos is then set to the AB start or 0, so outside AB mode a
     * seek stored earlier by start(msc) is dropped.
     */
    override fun start() {
        if (available() && (mState.mStateType == 2 || mState.mStateType == 4 || mState.mStateType == 6)) {
            mMediaPlayer!!.start()
            mState = StartedState(mState)

            val startEvent = PlayerEvent(this, mState)
            startEvent.mEventType = -1004
            postPlayerEvent(startEvent)
        }

        if (isAbPlay) {
            startSeekPos = mDataSource!!.mABPlayStartPos.toLong()
        } else {
            startSeekPos = 0
        }

        mTargetState = 3
    }

    /**
     * Stops in state types 2, 3, 4 and 6 and posts -1007. Target 5 makes a pending prepared
     * callback reset the player.
     */
    override fun stop() {
        if (available() && (mState.mStateType == 2 || mState.mStateType == 3 || mState.mStateType == 4 || mState.mStateType == 6)) {
            mMediaPlayer!!.stop()
            mState = StopedState(mState)

            val stopEvent = PlayerEvent(this, mState)
            stopEvent.mEventType = -1007
            postPlayerEvent(stopEvent)
        }
        mTargetState = 5
    }

    /**
     * Stores the requested position in startSeekPos, which only the prepared callback reads. In AB
     * mode msc 0 falls back to mABPlayStartPos; outside it msc 0 keeps whatever was stored before.
     */
    override fun start(msc: Long) {
        if (isAbPlay) {
            startSeekPos = if (msc > 0) msc else mDataSource!!.mABPlayStartPos.toLong()
        } else if (msc > 0) {
            startSeekPos = msc
        }
        if (available() && (mState.mStateType == 2 || mState.mStateType == 4 || mState.mStateType == 6)) {
            mMediaPlayer!!.start()
            mState = StartedState(mState)

            val event = PlayerEvent(this, mState)
            event.mEventType = -1004
            postPlayerEvent(event)
        }

        mTargetState = 3
    }


    /**
     * Stops the player and drives the completion listener directly, passing null because that
     * listener ignores its argument. This is how the AB window end is reported as completion.
     */
    private fun abComplete() {
        if (available() && (mState.mStateType == 2 || mState.mStateType == 3 || mState.mStateType == 4)) {
            mMediaPlayer!!.stop()
            mCompletionListener.onCompletion(null)
        }
    }

    override fun requestAudioFocus() {}


    /**
     * Marks the state prepared, posts -1018 with the size, applies any stored seek and then
     * carries out the recorded target.
     */
    var mPreparedListener: IKsPlayer.OnPreparedListener = IKsPlayer.OnPreparedListener { mediaPlayer ->
        mState = PreparedState(mState)
        videoWidth = mediaPlayer.videoWidth
        videoHeight = mediaPlayer.videoHeight

        val displayEvent = PlayerEvent(this, mState)
        displayEvent.width = videoWidth
        displayEvent.height = videoHeight
        displayEvent.mEventType = -1018
        postPlayerEvent(displayEvent)
        if (startSeekPos != 0L) {
            mMediaPlayer?.seekTo(startSeekPos)
            startSeekPos = 0
        }
        // Target 3 calls start, 4 calls pause, and 5 or 0 calls reset. Any other value, such as
        // the 2 left by openVideo, leaves the player prepared and idle.
        if (mTargetState == 3) {
            start()
        } else if (mTargetState == 4) {
            pause()
        } else if (mTargetState == 5 || mTargetState == 0) {
            reset()
        }
    }

    /**
     * The event's width and height carry the player's size, while its videoWidth and videoHeight
     * fields carry sar_num and sar_den.
     */
    var mSizeChangedListener: IKsPlayer.OnVideoSizeChangedListener = IKsPlayer.OnVideoSizeChangedListener { mediaPlayer, width, height, sar_num, sar_den ->
        videoWidth = mediaPlayer.videoWidth
        videoHeight = mediaPlayer.videoHeight

        val sizeChangeEvent = PlayerEvent(this, mState)
        sizeChangeEvent.width = mediaPlayer.videoWidth
        sizeChangeEvent.height = mediaPlayer.videoHeight
        sizeChangeEvent.videoWidth = sar_num
        sizeChangeEvent.videoHeight = sar_den
        sizeChangeEvent.mEventType = -1017
        postPlayerEvent(sizeChangeEvent)
    }


    /**
     * Sets PlayCompleteState and target 6, then posts -1016. Triggered by the player or by
     * abComplete.
     */
    private val mCompletionListener = IKsPlayer.OnCompletionListener {

        mState = PlayCompleteState(mState)
        mTargetState = 6

        val complete = PlayerEvent(this, mState)
        complete.mEventType = -1016
        postPlayerEvent(complete)
    }

    /**
     * Maps player info codes to PlayerEvent types; 700 and unlisted codes post nothing, and the
     * listener returns true for every code.
     */
    private val mInfoListener =
        IKsPlayer.OnInfoListener { mp, what, extra ->
            when (what) {
                3 -> {
                    startSeekPos = 0

                    val renderStartEvent = PlayerEvent(this, mState)
                    renderStartEvent.mEventType = -1015
                    postPlayerEvent(renderStartEvent)
                }
                10009 -> {
                    val infoEvent = PlayerEvent(this, mState)
                    infoEvent.mEventType = -1023
                    postPlayerEvent(infoEvent)
                }
                // posts no event
                700 -> Unit
                701 -> {
                    val bufferStartEvent = PlayerEvent(this, mState)
                    bufferStartEvent.mEventType = -1010
                    postPlayerEvent(bufferStartEvent)
                }
                702 -> {
                    val bufferEndEvent = PlayerEvent(this, mState)
                    bufferEndEvent.mEventType = -1011
                    postPlayerEvent(bufferEndEvent)
                }
                800 -> {
                    val infoEvent = PlayerEvent(this, mState)
                    infoEvent.mEventType = -1025
                    postPlayerEvent(infoEvent)
                }
                801 -> {
                    val infoEvent = PlayerEvent(this, mState)
                    infoEvent.mEventType = -1026
                    postPlayerEvent(infoEvent)
                }
                802 -> {
                    val infoEvent = PlayerEvent(this, mState)
                    infoEvent.mEventType = -1027
                    postPlayerEvent(infoEvent)
                }
                900 -> {
                    val infoEvent = PlayerEvent(this, mState)
                    infoEvent.mEventType = -1028
                    postPlayerEvent(infoEvent)
                }
                901 -> {
                    val infoEvent = PlayerEvent(this, mState)
                    infoEvent.mEventType = -1029
                    postPlayerEvent(infoEvent)
                }
                902 -> {
                    val infoEvent = PlayerEvent(this, mState)
                    infoEvent.mEventType = -1030
                    postPlayerEvent(infoEvent)
                }
                // Unlike the other cases this posts a positive type, 1020, and puts extra into
                // rotation.
                10001 -> {
                    val rotationEvent = PlayerEvent(this, mState)
                    rotationEvent.mEventType = 1020
                    rotationEvent.rotation = extra
                    postPlayerEvent(rotationEvent)
                }
                10002 -> {
                    val infoEvent = PlayerEvent(this, mState)
                    infoEvent.mEventType = -1021
                    postPlayerEvent(infoEvent)
                }
                10003 -> {
                    val infoEvent = PlayerEvent(this, mState)
                    infoEvent.mEventType = -1022
                    postPlayerEvent(infoEvent)
                }
            }
            true
        }


    private val mOnSeekCompleteListener = IKsPlayer.OnSeekCompleteListener {

        val seekEvent = PlayerEvent(this, mState)
        seekEvent.mEventType = -1014
        postPlayerEvent(seekEvent)
    }

    /**
     * Enters ErrorState with target -1 and posts a DataEvent of type -2019 whose code is
     * framework_err; returns true.
     */
    private val mErrorListener = IKsPlayer.OnErrorListener { mediaPlayer, framework_err, impl_err, extra ->

        mState = ErrorState(mState)
        mTargetState = -1

        val errorEvent = DataEvent(this, mState)
        errorEvent.code = framework_err
        errorEvent.mEventType = -2019
        postErrorEvent(errorEvent)

        true
    }

    /**
     * Creates one PlayEvent lazily and reuses it for every update. Each time it refreshes the
     * event's mState and stores percent on mState, where getBufferPercentage reads it.
     */
    private val mBufferingUpdateListener =
        IKsPlayer.OnBufferingUpdateListener { mediaPlayer, percent ->
            if (mBufferEvebt == null) {
                mBufferEvebt = PlayEvent(this, mState)
            }

            mState.mBufferedPercent = percent

            mBufferEvebt?.let {
                it.mState = mState
                postBufferEvent(it)
            }
        }

    private var mBufferEvebt: PlayEvent? = null

    /**
     * Posts -1054 when the player signals a carton begin and -1055 when it ends; both callbacks
     * return true.
     */
    private val mCartonListener = object : IKsPlayer.OnCartonListener {
        override fun onCartonBegin(mp: IKsPlayer, what: Int, extra: Int): Boolean {
            val cartonBeginEvent = PlayerEvent(this@IjkPlayerAudio, mState)
            cartonBeginEvent.mEventType = -1054
            postPlayerEvent(cartonBeginEvent)
            return true
        }

        override fun onCartonEnd(mp: IKsPlayer, what: Int, extra: Int): Boolean {
            val cartonEndEvent = PlayerEvent(this@IjkPlayerAudio, mState)
            cartonEndEvent.mEventType = -1055
            postPlayerEvent(cartonEndEvent)
            return true
        }
    }

    companion object {
        const val PLAN_AUDIO    = 200
    }
}
