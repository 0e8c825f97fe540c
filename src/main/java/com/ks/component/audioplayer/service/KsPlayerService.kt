/*
 * Hosts audio playback as an Android Service that is both bound and started. KsPlayerControl plays
 * the audio, KsPlayerListControl holds the playlist, and the nested KsPlayerImpl binder forwards
 * each remote call to whatever instance the companion currently stores. Player events reach
 * mPlayerStatusListener, which passes them to every registered IKsPlayerEventDispatcher and
 * updates the notification, the widget provider and the media control. Starting a track runs play
 * → playTrackPrivate → playTrack, which asks the registered data dispatcher for a URL. The answer
 * comes back through setHlsUrl → playTrackInner, which plays only if the source still matches
 * mLastModel. initPlayerService must run first, from onCreate, onBind or onStartCommand, because
 * it builds the shared controllers.
 */
package com.ks.component.audioplayer.service

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.RemoteCallbackList
import android.os.RemoteException
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.text.TextUtils

import com.ks.component.audioplayer.adplayer.ADPlayer
import com.ks.component.audioplayer.appwidget.WidgetProvider
import com.ks.component.audioplayer.bytedance.ByteDancePreLoad
import com.ks.component.audioplayer.constants.KsPlayerConstant
import com.ks.component.audioplayer.control.KsPlayerAudioFocusControl
import com.ks.component.audioplayer.control.KsPlayerControl
import com.ks.component.audioplayer.control.KsPlayerListControl
import com.ks.component.audioplayer.control.MediaControlManager
import com.ks.component.audioplayer.control.mode.PlayMode
import com.ks.component.audioplayer.core.datasorce.DataSource
import com.ks.component.audioplayer.core.datasorce.ErrorDataSource
import com.ks.component.audioplayer.data.exception.KsPlayerException
import com.ks.component.audioplayer.data.protocol.PlayableModel
import com.ks.component.audioplayer.data.protocol.Track
import com.ks.component.audioplayer.notification.KsNotificationCreater
import com.ks.component.audioplayer.player.client.KsPlayerManager
import com.ks.component.audioplayer.player.dispatcher.IKsCommonBizDispatcher
import com.ks.component.audioplayer.player.dispatcher.IKsCommonDataDispatcher
import com.ks.component.audioplayer.player.dispatcher.IKsPlayerCartonDispatcher
import com.ks.component.audioplayer.player.dispatcher.IKsPlayerEventDataAnalysisDispatcher
import com.ks.component.audioplayer.player.dispatcher.IKsPlayerEventDispatcher
import com.ks.component.audioplayer.player.dispatcher.IKsPlayerSeekDispatcher
import com.ks.component.audioplayer.player.dispatcher.callback.IKsPlayerStatusListener
import com.ks.component.audioplayer.player.dispatcher.callback.MyRemoteCallbackList
import com.ks.component.audioplayer.player.stub.KsPlayer
import com.ks.component.audioplayer.preload.IPreload
import com.ks.component.audioplayer.utils.BaseUtils
import com.ks.component.audioplayer.utils.DataReport
import com.ks.component.audioplayer.utils.KsPlayerConfigs
import com.ks.component.audioplayer.utils.KsPlayerLogUtil
import com.ks.component.audioplayer.utils.PlayerHandler

import java.util.HashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 播放器的Service
 */
class KsPlayerService : Service() {

    /**
     * Written only by the receiver built in registScreenLock: true after a screen-on broadcast,
     * false after screen-off. It starts as false.
     */
    var mScreenOn = false

    /**
     * Holds the receiver that registScreenLock creates and registers for the screen on and off
     * actions.
     */
    var mScreenOffReceiver: BroadcastReceiver? = null

    /**
     * Read by playTrackPrivate when autoPlay is requested. While it is set, the track is prepared
     * without auto play, a pause is reported, and the flag is cleared.
     */
    private var isLossAudioFocus = false // 是否丢失了音频焦点

    /**
     * Synchronized on the service instance, like the setter below, so binder threads and player
     * callbacks see a consistent value.
     */
    @Synchronized
    fun isLossAudioFocus(): Boolean {
        return isLossAudioFocus
    }

    //是否被其他app中途中断，不自动继续播放
    @Synchronized
    fun setLossAudioFocus(lossAudioFocus: Boolean) {
        isLossAudioFocus = lossAudioFocus
    }

    /**
     * Application context, assigned once in initPlayerService. It is passed to the notification
     * creator and to the widget provider on every state change.
     */
    private var mAppCtx: Context? = null

    /**
     * Main foreground notification, stored together with its id by setNotification. Every call to
     * updateViewStateOrPause and updateModelDetail receives this pair.
     */
    private var mNotification: Notification? = null
    /**
     * Zero means no main notification has been set yet. setNotification treats a nonzero value as
     * a previous notification that must be cancelled and taken out of the foreground first.
     */
    private var mNotificationId = 0
    private var mNotificationManager: NotificationManager? = null
    /**
     * Second notification, stored by setNotificationForNoCrash. This class only uses its id, to
     * cancel it.
     */
    private var mNotificationNoCrash: Notification? = null
    private var mNotificationIdNoCrash = 0
    /**
     * True once startForeground has been called. playTrack and setNotification check it so that
     * startForeground is called at most once until closeNotification or setNotification clears it.
     */
    private var hasCallNotifacitonBackgournd = false

    /**
     * Created once in initPlayerService with mPlayerStatusListener attached, so every playback
     * event from it passes through that listener.
     */
    private var mPlayerControl: KsPlayerControl? = null
    /**
     * Track that is currently selected. playTrackInner compares its dataId with the data source
     * key to drop late URL answers. Errors in play and playTrackPrivate set it to null, as does
     * resetPlayer.
     */
    private var mLastModel: Track? = null
    /**
     * Data source last handed to the player, stored only after initAndPlay or initAndNotAutoPlay
     * returns without throwing.
     */
    private var mLastSource: DataSource? = null
    /**
     * Preferences file "play_history_record", keyed by the track id written as a decimal string.
     */
    private var mPlayHistory: SharedPreferences? = null //播放进度历史，用于断点续播
    /**
     * Duration taken from the controller in onSoundPrepared, or 0 when there is no controller.
     */
    private var mLastDuration = 0L//上次准备完成时的总时长

    /**
     * 数据请求回调
     */
    private var mIKsCommonDataDispatcher: IKsCommonDataDispatcher? = null

    //播放列表控制
    private var mListControl: KsPlayerListControl? = null

    /**
     * 定时暂停的时间点
     */
    private var mPauseTimeInMills = 0L
    /**
     * Created on first use by getTimeHander, on the looper returned by PlayerHandler.getSynLooper.
     */
    private var mTimeHandler: Handler? = null
    /**
     * Built once by startCheckIsPauseTime. After each check it posts itself again.
     */
    private var mCheckIsPauseTimeRunnable: Runnable? = null

    /**
     * 是否手动停止
     */
    private var isManualStop = false

    /**
     * Stored by needContinuePlay, which also forwards the same flag to the audio focus control.
     */
    private var isContinuePlay = false

    /**
     * Its isBreakpointResume value decides whether play positions are saved and read back.
     */
    private var mPlayerConfig: KsPlayerConfigs? = null//播放器配置辅助对象

    /**
     * Widget events are delivered by calling this provider's onReceive directly, not through a
     * system broadcast.
     */
    private var provider: WidgetProvider? = null

    /**
     * playTrackPrivate and startPlay put it into the start state, stopPlay puts it into the stop
     * state, and pausePlay, stopPlay and manualChangePauseStaus mark the pause as manual.
     */
    private var mPlayerAudioFocusControl: KsPlayerAudioFocusControl? = null //音频焦点监听和播放控制的管理对象

    /**
     * If constructing or initialising it throws in initPlayerService, the error is swallowed and
     * the field may stay null. That is why every use is a null-safe call.
     */
    private var mMediaControlManager: MediaControlManager? = null //媒体控制中心

    /**
     * Released and replaced on each setNotification call, and released again in onDestroy.
     */
    private var mMediaSession: MediaSessionCompat? = null

    /**
     * Binder returned from every onBind. There is one per service instance, created in
     * initPlayerService.
     */
    private var mPlayerImpl: KsPlayerImpl? = null

    /**
     * closeApp calls this dispatcher before unbinding and stopping the service.
     */
    private var mIKsCommonBusinessDispatcher: IKsCommonBizDispatcher? = null //业务回调的入口，主要用于关闭应用时的回调

    /**
     * Each fan-out must pair beginBroadcast with finishBroadcast, and a RemoteCallbackList refuses
     * nested broadcasts. For that reason every loop here holds the KsPlayerService class lock for
     * the whole broadcast.
     */
    private var mPlayerDispatcher: RemoteCallbackList<IKsPlayerEventDispatcher>? = MyRemoteCallbackList()

    /**
     * Starts as true. It is overwritten from the config in initPlayerService and again by
     * preloadConfig.
     */
    private var isOpenPreload = true
    /**
     * Set when onPlayProgress starts preloading the next track and cleared in playTrackInner, so
     * each loaded track triggers at most one preload.
     */
    private var isPreLoading = false
    /**
     * Preload helper created once in initPlayerService, with its size read from the config.
     */
    private var mPreloader: IPreload? = null // 预加载的辅助对象

    /**
     * Receives error, switch and stall events, each tagged with mCurPlayerEventId and the
     * milliseconds elapsed since mCurPlayerEventTime.
     */
    private var mIKsPlayerEventDataAnalysisDispatcher: IKsPlayerEventDataAnalysisDispatcher? = null

