/*
 * Client-side facade that binds an Android service hosting the player and forwards playback
 * commands to it over the KsPlayer binder interface. Callers get one shared instance from
 * getInstance and must call init with a notification; init starts and binds the service. On
 * connect, onServiceConnected registers six callback stubs, hands over the notification, notifies
 * connect listeners and replays commands that were queued in taskQueue while disconnected.
 * Commands that go through checkConnectionStatus also try to start the service again when the
 * binder is not live; some of them are queued, one polls until connected, and the rest are
 * dropped. Player events from the service come back through the stubs, mostly re-posted to the
 * main looper by UIHandler, and unBind and release tear the binding down.
 */
package com.ks.component.audioplayer.player.client

import android.app.Application
import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.RemoteException
import app.thread.HandlerManager
import com.ks.component.audioplayer.control.mode.PlayMode
import com.ks.component.audioplayer.core.datasorce.AudioAdBean
import com.ks.component.audioplayer.core.datasorce.IDataSourceFether
import com.ks.component.audioplayer.data.exception.KsPlayerException
import com.ks.component.audioplayer.data.protocol.PauseDataParam
import com.ks.component.audioplayer.data.protocol.PlayableModel
import com.ks.component.audioplayer.data.protocol.Track
import com.ks.component.audioplayer.data.repository.KsPlayerHolder
import com.ks.component.audioplayer.player.dispatcher.IKsCommonBizDispatcher
import com.ks.component.audioplayer.player.dispatcher.IKsCommonDataDispatcher
import com.ks.component.audioplayer.player.dispatcher.IKsPlayerCartonDispatcher
import com.ks.component.audioplayer.player.dispatcher.IKsPlayerEventDataAnalysisDispatcher
import com.ks.component.audioplayer.player.dispatcher.IKsPlayerEventDispatcher
import com.ks.component.audioplayer.player.dispatcher.IKsPlayerSeekDispatcher
import com.ks.component.audioplayer.player.dispatcher.callback.IKsCommonBusinessListener
import com.ks.component.audioplayer.player.dispatcher.callback.IKsCommonDataListener
import com.ks.component.audioplayer.player.dispatcher.callback.IKsPlayerCartonListener
import com.ks.component.audioplayer.player.dispatcher.callback.IKsPlayerEventDataAnalysisListener
import com.ks.component.audioplayer.player.dispatcher.callback.IKsPlayerSeekListener
import com.ks.component.audioplayer.player.dispatcher.callback.IKsPlayerStatusListener
import com.ks.component.audioplayer.player.stub.KsPlayer
import com.ks.component.audioplayer.service.KsPlayerService
import com.ks.component.audioplayer.utils.DataReport
import com.ks.component.audioplayer.utils.KsPlayerConfigs
import com.ks.component.audioplayer.utils.KsPlayerLogUtil
import com.ks.component.audioplayer.utils.PlayerHandler
import com.tortanix.lib.AppContext
import com.tortanix.lib.AppInfoUtil
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.BlockingDeque
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.LinkedBlockingDeque
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

/**
 * Normally obtained through getInstance. The constructor only resolves an application context and
 * creates the main-looper handler; nothing binds until init is called with a notification.
 */
class KsPlayerManager(context: Context?) {
    /**
     * Holds the result of the last bindService call. release and unBind use it to decide whether
     * to call unbindService, then reset it to false.
     */
    private var mBindRet = false
    /**
     * Set only by the ServiceConnection callbacks, so it stays false between bindService returning
     * and onServiceConnected arriving. isConnectedStatus needs it together with a live binder.
     */
    private var mConnected = false
    /**
     * Sent to the service on every connect and by init(notificationId, notification). init refuses
     * to start the service while both this and mNotificationForNoCrash are null.
     */
    private var mNotification: Notification? = null
    private var mNotificationId = 0
    /**
     * Filled by the init block, by init() and by the ctx getter whenever it is null. Every start,
     * bind, unbind and stop of the service goes through this context.
     */
    var mAppCtx: Context? = null
    /**
     * Read by getCurrSound when its cache flag is set. updateTrackInPlayList clears it when the
     * service reports that a track changed.
     */
    private var mCurModel: PlayableModel? = null
    /**
     * Binder proxy assigned in onServiceConnected. Only unBind and release set it back to null, so
     * a non-null value alone does not mean the connection is live.
     */
    internal var mPlayerStub: KsPlayer? = null
    /**
     * Rebuilt from scratch on each read of playList and returned by it.
     */
    private var mCachedPlayList: List<Track>? = null
    /**
     * push adds at the head and draining takes from the tail, so queued commands replay oldest
     * first when the service connects. For example, a play() queued after setPlayMode runs after it.
     */
    private val taskQueue: BlockingDeque<Runnable> by lazy { LinkedBlockingDeque<Runnable>() }
    /**
     * Pending coroutine of setPlayList(list) that waits for a connection. A new call cancels it,
     * so only the latest list is applied.
     */
    private var setPlayListTask: Job? = null
    /**
     * Because this is a set, registering the same listener twice has no effect. Iteration works on
     * a snapshot, so a listener may remove itself from inside onConnected.
     */
    private val mConnectListenerSet: MutableSet<IConnectListener?> = CopyOnWriteArraySet()
    /**
     * Receives the player events that UIHandler re-posts. addPlayerStatusListener skips nulls and
     * entries that are already present.
     */
    private val mIKsPlayerStatusListeners: MutableList<IKsPlayerStatusListener?>? = CopyOnWriteArrayList()
    /**
     * The only target of handlerCloseApp, which runs when the service asks the app to close.
     */
    private var mIXmCommonBusinessHandle: IKsCommonBusinessListener? = null
    private var mIKsPlayerCartonListener: IKsPlayerCartonListener? = null
    private var mIKsPlayerSeekListener: IKsPlayerSeekListener? = null
    private var mIKsPlayerEventDataAnalysisListener: IKsPlayerEventDataAnalysisListener? = null
    /**
     * Fallback notification, sent on connect only when mNotification is null.
     * setNotificationForNoCrash also sends it straight to an existing stub.
     */
    private var mNotificationForNoCrash: Notification? = null
    private var mNotificationForNoCrashId = 0

    /**
     * Called from onServiceConnected on each connect, before queued commands replay.
     */
    interface IConnectListener {
        fun onConnected()
    }

    /**
     * Only listeners of this subtype hear about onServiceDisconnected; plain IConnectListener
     * entries are skipped there.
     */
    interface IConnectAndDisConnectListener: IConnectListener {
        fun onDisconnected()
    }

    /**
     * Supplies the track lists the service requests through mIKsCommonDataDispatcherStub. It is
     * set with setCommonDataListener.
     */
    internal var mIKsCommonDataListener: IKsCommonDataListener? = null

