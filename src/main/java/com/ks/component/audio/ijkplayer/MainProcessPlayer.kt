/*
 * Plays audio that lives in MusicService from the caller's side, through a bound IMusicInterface.
 * Building the player calls connectServer, which starts and binds the service and keeps the
 * returned token. Most overrides call checkServer first, which rebinds whenever the shared
 * companion mServiceStub is null. Queries and simple commands go straight to the stub and fall
 * back to a default value when it is null or throws RemoteException. next, pre, pause, resume,
 * stop and seekTo are queued on a main-looper Handler that keeps only the newest one, and service
 * events come back through an IRemotePlayerCallback and are re-sent via eventSender.
 */
package com.ks.component.audio.ijkplayer

import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.RemoteException
import android.view.Surface
import android.view.SurfaceHolder
import app.util7.AppContextHolder
import app.event.DataEvent
import app.event.EventOwner
import app.event.PlayEvent
import app.event.PlayerEvent
import app.player4.ResolutionInfo
import app.video.provider.VideoProvider
import com.ks.component.audio.IMusicInterface
import com.ks.component.audio.event.ServiceConnectEvent
import com.ks.component.videoplayer.IRemotePlayerCallback
import com.ks.component.videoplayer.entity.DataSource
import com.ks.component.videoplayer.event.RemoteBufferEvent
import com.ks.component.videoplayer.event.RemoteErrorEvent
import com.ks.component.videoplayer.event.RemotePlayerEvent
import com.ks.component.videoplayer.player.IdleState
import com.ks.component.videoplayer.player.State
import player.AbstractPlayerController
import java.util.WeakHashMap

class MainProcessPlayer : AbstractPlayerController(), EventOwner {

    /**
     * Companion members are process-wide: every MainProcessPlayer shares one mServiceStub and one
     * connection map, so unbinding the last recorded context nulls the stub for all instances, and
     * each of them rebinds on its next checkServer.
     */
    companion object {
        /**
         * ACTION_NEXT through ACTION_SEEK_TO are only ever placed in Message.arg1;
         * ACTION_CONTROL_GROUP is only used as Message.what.
         */
        const val ACTION_NEXT = 0//播放下一曲
        const val ACTION_PRE = 1//播放上一曲
        const val ACTION_PAUSE = 2//暂停
        const val ACTION_RESUME = 3//恢复播放
        const val ACTION_STOP = 4//停止播放
        const val ACTION_SEEK_TO = 5//跳转到新的进度播放
        const val ACTION_CONTROL_GROUP = 6//播放控制指令组


        const val PLAN_REMOTE_AUDIO = 300
        /**
         * Written by setDataSourseList as a process-wide copy of the last list sent;
         * getDataSourceList does not read it and asks the service instead.
         */
        var dataSourceList: List<DataSource>? = null
        /**
         * Read by every stub call in this class; null makes checkServer rebind and turns each stub
         * call into a no-op or a default value.
         */
        var mServiceStub: IMusicInterface? = null
        /**
         * Keyed by the ContextWrapper created in bindService, the same object ServiceToken holds,
         * so unbindService can find the matching binder; weak keys let an entry drop once nothing
         * else refers to that wrapper.
         */
        private val mConnectionsMap = WeakHashMap<Context, ServiceBinder>()
        /**
         * startService runs first because bindService is passed flags 0, without BIND_AUTO_CREATE,
         * so the bind alone would not create the service. The binder is recorded and a token
         * returned only when bindService reports success; otherwise nothing is stored and null
         * comes back.
         */
        fun bindService(context: Context, callback: ServiceConnection): ServiceToken? {
            val cw = ContextWrapper(context)
            cw.startService(Intent(cw, MusicService::class.java))
            val binder = ServiceBinder(callback,
                    cw.applicationContext)

            if (cw.bindService(Intent(cw, MusicService::class.java), binder, 0)) {
                mConnectionsMap.put(cw, binder)
                return ServiceToken(cw)
            }
            return null
        }

        /**
         * True only while the shared stub is set; it says nothing about whether playback is
         * running.
         */
        fun isPlayingServiceConnected(): Boolean {
            return mServiceStub != null
        }


        /**
         * A null token, or one whose context has no recorded binder, is ignored, so repeating a
         * call with the same token does nothing after the first. The stub is cleared only once the
         * map is empty, so it stays set while other tokens are still bound.
         */
        fun unbindService(token: ServiceToken?) {
            if (token == null) {
                return
            }
            val cw = token.mWrappedContext
            val binder = mConnectionsMap[cw] ?: return
            cw.unbindService(binder)
            mConnectionsMap.remove(cw)
            if (mConnectionsMap.isEmpty()) {
                mServiceStub = null
            }

        }
    }