    /**
     * Set by markInterruptedByOtherApp. It is cleared by playTrackPrivate, startPlay,
     * onRealPlayStart and resetInterruptFlag.
     */
    private var mInterrupt = false // 是否被其他应用中断

    /**
     * Private, but remote clients can reach it through KsPlayerImpl.isInerruptByOther.
     */
    private fun isInerruptByOther(): Boolean {
        return mInterrupt
    }

    /**
     * Single listener attached to the player control. Every loop that notifies remote listeners
     * catches exceptions per listener, so one failing client does not stop the others from being
     * notified.
     */
    private val mPlayerStatusListener = object : IKsPlayerStatusListener {
        override fun onAdEnd(adId: String, url: String, playedPercent: Int) {
            synchronized(KsPlayerService::class.java) {
                // When there is no callback list, n is 0 and the loop is skipped.
                val n = mPlayerDispatcher?.beginBroadcast() ?: 0
                for (i in 0 until n) {
                    val listener =
                        mPlayerDispatcher?.getBroadcastItem(i) as IKsPlayerEventDispatcher
                    try {
                        listener.onAdEnd(adId, url, playedPercent)
                    } catch (ex: Exception) {
                       ex.printStackTrace()
                    }
                }
                mPlayerDispatcher?.finishBroadcast()
            }
        }

        override fun onAdStart(adId: String, url: String) {
            DataReport.subPlayEvent(5136, "onAdStart", null)
            synchronized(KsPlayerService::class.java) {
                val n = mPlayerDispatcher?.beginBroadcast() ?: 0
                for (i in 0 until n) {
                    val listener =
                        mPlayerDispatcher?.getBroadcastItem(i) as IKsPlayerEventDispatcher
                    try {
                        listener.onAdStart(adId, url)
                    } catch (ex: Exception) {
                       ex.printStackTrace()
                    }
                }
                mPlayerDispatcher?.finishBroadcast()
            }
        }

        override fun onBufferProgress(progress: Int) {
            synchronized(KsPlayerService::class.java) {
                //缓冲进度回调通知
                val n = mPlayerDispatcher?.beginBroadcast() ?: 0
                for (i in 0 until n) {
                    val listener = mPlayerDispatcher?.getBroadcastItem(i)
                    if (listener != null) {
                        try {
                            listener.onBufferProgress(progress)
                        } catch (ex: Exception) {
                           ex.printStackTrace()
                        }
                    }
                }
                mPlayerDispatcher?.finishBroadcast()
            }
        }

        // Sleep-timer polling begins here and keeps running until the next onPlayStart removes the
        // pending runnable. If no timer is set, startCheckIsPauseTime returns at once.
        override fun onBufferingStart() {
            DataReport.subPlayEvent(5137, "onBufferingStart", null)
            //开始检查定时暂停
            startCheckIsPauseTime()
            synchronized(KsPlayerService::class.java) {
                //缓冲开始回调通知
                val n = mPlayerDispatcher?.beginBroadcast() ?: 0
                for (i in 0 until n) {
                    val listener = mPlayerDispatcher?.getBroadcastItem(i)
                    if (listener != null) {
                        try {
                            listener.onBufferingStart()
                        } catch (ex: Exception) {
                           ex.printStackTrace()
                        }
                    }
                }
                mPlayerDispatcher?.finishBroadcast()
            }
        }

        override fun onBufferingStop() {
            DataReport.subPlayEvent(5137, "onBufferingStop", null)
            synchronized(KsPlayerService::class.java) {
                //缓冲结束回调通知
                val n = mPlayerDispatcher?.beginBroadcast() ?: 0
                for (i in 0 until n) {
                    val listener = mPlayerDispatcher?.getBroadcastItem(i)
                    if (listener != null) {
                        try {
                            listener.onBufferingStop()
                        } catch (ex: Exception) {
                           ex.printStackTrace()
                        }
                    }
                }
                mPlayerDispatcher?.finishBroadcast()
            }
        }

        // For the listed codes the track gets one automatic retry. On the first failure trackTags
        // is empty, so it becomes "1" and the same track is requested again from position 0 with
        // autoPlay, and no listener hears the error. A second failure on that track finds
        // trackTags non-empty and goes to handlePlayError. The return inside apply leaves onError
        // itself. When there is no current track, or for any other code, the error goes straight
        // to handlePlayError. The method returns false in every case.
        override fun onError(exception: KsPlayerException?): Boolean {
            val code = exception?.mWhat
            when (code) {
                499988,
                499987,
                499985,
                499980,
                -499972,
                499899,
                499898,
                499897,
                499896,
                499895,
                499894,
                499893 -> {
                    //直接重试 播放重试1次
                    val lastModel = mLastModel
                    if (lastModel != null) {
                        lastModel.apply {
                            if (TextUtils.isEmpty(trackTags)) {
                                trackTags = "1"
                                playTrack(mLastModel, 0, true)
                            } else {
                                handlePlayError(exception)
                            }
                            return false
                        }
                    }
                    handlePlayError(exception)
                }
                else -> {
                    handlePlayError(exception)
                }
            }
            return false
        }

        override fun onPlayPause() {
            // Measures the playing time of the current event, counted from the stamp that
            // onPlayStart set.
            val now = System.currentTimeMillis()
            mPlayRealTime = now - mCurPlayerEventTime

            synchronized(KsPlayerService::class.java) {
                //暂停回调通知
                val n = mPlayerDispatcher?.beginBroadcast() ?: 0
                for (i in 0 until n) {
                    val listener =
                        mPlayerDispatcher?.getBroadcastItem(i) as IKsPlayerEventDispatcher
                    try {
                        listener.onPlayPause()
                    } catch (ex: Exception) {
                       ex.printStackTrace()
                    }
                }
                mPlayerDispatcher?.finishBroadcast()
            }

            // The true argument puts the notification into its paused look. onPlayStart passes
            // false.
            KsNotificationCreater.getInstance(mAppCtx).updateViewStateOrPause(
                mNotificationManager,
                mNotification,
                mNotificationId,
                true
            )

            sendPlayerPauseBroadCast()

            mMediaControlManager?.pausePlay()
        }

        // Forwards progress to every listener, then checks whether to preload. The
        // playTrackPrivate reset and notifProgress also call this method directly.
        override fun onPlayProgress(currPos: Long, duration: Long, bufferedPos: Long) {
            synchronized(KsPlayerService::class.java) {
                //播放进度回调通知
                val n = mPlayerDispatcher?.beginBroadcast() ?: 0
                for (i in 0 until n) {
                    try {
                        val listener = mPlayerDispatcher?.getBroadcastItem(i)
                        listener?.onPlayProgress(currPos, duration, bufferedPos)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                mPlayerDispatcher?.finishBroadcast()
            }
            if (isOpenPreload) {
                // Preloading triggers once per track, the first time the buffered position exceeds
                // 20000. For example, 15000 does nothing, while 20001 sets isPreLoading and starts
                // the work. The zero progress that playTrackPrivate reports never triggers it.
                if (!isPreLoading && bufferedPos > 20000) {
                    isPreLoading = true
                    //缓冲位置超过20000后预加载列表下一首
                    GlobalScope.launch(Dispatchers.IO) {
                        val index = mListControl?.getNextIndex(false) ?: -1
                        if (index >= 0) {
                            mListControl?.getNextPlayableModel(index) {
                                setPreLoadSource(it)
                            }
                        }
                    }
                }
            }
        }

        override fun onPlayStart() {
            //更新当前播放事件开始时间
            val nowTime = System.currentTimeMillis()
            // Starts a new event period. Pause, completion, error, switch and stall reports
            // measure their elapsed time from this stamp.
            mCurPlayerEventTime = nowTime
            // The sleep timer expired while the status was not 3, so checkIsPauseTime deferred the
            // pause until now. This playback is paused at once, and listeners never hear
            // onPlayStart for it.
            if (mWillPause) {//暂停定时
                mWillPause = false
                pausePlay()
                return
            }

            // Stops sleep-timer polling that onBufferingStart began.
            removeCheckIsPauseTime()
            //播放开始回调通知
            synchronized(KsPlayerService::class.java) {
                val n = mPlayerDispatcher?.beginBroadcast() ?: 0
                for (i in 0 until n) {
                    val listener =
                        mPlayerDispatcher?.getBroadcastItem(i) as IKsPlayerEventDispatcher
                    try {
                        listener.onPlayStart()
                    } catch (ex: Exception) {
                       ex.printStackTrace()
                    }
                }
                mPlayerDispatcher?.finishBroadcast()
            }

            KsNotificationCreater.getInstance(mAppCtx).updateViewStateOrPause(
                mNotificationManager,
                mNotification,
                mNotificationId,
                false
            )

            sendPlayerStartBroadCast()

            mMediaControlManager?.startPlay()
        }

        override fun onPlayStop() {
            synchronized(KsPlayerService::class.java) {
                //停止回调通知
                val n = mPlayerDispatcher?.beginBroadcast() ?: 0
                for (i in 0 until n) {
                    val listener =
                        mPlayerDispatcher?.getBroadcastItem(i) as IKsPlayerEventDispatcher
                    try {
                        listener.onPlayStop()
                    } catch (ex: Exception) {
                       ex.printStackTrace()
                    }
                }
                mPlayerDispatcher?.finishBroadcast()
            }

            mMediaControlManager?.stopPlay()
        }

        // Real playback clears the interrupted-by-another-app flag before listeners are told.
        override fun onRealPlayStart() {
            DataReport.subPlayEvent(5135, "onRealPlayStart", null)
            mInterrupt = false
            synchronized(KsPlayerService::class.java) {
                val n = mPlayerDispatcher?.beginBroadcast() ?: 0
                for (i in 0 until n) {
                    val listener =
                        mPlayerDispatcher?.getBroadcastItem(i) as IKsPlayerEventDispatcher
                    try {
                        listener.onRealStartPlay()
                    } catch (ex: Exception) {
                       ex.printStackTrace()
                    }
                }
                mPlayerDispatcher?.finishBroadcast()
            }
        }

        override fun onSoundPlayComplete(): Boolean {
            DataReport.subPlayEvent(
                5400,
                "onSoundPlayComplete",
                null
            )

            val now = System.currentTimeMillis()
            // Same measurement as in onPlayPause, taken before the next track can reset the event.
            mPlayRealTime = now - mCurPlayerEventTime

            synchronized(KsPlayerService::class.java) {
                // The name means this playback period was not cut short by the sleep timer. It
                // becomes the autoPlay value for the next track.
                var peridsoffilesequent = true //当前播放周期是否不是暂停计时播放
                // If a sleep timer is pending when a track ends, the timer is cleared and the next
                // track loads without starting. For example, with a timer set and a next index of
                // 4, the call is play(4, 0, false, 1).
                if (mPauseTimeInMills > 0) { //暂停播放的相关计时
                    mPauseTimeInMills = 0
                    peridsoffilesequent = false
                }

                // The next index is computed before listeners are notified, using false as
                // getNextIndex's flag.
                val nIndex = mListControl?.getNextIndex(false) ?: -1

                var callback = true
                val n = mPlayerDispatcher?.beginBroadcast() ?: 0
                for (i in 0 until n) {
                    val listener =
                        mPlayerDispatcher?.getBroadcastItem(i) as IKsPlayerEventDispatcher
                    try {
                        // Any listener that returns false vetoes moving on: the notification and
                        // widget are still updated, but nothing new plays and false is returned.
                        if (listener.onSoundPlayComplete() == false) {
                            callback = false
                        }
                    } catch (ex: Exception) {
                       ex.printStackTrace()
                    }
                }
                mPlayerDispatcher?.finishBroadcast()

                KsNotificationCreater.getInstance(mAppCtx)
                    .updateViewStateOrPause(
                        mNotificationManager,
                        mNotification,
                        mNotificationId,
                        true
                    )

                sendPlayCompleteBroadCast()
                if (!callback) {
                    return callback
                }

                // With no current track, or after an explicit stopPlay, the method stops after
                // notifying and returns true without advancing.
                if (mLastModel == null || isManualStop) {
                    return callback
                }
                KsPlayerLogUtil.i(" call onSoundPlayComplete $nIndex")
                if (nIndex >= 0) {
                    // playMethod 1 tells play not to report a track-switch analysis event for this
                    // automatic move.
                    play(nIndex, 0, peridsoffilesequent, 1)
                } else if (PlayMode.PLAY_MODEL_SINGLE.equals(mListControl?.playMode)) {
                    mListControl?.setPlayMode(PlayMode.PLAY_MODEL_LIST)
                    onSoundSwitch(mLastModel, null)
                } else if (PlayMode.PLAY_MODEL_LIST.equals(mListControl?.playMode)) {
                }
            }

            return true
        }

        override fun onSoundPrepared() {
            // The controller's duration is kept so it is known once the sound has been prepared.
            mLastDuration = mPlayerControl?.getDuration() ?: 0L
            synchronized(KsPlayerService::class.java) {
                val n = mPlayerDispatcher?.beginBroadcast() ?: 0
                for (i in 0 until n) {
                    val listener =
                        mPlayerDispatcher?.getBroadcastItem(i) as IKsPlayerEventDispatcher
                    try {
                        listener.onSoundPrepared()
                    } catch (ex: Exception) {
                       ex.printStackTrace()
                    }
                }
                mPlayerDispatcher?.finishBroadcast()
            }
        }

        override fun onSoundSwitch(lastModelNew: Track?, playableModel: Track?) {
            // Drops any pause deferred by the sleep timer, so it does not hit the track being
            // switched to.
            mWillPause = false
            synchronized(KsPlayerService::class.java) {
                val n = mPlayerDispatcher?.beginBroadcast() ?: 0
                for (i in 0 until n) {
                    val listener = mPlayerDispatcher?.getBroadcastItem(i)
                    if (listener != null) {
                        try {
                            listener.onSoundSwitch(lastModelNew, playableModel)
                        } catch (ex: Exception) {
                           ex.printStackTrace()
                        }
                    }
                }
                mPlayerDispatcher?.finishBroadcast()
            }

            // Redraws the notification's track details from the list control's current state.
            KsNotificationCreater.getInstance(mAppCtx).updateModelDetail(
                mListControl,
                mNotificationManager,
                mNotification,
                mNotificationId
            )
        }

    }

    /**
     * Serialises playTrackInner, so the staleness check and the player initialisation for one URL
     * answer cannot interleave with another answer.
     */
    private var lock: Lock = ReentrantLock()

    /**
     * Set by resetPlayList. It makes the next play take the full switch path even for the same
     * track, and is cleared there.
     */
    private var resetListed = false

    /**
     * Set when the sleep timer expires while the status is not 3. The next onPlayStart consumes
     * it, and onSoundSwitch clears it.
     */
    private var mWillPause = false
    private fun checkIsPauseTime() {
        // For example, with the timer at now+500 the remaining time is 500 and nothing happens.
        // Once a later poll sees a remaining time of 0 or less, the timer is cleared and the pause
        // is either done now or deferred.
        val leftTime = mPauseTimeInMills - System.currentTimeMillis()
        if (mPauseTimeInMills > 0 && leftTime <= 0) {
            mPauseTimeInMills = 0
            try {
                // Calls the local stub directly. Only status 3 pauses at once; any other status
                // sets mWillPause for the next onPlayStart.
                if (getPlayerImpl()?.getPlayerStatus() == 3) {
                    pausePlay()
                } else {
                    mWillPause = true
                }
            } catch (e: RemoteException) {
               e.printStackTrace()
            }
        }
    }

    /**
     * 处理获取播放资源失败的情况，回调错误码和相关描述
     */
    private fun handleError(dataSource: DataSource?) {
        // An ErrorDataSource supplies its own code and message, with 0 and a default message when
        // they are missing. Any other source, including null, gets the fixed code 5. Both cases go
        // through mPlayerStatusListener.onError, so its retry rules apply before the control's
        // handleError runs.
        if (dataSource is ErrorDataSource) {
            mPlayerStatusListener.onError(
                KsPlayerException(
                    7,
                    dataSource.code ?: 0,
                    dataSource.msg ?: "播放资源获取失败"
                )
            )
        } else {
            mPlayerStatusListener.onError(
                KsPlayerException(
                    7,
                    5,
                    "播放资源获取失败"
                )
            )
        }
        mPlayerControl?.handleError()
    }

    /**
     * Each component is created only if it is still null, so the repeated calls from onCreate,
     * onBind and onStartCommand keep the existing state. mService and the notification manager are
     * assigned again on every call.
     */
    private fun initPlayerService() {
        if (mAppCtx == null) {
            mAppCtx = this.applicationContext
        }
        // Publishes this instance to the companion. From then on, KsPlayerImpl calls and the
        // mService!! uses in playTrack and setNotification reach this instance.
        mService = this
        mNotificationManager =
            this.application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (mPlayerControl == null) {
            mPlayerControl = KsPlayerControl(mAppCtx)
            mPlayerControl?.setPlayerStatusListener(mPlayerStatusListener)
        }

        if (provider == null) {
            provider = WidgetProvider()
        }
        if (mPlayerConfig == null) {
            mPlayerConfig = KsPlayerConfigs.getInstance(mAppCtx)
        }
        if (mPlayerImpl == null) {
            mPlayerImpl = KsPlayerImpl()
        }

        if (mPlayHistory == null) {
            mPlayHistory = this.getSharedPreferences("play_history_record", MODE_PRIVATE)
        }
        if (mListControl == null) {
            mListControl = KsPlayerListControl()
        }
        if (mPlayerAudioFocusControl == null) {
            mPlayerAudioFocusControl = KsPlayerAudioFocusControl(mAppCtx)
        }
        if (mMediaControlManager == null) {
            try {
                mMediaControlManager = MediaControlManager(this)
                mMediaControlManager?.initMediaControl()
            } catch (ex: Exception) {
            }
        }

        if (mPreloader == null) {
            // The preload switch and size are read from the config only when the preloader is
            // first created. Later changes come only through preloadConfig.
            this.isOpenPreload = KsPlayerConfigs.getInstance(this).getPreloadConfig()
            val preloadSize = KsPlayerConfigs.getInstance(this).getPreloadSize()
            mPreloader = ByteDancePreLoad()
            mPreloader?.preloadSize(preloadSize)
        }

        DataReport.subPlayEvent(6005, "initPlayerService", " ")
    }

    private fun handlePlayError(exception: KsPlayerException?) {
        // Reports the error with the time elapsed since the current event began and the current
        // position, then tells every remote listener.
        val now = System.currentTimeMillis()
        mPlayRealTime = now - mCurPlayerEventTime
        val duration = mPlayRealTime
        mIKsPlayerEventDataAnalysisDispatcher?.onError(
            mCurPlayerEventId,
            duration,
            getPlayCurrPosition(),
            exception
        )

        synchronized(KsPlayerService::class.java) {
            val n = mPlayerDispatcher?.beginBroadcast() ?: 0
            for (i in 0 until n) {
                val listener = mPlayerDispatcher?.getBroadcastItem(i)
                if (listener != null) {
                    try {
                        listener.onError(exception)
                    } catch (ex: Exception) {
                       ex.printStackTrace()
                    }
                }
            }
            mPlayerDispatcher?.finishBroadcast()
        }
        // Shows the paused state and stops the media control. The media player is reset last,
        // after everyone has been informed.
        KsNotificationCreater.getInstance(mAppCtx)
            .updateViewStateOrPause(mNotificationManager, mNotification, mNotificationId, true)
        mMediaControlManager?.stopPlay()

        mPlayerControl?.resetMediaPlayer()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps only the night-mode bits of uiMode for the log line. The notification creator
        // receives the full configuration.
        val nightMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isNight = nightMode == Configuration.UI_MODE_NIGHT_YES
        KsPlayerLogUtil.i("onConfigurationChanged ${isNight}")
        KsNotificationCreater.getInstance(this)
            .notifyConfigChange(mNotificationManager, mNotification, mNotificationId, newConfig)
    }

    /**
     * 请求播放资源url
     */
    private fun playTrack(
        track: Track?,
        startTime: Long,
        autoPlay: Boolean
    ) {
        // A null track is only reported. For a real track, the service enters the foreground once
        // with the current notification, then sends the request map to the data dispatcher.
        // setHlsUrl later reads "autoPlay" as a Boolean and "startTime" as a Long from that map.
        if (track != null) {
            //startForeground以前需要先调用 setNotification(int id, Notification notification)
            if (!hasCallNotifacitonBackgournd) {
                // Relies on initPlayerService having stored mService. The flag stops later
                // requests from calling startForeground again.
                mService!!.startForeground(mNotificationId, mNotification)
                hasCallNotifacitonBackgournd = true
            }

            val downloadAuthorKey = track.authorKey
            val callMap = HashMap<String, Any>()
            callMap["downloadAuthorKey"] = downloadAuthorKey ?: ""

            callMap["autoPlay"] = autoPlay
            //设置开始位置
            callMap["startTime"] = startTime
            DataReport.subPlayEvent(5131, "setHlsUrl", track.dataId.toString())
            mIKsCommonDataDispatcher?.getHlsUrl(track, callMap)
        } else {
            DataReport.subPlayEvent(
                5130,
                "playTrack",
                "track =null"
            )
        }
    }

    /**
     * 设置点播的播放url
     */
    private fun setHlsUrl(
        track: Track?,
        dataSource: DataSource,
        params: HashMap<String, Any>?
    ) {

        DataReport.subPlayEvent(
            513,
            "setHlsUrl",
            null
        )
        // Both casts need the map that playTrack built. A null map, or a missing or wrongly typed
        // entry, makes the cast throw here.
        val autoPlay = params?.get("autoPlay") as Boolean
        val inStartTime = params["startTime"] as Long

        var startTime = inStartTime
        // A positive start progress from the data source overrides the requested start. For
        // example, a request for 0 and a source progress of 45000 plays from 45000.
        val sourceStartTime = dataSource.startProgress()
        if (sourceStartTime > 0) {
            dataSource.setStartProgress(sourceStartTime)
            startTime = sourceStartTime
        }
        playTrackInner(dataSource, track, startTime, autoPlay)
    }

    private fun playTrackInner(dataSource: DataSource?, track: Track?, startTime: Long, autoPlay: Boolean) {
        // Clearing this lets the track about to be loaded trigger its own preload in
        // onPlayProgress.
        isPreLoading = false
        if (track == null) {
            DataReport.subPlayEvent(5114, "playTrackInner", "track = null")
            return
        }
        // A missing or error source is turned into an error callback through handleError instead
        // of reaching the player.
        if (dataSource == null || dataSource is ErrorDataSource) {
            handleError(dataSource)
            DataReport.subPlayEvent(5115, "playTrackInner", "dataSource =null || dataSource is ErrorDataSource")
            return
        }
        try {
            DataReport.subPlayEvent(5115, "playTrackInner", "lock.lock()")
            lock.lock()
            // If the user switched tracks while the URL request was in flight, the older track's
            // answer carries a key that no longer matches mLastModel and is dropped. The finally
            // block still releases the lock on that return.
            if (mLastModel?.dataId != dataSource.getKey()) {
                DataReport.subPlayEvent(5115, "playTrackInner", "mLastModel?.dataId != dataSource?.getKey()")
                return
            }
            if (autoPlay) {
                mPlayerControl?.initAndPlay(dataSource, startTime)
            } else {
                mPlayerControl?.initAndNotAutoPlay(dataSource, startTime)
            }
            this.mLastSource = dataSource
        } catch (e: Exception) {
            DataReport.subPlayEvent(5115, "playTrackInner", "error "+e.message)
            // Any exception from the player initialisation becomes a resource error through
            // handleError, and mLastSource keeps its previous value.
            handleError(dataSource)
        } finally {
            lock.unlock()
        }
    }

    /**
     * 实际的播放操作
     * @return true 已经尝试播放 false 模型不是Track
     */
    private fun playTrackPrivate(
        model: PlayableModel,
        startTime: Long,
        autoPlay: Boolean,
        playMethod: Int,
        sourceIsChange: Boolean
    ): Boolean {
        // Clears the interrupt and audio-focus-loss flags, and moves focus to its start state only
        // when autoPlay is requested. Without autoPlay the notification shows the new track in its
        // paused look.
        mInterrupt = false
        setLossAudioFocus(false)//重置音频焦点丢失状态
        var canAttempt = false//是否可以进行播放的标识
        if (autoPlay) {
            mPlayerAudioFocusControl?.setAudioFocusAtStartState()
        }
        if (!autoPlay) {
            KsNotificationCreater.getInstance(mAppCtx).updateModelDetail(
                mListControl,
                mNotificationManager,
                mNotification,
                mNotificationId
            )
            KsNotificationCreater.getInstance(mAppCtx).updateViewStateOrPause(
                mNotificationManager,
                mNotification,
                mNotificationId,
                true
            )
        }

        // The old media player is reset before anything is requested for the new track.
        mPlayerControl?.resetMediaPlayer()

        // Each play attempt gets a new event id of the form "<millis>_<dataId>". Analysis
        // callbacks use it until the next attempt.
        mCurPlayerEventId = "${System.currentTimeMillis()}_${model.dataId}"
        // 回调通知进度归零
        mPlayerStatusListener.onPlayProgress(
            0,
            (if (model is Track) (model as Track).duration else 0) * 1000L, 0
        )
        // Returns true for any Track, even when playTrack threw and mLastModel was cleared. It
        // returns false only for a model that is not a Track.
        canAttempt = if (model is Track) {
            if (autoPlay) {
                try {
                    if (!isLossAudioFocus()) {//非前面音频打断，然后继续播放的情况 走正常流程
                        playTrack(model as Track, startTime, true)
                    } else {// 如果是前面的音频打断，然后又继续播放该音频的话，按照手动暂停的流式执行播放准备流程
                        setLossAudioFocus(false)//重置音频焦点失去标识
                        DataReport.subPlayEvent(5128, "playTrackPrivate", null)
                        playTrack(model as Track, startTime, false)
                        // Makes clients, the notification, the widget and the media control show a
                        // paused state for the track that was only prepared.
                        mPlayerStatusListener.onPlayPause()
                    }

                } catch (ex: Exception) {
                  ex.printStackTrace()
                    DataReport.subPlayEvent(
                        5129,
                        "playError",
                        "error info ${ex.message}"
                    )
                    mLastModel = null
                }
            } else {
                try {
                    playTrack(model as Track, startTime, false)
                } catch (ex: Exception) {
                    DataReport.subPlayEvent(
                        5130,
                        "playError",
                        "error info ${ex.message}"
                    )
                    mLastModel = null
                  ex.printStackTrace()
                }
            }
            true
        } else {
            false
        }
        return canAttempt
    }


    /**
     * 播放列表中指定索引的曲目
     * @return true 播放请求成功，false 播放请求失败
     */
    fun play(index: Int): Boolean {
        // Overload chain: play(index) starts at 0, play(index, start) adds autoPlay true, and the
        // three-argument form adds playMethod 0.
        return play(index, 0)
    }

    fun play(index: Int, startTime: Long): Boolean {
        return play(index, startTime, true)
    }

    private fun play(index: Int, startTime: Long, autoPlay: Boolean): Boolean {
        return play(index, startTime, autoPlay, 0)
    }

    private fun play(index: Int, startTime: Long, autoPlay: Boolean, playMethod: Int): Boolean {
        // Any playing ad is stopped before a list track is chosen.
        val ad = ADPlayer
        if (ad.isAdPlaying()) {
            ad.stop(true)
        }
        DataReport.subPlayEvent(5124, "play", "index: ${index}, startTime: ${startTime}, autoPlay: $autoPlay ,PlayListSize:${mListControl?.currListSize}")
        var result = false
        isManualStop = false
        val size = mListControl?.currListSize ?: 0
        // An out-of-range index clears the current track and reports an error: a code with the
        // index when the list is empty, otherwise a list error message. The method then returns
        // false.
        if (index < 0 || index >= size) {
            mLastModel = null
            DataReport.subPlayEvent(
                5124,
                "playIndexError", "index: ${index},PlayListSize:${mListControl?.currListSize}", true
            )
            if (mListControl?.currListSize == 0) {
                mPlayerStatusListener.onError(
                    KsPlayerException(
                        613,
                        index,
                        "play index error"
                    )
                )
            } else {
                mPlayerStatusListener.onError(KsPlayerException("播放列表异常"))
            }
            return result
        }
        try {
            // The list's current index moves before the model is fetched, so it changes even when
            // the model turns out to be null.
            mListControl?.setCurrIndex(index)
            val model: Track? = mListControl?.getPlayableModel(index) as Track?
            if (model == null) {
                DataReport.subPlayEvent(5125, "play", "model = null")
                mLastModel = null
                return result
            } else {
                mListControl?.getPlayList()?.let { it.indexOf(mLastModel) }
            }

            // False only when the chosen track equals the one already current.
            var sourceIsChange = true
            if (mLastModel != null && model.equals(mLastModel)) {
                sourceIsChange = false
            } else {
                sourceIsChange = true
            }

            // Full switch path, taken for a new track, for the first track, or after
            // resetPlayList. The current playback is paused first, the switch is announced,
            // mLastModel moves on, and then the track is requested.
            if (mLastModel == null || !model.equals(mLastModel) || resetListed) {
                // The analysis switch report is sent only while something is playing and the call
                // did not come from automatic completion (playMethod 1). playNext and playPre pass
                // 2, and direct plays pass 0.
                if (playMethod != 1 && isPlaying()) {
                    onDataAnanlysisSwitchTrack(mLastModel, model)
                }
                //关键方法 优先暂停
                mPlayerControl?.pause(false)
                mPlayerStatusListener.onSoundSwitch(mLastModel, model)
                mLastModel = model
                resetListed = false
                DataReport.subPlayEvent(5127, "play", "playTrackPrivate(model, startTime, autoPlay, playMethod, sourceIsChange)")
                result = playTrackPrivate(model, startTime, autoPlay, playMethod, sourceIsChange)
            } else {
                // Same-track path. The switch is announced again, and the track restarts only if
                // autoPlay is set. For example, setPlayIndex on the already current index returns
                // false without touching the player.
                if (mLastModel != null) {
                    if (playMethod != 1 && isPlaying()) {
                        onDataAnanlysisSwitchTrack(mLastModel, model)
                    }
                    mPlayerStatusListener.onSoundSwitch(mLastModel, model)
                }
                mLastModel = model
                if (autoPlay) {
                    DataReport.subPlayEvent(5126, "play", "playTrackPrivate")
                    result = playTrackPrivate(
                        mLastModel as Track,
                        startTime,
                        autoPlay,
                        playMethod,
                        sourceIsChange
                    )
                } else {
                    result = false
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            DataReport.subPlayEvent(5127, "playError", "error info ${e.message}")
            // Any exception clears the current track, so the next play takes the full switch path.
            mLastModel = null
            result = false
        }
        return result
    }

    /**
     * 切换曲目时上报数据分析
     */
    fun onDataAnanlysisSwitchTrack(lastModelNew: Track?, playableModel: Track?) {
        // With no previous track there is nothing to close, so nothing is reported. Otherwise the
        // elapsed time of the ending event and the current position go to the analysis dispatcher.
        if (lastModelNew == null) return
        val now = System.currentTimeMillis()
        mPlayRealTime = now - mCurPlayerEventTime
        mIKsPlayerEventDataAnalysisDispatcher?.onSoundSwitch(
            mCurPlayerEventId,
            mPlayRealTime,
            getPlayCurrPosition(),
            lastModelNew, playableModel
        )
    }

    private fun removeCheckIsPauseTime() {
        if (getTimeHander() == null) {
            return
        }
        if (mCheckIsPauseTimeRunnable == null) return
        // Removes every pending post of the polling runnable, which ends the self-reposting chain.
        getTimeHander()?.removeCallbacks(mCheckIsPauseTimeRunnable!!)
    }

    fun isPlaying(): Boolean {
        // False when there is no controller.
        return mPlayerControl?.isPlaying() ?: false
    }

    fun requestAudioFocusControl() {
        mPlayerAudioFocusControl?.setAudioFocusAtStartState()
    }

    fun pausePlay(): Boolean {
        // The pause is marked as manual in the focus control before the player pauses. The method
        // returns false when there is no controller.
        mPlayerAudioFocusControl?.setAudioPauseManual(true)
        return mPlayerControl?.pause() ?: false

    }


    /**
     * 播放列表相关
     */

    fun playNext(): Boolean {
        // Passes true to getNextIndex, where completion passes false. A negative index returns
        // false without stopping the ad or touching the player.
        val index = mListControl?.getNextIndex(true) ?: -1
        if (index >= 0) {
            val ad = ADPlayer
            if (ad.isAdPlaying()) {
                ad.stop(true)
            }
            // playMethod 2 lets play report the switch for analysis when something is playing.
            return play(index, 0, true, 2)
        }
        return false
    }

    fun playPre(): Boolean {
        // Mirrors playNext, using the list's previous index.
        val index = mListControl?.getPreIndex(true) ?: -1
        if (index >= 0) {
            val ad = ADPlayer
            if (ad.isAdPlaying()) {
                ad.stop(true)
            }
            return play(index, 0, true, 2)
        }
        return false
    }


    fun getCurPlayUrl(): String? {
        return mPlayerControl?.getCurPlayUrl()
    }

    fun getAlbumId(): String {
        // Returns an empty string when there is no current track or album.
        return mLastModel?.album?.albumId ?: ""
    }

    fun getCurrentTrackPlayedDuration(): Long {
        // Reads the played duration kept in KsPlayerControl's companion, not a value owned by this
        // service.
        return KsPlayerControl.mPlayedDuration
    }

    private fun permutePlayList() = mListControl?.permutePlayList() ?: false

    fun setPlayList(paraMap: Map<String, String>?, list: List<Track>?) {
        // The map must be a HashMap or null, or the cast throws. A null list leaves the current
        // playlist unchanged.
        val map = paraMap as HashMap<String, String>?
        if (list != null) mListControl?.setPlayList(map, list)
    }

    fun addPlayList(subList: List<Track>?) {
        mListControl?.addPlayList(subList)
    }


    fun insertPlayListHead(tracks: List<Track>?) {
        mListControl?.insertPlayListHead(tracks)
    }

    private fun getNextPlayList() {
        mListControl?.getNextPlayList(false)
    }

    private fun getPrePlayList() {
        mListControl?.getPrePlayList(false)
    }

    /**
     * 设置当前播放索引，不自动播放
     */
    fun setPlayIndex(startIndex: Int) = play(startIndex, 0, false)

    fun resetPlayList() {
        // Marks the reset so that the next play takes the full switch path even for the same
        // track, then redraws the notification details.
        resetListed = true
        mListControl?.resetPlayList()
        KsNotificationCreater.getInstance(mAppCtx).updateModelDetail(
            mListControl,
            mNotificationManager,
            mNotification,
            mNotificationId
        )
    }

    private fun getPlayMode(): PlayMode {
        // Falls back to list mode when there is no list control.
        return mListControl?.playMode ?: PlayMode.PLAY_MODEL_LIST
    }

    private fun setPlayMode(mode: String) {
        // The mode must be an exact PlayMode constant name; any other string makes valueOf throw
        // IllegalArgumentException.
        mListControl?.setPlayMode(
            PlayMode.valueOf(
                mode
            )
        )
    }

    fun hasPreSound(): Boolean {
        // For example, a list of size 5 gives false at index 0 and true at index 2. A list of size
        // 0 or 1 always gives false.
        if ((mListControl?.currListSize ?: 0) <= 1) {
            return false
        }
        val curIndex: Int = mListControl?.currIndex ?: -1
        if (curIndex <= 0) {
            return false
        }
        if (curIndex - 1 >= 0) {
            return true
        }
        return false
    }

    /**
     * 是否有下一首
     */
    fun hasNextSound(): Boolean {
        // For example, a list of 5 at index 4 gives 5 ≥ 5 and returns false, unless the list is
        // still loading, in which case it returns true. An index of -1 gives 0, so the result is
        // true.
        val total: Int = mListControl?.currListSize ?: 0
        if (total <= 1) {
            return false
        }
        val curIndex: Int = (mListControl?.currIndex ?: -1) + 1
        if (curIndex >= total && mListControl?.isLoading != true) {
            return false
        }
        return true
    }


    fun haveNextPlayList(): Boolean = mListControl?.hasNextPage() ?: false

    fun havePrePlayList(): Boolean = mListControl?.hasPrePage() ?: false

    fun getPlayListControl(): KsPlayerListControl? {
        return mListControl
    }

    /**
     * 更新播放列表中的曲目
     */
    fun updateTrackInPlayList(track: Track?): Boolean {
        track ?: return false
        // indexOf uses equals, so an incoming track equal to a list entry replaces that entry. A
        // track not in the list returns false.
        val index = mListControl?.getPlayList()?.indexOf(track) ?: -1
        if (index < 0) return false
        mListControl?.updateTrackInPlayList(index, track)
        KsNotificationCreater.getInstance(mAppCtx).updateModelDetail(
            mListControl,
            mNotificationManager,
            mNotification,
            mNotificationId
        )
        return true
    }


    fun removeListByIndex(index: Int) {
        mListControl?.removeListByIndex(index)
    }


    /**
     * 播放暂停控制
     */
    fun startPlay(autoPlay: Boolean): Boolean {
        // Clears the stop and interrupt flags and takes audio focus before trying to play.
        isManualStop = false
        mInterrupt = false
        var isSucess = false
        mPlayerAudioFocusControl?.setAudioFocusAtStartState()
        if (mPlayerControl == null) return isSucess
        // When autoPlay is requested and the state is 9 (which isBuffering also counts as
        // buffering), the control is only told to play later, and false is returned.
        if (autoPlay && mPlayerControl!!.getPlayerState() == 9) {
            mPlayerControl!!.setShouldPlay(true)// 音频服务处于缓冲，就不需要播
            return isSucess
        }
        // Resumes the existing player first. If that fails, the current index is played again from
        // 0 through the full play path.
        isSucess = mPlayerControl!!.play(true)
        if (!isSucess) {
            var nIndex: Int = mListControl?.currIndex ?: -1
            if (nIndex >= 0) {
                isSucess = play(nIndex)
            }
        }
        return isSucess
    }

    fun startPlay(): Boolean {
        // Passes false, so the state-9 check above is skipped for this overload.
        return startPlay(false)
    }

    //被其他应用中断
    fun markInterruptedByOtherApp() {
        mInterrupt = true
    }

    private fun resetInterruptFlag() {
        mInterrupt = false
    }

    private fun stopPlay(): Boolean {
        // Moves focus to its stop state and marks the pause as manual. isManualStop keeps
        // completion from moving on. The player is paused, not released.
        mPlayerAudioFocusControl?.setAudioFocusAtStopState()
        mPlayerAudioFocusControl?.setAudioPauseManual(true)
        isManualStop = true
        return mPlayerControl?.pause() ?: false
    }

    fun resetPlayer() {
        // Clears the current track and the foreground notification, then resets the list, which
        // sets resetListed. The control and the interrupt flag are reset last.
        mLastModel = null
        closeNotification()
        resetPlayList()
        mPlayerControl?.resetPlayer()
        resetInterruptFlag()
    }

    fun isBuffering(): Boolean {
        // True when the control reports buffering or when the raw state is 9.
        return (mPlayerControl?.isBuffering() ?: false) || getPlayerStatus() == 9
    }

    fun getPlayerStatus(): Int {
        // Status 7 is the fallback when there is no controller, the same default KsPlayerImpl
        // returns without a service.
        return mPlayerControl?.getPlayerState() ?: 7
    }

    fun getPlayBufferedPos(): Long {
        return mPlayerControl?.getPlayBufferedPos() ?: 0L
    }

    fun getPlayControl(): KsPlayerControl? {
        return mPlayerControl
    }

    fun getPlayerImpl(): KsPlayerImpl? {
        return mPlayerImpl
    }

    fun needContinuePlay(flag: Boolean) {
        isContinuePlay = flag
        mPlayerAudioFocusControl?.needContinuePlay(flag)
    }

    /**
     * 保存续播进度
     */
    fun saveSoundHistoryPos(trackId: Long, playPos: Int) {
        // Track id 0 is never saved. The position is saved when there is no config or when
        // breakpoint resume is on, under the id as a string, and apply writes it asynchronously.
        if (trackId != 0L) {
            if (mPlayerConfig == null || mPlayerConfig?.isBreakpointResume == true) {
                val edit =
                    mPlayHistory?.edit()
                edit?.putInt("" + trackId, playPos)
                edit?.apply()
            }
        }
    }

    /**
     * 设置音量
     */
    fun setVolume(leftVolume: Float, rightVolume: Float) {
        mPlayerControl?.setVolume(leftVolume, rightVolume)
    }

    fun getVolume(): Float? {
        return mPlayerControl?.getVolume()
    }

    fun onCartonBegin() {
        // Reports the start of a playback stall with the elapsed time of the current event and the
        // current position. onCartonEnd below does the same for the stall's end.
        val now = System.currentTimeMillis()
        mPlayRealTime = now - mCurPlayerEventTime
        val duration = mPlayRealTime
        mIKsPlayerEventDataAnalysisDispatcher?.onCartonBegin(
            mCurPlayerEventId,
            duration,
            getPlayCurrPosition()
        )
    }

    fun onCartonEnd() {
        val now = System.currentTimeMillis()
        mPlayRealTime = now - mCurPlayerEventTime
        val duration = mPlayRealTime
        mIKsPlayerEventDataAnalysisDispatcher?.onCartonEnd(
            mCurPlayerEventId,
            duration,
            getPlayCurrPosition()
        )
    }

    private fun getPlayerEventId(): String {
        return mCurPlayerEventId
    }

    fun getPlayerEventTime(): Long {
        return mCurPlayerEventTime
    }

    fun setPlayerEventTime(timeStamp: Long) {
        // Lets clients move the base from which every elapsed-time value here is measured.
        mCurPlayerEventTime = timeStamp
    }

    private fun preloadConfig(isOpen: Boolean, preloadSize: Int) {
        // Updates the switch that onPlayProgress checks, and passes the size to the preloader if
        // one exists.
        isOpenPreload = isOpen
        mPreloader?.preloadSize(preloadSize)
    }

    /**
     * 添加预加载的数据源
     */
    private fun setPreLoadSource(dataSource: DataSource) {
        mPreloader?.preload(dataSource)
    }

    fun getDuration(): Long {
        // When the control reports 0 or less, the duration falls back to the track's duration in
        // seconds times 1000. For example, a 240-second track gives 240000. Models that are not
        // tracks give 0.
        var duration: Long = (mPlayerControl?.getDuration() ?: 0).toLong()
        if (duration <= 0) {
            val playModel = mLastModel
            if (playModel != null) {
                duration = ((if (playModel is Track) playModel.duration.toLong() else 0L) * 1000.toLong())
            }
        }
        return duration
    }

    fun notifProgress(curPosInMs: Long, duration: Long, bufferedPercent: Long) {
        // Routes externally supplied progress through the same listener path. The third value
        // therefore lands where onPlayProgress reads the buffered position, including its preload
        // check.
        mPlayerStatusListener.onPlayProgress(
            curPosInMs, duration,
            bufferedPercent
        )
    }

    fun getPlayCurrPosition(): Long {
        return mPlayerControl?.getCurrentPos() ?: 0L
    }

    fun seekTo(ms: Long): Boolean {
        // Always returns true, even without a controller.
        mPlayerControl?.seekTo(ms)
        return true
    }

    fun setNotification(notificationId: Int, notification: Notification?) {
        DataReport.subPlayEvent(6007, "setNotification", " ")
        // If a main notification already exists, it is taken out of the foreground and cancelled,
        // and the creator is released. Any no-crash notification and the id last saved in the
        // config are also cancelled, with errors ignored.
        if (mNotificationManager != null) {
            if (mNotificationId != 0) {
                stopForeground(true)
                hasCallNotifacitonBackgournd = false
                mNotificationManager?.cancel(mNotificationId)
                KsNotificationCreater.release()
            }
            if (mNotificationIdNoCrash != 0) {
                try {
                    mNotificationManager?.cancel(mNotificationIdNoCrash)
                } catch (ex: java.lang.Exception) {
                }
            }
            var lastNotifyId = KsPlayerConfigs.getInstance(this).lastNotificationId
            if (lastNotifyId != 0) {
                try {
                    mNotificationManager?.cancel(lastNotifyId)
                } catch (ex: java.lang.Exception) {
                }
            }
        }
        try {
            //仅在 Android 8.0/8.1 上此处提前调用 startForeground
            if (notification != null && mService != null) {
                mNotificationId = notificationId
                mNotification = notification
                KsPlayerConfigs.getInstance(this).saveNotificationId(mNotificationId)
                val buildLevel = Build.VERSION.SDK_INT
                var notifOrial = false
                if (buildLevel == 26 || buildLevel == 27) {
                    notifOrial = true
                }
                if (!hasCallNotifacitonBackgournd && notifOrial) {
                    mService!!.startForeground(mNotificationId, mNotification)
                    hasCallNotifacitonBackgournd = true
                }
            }
        } catch (ex: Exception) {
        }

        // A new MediaSessionCompat replaces the previous one and is activated with an empty callback on every call.
        mMediaSession?.release()
        var mediaSession = MediaSessionCompat(applicationContext, "ks")
        mMediaSession = mediaSession
        MediaControllerCompat(applicationContext, mediaSession)
        mediaSession.setActive(true)
        mediaSession.controller
        mediaSession.sessionToken
        mediaSession.setCallback(object : MediaSessionCompat.Callback() {})

    }

    fun setNotificationForNoCrash(
        notificationidForNoCrash: Int,
        notificationForNoCrash: Notification?
    ) {
        DataReport.subPlayEvent(6006, "setNotificationForNoCrash", " ")
        // A non-null notification is stored, and then the stored id is cancelled at once, so the
        // notification is kept only as a reference. For example, (5, null) cancels the stored id,
        // then cancels 5 and clears both fields.
        if (notificationForNoCrash != null) {
            mNotificationNoCrash = notificationForNoCrash
            mNotificationIdNoCrash = notificationidForNoCrash
        }
        mNotificationManager?.cancel(mNotificationIdNoCrash)
        if (notificationidForNoCrash != 0) {
            if (notificationForNoCrash == null) {
                mNotificationManager?.cancel(notificationidForNoCrash)
                mNotificationNoCrash = null
                mNotificationIdNoCrash = 0
            }
        }
    }

    private fun getSoundHistoryPos(trackId: Int): Long {
        // Returns -1 when breakpoint resume is off, when the id is 0, when nothing is stored, or
        // when reading throws.
        if (mPlayerConfig?.isBreakpointResume == true && trackId != 0) {
            try {
                return mPlayHistory?.getLong("" + trackId, -1) ?: -1L
            } catch (ex: Exception) {
            }
        }
        return -1
    }

    private fun getTimeHander(): Handler? {
        // Created on first use, so later calls return the same handler.
        if (mTimeHandler == null) {
            mTimeHandler = Handler(PlayerHandler.getSynLooper())
        }
        return mTimeHandler
    }

    private fun startCheckIsPauseTime() {
        // Does nothing unless a sleep timer is set. The runnable is built once: it runs
        // checkIsPauseTime and then posts itself again after 1000 ms. The first check therefore
        // comes one second after this call, and polling continues until removeCheckIsPauseTime.
        if (mPauseTimeInMills <= 0) return
        if (mCheckIsPauseTimeRunnable == null) {
            mCheckIsPauseTimeRunnable = Runnable {
                checkIsPauseTime()
                getTimeHander()?.apply {
                    postDelayed(mCheckIsPauseTimeRunnable!!, 1000)
                }
            }
        }
        getTimeHander()?.postDelayed(mCheckIsPauseTimeRunnable!!, 1000)
    }

    fun pausePlayInMillis(mills: Long) {
        // Takes an absolute wall-clock time in milliseconds. Passing 0 disables the timer, because
        // checkIsPauseTime acts only on a positive value.
        mPauseTimeInMills = mills
    }

    private fun getCurrIndex(): Int {
        return mListControl?.currIndex ?: -1
    }


    private fun getTrack(index: Int): Track? {
        return mListControl?.getPlayableModel(index) as Track?
    }


    fun getPlayList(position: Int): List<Track>? {
        val list = mListControl?.getPlayList()
        var returnList: List<Track>? = null
        // Lists of 30 or more are served in pages of 30. For a size of 70, page 0 gives 0..30,
        // page 1 gives 30..60, and page 2 ends at 60+10, giving 60..70. Page 3 starts at 90,
        // beyond 70, and returns null. Lists shorter than 30 are returned whole, whatever the
        // position.
        if (list != null && list.size >= 30) {
            val tempSize = list.size
            val start: Int = position * 30
            var end: Int = start + 30
            if (tempSize > start) {
                if (end > tempSize) end = start + (tempSize % 30)
                returnList = list.subList(start, end)
            }
            return returnList
        }
        return list
    }

    fun getPlayListSize(): Int {
        // Counts the full list, not one page.
        return mListControl?.getPlayList()?.size ?: 0
    }

    private fun getPlayListOrder(): Boolean {
        return mListControl?.getPlayListOrder() ?: false
    }

    fun getPlayableModel(): PlayableModel? {
        // Current model as the list control reports it. It can differ from mLastModel, which only
        // changes when play runs.
        return mListControl?.currentPlayableModel
    }

    // 关闭应用并停止服务
    fun closeApp() {
        // The business callback runs first, then the client binding is dropped and the service
        // stops itself. Exceptions from unbinding or stopping are ignored.
        mIKsCommonBusinessDispatcher?.closeApp()
        try {
            KsPlayerManager.unBind()
            this.stopSelf()
        } catch (e: Exception) {
        }
        if (mService != null && !BaseUtils.isMainProcess(this)) {//多进程下需要其他进程stopSelf播放器
            try {
                this.stopSelf()
            } catch (e: Exception) {
               e.printStackTrace()
            }
        }
    }

    /**
     * 在播放界面暂停时，设置更新通知
     */
    fun setNotificationPauseStaus() {
        // Updates only the notification and the widget. The player and the media control are left
        // as they are.
        KsNotificationCreater.getInstance(mAppCtx).updateViewStateOrPause(
            mNotificationManager,
            mNotification,
            mNotificationId,
            true
        )
        sendPlayerPauseBroadCast()
    }

    private fun manualChangePauseStaus() {
        // Unlike setNotificationPauseStaus, this also marks the pause as manual for focus handling
        // and pauses the media control.
        mPlayerAudioFocusControl?.setAudioPauseManual(true)
        KsNotificationCreater.getInstance(mAppCtx).updateViewStateOrPause(
            mNotificationManager,
            mNotification,
            mNotificationId,
            true
        )
        sendPlayerPauseBroadCast()
        mMediaControlManager?.pausePlay()
    }

    fun closeNotification(): Boolean {
        // Leaves the foreground and cancels the main notification, clearing the flag so the next
        // playTrack enters the foreground again. Always returns true.
        this.stopForeground(true)
        hasCallNotifacitonBackgournd = false
        mNotificationManager?.cancel(mNotificationId)
        return true
    }

    private fun sendPlayCompleteBroadCast() {
        // The widget state follows completion, start and pause through these direct onReceive
        // calls with the matching action constants.
        var intent = Intent(KsPlayerConstant.ACTION_COMPLETE)
        provider?.onReceive(mAppCtx, intent)
    }

    private fun sendPlayerStartBroadCast() {
        if (provider != null && mAppCtx != null) {
            var intent = Intent(KsPlayerConstant.ACTION_PLAY_START)
            provider!!.onReceive(mAppCtx, intent)
        }
    }

    private fun sendPlayerPauseBroadCast() {
        if (provider != null && mAppCtx != null) {
            val intent = Intent(KsPlayerConstant.ACTION_PLAY_PAUSE)
            provider!!.onReceive(mAppCtx, intent)
        }
    }

    override fun onBind(intent: Intent?): KsPlayerImpl? {
        // Initialises the service and returns the same binder to every client that binds.
        initPlayerService()
        DataReport.subPlayEvent(6006, "onBind", " ")
        return mPlayerImpl
    }

    private fun registScreenLock() {
        // Only records whether the screen is on. On screen-on with a current track it also queries
        // isPlaying.
        mScreenOffReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                val action = intent?.action
                if (action.equals("android.intent.action.SCREEN_ON")) {
                    mScreenOn = true
                    if (mLastModel != null) {
                        isPlaying()
                    }
                } else if (action.equals("android.intent.action.SCREEN_OFF")) {
                    mScreenOn = false
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.SCREEN_ON")
        intentFilter.addAction("android.intent.action.SCREEN_OFF")
        registerReceiver(mScreenOffReceiver, intentFilter)
    }

    override fun onCreate() {
        super.onCreate()
        // onCreate, onBind and onStartCommand all run the same idempotent initialisation.
        initPlayerService()
    }

    override fun onUnbind(intent: Intent): Boolean {
        closeNotification()
        stopForeground(true)
        KsNotificationCreater.release()
        // Returning true asks the system to call onRebind when clients bind again. The
        // notification is removed and the creator released on every unbind.
        return true
    }

    override fun onStartCommand(startIntent: Intent?, flags: Int, startId: Int): Int {
        initPlayerService()
        // START_STICKY lets the system recreate the service after it is killed, with a null
        // intent.
        return Service.START_STICKY
    }

    override fun onDestroy() {
        closeNotification()
        stopForeground(true)
        KsNotificationCreater.release()
        mMediaSession?.release()
        mMediaSession = null
        // mService is cleared only if it still points at this instance, so a newer instance's
        // reference is kept.
        if (mService === this) {
            mService = null
        }
        super.onDestroy()
    }

    /**
     * 注册播放状态监听者
     */
    fun registePlayerListener(listener: IKsPlayerEventDispatcher?) {
        // Null listeners are ignored. The cookie records the calling pid and uid, which Binder
        // reports for the caller inside an incoming transaction and for this process otherwise.
        listener?.let {
            mPlayerDispatcher?.register(
                it, MyRemoteCallbackList.ProcessCookie(
                    Binder.getCallingPid(),
                    Binder.getCallingUid()
                )
            )
        }
    }

    /**
     * 注销播放状态监听者
     */
    fun unregistePlayerListener(listener: IKsPlayerEventDispatcher?) {
        // Null listeners are ignored.
        listener?.let { mPlayerDispatcher?.unregister(it) }
    }

    /**
     * 注册播放器拖动监听
     */
    private fun registePlayerSeekListener(listener: IKsPlayerSeekDispatcher?) {
        // Seek listeners live on the control, not on this service.
        mPlayerControl?.setIPlaySeekListener(listener)
    }

    /**
     * 注册播放数据接口
     */
    private fun registePlayerCommonDataListener(listener: IKsCommonDataDispatcher?) {
        // The data listener is given to both the service (for URL requests) and the list control
        // (for its own fetches).
        mIKsCommonDataDispatcher = listener
        mListControl?.registePlayerCommonDataListener(listener)
    }

    /**
     * 注册播放器业务回调接口
     */
    fun registePlayerCommonBizListener(listener: IKsCommonBizDispatcher?) {
        mIKsCommonBusinessDispatcher = listener
    }

    /**
     * 注册播放数据分析监听
     */
    private fun registePlayerDataAnalysisListener(listener: IKsPlayerEventDataAnalysisDispatcher?) {
        mIKsPlayerEventDataAnalysisDispatcher = listener
        // Stored here for error, switch and stall reports, and also given to the control.
        mPlayerControl?.registePlayerDataAnalysisListener(listener)
    }

    /**
     * 注册卡顿监听
     */
    private fun registePlayerCartonListener(listener: IKsPlayerCartonDispatcher?) {
        mPlayerControl?.setPlayerCartonListener(listener)
    }


    /**
     * Every method looks up the companion's current service when it is called. Once onDestroy has
     * cleared it, calls return defaults: false, -1, 0, 0L, 7, an empty string, null or list mode.
     * Being nested lets the stub call the service's private members.
     */
    class KsPlayerImpl : KsPlayer.Stub() {

        override fun getCurPlayUrl(): String? {
            return KsPlayerService.playerSrvice?.getCurPlayUrl()
        }

        override fun startPlay(): Boolean {
            return KsPlayerService.playerSrvice?.startPlay() ?: false
        }

        override fun stopPlay(): Boolean {
            return KsPlayerService.playerSrvice?.stopPlay() ?: false
        }

        override fun permutePlayList(): Boolean {
            return KsPlayerService.playerSrvice?.permutePlayList() ?: false
        }


        override fun manualChangePauseStaus() {
            KsPlayerService.playerSrvice?.manualChangePauseStaus()
        }

        override fun pausePlayInMillis(mills: Long) {
            KsPlayerService.playerSrvice?.pausePlayInMillis(mills)
        }

        override fun getNextPlayList() {
            KsPlayerService.playerSrvice?.getNextPlayList()
        }

        override fun getPrePlayList() {
            KsPlayerService.playerSrvice?.getPrePlayList()
        }

        override fun setPlayList(paraMap: Map<String, String>?, tracks: List<Track>?) {
            KsPlayerService.playerSrvice?.setPlayList(paraMap, tracks)
        }

        override fun addPlayList(subList: List<Track>?) {
            KsPlayerService.playerSrvice?.addPlayList(subList)
        }

        override fun insertPlayListHead(tracks: List<Track>?) {
            KsPlayerService.playerSrvice?.insertPlayListHead(tracks)
        }

        override fun setPlayIndex(startIndex: Int): Boolean {
            return KsPlayerService.playerSrvice?.setPlayIndex(startIndex) ?: false
        }

        override fun setPlayMode(mode: String) {
            KsPlayerService.playerSrvice?.setPlayMode(mode)
        }

        override fun resetPlayList() {
            KsPlayerService.playerSrvice?.resetPlayList()
        }

        override fun getPlayMode(): String {
            // The mode's string form is what clients receive. setPlayMode accepts it back only if
            // it matches a PlayMode constant name.
            return KsPlayerService.playerSrvice?.getPlayMode()?.toString() ?: PlayMode.PLAY_MODEL_LIST.toString()
        }

        override fun haveNextPlayList(): Boolean {
            return KsPlayerService.playerSrvice?.haveNextPlayList() ?: false
        }

        override fun havePrePlayList(): Boolean {
            return KsPlayerService.playerSrvice?.havePrePlayList() ?: false
        }

        override fun getPlayList(position: Int): List<Track>? = KsPlayerService.playerSrvice?.getPlayList(position)


        override fun resetPlayer() {
            KsPlayerService.playerSrvice?.resetPlayer()
        }



        override fun isBuffering(): Boolean {
            return KsPlayerService.playerSrvice?.isBuffering() ?: false
        }

        override fun isInerruptByOther(): Boolean {
            return KsPlayerService.playerSrvice?.isInerruptByOther() ?: false
        }

        override fun isPlaying(): Boolean {
            return KsPlayerService.playerSrvice?.isPlaying() ?: false
        }

        override fun play(index: Int, startTime: Long): Boolean {
            return KsPlayerService.playerSrvice?.play(index, startTime) ?: false
        }

        override fun getTrack(index: Int): Track? {
            return KsPlayerService.playerSrvice?.getTrack(index)
        }

        override fun setVolume(leftVolume: Float, rightVolume: Float) {
            KsPlayerService.playerSrvice?.setVolume(leftVolume, rightVolume)
        }

        override fun getCurrIndex(): Int {
            return KsPlayerService.playerSrvice?.getCurrIndex() ?: -1
        }

        override fun hasNextSound(): Boolean {
            return KsPlayerService.playerSrvice?.hasNextSound() ?: false
        }

        override fun hasPreSound(): Boolean {
            return KsPlayerService.playerSrvice?.hasPreSound() ?: false
        }

        override fun getCurrentTrackPlayedDuration(): Long {
            return KsPlayerService.playerSrvice?.getCurrentTrackPlayedDuration() ?: 0L
        }

        override fun getDuration(): Long {
            return KsPlayerService.playerSrvice?.getDuration() ?: 0L
        }

        override fun getPlayCurrPosition(): Long {
            return KsPlayerService.playerSrvice?.getPlayCurrPosition() ?: 0L
        }

        override fun seekTo(pos: Long): Boolean {
            return KsPlayerService.playerSrvice?.seekTo(pos) ?: false
        }

        override fun getPlayerStatus(): Int {
            return KsPlayerService.playerSrvice?.getPlayerStatus() ?: 7
        }

        override fun setNotification(notificationId: Int, notification: Notification?) {
            KsPlayerService.playerSrvice?.setNotification(notificationId, notification)
        }

        override fun closeNotification(): Boolean {
            return KsPlayerService.playerSrvice?.closeNotification() ?: false
        }

        override fun setNotificationForNoCrash(
            notificationidForNoCrash: Int,
            notificationForNoCrash: Notification?
        ) {
            KsPlayerService.playerSrvice?.setNotificationForNoCrash(
                notificationidForNoCrash,
                notificationForNoCrash
            )
        }

        override fun setHlsUrl(track: Track?, dataSource: DataSource, map: HashMap<String, Any>?) {
            // The report's text says "true" when no service instance is available to receive the
            // URL.
            DataReport.subPlayEvent(5113, "setHlsUrl", "getPlayerSrvice = ${KsPlayerService.playerSrvice == null}")
            KsPlayerService.playerSrvice?.setHlsUrl(track, dataSource, map)
        }

        override fun preloadConfig(isOpen: Boolean, preloadStrategy: Int) {
            KsPlayerService.playerSrvice?.preloadConfig(isOpen, preloadStrategy)
        }

        override fun setPlayerEventTime(timeStamp: Long) {
            KsPlayerService.playerSrvice?.setPlayerEventTime(timeStamp)
        }

        override fun pausePlay(): Boolean {
            return KsPlayerService.playerSrvice?.pausePlay() ?: false
        }

        override fun playNext(): Boolean {
            return KsPlayerService.playerSrvice?.playNext() ?: false
        }

        override fun playPre(): Boolean {
            return KsPlayerService.playerSrvice?.playPre() ?: false
        }

        override fun updateTrackInPlayList(track: Track?): Boolean {
            return KsPlayerService.playerSrvice?.updateTrackInPlayList(track) ?: false
        }

        override fun getPlayerEventId(): String {
            return KsPlayerService.playerSrvice?.getPlayerEventId() ?: ""
        }

        override fun getPlayerEventTime(): Long {
            return KsPlayerService.playerSrvice?.getPlayerEventTime() ?: 0L
        }

        override fun removeListByIndex(index: Int) {
            KsPlayerService.playerSrvice?.removeListByIndex(index)
        }

        override fun resetInterruptFlag() {
            KsPlayerService.playerSrvice?.resetInterruptFlag()
        }


        override fun getPlayListOrder(): Boolean {
            return KsPlayerService.playerSrvice?.getPlayListOrder() ?: false
        }

        override fun getPlayListSize(): Int {
            return KsPlayerService.playerSrvice?.getPlayListSize() ?: 0
        }

        override fun setPreLoadSource(dataSource: DataSource) {
            KsPlayerService.playerSrvice?.setPreLoadSource(dataSource)
        }

        override fun needContinuePlay(flag: Boolean) {
            KsPlayerService.playerSrvice?.needContinuePlay(flag)
        }

        override fun registePlayerListener(paramIKsPlayerEventDispatcher: IKsPlayerEventDispatcher?) {
            KsPlayerService.playerSrvice?.registePlayerListener(paramIKsPlayerEventDispatcher)
        }

        override fun unregistePlayerListener(paramIKsPlayerEventDispatcher: IKsPlayerEventDispatcher?) {
            KsPlayerService.playerSrvice?.unregistePlayerListener(paramIKsPlayerEventDispatcher)
        }

        override fun registePlayerSeekListener(mIKsPlayerSeekDispatcher: IKsPlayerSeekDispatcher?) {
            KsPlayerService.playerSrvice?.registePlayerSeekListener(mIKsPlayerSeekDispatcher)
        }

        override fun registePlayerDataAnalysisListener(mIKsPlayerEventDataAnalysisDispatcher: IKsPlayerEventDataAnalysisDispatcher?) {
            KsPlayerService.playerSrvice?.registePlayerDataAnalysisListener(mIKsPlayerEventDataAnalysisDispatcher)
        }

        override fun registePlayerCartonListener(mIKsPlayerCartonDispatcher: IKsPlayerCartonDispatcher?) {
            KsPlayerService.playerSrvice?.registePlayerCartonListener(mIKsPlayerCartonDispatcher)
        }

        override fun registePlayerCommonDataListener(mIKsCommonDataHandle: IKsCommonDataDispatcher?) {
            KsPlayerService.playerSrvice?.registePlayerCommonDataListener(mIKsCommonDataHandle)
        }

        override fun registePlayerCommonBizListener(mIKsCommonBizDispatcher: IKsCommonBizDispatcher?) {
            KsPlayerService.playerSrvice?.registePlayerCommonBizListener(mIKsCommonBizDispatcher)
        }


    }

    /**
     * Event timing lives in the companion, so every service instance, and any other class, reads
     * and writes the same values.
     */
    companion object {
        /**
         * Set in onPlayStart and by setPlayerEventTime. It is the base for every elapsed-time
         * measurement.
         */
        var mCurPlayerEventTime = 0L //当前播放事件的时间戳

        /**
         * Holds the last measured elapsed time: now minus mCurPlayerEventTime, in milliseconds.
         */
        var mPlayRealTime = 0L //当前播放事件至今的播放时长

        /**
         * Set in initPlayerService, and cleared in onDestroy only by the instance it points at.
         */
        private var mService: KsPlayerService? = null

        /**
         * Reassigned by playTrackPrivate on each play attempt, and empty until the first one.
         */
        var mCurPlayerEventId: String = ""

        /**
         * Explicit intent for starting or binding this service.
         */
        fun getIntent(ctx: Context?): Intent {
            return Intent(ctx, KsPlayerService::class.java)
        }

        /**
         * Read-only view of mService that KsPlayerImpl uses for every call.
         */
        val playerSrvice: KsPlayerService?
            get() = mService
    }

}