    /**
     * Most binder callbacks are re-posted to the main looper through mUiHandler, so status
     * listeners run on the main thread. onSoundPlayComplete instead calls the listeners
     * directly on the binder thread. Every event is dropped when
     * mUiHandler is null or the manager behind its weak reference is gone.
     */
    private var mListenerStub = object : IKsPlayerEventDispatcher.Stub() {
        override fun onError(paramXmPlayerException: KsPlayerException?) {
            // The exception travels as Message.obj, and UIHandler casts it back before calling
            // handlerOnError.
            mUiHandler?.obtainMessage(TRANSCATION_ONERROR)?.takeIf { it != null }?.apply {
                obj = paramXmPlayerException
                sendToTarget()
            }
        }

        override fun onPlayStart() {
            mUiHandler?.obtainMessage(TRANSCATION_ONPLAYSTART)?.takeIf { it != null }?.apply {
                sendToTarget()
            }
        }

        override fun onRealStartPlay() {
            mUiHandler?.obtainMessage(TRANSCATION_ONPLAYING)?.takeIf { it != null }?.apply {
                sendToTarget()
            }
        }

        override fun onPlayPause() {
            mUiHandler?.obtainMessage(TRANSCATION_ONPLAYPAUSE)?.takeIf { it != null }?.apply {
                sendToTarget()
            }
        }

        override fun onPlayStop() {
            mUiHandler?.obtainMessage(TRANSCATION_ONPLAYSTOP)?.takeIf { it != null }?.apply {
                sendToTarget()
            }
        }

        override fun onSoundPlayComplete(): Boolean {
            KsPlayerLogUtil.i("sendToAppComplete Threadname=")
            // Unlike the other events, this one answers the service synchronously. It calls
            // handlerOnSoundPlayComplete on the calling binder thread and answers true when the
            // handler or the manager is gone.
            return mUiHandler?.getKsPlayerManager()?.handlerOnSoundPlayComplete() ?: true
        }

        override fun onSoundPrepared() {
            mUiHandler?.obtainMessage(TRANSCATION_ONSOUNDPREPARED)?.takeIf { it != null }?.apply {
                sendToTarget()
            }
        }

        override fun onSoundSwitch(lastModelNew: Track?, playableModel: Track?) {
            mUiHandler?.obtainMessage(TRANSCATION_ONSOUNDSWITCH)?.takeIf { it != null }?.apply {
                // Both tracks travel as a two-element array. UIHandler reads index 0 as the
                // previous track and index 1 as the new one.
                obj = arrayOf(lastModelNew, playableModel)
                sendToTarget()
            }
        }

        override fun onBufferingStart() {
            mUiHandler?.obtainMessage(TRANSCATION_ONBUFFERINGSTART)?.takeIf { it != null }?.apply {
                sendToTarget()
            }
        }

        override fun onBufferingStop() {
            mUiHandler?.obtainMessage(TRANSCATION_ONBUFFERINGSTOP)?.takeIf { it != null }?.apply {
                sendToTarget()
            }
        }

        override fun onBufferProgress(progress: Int) {
            mUiHandler?.obtainMessage(TRANSCATION_ONBUFFERPROGRESS)?.takeIf { it != null }?.apply {
                obj = progress
                sendToTarget()
            }
        }

        override fun onPlayProgress(currPos: Long, duration: Long, bufferedPos: Long) {
            mUiHandler?.obtainMessage(TRANSCATION_ONPLAYPROGRESS)?.takeIf { it != null }?.apply {
                // Position, duration and buffered position are packed into an Array<Long> in that
                // order, and UIHandler unpacks them by index.
                obj = arrayOf(currPos, duration, bufferedPos)
                sendToTarget()
            }
        }

        override fun onAdStart(adId: String, url: String) {
            mUiHandler?.obtainMessage(TRANSCATION_ON_AD_START)?.takeIf { it != null }?.apply {
                obj = arrayOf(adId, url)
                sendToTarget()
            }
        }

        override fun onAdEnd(adId: String, url: String, playedPercent: Int) {
            mUiHandler?.obtainMessage(TRANSCATION_ON_AD_END)?.takeIf { it != null }?.apply {
                // The ad id and url go in obj while the played percent goes in arg1, so UIHandler
                // reads them from different message fields.
                obj = arrayOf(adId, url)
                arg1 = playedPercent
                sendToTarget()
            }
        }
    }

    /**
     * Receives the service's request to close the app. It is registered with the service in
     * onServiceConnected.
     */
    private var mIKsCommonBizDispatcherStub = object : IKsCommonBizDispatcher.Stub() {
        override fun closeApp() {
            // Pending status messages are removed first, so no queued progress or state callback
            // reaches listeners after the close request is posted.
            mUiHandler?.removeCallbacksAndMessages(null)
            mUiHandler?.obtainMessage(TRANSCATION_CLOSEAPP)?.takeIf { it != null }?.apply {
                sendToTarget()
            }
        }
    }

    /**
     * Lets the service pull data and start work on the client side. A missing listener or a null
     * result becomes an empty list.
     */
    private val mIKsCommonDataDispatcherStub = object : IKsCommonDataDispatcher.Stub() {
        override fun getNextTrackList(): List<Track>? {
            val nextTrackList = mIKsCommonDataListener?.getNextTrackList()
            return nextTrackList ?: emptyList()
        }

        override fun getPreTrackList(): List<Track>? {
            val preTrackList = mIKsCommonDataListener?.getPreTrackList()
            return preTrackList ?: emptyList()
        }

        override fun getHlsUrl(track: Track?, map: HashMap<String, Any>?): Boolean  {
            // The URL lookup runs in a coroutine, so this returns true at once, before
            // getInnerHlsUlr has produced anything.
            getInnerHlsUlr(track, map)
            return true
        }

        override fun getPreloadHls(track: Track?): Boolean {
            KsPlayerLogUtil.i("PlayerManager getPreloadHls ")
            // The preload starts asynchronously and true is returned without waiting; a null track
            // starts nothing.
            preload(track)
            return true
        }
    }

    private var mIKsPlayerSeekDispatcherStub = object : IKsPlayerSeekDispatcher.Stub() {
        override fun onSeekComplete(precent: Long) {
            // Seek completion goes straight to mIKsPlayerSeekListener on the binder thread,
            // without passing through mUiHandler.
            mIKsPlayerSeekListener?.onSeekComplete(precent)
        }
    }

    /**
     * Analytics callbacks are forwarded directly on the binder thread; none of them is re-posted
     * to the main looper.
     */
    private var mIKsPlayerEventDataAnalysisDispatcherStub = object : IKsPlayerEventDataAnalysisDispatcher.Stub() {
        override fun onSoundPlayComplete(sessionId: String, mediaId: String, albumId: String, progress: Long, duration: Long) {
            mIKsPlayerEventDataAnalysisListener?.onSoundPlayComplete(sessionId, mediaId, albumId, progress, duration)
        }

        override fun onSoundSwitch(
            sessionId: String,
            duration: Long,
            progress: Long,
            lastModelNew: Track?,
            playableModel: Track?
        ) {
            mIKsPlayerEventDataAnalysisListener?.onSoundSwitch(sessionId, duration, progress, lastModelNew, playableModel)
        }

        override fun onPlayStart(sessionId: String, mediaId: String, albumId: String, progress: Long, duration: Long) {
            mIKsPlayerEventDataAnalysisListener?.onPlayStart(sessionId, mediaId, albumId, progress, duration)
            KsPlayerLogUtil.i("onPlayStart() 进度 $progress")
        }

        override fun onPlayPause(sessionId: String, puaseData: PauseDataParam) {
            mIKsPlayerEventDataAnalysisListener?.onPlayPause(sessionId, puaseData)
            KsPlayerLogUtil.i("onPlayPause() 播放时长=${puaseData.playedTime / 1000}，" +
                    " 进度=${puaseData.progress / 1000}s,总时长= ${puaseData.duration / 1000}s, 完播状态=${puaseData.finishState} ")
        }

        override fun onCartonBegin(eventId: String, duration: Long, playCurrPosition: Long) {
            // currSound is evaluated here, so each stall begin, stall end and error event makes
            // another call to the service for the current track before the listener runs.
            mIKsPlayerEventDataAnalysisListener?.onCartonBegin(eventId, duration, playCurrPosition, currSound)
        }

        override fun onCartonEnd(eventId: String, duration: Long, playCurrPosition: Long) {
            mIKsPlayerEventDataAnalysisListener?.onCartonEnd(eventId, duration, playCurrPosition, currSound)
        }

        override fun onError(eventId: String, duration: Long, progress: Long, paramXmPlayerException: KsPlayerException?) {
            mIKsPlayerEventDataAnalysisListener?.onError(eventId, duration, progress, paramXmPlayerException, currSound)
        }

        override fun onSeekComplete(
            sessionId: String,
            mediaId: String,
            albumId: String,
            seekStart: Long,
            currentProgress: Long,
            duration: Long
        ) {
            mIKsPlayerEventDataAnalysisListener?.onSeekComplete(sessionId, mediaId, albumId, seekStart, currentProgress, duration)
        }

        override fun onAdStart(adSession: String, adBean: AudioAdBean) {
            mIKsPlayerEventDataAnalysisListener?.onAdStart(adSession, adBean)
        }

        override fun onAdEnd(adSession: String, adBean: AudioAdBean, pd: Int) {
            mIKsPlayerEventDataAnalysisListener?.onAdEnd(adSession, adBean, pd)
            KsPlayerLogUtil.i("onAdEnd() 进度 ${pd}")
        }

        override fun onPrepare(url: String?) {
            mIKsPlayerEventDataAnalysisListener?.onPrepare(url)
        }

        override fun onPrepared(url: String?) {
            mIKsPlayerEventDataAnalysisListener?.onPrepared(url)
        }
    }