    /**
     * Token from this instance's last successful bind; null before that and after destroy.
     */
    private var mToken: ServiceToken? = null

    /**
     * Runs on the main looper, so queued control commands reach the stub on the main thread in the
     * order posted. RemoteException is caught here because the remote call happens when the
     * message is handled, not when it is posted.
     */
    private val mActionHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            try {

                // Only ACTION_CONTROL_GROUP is handled; arg1 picks the command and, for next and
                // pre, arg2 == 1 means force.
                when (msg.what) {
                    ACTION_CONTROL_GROUP -> {
                        when (msg.arg1) {
                            ACTION_NEXT -> {
                                mServiceStub?.next(msg.arg2 == 1)
                            }
                            ACTION_PRE -> {
                                mServiceStub?.pre(msg.arg2 == 1)

                            }

                            ACTION_PAUSE -> {
                                mServiceStub?.pause()
                            }

                            ACTION_RESUME -> {
                                mServiceStub?.resume()
                            }

                            ACTION_STOP -> {
                                mServiceStub?.stop()
                            }
                            ACTION_SEEK_TO -> {
                                // The position travels boxed in obj; anything that is not a Long
                                // seeks to 0.
                                val msec = msg.obj as? Long ?: 0L
                                mServiceStub?.seekTo(msec)

                            }
                        }

                    }
                }
            } catch (ex: RemoteException) {
                ex.printStackTrace()
            }
        }

    }

    /**
     * Called at the start of almost every override so a dropped connection is rebound lazily;
     * binding completes asynchronously, so the call that triggered it still sees a null stub and
     * returns its default.
     */
    private fun checkServer() {
        if (mServiceStub == null) {
            connectServer()
        }
    }

    /**
     * Does nothing when AppContextHolder has no application. The old token is released before the
     * new bind, so this instance keeps at most one entry in the connection map.
     */
    private fun connectServer() {
        AppContextHolder.getApplication()?.let {
            unbindService(mToken)
            mToken = bindService(it, callback)
        }
    }

    /**
     * onServiceConnected first reports the connection with the current mState, then registers an
     * IRemotePlayerCallback on whatever stub is stored at that moment; with a null stub no
     * callback is registered and no service events arrive.
     */
    val callback = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            eventSender?.let {
                val serviceConnectEvent = ServiceConnectEvent(this@MainProcessPlayer, mState)
                // 服务已连接
                serviceConnectEvent.mEventType = 60000
                it.sendBusiness(serviceConnectEvent)
            }
            // Each handler drops events without a state, then copies the fields into a fresh event
            // whose source is this player and sends it on the matching eventSender channel:
            // buffer, error or player.
            mServiceStub?.registerCallback(object : IRemotePlayerCallback.Stub() {
                override fun onBufferEvent(event: RemoteBufferEvent?) {
                    if (event == null || event.mState == null) return
                    eventSender?.let {
                        it.sendBuffer(PlayEvent(this@MainProcessPlayer, event.mState!!)
                                .also { playEvent -> playEvent.mEventType = event.mEventType })


                    }
                }

                override fun onErrorEvent(event: RemoteErrorEvent?) {
                    if (event == null || event.mState == null) return
                    eventSender?.let {
                        it.sendError(DataEvent(this@MainProcessPlayer, event.mState!!)
                                .also { errorEvent ->
                                    errorEvent.mEventType = event.mEventType
                                    errorEvent.code = event.code
                                })

                    }
                }

                override fun onPlayerEvent(event: RemotePlayerEvent?) {
                    if (event == null || event.mState == null) return
                    eventSender?.let {
                        it.sendPlayer(PlayerEvent(this@MainProcessPlayer, event.mState!!)
                                .also { playerEvent ->
                                    playerEvent.mEventType = event.mEventType
                                    playerEvent.position = event.curr
                                    playerEvent.duration = event.duration
                                    playerEvent.bufferPercent = event.bufferPercent
                                    playerEvent.rotation = event.mVideoRotation
                                    // The service carries the player's volume in playerMode, so
                                    // this maps it back into volume.
                                    playerEvent.volume = event.playerMode
                                    playerEvent.dataSource = event.mDataSource
                                    playerEvent.dataSourceList = event.mDataSourceList
                                })
                    }
                }


            })
        }

        // Only reports the disconnect; the stub and token are left as they are.
        override fun onServiceDisconnected(name: ComponentName) {
            eventSender?.let {
                val serviceConnectEvent = ServiceConnectEvent(this@MainProcessPlayer, mState)
                // 服务已断开
                serviceConnectEvent.mEventType = 60001
                it.sendBusiness(serviceConnectEvent)
            }
        }

    }

    /**
     * Binding starts as soon as the player is built, so the first calls may run before the
     * connection exists and get defaults.
     */
    init {
        connectServer()
    }


    override fun abandonAudioFocus() {
        try {
            checkServer()
            mServiceStub?.abandonAudioFocus()
        } catch (ex: RemoteException) {
            ex.printStackTrace()
        }
    }

    override fun currentResolution(): ResolutionInfo? {

        return null
    }

    /**
     * The remote destroy is tried before unbinding, while the connection may still be up; a
     * RemoteException there does not prevent the unbind.
     */
    override fun destroy() {
        try {
            mServiceStub?.destroy()
        } catch (ex: RemoteException) {
            ex.printStackTrace()
        }
        unbindService(mToken)
        mToken = null
    }

    override fun getAudioSessionId(): Int {
        return try {
            checkServer()
            mServiceStub?.audioSessionId ?: 0
        } catch (ex: RemoteException) {
            ex.printStackTrace()
            0
        }
    }

    override fun getBufferPercentage(): Int {
        return try {
            checkServer()
            mServiceStub?.bufferPercentage ?: 0
        } catch (ex: RemoteException) {
            ex.printStackTrace()
            0
        }
    }

    /**
     * -1 stands for no index, both when there is no stub and when the call fails.
     */
    override fun getCurrIndex(): Int {

        return try {
            checkServer()
            mServiceStub?.currIndex ?: -1
        } catch (ex: RemoteException) {
            -1
        }

    }

    override fun getCurrentPosition(): Long {

        return try {
            checkServer()
            mServiceStub?.currentPosition ?: 0
        } catch (ex: RemoteException) {
            ex.printStackTrace()
            0
        }

    }

    /**
     * Asks the service for its list rather than returning the companion dataSourceList copy.
     */
    override fun getDataSourceList(): List<DataSource> {


        return try {
            checkServer()
            mServiceStub?.dataSourceList ?: emptyList()

        } catch (ex: RemoteException) {
            emptyList()
        }
    }

    override fun getDuration(): Long {

        return try {
            checkServer()
            mServiceStub?.duration ?: 0
        } catch (ex: RemoteException) {
            ex.printStackTrace()
            0
        }
    }

    override fun getPlayMode(): Int {
        return try {
            checkServer()
            mServiceStub?.playMode ?: 0
        } catch (ex: RemoteException) {
            0
        }
    }

    override fun getState(): State {
        return try {
            checkServer()
            mServiceStub?.state ?: IdleState()

        } catch (ex: RemoteException) {
            ex.printStackTrace()
            IdleState()
        }
    }

    override fun isAbPlay(): Boolean {
        return try {
            checkServer()
            mServiceStub?.isAbPlay ?: false
        } catch (ex: RemoteException) {
            ex.printStackTrace()
            false
        }
    }

    /**
     * Unlike the other queries it skips checkServer, so it never triggers a rebind and reads false
     * while disconnected.
     */
    override fun isPlaying(): Boolean {

        return mServiceStub?.isPlaying ?: false
    }

    /**
     * removeMessages drops any control command still waiting, so only the latest of a quick series
     * runs; pause followed at once by resume leaves only resume. The remote call itself happens
     * later in mActionHandler, which catches its RemoteException.
     */
    override fun next(force: Boolean) {
        try {
            checkServer()
            mActionHandler.removeMessages(ACTION_CONTROL_GROUP)
            mActionHandler.sendMessage(Message.obtain().also {
                it.what = ACTION_CONTROL_GROUP
                it.arg1 = ACTION_NEXT
                it.arg2 = if (force) 1 else 0
            })

        } catch (ex: RemoteException) {
            ex.printStackTrace()
        }
    }

    override fun pause() {
        try {
            checkServer()
            mActionHandler.removeMessages(ACTION_CONTROL_GROUP)
            mActionHandler.sendMessage(Message.obtain().also {
                it.what = ACTION_CONTROL_GROUP
                it.arg1 = ACTION_PAUSE
            })

        } catch (ex: RemoteException) {
            ex.printStackTrace()
        }
    }

    /**
     * playIndex, rePlay and start(msc) go straight to the stub instead of through the queue, so
     * they do not cancel a pending next, pre, pause, resume, stop or seek.
     */
    override fun playIndex(index: Int, msc: Long) {
        try {
            checkServer()
            mServiceStub?.playIndex(index, msc)
        } catch (ex: RemoteException) {
            ex.printStackTrace()
        }
    }

    override fun pre(force: Boolean) {
        try {
            checkServer()
            mActionHandler.removeMessages(ACTION_CONTROL_GROUP)
            mActionHandler.sendMessage(Message.obtain().also {
                it.what = ACTION_CONTROL_GROUP
                it.arg1 = ACTION_PRE
                it.arg2 = if (force) 1 else 0
            })

        } catch (ex: RemoteException) {
            ex.printStackTrace()
        }
    }

    override fun rePlay(msc: Long) {
        try {
            checkServer()
            mServiceStub?.rePlay(msc)
        } catch (ex: RemoteException) {
            ex.printStackTrace()
        }
    }

    override fun requestAudioFocus() {

        try {
            checkServer()
            mServiceStub?.requestAudioFocus()
        } catch (ex: RemoteException) {
            ex.printStackTrace()
        }
    }

    override fun reset() {
        try {
            checkServer()
            mServiceStub?.reset()
        } catch (ex: RemoteException) {
            ex.printStackTrace()
        }
    }

    override fun resume() {
        try {
            checkServer()
            mActionHandler.removeMessages(ACTION_CONTROL_GROUP)
            mActionHandler.sendMessage(Message.obtain().also {
                it.what = ACTION_CONTROL_GROUP
                it.arg1 = ACTION_RESUME
            })

        } catch (ex: RemoteException) {
            ex.printStackTrace()
        }
    }

    /**
     * The position is boxed into Message.obj and unboxed in mActionHandler.
     */
    override fun seekTo(msc: Long) {

        try {
            checkServer()
            mActionHandler.removeMessages(ACTION_CONTROL_GROUP)
            mActionHandler.sendMessage(Message.obtain().also {
                it.what = ACTION_CONTROL_GROUP
                it.arg1 = ACTION_SEEK_TO
                it.obj = msc

            })
        } catch (ex: RemoteException) {
            ex.printStackTrace()
        }
    }

    override fun setDataProvider(dataProvider: VideoProvider) {
    }

    override fun setDataSource(dataSource: DataSource) {
        try {
            checkServer()
            mServiceStub?.setDataSource(dataSource)
        } catch (ex: RemoteException) {
            ex.printStackTrace()
        }
    }

    /**
     * The companion copy is updated before the remote call, so it changes even when the service
     * cannot be reached.
     */
    override fun setDataSourseList(dataSource: List<DataSource>) {
        MainProcessPlayer.dataSourceList = dataSource
        try {
            checkServer()
            mServiceStub?.setDataSourseList(dataSource)
        } catch (ex: RemoteException) {
            ex.printStackTrace()
        }
    }

    override fun setOnLockSkip(isForbidLock: Boolean) {
        try {
            checkServer()
            mServiceStub?.setOnLockSkip(isForbidLock)
        } catch (ex: RemoteException) {
            ex.printStackTrace()
        }
    }

    override fun setPlayMode(mode: Int) {
        try {
            checkServer()
            mServiceStub?.setPlayMode(mode)
        } catch (ex: RemoteException) {
            ex.printStackTrace()
        }
    }

    override fun setSpeed(speed: Float) {
        try {
            checkServer()
            mServiceStub?.setSpeed(speed)
        } catch (ex: RemoteException) {
            ex.printStackTrace()
        }
    }

    override fun setVolume(left: Float, right: Float) {
        try {
            checkServer()
            mServiceStub?.setVolume(left, right)
        } catch (ex: RemoteException) {
            ex.printStackTrace()
        }
    }

    override fun start() {

        try {
            checkServer()
            mServiceStub?.start()
        } catch (ex: RemoteException) {
            ex.printStackTrace()
        }
    }

    override fun stop() {

        try {
            checkServer()
            mActionHandler.removeMessages(ACTION_CONTROL_GROUP)
            mActionHandler.sendMessage(Message.obtain().also {
                it.what = ACTION_CONTROL_GROUP
                it.arg1 = ACTION_STOP

            })
        } catch (ex: RemoteException) {
            ex.printStackTrace()
        }

    }

    override fun supportResolutions(): List<ResolutionInfo>? {
        TODO("Not yet implemented")
    }

    override fun switchResulution(resolution: ResolutionInfo) {
        TODO("Not yet implemented")
    }

    override fun start(msc: Long) {

        try {
            checkServer()
            mServiceStub?.startAt(msc)
        } catch (ex: RemoteException) {
            ex.printStackTrace()
        }
    }

    override fun getIsMute(): Boolean {
        return false
    }

    override fun getVideoHeight(): Int {
        return 0
    }

    override fun getVideoWidth(): Int {
        return 0
    }

    /**
     * Returns true, where MusicService's own implementation of the same method returns false.
     */
    override fun isKernelLinkRemote(): Boolean {
        return true
    }

    override fun resetListener() {
    }

    override fun setDisplay(surfaceHolder: SurfaceHolder?) {
    }

    override fun setIsMute(isMute: Boolean) {
    }

    override fun setSurface(surface: Surface?) {
    }

}