    /**
     * Stall begin and end signals, forwarded directly on the binder thread to
     * mIKsPlayerCartonListener.
     */
    private var mIKsPlayerCartonEventDispatcherStub = object : IKsPlayerCartonDispatcher.Stub() {
        override fun onCartonBegin() {
            mIKsPlayerCartonListener?.onCartonBegin()
        }

        override fun onCartonEnd() {
            mIKsPlayerCartonListener?.onCartonEnd()
        }
    }

    /**
     * Application context, resolved through ActivityThread when none was set.
     */
    val ctx: Context?
        get() {
            // The lookup runs only while mAppCtx is null, and a successful result is kept. A
            // reflection failure is printed and the getter returns null, which makes init report
            // and stop.
            if (mAppCtx == null) {
                try {
                    mAppCtx = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null) as Application
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return mAppCtx
        }


    /**
     * Called by init only after mAppCtx has been resolved, since init returns early when no
     * context is found.
     */
    private fun realInit(onlyStartService: Boolean) {
        try {
            // On O and later, a failing startService is caught and, unless onlyStartService is
            // set, retried with startForegroundService. The bind below runs in either case unless
            // that retry itself throws, in which case the outer catch reports it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    mAppCtx!!.startService(KsPlayerService.getIntent(mAppCtx))
                    DataReport.subPlayEvent(6004, "startService", " startService")
                } catch (e: Exception) {
                    DataReport.subPlayEvent(6004, "startServiceError", " startService ${e.message}")
                    if (!onlyStartService) {
                        val intent = KsPlayerService.getIntent(mAppCtx)
                        DataReport.subPlayEvent(6004, "startForegroundService", " startService ${e.message}")
                        mAppCtx!!.startForegroundService(intent)
                    }
                    e.printStackTrace()
                }
            } else {
                mAppCtx!!.startService(KsPlayerService.getIntent(mAppCtx))
            }
            // Only the return value of bindService is kept here; the actual connection arrives
            // later through mConn.
            mBindRet = mAppCtx!!.bindService(KsPlayerService.getIntent(mAppCtx), mConn, Context.BIND_AUTO_CREATE)
            DataReport.subPlayEvent(6004, "bindService", " ")
        } catch (e: Exception) {
            e.printStackTrace()
            DataReport.subPlayEvent(5004, "ServiceDisconnectedException", "e:${e.message}")
        }
    }


    /**
     * Connection callbacks that turn a bound service into a usable mPlayerStub and replay work
     * that was waiting for it.
     */
    private var mConn: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            DataReport.subPlayEvent(5000, "ServiceConnect", null)
            // The flag is set before the registrations, so a connect listener already sees
            // isConnectedStatus as true.
            mConnected = true
            mPlayerStub = KsPlayer.Stub.asInterface(service)
            // All six dispatchers are registered on every connect, so a reconnect after the
            // service restarts gets them again without action from callers.
            mPlayerStub?.registePlayerListener(mListenerStub)
            mPlayerStub?.registePlayerCommonBizListener(mIKsCommonBizDispatcherStub)
            mPlayerStub?.registePlayerCommonDataListener(mIKsCommonDataDispatcherStub)
            mPlayerStub?.registePlayerSeekListener(mIKsPlayerSeekDispatcherStub)
            mPlayerStub?.registePlayerDataAnalysisListener(mIKsPlayerEventDataAnalysisDispatcherStub)
            mPlayerStub?.registePlayerCartonListener(mIKsPlayerCartonEventDispatcherStub)
            // The regular notification takes priority; the no-crash one is sent only when no
            // regular notification is stored.
            if (mNotification != null) {
                KsPlayerLogUtil.i("mPlayerStub?.setNotification()")
                mPlayerStub?.setNotification(mNotificationId, mNotification)
            }else if (mNotificationForNoCrash != null) {
                mPlayerStub?.setNotificationForNoCrash(mNotificationForNoCrashId, mNotificationForNoCrash)
            }
            // Connect listeners run before any queued command is replayed.
            for (l in mConnectListenerSet) {
                l?.onConnected()
            }
            if (!taskQueue.isEmpty()) {
                // The drain runs as a single task through PlayerHandler.runTask, and the loop
                // keeps removing tasks until the deque is empty, including tasks added while it
                // runs.
                PlayerHandler.runTask {
                    while (!taskQueue.isEmpty()) {
                        val task = taskQueue.removeLast()
                        task.run()
                        KsPlayerLogUtil.i("taskQueue 执行延时任务结束 1")

                    }
                    taskQueue.clear()
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            DataReport.subPlayEvent(5001, "ServiceDisconnected", null)
            // Only the flag changes and mPlayerStub keeps the old proxy. isConnectedStatus rejects
            // it through mConnected and isBinderAlive.
            mConnected = false
            for (l in mConnectListenerSet) {
                if (l is IConnectAndDisConnectListener) {
                    l.onDisconnected()
                }
            }
        }
    }

    /**
     * Check without side effects, used by read-only getters. Unlike checkConnectionStatus, it
     * never tries to start the service.
     */
    private fun isConnectedStatus(): Boolean {
        return mConnected && mPlayerStub != null && mPlayerStub!!.asBinder() != null && mPlayerStub!!.asBinder().isBinderAlive
    }

    /**
     * 这里方法只是判断处于可以播放的情况
     * 1 如果是在前台，直接执行
     * 2 如果是后台，需要延时 看能否执行
     *
     */
    private fun checkConnectionStatus(): Boolean {
        if (isConnectedStatus()) {
            return true
        }
        // A failed check also calls init(true), which starts and binds the service again when a
        // notification is stored. The caller still gets false, so its command is queued or
        // dropped.
        init(true)
        return false
    }

    /**
     * Created in the init block on the main looper. The binder stubs read it only when a callback
     * arrives.
     */
    internal var mUiHandler: UIHandler? = null

    fun addOnConnectedListerner(onConnectedListerner: IConnectListener?) {
        // Null listeners are ignored.
        if (onConnectedListerner != null) {
            mConnectListenerSet.add(onConnectedListerner)
        }
    }

    fun removeOnConnectedListerner(onConnectedListerner: IConnectListener?) {
        mConnectListenerSet.remove(onConnectedListerner)
    }


    /**
     * @param list
     * 从list的开始位置开始播放
     */
    fun playList(list: List<Track>?, startIndex: Int, startTime: Long = 0) {
        DataReport.subPlayEvent(5104, "playList", "list size ${list?.size}")
        // A null or empty list does nothing beyond the report. When disconnected, the whole
        // setPlayList call with willPlay true is pushed to taskQueue and runs after connect.
        list?.run {
            if (!isEmpty()) {
                if (!checkConnectionStatus()) {
                    DataReport.subPlayEvent(5104, "playList", "list size ${list.size}")
                    taskQueue.push {
                        setPlayList(null, list, startIndex, startTime, true)
                        DataReport.subPlayEvent(5104, "playList", "post add list size ${list.size}")
                    }
                } else {
                    DataReport.subPlayEvent(5104, "playList", "direct add list size ${list.size}")
                    setPlayList(null, list, startIndex, startTime, true)
                }
            }
        }
    }

    fun getPlayListSize(): Int {
        // Answers 0 both when disconnected and when the service call throws.
        return if (isConnectedStatus()) {
            try {
                mPlayerStub?.getPlayListSize() ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        } else {
            0
        }
    }

    fun getNextPlayList() {
        if (!isConnectedStatus()) {
            return
        }
        try {
            mPlayerStub?.getNextPlayList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hasPrePlayList(): Boolean {
        return if (!isConnectedStatus()) {
            false
        } else try {
            mPlayerStub?.havePrePlayList() ?: false
        } catch (e: RemoteException) {
            e.printStackTrace()
            false
        }
    }

    fun hasPreSound(): Boolean {
        if (!isConnectedStatus()) {
            return false
        }
        return try {
            mPlayerStub?.hasPreSound() ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    fun hasNextPlayList(): Boolean {
        return if (!isConnectedStatus()) {
            false
        } else try {
            mPlayerStub?.haveNextPlayList() ?: false
        } catch (e: RemoteException) {
            e.printStackTrace()
            false
        }
    }

    fun hasNextSound(): Boolean {
        return if (!isConnectedStatus()) {
            false
        } else try {
            mPlayerStub?.hasNextSound() ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    private fun trackIfConnected(track: Track?) : Track? {
       // Passes the track through only when checkConnectionStatus succeeds. Otherwise it returns
       // null and, as a side effect, tries to start the service.
       return if (checkConnectionStatus().not()) {
            null
        } else {
            track
        }
    }

    /**
     * @param pos 设置指定下标播放
     */
    fun play(pos: Int) {
        play(pos, 0L)
    }

    /**
     * @param pos       设置指定下标播放
     * @param startTime 设置指定下标播放起始位置
     */
    fun play(pos: Int, startTime: Long) {
        DataReport.subPlayEvent(5101, "playindex", "play pos :${pos}  ,starttime:$startTime,,mPlayerStub=$mPlayerStub")
        // When disconnected, the play is queued. The queued task then schedules the binder call
        // 1000 later through PlayerHandler.runTaskDelay, so tasks queued after it, such as a play
        // list, reach the service first.
        if (!checkConnectionStatus()) {
            taskQueue.push {
                try {
                    PlayerHandler.runTaskDelay ({
                        DataReport.subPlayEvent(5101, "playindex", "play by qun")
                        mPlayerStub?.play(pos, startTime)
                    },1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                    DataReport.subPlayEvent(5101, "playindex", " mPlayerStub?.play(index, startTime)mPlayerStub=$mPlayerStub,exception ${e.message}")
                }
            }
            return
        }
        try {
            mPlayerStub?.play(pos, startTime)
        } catch (e: Exception) {
            e.printStackTrace()
            DataReport.subPlayEvent(5101, "playindex", " mPlayerStub?.play(index, startTime)mPlayerStub=$mPlayerStub,exception ${e.message}")

        }
    }

    /**
     * 播放暂停
     */
    fun pause() {
        // A pause is never queued; when disconnected it is dropped after the reconnect attempt
        // made by checkConnectionStatus.
        if (!checkConnectionStatus()) {
            DataReport.subPlayEvent(5200, "pause", "pause  noconnecttion ${checkConnectionStatus()}")
            return
        }
        try {
            mPlayerStub?.pausePlay()
            DataReport.subPlayEvent(5200, "pause", "pause $mPlayerStub")

        } catch (e: Exception) {
            e.printStackTrace()
            DataReport.subPlayEvent(5200, "pause", "pauseException ${e.message}")
        }
    }

    fun play() {
        DataReport.subPlayEvent(5100, "play", null)
        // A start issued while disconnected is queued, so it runs once the service connects.
        if (!checkConnectionStatus()) {
            taskQueue.push {
                try {
                    mPlayerStub?.startPlay()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return
        }
        try {
            mPlayerStub?.startPlay()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * @param pauseAtMillis 毫秒
     */
    fun pausePlayInMillis(pauseAtMillis: Long) {
        // Dropped when disconnected, like pause.
        if (!checkConnectionStatus()) {
            return
        }
        try {
            mPlayerStub?.pausePlayInMillis(pauseAtMillis)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun playNext() {
        DataReport.subPlayEvent(5103, "playNext", "mPlayerStub$mPlayerStub &&isConnect${checkConnectionStatus()} ")
        // Dropped when disconnected, after the reconnect attempt.
        if (!checkConnectionStatus()) {
            DataReport.subPlayEvent(5103, "playNext", "not Connect ")
            return
        }
        try {
            mPlayerStub?.playNext()
        } catch (e: Exception) {
            e.printStackTrace()
            DataReport.subPlayEvent(5103, "playNext", "exception${e.message}")

        }
    }

    fun playPre() {
        DataReport.subPlayEvent(5102, "playPre", null)
        // Dropped when disconnected, after the reconnect attempt.
        if (!checkConnectionStatus()) {
            DataReport.subPlayEvent(5102, "playPre", "not connect")
            return
        }
        try {
            DataReport.subPlayEvent(5102, "playPre", "mPlayerStub$mPlayerStub")
            mPlayerStub?.playPre()
        } catch (e: Exception) {
            e.printStackTrace()
            DataReport.subPlayEvent(5102, "playPre", "exception${e.message}")

        }
    }

    fun isPlaying(): Boolean {
        return if (!isConnectedStatus()) {
            false
        } else try {
            mPlayerStub?.isPlaying() ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun isBuffering(): Boolean {
        return if (!isConnectedStatus()) {
            false
        } else try {
            mPlayerStub?.isBuffering() ?: false
        } catch (e: RemoteException) {
            e.printStackTrace()
            false
        }
    }

    fun stop() {
        DataReport.subPlayEvent(5300, "stop", "mPlayerStub :${mPlayerStub}")
        // Dropped when disconnected, after the reconnect attempt.
        if (!checkConnectionStatus()) {
            DataReport.subPlayEvent(5300, "stop", "not connect ")
            return
        }
        try {
            mPlayerStub?.stopPlay()
        } catch (e: Exception) {
            e.printStackTrace()
            DataReport.subPlayEvent(5300, "stop", "stopError :${e.message}")
        }
    }

    fun setCommonDataListener(listener: IKsCommonDataListener) {
        mIKsCommonDataListener = listener
    }

    fun init() {
        // This is the full start: when the plain startService fails on O and later, it falls back
        // to startForegroundService. It uses whatever notification earlier calls stored.
        init(false)
    }

    private fun init(onlyStartService: Boolean) {
        // With no notification stored, this returns at once, so commands waiting in taskQueue stay
        // there until init is called with one.
        if (mNotification == null && mNotificationForNoCrash == null) {
            DataReport.subPlayEvent(6000, "init", "Notification =null")
            KsPlayerLogUtil.i("6000 init Notification =null")
            return
        }
        if (mAppCtx == null) {
            mAppCtx = AppContext.getContext() ?: ctx
            if (mAppCtx == null) {
                DataReport.subPlayEvent(6000, "init", "mAppCtx =null")
                return
            }
        }
        // In the background, the start is retried only once, 5000 later. It runs only if there is
        // still no stub and the app has come to the foreground by then; otherwise nothing happens
        // until the next call.
        if (AppInfoUtil.isForeground()) {
            DataReport.subPlayEvent(6001, "isForeground", "  realInit(onlyStartService)")
            realInit(onlyStartService)
        } else {
            HandlerManager.getInstance().postMainDelayed({
                if (mPlayerStub == null && AppInfoUtil.isForeground()) {
                    DataReport.subPlayEvent(6003, "delayInit", "  realInit(onlyStartService)3000")
                    realInit(onlyStartService)
                }
            }, 5000)
        }
    }

    fun init(notificationId: Int, notification: Notification?) {
        init(notificationId, notification, false)
    }

    private fun init(notificationId: Int, notification: Notification?, onlyStartService: Boolean) {
        // The notification is stored before init so that onServiceConnected can hand it over on a
        // fresh bind. When already connected, it is pushed directly below instead.
        mNotificationId = notificationId
        mNotification = notification
        init(onlyStartService)
        if (mConnected && mPlayerStub?.asBinder() != null && mPlayerStub!!.asBinder().isBinderAlive) {
            try {
                mPlayerStub?.setNotification(notificationId, notification)
            } catch (e: Exception) {
                DataReport.subPlayEvent(5003, "setNotification", "e:${e.message}")
            }
        }
    }

    fun setNotificationForNoCrash(notificationForNoCrashId: Int, notificationForNoCrash: Notification?) {
        mNotificationForNoCrashId = notificationForNoCrashId
        mNotificationForNoCrash = notificationForNoCrash
        // The notification is stored for future connects and sent at once when a stub exists. That
        // call has no connection check or catch, so a binder exception reaches the caller.
        mPlayerStub?.setNotificationForNoCrash(notificationForNoCrashId, notificationForNoCrash)
    }

    fun addPlayerStatusListener(playerStatusListener: IKsPlayerStatusListener?) {
        // Null listeners are ignored, and a listener already present is not added again.
        if (mIKsPlayerStatusListeners != null && playerStatusListener != null && !mIKsPlayerStatusListeners.contains(playerStatusListener)) {
            mIKsPlayerStatusListeners.add(playerStatusListener)
        }
    }

    fun removePlayerStatusListener(playerStatusListener: IKsPlayerStatusListener?) {
        if (mIKsPlayerStatusListeners != null && playerStatusListener != null) {
            mIKsPlayerStatusListeners.remove(playerStatusListener)
        }
    }

    /**
     * @param list
     * @param startIndex 播放 Playlist的index，该方法不会进行播放操作。
     */
    fun setPlayList(list: List<Track>?, startIndex: Int, startTime: Long = 0) {
        // Sets the list and current index without starting playback; startTime is only used by the
        // path that plays.
        if(list == null || list.isNullOrEmpty()) {
            return
        }

        setPlayList(null, list, startIndex, startTime, false)
    }

    val playList: List<Track>?
        get() {
            // Fetches the list page by page and ends on a null page or on one with fewer than 30
            // tracks. For example, 65 tracks arrive as pages of 30, 30 and 5. If a call throws,
            // the tracks gathered so far are returned.
            if (!isConnectedStatus()) {
                return null
            }
            mCachedPlayList = ArrayList()
            try {
                var pageIndex = 0
                while (true) {
                    val playlistPage = mPlayerStub?.getPlayList(pageIndex++)
                    if (playlistPage == null) {
                        // 到结尾了
                        break
                    } else {
                        (mCachedPlayList as ArrayList<Track>).addAll(playlistPage)
                        if (playlistPage.size < 30) {
                            // 最后一页了
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return mCachedPlayList
        }
    val currentIndex: Int
        get() = if (!isConnectedStatus()) {
            -1
        } else try {
            mPlayerStub?.getCurrIndex() ?: -1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }

    val duration: Long
        get() = if (!isConnectedStatus()) {
            0L
        } else try {
            mPlayerStub?.getDuration() ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }

    val playCurrPositon: Long
        get() = if (!isConnectedStatus()) {
            0L
        } else try {
            mPlayerStub?.getPlayCurrPosition() ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }

    private fun getCurrSound(useCache: Boolean): Track? {
        // With useCache set and a non-null mCurModel, the cached model is returned. Otherwise the
        // service is asked for the track at its current index, using -1 when the index call
        // answers null. Both branches pass through trackIfConnected, which checks the connection
        // again.
        return if (!isConnectedStatus()) {
            null
        } else if (mCurModel != null && useCache) {
           trackIfConnected(mCurModel as Track)
        } else {
            try {
                trackIfConnected(mPlayerStub?.getTrack(mPlayerStub?.getCurrIndex() ?: -1))
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    val currSound: Track?
        get() = getCurrSound(true)

    fun getTrack(index: Int): Track? {
        // Returns null when disconnected or when the call throws.
        return if (!isConnectedStatus()) {
            null
        } else try {
            mPlayerStub?.getTrack(index)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun removeListByIndex(toBeDeleteIndex: Int) {
        // Dropped silently when disconnected, with no attempt to reconnect.
        if (!isConnectedStatus()) {
            return
        }
        try {
            mPlayerStub?.removeListByIndex(toBeDeleteIndex)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resetPlayList() {
        // Uses the side-effect-free check, so it does not try to restart the service.
        if (!isConnectedStatus()) {
            return
        }
        try {
            DataReport.subPlayEvent(5107, "resetPlayList", null)
            mPlayerStub?.resetPlayList()
        } catch (e: Exception) {
            e.printStackTrace()
            DataReport.subPlayEvent(5108, "resetPlayList", "error info ${e.message}")
        }
    }

    fun resetPlayer() {
        // Unlike resetPlayList, this tries to restart the service when disconnected, then drops
        // the call.
        if (!checkConnectionStatus()) {
            return
        }
        try {
            DataReport.subPlayEvent(5108, "resetPlayer", null)
            mPlayerStub?.resetPlayer()
        } catch (e: Exception) {
            e.printStackTrace()
            DataReport.subPlayEvent(5109, "resetPlayer", "error ${e.message}")
        }
    }

    fun setVolume(leftVolume: Float, rightVolume: Float) {
        if (!checkConnectionStatus()) {
            return
        }
        try {
            mPlayerStub?.setVolume(leftVolume, rightVolume)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun manualChangePauseStaus() {
        if (!checkConnectionStatus()) {
            return
        }
        try {
            mPlayerStub?.manualChangePauseStaus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun closeNotification(): Boolean {
        // Makes no connection check and has no catch; it returns false only when there is no stub.
        return mPlayerStub?.closeNotification() ?: false
    }

    fun setDataSourceGetter(getter: IDataSourceFether?) {
        // The getter is stored in the shared KsPlayerHolder rather than in this instance, so it
        // does not depend on the connection. Null is ignored.
        if (getter != null) {
            KsPlayerHolder.appDataSourceGetter = getter
            DataReport.subPlayEvent(5003, "setDataSourceGetter", "")
        }
    }

    fun preloadConfig(isOpen: Boolean, preloadSize: Int) {
        // The setting is saved in KsPlayerConfigs first and then sent to the stub if one exists,
        // so the saved config changes even without a connection.
        KsPlayerConfigs.getInstance(mAppCtx).preloadConfig(isOpen, preloadSize)
        mPlayerStub?.preloadConfig(isOpen, preloadSize)
    }

    /**
     * 设置播放模式
     *
     * @param playMode
     */
    fun setPlayMode(playMode: PlayMode) {
        // The mode is sent as its toString() text. A call made while disconnected is queued and
        // replayed on connect.
        if (!checkConnectionStatus()) {
            taskQueue.push {
                try {
                    mPlayerStub?.setPlayMode(playMode.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return
        }
        try {
            mPlayerStub?.setPlayMode(playMode.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getPlayMode(): PlayMode {
        // When disconnected, or when the reply is null or throws, the result is PLAY_MODEL_LIST.
        // Any exception from valueOf on an unrecognised string is caught the same way.
        if (!isConnectedStatus()) {
            return PlayMode.PLAY_MODEL_LIST
        }
        return try {
            val playMode = mPlayerStub?.getPlayMode()
            PlayMode.valueOf(playMode ?: PlayMode.PLAY_MODEL_LIST.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            PlayMode.PLAY_MODEL_LIST
        }
    }

    fun getPlayListOrder(): Boolean {
        // Returns true when disconnected or when the call throws.
        if (!isConnectedStatus()) {
            return true
        }
        try {
            return mPlayerStub?.getPlayListOrder() ?: false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    fun resetInterruptFlag() {
        // No connection check or catch; it does nothing when there is no stub.
        mPlayerStub?.resetInterruptFlag()
    }

    /**
     * 是否被打断
     *
     * @return
     */
    fun isInerruptByOtherApp(): Boolean {
        return mPlayerStub?.isInerruptByOther() ?: false
    }

    fun getPlayerStatus(): Int {
        // Returns 7 when disconnected, when the service answers null, or when the call throws;
        // otherwise the service's value passes through unchanged.
        return if (!isConnectedStatus()) {
            7
        } else {
            try {
                mPlayerStub?.getPlayerStatus() ?: 7
            } catch (e: Exception) {
                e.printStackTrace()
                7
            }
        }
    }

    /**
     * 开始继续播放
     */
    fun needContinuePlay(flag: Boolean) {
        // Dropped silently when disconnected, without a reconnect attempt.
        if (!isConnectedStatus()) {
            return
        }
        try {
            mPlayerStub?.needContinuePlay(flag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun insertTracksToPlayListHead(curList: List<Track>?) {
        // Dropped rather than queued when disconnected. Unlike setPlayList, the tracks go in a
        // single call however many there are.
        if (!checkConnectionStatus()) {
            return
        }
        try {
            mPlayerStub?.insertPlayListHead(curList)
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addTracksToPlayList(curList: List<Track>?) {
        if (!checkConnectionStatus()) {
            return
        }
        try {
            mPlayerStub?.addPlayList(curList)
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Makes the same addPlayList call as addTracksToPlayList.
     */
    fun addPlayToList(curList: List<Track>?) {
        if (!checkConnectionStatus()) {
            return
        }
        try {
            mPlayerStub?.addPlayList(curList)
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setCommonBusinessHandle(listener: IKsCommonBusinessListener?) {
        mIXmCommonBusinessHandle = listener
    }

    fun seekTo(pos: Long) {
        // Dropped when disconnected, after the reconnect attempt.
        if (!checkConnectionStatus()) {
            return
        }
        try {
            DataReport.subPlayEvent(5107, "SeekTo", "SeekTo $pos")
            mPlayerStub?.seekTo(pos)
        } catch (e: Exception) {
            DataReport.subPlayEvent(5107, "SeekToError", "error info ${e.message}")
            e.printStackTrace()
        }
    }

    fun seekToByPercent(percent: Float) {
        // For example, a duration of 200000 with percent 0.25 seeks to 50000. When disconnected,
        // duration reads 0, so this becomes seekTo(0), which seekTo's own check then drops.
        seekTo((duration * percent).toLong())
    }

    fun getPlayerEventId(): String {
        // Returns an empty string when disconnected, when the service answers null, or when the
        // call throws.
        if (!checkConnectionStatus()) {
            return ""
        }
        try {
            return mPlayerStub?.getPlayerEventId() ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun getPlayerEventTime(): Long {
        // Returns 0 when disconnected or when the call fails.
        if (!checkConnectionStatus()) {
            return 0
        }
        try {
            return mPlayerStub?.getPlayerEventTime() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }
    fun setPlayerEventTime(timeStamp: Long) {
        if (!checkConnectionStatus()) {
            return
        }
        try {
            mPlayerStub?.setPlayerEventTime(timeStamp)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setPlayerCartonListener(listener: IKsPlayerCartonListener?) {
        this.mIKsPlayerCartonListener = listener
    }
    fun setPlayerSeekListener(listener: IKsPlayerSeekListener?) {
        this.mIKsPlayerSeekListener = listener
    }
    fun setPlayerDataAnalysisListener(listener: IKsPlayerEventDataAnalysisListener?) {
        this.mIKsPlayerEventDataAnalysisListener = listener
    }

    /**
     * Sends the list in slices of at most 30 tracks. The first slice goes through setPlayList with
     * paraMap and later slices are appended with addPlayList. willPlay then chooses between
     * play(startIndex, startTime) and setPlayIndex(startIndex).
     */
    private fun setPlayList(paraMap: Map<String, String>?, list: List<Track>?, startIndex: Int, startTime: Long = 0, willPlay :Boolean) {
        if (list == null) {
            return
        }
        if (!checkConnectionStatus()) {
            // When disconnected, the same work is wrapped in a task and queued. Failures on that
            // path are only printed, not reported through DataReport.
            taskQueue.push {
                try {
                    val size = list.size
                    if (size < 30) {
                        mPlayerStub?.setPlayList(paraMap, list)
                    } else {
                        // For example, 75 tracks give recurrenceCount 2: setPlayList gets 0..30,
                        // addPlayList gets 30..60, and the remainder of 15 goes as 60..75. With 60
                        // tracks there is no remainder, so only two slices are sent.
                        val recurrenceCount = size / 30
                        var itemSlice = 0
                        while (itemSlice < recurrenceCount) {
                            if (itemSlice == 0) {
                                // Within each subList call, the start bound is computed before
                                // ++itemSlice runs, so the bounds are old*30 and new*30 and the
                                // loop counter advances inside the argument list.
                                mPlayerStub?.setPlayList(paraMap, list.subList(itemSlice * 30, ++itemSlice * 30))
                            } else {
                                mPlayerStub?.addPlayList(list.subList(itemSlice * 30, ++itemSlice * 30))
                            }
                        }
                        val itemSliceRemainder = size % 30
                        if (itemSliceRemainder != 0) {
                            // This local startIndex shadows the parameter only inside the
                            // remainder block; the play or setPlayIndex below still uses the
                            // caller's index.
                            val startIndex = 30 * (size / 30) // 余数位置
                            val sublist = list.subList(startIndex, itemSliceRemainder + startIndex)
                            mPlayerStub?.addPlayList(sublist)
                        }
                    }
                    if (willPlay) {
                        mPlayerStub?.play(startIndex, startTime)
                    } else {
                        mPlayerStub?.setPlayIndex(startIndex)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return
        }
        try {
            val size = list.size
            // Same slicing as the queued path above, run immediately; here both success and
            // failure are reported.
            if (size < 30) {
                mPlayerStub?.setPlayList(paraMap, list)
            } else {
                val recurrenceCount = size / 30
                var itemSlice = 0
                while (itemSlice < recurrenceCount) {
                    if (itemSlice == 0) {
                        mPlayerStub?.setPlayList(paraMap, list.subList(itemSlice * 30, ++itemSlice * 30))
                    } else {
                        mPlayerStub?.addPlayList(list.subList(itemSlice * 30, ++itemSlice * 30))
                    }
                }
                val itemSliceRemainder = size % 30
                if (itemSliceRemainder != 0) {
                    val startIndex = 30 * (size / 30) // 余数位置
                    val sublist = list.subList(startIndex, itemSliceRemainder + startIndex)
                    mPlayerStub?.addPlayList(sublist)
                }
            }
            if (willPlay) {
                mPlayerStub?.play(startIndex, startTime)
            } else {
                mPlayerStub?.setPlayIndex(startIndex)
            }
            DataReport.subPlayEvent(5105, "playList", "startIndex $startIndex ,PlayList ${list.size}")

        } catch (e: Exception) {
            e.printStackTrace()
            DataReport.subPlayEvent(5106, "playListError", "error info ${e.message}")
        }
    }

    fun updateTrackInPlayList(track: Track?) {
        if (!isConnectedStatus()) {
            return
        }
        try {
            // The cached mCurModel is cleared only when the service confirms the update, so the
            // next currSound read asks the service again.
            if (mPlayerStub?.updateTrackInPlayList(track) == true) {
                mCurModel = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getCurPlayUrl(): String? {
        // Returns null when disconnected or when the call throws.
        return if (isConnectedStatus()) {
            try {
                mPlayerStub?.getCurPlayUrl()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }

    fun permutePlayList(): Boolean {
        // Tries to restart the service when disconnected, then returns false.
        return if (!checkConnectionStatus()) {
            false
        } else try {
            mPlayerStub?.permutePlayList() ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun setPlayList(list: List<Track>?) {
        // When disconnected, a coroutine polls every 500 until checkConnectionStatus passes, with
        // each poll retrying init(true), and then applies the list with setTracksInner. A newer
        // call cancels an older wait. Unlike the other setPlayList overloads, no index is set and
        // nothing plays.
        if(list == null || list.isNullOrEmpty()) {
            return
        }
        if (!checkConnectionStatus()) {
            DataReport.subPlayEvent(5400, "playList", "add to task ${list.size}")
            setPlayListTask?.cancel()
            // launch without a dispatcher runs on Dispatchers.Default, so on this path the binder
            // calls in setTracksInner happen off the main thread.
            setPlayListTask = GlobalScope.launch {
                delay(500)
                while (!checkConnectionStatus()){
                    delay(500)
                }
                val size = list.size
                DataReport.subPlayEvent(5400, "playList", "excute addList $size")
                setTracksInner(list)
                setPlayListTask = null
            }
            return
        }
        DataReport.subPlayEvent(5400, "playList", "direct add list size ${list.size}")
        setTracksInner(list)
    }


    private fun setTracksInner(list: List<Track>) {
        // Slices of 20 are sent here: 45 tracks become setPlayList for 0..20, then addPlayList for
        // 20..40 and 40..45, while fewer than 20 go in one call. The two steps have separate
        // catches, so preloading the first track is still tried after a failed list call.
        try{
            val size = list.size
            if (size < 20) {
                mPlayerStub?.setPlayList(null, list)
            } else {
                val recurrenceCount = size / 20
                var itemSlice = 0
                while (itemSlice < recurrenceCount) {
                    if (itemSlice == 0) {
                        mPlayerStub?.setPlayList(null, list.subList(itemSlice * 20, ++itemSlice * 20))
                    } else {
                        mPlayerStub?.addPlayList(list.subList(itemSlice * 20, ++itemSlice * 20))
                    }
                }
                val itemSliceRemainder = size % 20
                if (itemSliceRemainder != 0) {
                    val startIndex = 20 * (size / 20) // 余数位置
                    val sublist = list.subList(startIndex, itemSliceRemainder + startIndex)
                    mPlayerStub?.addPlayList(sublist)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            DataReport.subPlayEvent(5400, "playList", "setTracksInner init error ${e.message}", true)
        }
        try {
            if(list.isNotEmpty()){
                preload(list[0])
            }
        } catch (e: Exception) {
            DataReport.subPlayEvent(5400, "playList", "setTracksInner init Preload ${e.message}", true)
        }
    }

    fun getPrePlayList() {
        // Does nothing when disconnected or when the call fails.
        if (!isConnectedStatus()) {
            return
        }
        try {
            mPlayerStub?.getPrePlayList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getCurrentTrackPlayedDuration() : Long {
        // Returns 0 when disconnected, when the service answers null, or when the call throws.
        if (!checkConnectionStatus()) {
            return 0L
        }
        try {
            return mPlayerStub?.getCurrentTrackPlayedDuration() ?: 0L
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0L
    }


    private fun preload(track: Track?) {
        // Runs without waiting on Dispatchers.Default, so callers, including the service's
        // getPreloadHls request, never wait for it.
        track?.let {
            GlobalScope.launch(Dispatchers.Default) {
                preloadTask(it)
            }
        }
    }

    private suspend fun preloadTask(track: Track) {
        preloadTrack(this, track)
    }

    private fun getInnerHlsUlr(track: Track?, map: HashMap<String, Any>?) {
        // The track's dataId is reported before the coroutine starts; the coroutine hands this
        // manager, the track and the map to the getInnerHlsUlr overload that takes the manager.
        DataReport.subPlayEvent(5110, "getDataSourceBefor", track?.dataId.toString())
        GlobalScope.launch(Dispatchers.Default) {
            getInnerHlsUlrTask(track, map)
        }
    }

    private suspend fun getInnerHlsUlrTask(track: Track?, map: HashMap<String, Any>?) {
        getInnerHlsUlr(this, track, map)
    }


    /**
     * These handlers run on the main looper through UIHandler and iterate over a copy-on-write
     * snapshot, so a listener may remove itself during the callback.
     */
    private fun handlerOnPlayStart() {
        mIKsPlayerStatusListeners?.forEach {
            it?.onPlayStart()
        }
    }

    private fun handlerOnPlayPause() {
        mIKsPlayerStatusListeners?.forEach {
            it?.onPlayPause()
        }
    }

    private fun handlerOnPlayStop() {
        mIKsPlayerStatusListeners?.forEach {
            it?.onPlayStop()
        }
    }

    /**
     * Runs on the binder thread and calls every listener without stopping early. The answer is
     * false if any listener returns false, and true when all return true, when entries are null,
     * or when there are no listeners.
     */
    private fun handlerOnSoundPlayComplete(): Boolean {
        var b = true
        mIKsPlayerStatusListeners?.forEach {
            if (it?.onSoundPlayComplete() == false) {
                b = false
            }
        }
        return b
    }

    private fun handlerOnSoundPrepared() {
        mIKsPlayerStatusListeners?.forEach {
            it?.onSoundPrepared()
        }
    }

    private fun handlerOnSoundSwitch(lastModelNew: Track?, playableModel: Track?) {
        mIKsPlayerStatusListeners?.forEach {
            it?.onSoundSwitch(lastModelNew, playableModel)
        }
    }

    private fun handlerOnBufferingStart() {
        mIKsPlayerStatusListeners?.forEach {
            it?.onBufferingStart()
        }
    }

    private fun handlerOnBufferingStop() {
        mIKsPlayerStatusListeners?.forEach {
            it?.onBufferingStop()
        }
    }

    private fun handlerOnBufferProgress(prgress: Int) {
        mIKsPlayerStatusListeners?.forEach {
            it?.onBufferProgress(prgress)
        }
    }

    private fun handlerOnPlayProgress(currentPos: Long, duration: Long, bufferedPos: Long) {
        mIKsPlayerStatusListeners?.forEach {
            it?.onPlayProgress(currentPos, duration, bufferedPos)
        }
    }

    private fun handlerOnError(exception: KsPlayerException?) {
        mIKsPlayerStatusListeners?.forEach {
            it?.onError(exception)
        }
    }

    /**
     * Forwards the service's close request to the business handler, if one is set.
     */
    private fun handlerCloseApp() {
        mIXmCommonBusinessHandle?.closeApp()
    }

    private fun handlerOnRealPlayStart() {
        mIKsPlayerStatusListeners?.forEach {
            it?.onRealPlayStart()
        }
    }

    private fun handlerOnAdStart(adId: String, url: String) {
        mIKsPlayerStatusListeners?.forEach {
            it?.onAdStart(adId, url)
        }
    }

    private fun handlerOnAdEnd(adId: String, url: String, playedPercent: Int) {
        mIKsPlayerStatusListeners?.forEach {
            it?.onAdEnd(adId, url, playedPercent)
        }
    }

    companion object {
        /**
         * Message.what codes shared by the binder stubs that post messages and by
         * UIHandler.handleMessage, which dispatches on them.
         */
        val TRANSCATION_ONPLAYSTART = 1
        val TRANSCATION_ONPLAYPAUSE = 2
        val TRANSCATION_ONPLAYSTOP = 3
        val TRANSCATION_ONSOUNDPLAYCOMPLETE = 4
        val TRANSCATION_ONSOUNDPREPARED = 5
        val TRANSCATION_ONSOUNDSWITCH = 6
        val TRANSCATION_ONBUFFERINGSTART = 7
        val TRANSCATION_ONBUFFERINGSTOP = 8
        val TRANSCATION_ONBUFFERPROGRESS = 9
        val TRANSCATION_ONPLAYPROGRESS = 10
        val TRANSCATION_ONERROR = 11
        val TRANSCATION_CLOSEAPP = 12
        val TRANSCATION_ONPLAYING = 13
        val TRANSCATION_ON_AD_START = 14
        val TRANSCATION_ON_AD_END = 15

        fun unBind() {
            // Unbinds, clears the status listeners and drops the singleton, so the next
            // getInstance builds a new manager with an empty queue and no connect listeners. The
            // old instance's connect listeners and notifications are left as they were.
            singletonLazy?.run {
                if (mBindRet || mPlayerStub != null || mPlayerStub?.asBinder()?.isBinderAlive == true) {
                    mAppCtx?.unbindService(mConn)
                    mBindRet = false
                }
                mIKsPlayerStatusListeners?.clear()
                mPlayerStub = null
                mConnected = false

                singletonLazy = null
            }
        }

        @JvmStatic
        fun release() {
            // Pauses and stops playback when connected, unbinds, stops the service and clears both
            // listener collections. The singleton is kept, so the same instance can be initialised
            // again, and the no-crash notification stays stored.
            singletonLazy?.run {
                if (isConnectedStatus()) {
                    pause()
                    stop()
                }
                if (mBindRet) {
                    mAppCtx?.unbindService(mConn)
                    mBindRet = false
                }
                mAppCtx?.stopService(KsPlayerService.getIntent(mAppCtx))
                mNotification = null
                mIKsPlayerStatusListeners?.clear()
                mConnectListenerSet.clear()
                mConnected = false
                mPlayerStub = null
            }
        }

        /**
         * Volatile so the unlocked null check in getInstance sees an instance published by another
         * thread.
         */
        @Volatile
        private var singletonLazy: KsPlayerManager? = null

        @JvmStatic
        fun getInstance(context: Context?): KsPlayerManager {
            // The context is used only when the instance is first created; later calls ignore it.
            if (singletonLazy == null) {
                synchronized(KsPlayerManager::class.java) {
                    if (singletonLazy == null) {
                        singletonLazy = KsPlayerManager(context)
                    }
                }
            }
            return (singletonLazy)!!
        }
    }

    init {
        // Prefers the passed context's application context, then AppContext, then the reflective
        // ctx getter.
        val appCtx = context?.applicationContext
        mAppCtx = appCtx ?: AppContext.getContext() ?: ctx
        mUiHandler = UIHandler(this, Looper.getMainLooper())
    }
    /**
     * Holds the manager only through a weak reference, so pending messages do not keep it
     * reachable, and messages for a collected manager are dropped.
     */
    class UIHandler : Handler {
        var ksPlayerManagerWeakReference: WeakReference<KsPlayerManager>? = null
        constructor(ksPlayerManager: KsPlayerManager, mainLooper: Looper) : super(mainLooper) {
            ksPlayerManagerWeakReference = WeakReference(ksPlayerManager)
        }
        fun getKsPlayerManager(): KsPlayerManager? {
            return ksPlayerManagerWeakReference?.get()
        }

        override fun handleMessage(msg: Message) {
            // Each branch casts obj back to the shape its stub method put there, so message codes
            // and payload types must stay matched with mListenerStub.
            when (msg.what) {
                TRANSCATION_ON_AD_START -> {
                    val objs = msg.obj as Array<String>
                    val adId = objs[0]
                    val url = objs[1]
                    getKsPlayerManager()?.handlerOnAdStart(adId, url)
                }
                TRANSCATION_ON_AD_END -> {
                    val objs = msg.obj as Array<String>
                    val adId = objs[0]
                    val url = objs[1]
                    val playedPercent = msg.arg1
                    getKsPlayerManager()?.handlerOnAdEnd(adId, url, playedPercent)
                }
                TRANSCATION_ONPLAYSTART -> {
                    getKsPlayerManager()?.handlerOnPlayStart()
                }
                TRANSCATION_ONPLAYING -> {
                    getKsPlayerManager()?.handlerOnRealPlayStart()
                }
                TRANSCATION_ONPLAYPAUSE -> {
                    getKsPlayerManager()?.handlerOnPlayPause()
                }
                TRANSCATION_ONPLAYSTOP ->  {
                    getKsPlayerManager()?.handlerOnPlayStop()
                }
                TRANSCATION_ONSOUNDPLAYCOMPLETE -> {
                    getKsPlayerManager()?.handlerOnSoundPlayComplete()
                }
                TRANSCATION_ONSOUNDPREPARED -> {
                    getKsPlayerManager()?.handlerOnSoundPrepared()
                }
                TRANSCATION_ONSOUNDSWITCH -> {
                    val arrayTrack = msg.obj as Array<Track?>
                    getKsPlayerManager()?.handlerOnSoundSwitch(arrayTrack[0], arrayTrack[1])
                }
                TRANSCATION_ONBUFFERINGSTART -> {
                    getKsPlayerManager()?.handlerOnBufferingStart()
                }
                TRANSCATION_ONBUFFERINGSTOP -> {
                    getKsPlayerManager()?.handlerOnBufferingStop()
                }
                TRANSCATION_ONBUFFERPROGRESS -> {
                    // The progress value arrives boxed in obj as an Int.
                    getKsPlayerManager()?.handlerOnBufferProgress((msg.obj as Int))
                }
                TRANSCATION_ONPLAYPROGRESS -> {
                    val objs = msg.obj as Array<Long>
                    val currPos = objs[0]
                    val duration = objs[1]
                    val bufferedPos = objs[2]
                    getKsPlayerManager()?.handlerOnPlayProgress(currPos, duration, bufferedPos)
                }
                TRANSCATION_ONERROR -> {
                    getKsPlayerManager()?.handlerOnError((msg.obj as KsPlayerException))
                }
                TRANSCATION_CLOSEAPP -> {
                    getKsPlayerManager()?.handlerCloseApp()
                }
            }
        }
    }
}
