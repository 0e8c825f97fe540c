/*
 * Defines a Binder IPC contract that lets one process drive an audio player living in another:
 * playback, playlist editing, notifications, preload settings and callback registration. Each
 * operation has a numbered transaction code in the companion object. Proxy, on the calling side,
 * writes the interface token and the arguments into a parcel and blocks on a transact.
 * Stub.onTransact, on the serving side, checks the token, reads the arguments in the same order,
 * calls the abstract method and writes the result back. Every Proxy method catches each Exception
 * and returns a default such as false, 0, -1, null or an empty string.
 */
package com.ks.component.audioplayer.player.stub

import android.os.IBinder

import com.ks.component.audioplayer.control.mode.PlayMode
import com.ks.component.audioplayer.core.datasorce.DataSource
import com.ks.component.audioplayer.data.protocol.Track
import com.ks.component.audioplayer.player.dispatcher.IKsCommonBizDispatcher
import com.ks.component.audioplayer.player.dispatcher.IKsCommonDataDispatcher
import com.ks.component.audioplayer.player.dispatcher.IKsPlayerCartonDispatcher
import com.ks.component.audioplayer.player.dispatcher.IKsPlayerEventDataAnalysisDispatcher
import com.ks.component.audioplayer.player.dispatcher.IKsPlayerEventDispatcher
import com.ks.component.audioplayer.player.dispatcher.IKsPlayerSeekDispatcher
import com.ks.component.audioplayer.player.dispatcher.ParcelObtainer
import com.ks.component.audioplayer.utils.parceDataSource

import java.util.HashMap

/**
 * Both sides implement this contract: a Stub subclass supplies the real behaviour in the service
 * process, and Proxy implements every method by sending the transaction code of the same name.
 * IInterface ties each side to its binder through asBinder.
 */
interface KsPlayer : android.os.IInterface {
    /**
     * On the wire the id goes first, then a presence flag of 1 or 0, then the notification body
     * only when it is non-null; the Stub rebuilds the body with Notification.CREATOR.
     */
    fun setNotificationForNoCrash(mNotificationForNoCrashId: Int, mNotificationForNoCrash: android.app.Notification?)

    /**
     * The dispatcher crosses the process boundary as its binder, written by Proxy with
     * writeStrongBinder; the Stub turns it back into a dispatcher through
     * IKsPlayerCartonDispatcher.Stub.asInterface.
     */
    fun registePlayerCartonListener(mIKsPlayerCartonDispatcher: com.ks.component.audioplayer.player.dispatcher.IKsPlayerCartonDispatcher?)

    /**
     * Proxy counts any nonzero reply int as true and returns false when the call throws.
     */
    fun closeNotification(): Boolean

    /**
     * isOpen is sent as 1 or 0, followed by size as a raw int; the Stub treats only exactly 1 as
     * true.
     */
    fun preloadConfig(isOpen: Boolean, size: Int)

    /**
     * Proxy reports true only when the reply int is exactly 1.
     */
    fun isInerruptByOther(): Boolean

    /**
     * Sends no arguments and gets no result back; only the exception header returns, and Proxy
     * drops any failure.
     */
    fun resetInterruptFlag()
    /**
     * Proxy decodes this result by comparing the reply int with 0 and inverting it, so any nonzero
     * value reads as true.
     */
    fun permutePlayList(): Boolean
    /**
     * Decoded the same way as permutePlayList: any nonzero reply int is true, and a failed call
     * gives false.
     */
    fun getPlayListOrder(): Boolean
    /**
     * Returns nothing to the caller: the reply holds only the exception header.
     */
    fun getNextPlayList()
    fun getPrePlayList()
    /**
     * The status int passes through both sides unchanged; Proxy returns 0 when the call fails, so
     * a failure cannot be told apart from a real status of 0.
     */
    fun getPlayerStatus(): Int
    /**
     * Proxy starts from -1 and keeps it when the call fails, so a failure shows up as -1, not as
     * index 0.
     */
    fun getCurrIndex(): Int
    /**
     * The index is sent after the token; the reply carries a presence flag before the track, so a
     * null from the service arrives as null.
     */
    fun getTrack(index: Int): com.ks.component.audioplayer.data.protocol.Track?
    fun startPlay(): Boolean
    /**
     * The position travels as a long and becomes 0 on the Proxy side if the call fails.
     */
    fun getPlayCurrPosition(): Long
    fun playNext(): Boolean
    fun playPre(): Boolean
    /**
     * index is written before startTime, and the Stub reads an int and then a long in that same
     * order.
     */
    fun play(index: Int, startTime: Long): Boolean
    fun pausePlay(): Boolean
    fun getDuration(): Long
    fun stopPlay(): Boolean
    /**
     * The parameter is the mode string itself. A null string read by the service falls back to
     * the list mode.
     */
    fun setPlayMode(mode: String)
    /**
     * Proxy never returns null here: a null string from the service, or any exception, yields
     * PlayMode.PLAY_MODEL_LIST.toString().
     */
    fun getPlayMode(): String
    /**
     * Proxy writes the listener's binder, or a null binder for a null listener; the Stub rebuilds
     * it with IKsPlayerEventDispatcher.Stub.asInterface.
     */
    fun registePlayerListener(paramIKsPlayerEventDispatcher: com.ks.component.audioplayer.player.dispatcher.IKsPlayerEventDispatcher?)
    /**
     * Uses the same binder form as registePlayerListener under its own transaction code.
     */
    fun unregistePlayerListener(paramIKsPlayerEventDispatcher: com.ks.component.audioplayer.player.dispatcher.IKsPlayerEventDispatcher?)
    /**
     * The position is sent as an int; the reply is a typed list, so a null list written by the
     * service is read back as null. A failed call also gives null.
     */
    fun getPlayList(position: Int): List<Track>?
    fun getPlayListSize(): Int
    /**
     * paraMap is written first with writeMap and tracks second as a typed list; the Stub must read
     * them in that order. A null list is encoded as length -1 and arrives as null.
     */
    fun setPlayList(paraMap: Map<String, String>?, tracks: List<Track>?)
    /**
     * The tracks travel as a typed list built with Track.CREATOR on the Stub side; a null list
     * arrives as null.
     */
    fun addPlayList(subList: List<Track>?)
    /**
     * Proxy sends this call under TRANSCATION_UNREGISTEPLAYERCOMMONBIZLISTENER, and the Stub's
     * handler for that code calls this method.
     */
    fun registePlayerCommonBizListener(mIKsCommonBizDispatcher: com.ks.component.audioplayer.player.dispatcher.IKsCommonBizDispatcher?)
    /**
     * Same encoding as setNotificationForNoCrash: id, then a presence flag, then the body only
     * when the notification is non-null.
     */
    fun setNotification(notificationId: Int, notification: android.app.Notification?)
    /**
     * Sent as the dispatcher's binder and rebuilt on the Stub side through
     * IKsCommonDataDispatcher.Stub.asInterface.
     */
    fun registePlayerCommonDataListener(mIKsCommonDataHandle: com.ks.component.audioplayer.player.dispatcher.IKsCommonDataDispatcher?)

    /**
     * The index is sent as an int; Proxy returns true only for a reply of exactly 1.
     */
    fun setPlayIndex(startIndex: Int): Boolean

    /**
     * Proxy returns true only for a reply of exactly 1 and false on failure.
     */
    fun isPlaying(): Boolean

    fun hasPreSound(): Boolean

    fun hasNextSound(): Boolean

    /**
     * pos is sent as a long; Proxy returns true only for a reply of exactly 1.
     */
    fun seekTo(pos: Long): Boolean

    /**
     * The track is sent behind a presence flag. On a true result the service's copy is written
     * back, and Proxy copies it into the instance the caller passed.
     */
    fun updateTrackInPlayList(track: Track?): Boolean

    /**
     * A null from the service, written with writeString(null), comes back as null; Proxy also
     * returns null when the call fails.
     */
    fun getCurPlayUrl(): String?

    fun setVolume(leftVolume: Float, rightVolume: Float)

    /**
     * 删除播放列表
     */
    fun resetPlayList()

    /**
     * 删除播放列表
     */
    fun removeListByIndex(index: Int)

    /**
     * The flag is sent as 1 or 0, and the Stub treats only 1 as true.
     */
    fun needContinuePlay(flag: Boolean)

    /**
     * The delay is sent as a single long with no reply value.
     */
    fun pausePlayInMillis(mills: Long)

    /**
     * Proxy returns true only when the reply int is exactly 1.
     */
    fun haveNextPlayList(): Boolean

    /**
     * Same decoding as haveNextPlayList: exactly 1 is true, and anything else or a failure is
     * false.
     */
    fun havePrePlayList(): Boolean

    /**
     * Proxy returns true only for a reply of exactly 1, so a failed call reads as not buffering.
     */
    fun isBuffering(): Boolean

    /**
     * 列表第一位插入数据
     */
    fun insertPlayListHead(tracks: List<Track>?)

    /**
     * A call with no arguments and no result; only the exception header comes back.
     */
    fun resetPlayer()

    /**
     * 得到当前播放资源已播正片时长
     */
    fun getCurrentTrackPlayedDuration(): Long

    /**
     * The seek dispatcher is sent as its binder and rebuilt on the Stub side through
     * IKsPlayerSeekDispatcher.Stub.asInterface.
     */
    fun registePlayerSeekListener(mIKsPlayerSeekDispatcher: com.ks.component.audioplayer.player.dispatcher.IKsPlayerSeekDispatcher?)

    /**
     * 设置hls资源
     *
     * @param track      同步断点来播放
     * @param dataSource 播放的url 的 dataSource
     * @param map        播放http的url的请求头
     */
    fun setHlsUrl(track: Track?, dataSource: DataSource, map: HashMap<String, Any>?)

    /**
     * 记录player事件的发生时间
     */
    fun setPlayerEventTime(timeStamp: Long)

    /**
     * The time travels as a long; Proxy returns 0 when the call fails.
     */
    fun getPlayerEventTime(): Long

    /**
     * Sent as a binder and rebuilt on the Stub side through
     * IKsPlayerEventDataAnalysisDispatcher.Stub.asInterface.
     */
    fun registePlayerDataAnalysisListener(mIKsPlayerEventDataAnalysisDispatcher: com.ks.component.audioplayer.player.dispatcher.IKsPlayerEventDataAnalysisDispatcher?)

    /**
     * 获取事件名称
     */
    fun getPlayerEventId(): String

    /**
     * 人为改变状态
     */
    fun manualChangePauseStaus()

    /**
     * 预加载下一首音频
     */
    fun setPreLoadSource(dataSource: DataSource)


    /**
     * Holds the interface token and every transaction code. Stub and Proxy must agree on the code
     * for each method, because onTransact dispatches on this number alone.
     */
    companion object {
        // The interface token. Proxy writes it first in each request, the Stub checks it with
        // enforceInterface, and attachInterface and queryLocalInterface use it to find a local
        // implementation.
        private const val DESCRIPTOR = "com.ks.component.audioplayer.player.stub.KsPlayer"

        // 以下id为自定义方法的id
        const val TRANSCATION_PERMUTEPLAYLIST = android.os.IBinder.FIRST_CALL_TRANSACTION + 1
        // The codes rise by one from FIRST_CALL_TRANSACTION + 1. Since FIRST_CALL_TRANSACTION is
        // 1, permute is 2, this one is 3 and TRANSCATION_SETPRELOADSOURCE is 59. Each value is
        // fixed by hand, so a new method needs a fresh number that no other code uses.
        const val TRANSCATION_GETPLAYLISTORDER = android.os.IBinder.FIRST_CALL_TRANSACTION + 2
        const val TRANSCATION_GETNEXTPLAYLIST = android.os.IBinder.FIRST_CALL_TRANSACTION + 3
        const val TRANSCATION_GETPREPLAYLIST = android.os.IBinder.FIRST_CALL_TRANSACTION + 4
        const val TRANSCATION_GETPLAYERSTATUS = android.os.IBinder.FIRST_CALL_TRANSACTION + 5
        const val TRANSCATION_GETCURRINDEX = android.os.IBinder.FIRST_CALL_TRANSACTION + 6
        const val TRANSCATION_GETTRACK = android.os.IBinder.FIRST_CALL_TRANSACTION + 7
        const val TRANSCATION_STARTPLAY = android.os.IBinder.FIRST_CALL_TRANSACTION + 8
        const val TRANSCATION_GETPLAYCURRPOSITION = android.os.IBinder.FIRST_CALL_TRANSACTION + 9
        const val TRANSCATION_PLAYNEXT = android.os.IBinder.FIRST_CALL_TRANSACTION + 10
        const val TRANSCATION_PLAYPRE = android.os.IBinder.FIRST_CALL_TRANSACTION + 11
        const val TRANSCATION_PLAY = android.os.IBinder.FIRST_CALL_TRANSACTION + 12
        const val TRANSCATION_PAUSEPLAY = android.os.IBinder.FIRST_CALL_TRANSACTION + 13
        const val TRANSCATION_GETDURATION = android.os.IBinder.FIRST_CALL_TRANSACTION + 14
        const val TRANSCATION_STOPPLAY = android.os.IBinder.FIRST_CALL_TRANSACTION + 15
        const val TRANSCATION_SETPLAYMODE = android.os.IBinder.FIRST_CALL_TRANSACTION + 16
        const val TRANSCATION_GETPLAYMODE = android.os.IBinder.FIRST_CALL_TRANSACTION + 17
        const val TRANSCATION_REGISTEPLAYERLISTENER = android.os.IBinder.FIRST_CALL_TRANSACTION + 18
        const val TRANSCATION_UNREGISTEPLAYERLISTENER = android.os.IBinder.FIRST_CALL_TRANSACTION + 19
        const val TRANSCATION_GETPLAYLIST = android.os.IBinder.FIRST_CALL_TRANSACTION + 20
        const val TRANSCATION_GETPLAYLISTSIZE = android.os.IBinder.FIRST_CALL_TRANSACTION + 21
        const val TRANSCATION_SETPLAYLIST = android.os.IBinder.FIRST_CALL_TRANSACTION + 22
        const val TRANSCATION_ADDPLAYLIST = android.os.IBinder.FIRST_CALL_TRANSACTION + 23
        // Both Proxy.registePlayerCommonBizListener and the matching Stub branch use this code for
        // registration; no other code in this companion object carries a common biz listener.
        const val TRANSCATION_UNREGISTEPLAYERCOMMONBIZLISTENER = android.os.IBinder.FIRST_CALL_TRANSACTION + 24
        const val TRANSCATION_SETNOTIFICATION = android.os.IBinder.FIRST_CALL_TRANSACTION + 25
        const val TRANSCATION_SETNOTIFICATIONFORNOCRASH = android.os.IBinder.FIRST_CALL_TRANSACTION + 26
        const val TRANSCATION_REGISTEPLAYERCOMMONDATALISTENER = android.os.IBinder.FIRST_CALL_TRANSACTION + 27
        const val TRANSCATION_SETPLAYINDEX = android.os.IBinder.FIRST_CALL_TRANSACTION + 28
        const val TRANSCATION_ISPLAYING = android.os.IBinder.FIRST_CALL_TRANSACTION + 29
        const val TRANSCATION_HASPRESOUND = android.os.IBinder.FIRST_CALL_TRANSACTION + 30
        const val TRANSCATION_HASNEXTSOUND = android.os.IBinder.FIRST_CALL_TRANSACTION + 31
        const val TRANSCATION_SEEKTO = android.os.IBinder.FIRST_CALL_TRANSACTION + 32
        const val TRANSCATION_UPDATETRACKINPLAYLIST = android.os.IBinder.FIRST_CALL_TRANSACTION + 33
        const val TRANSCATION_GETCURPLAYURL = android.os.IBinder.FIRST_CALL_TRANSACTION + 34
        const val TRANSCATION_SETVOLUME = android.os.IBinder.FIRST_CALL_TRANSACTION + 35
        const val TRANSCATION_RESETPLAYLIST = android.os.IBinder.FIRST_CALL_TRANSACTION + 36
        const val TRANSCATION_REMOVELISTBYINDEX = android.os.IBinder.FIRST_CALL_TRANSACTION + 37
        const val TRANSCATION_NEEDCONTINUEPLAY = android.os.IBinder.FIRST_CALL_TRANSACTION + 38
        const val TRANSCATION_PAUSEPLAYINMILLIS = android.os.IBinder.FIRST_CALL_TRANSACTION + 39
        const val TRANSCATION_HAVENEXTPLAYLIST = android.os.IBinder.FIRST_CALL_TRANSACTION + 40
        const val TRANSCATION_HAVEPREPLAYLIST = android.os.IBinder.FIRST_CALL_TRANSACTION + 41
        const val TRANSCATION_ISBUFFERING = android.os.IBinder.FIRST_CALL_TRANSACTION + 42
        const val TRANSCATION_INSERTPLAYLISTHEAD = android.os.IBinder.FIRST_CALL_TRANSACTION + 43
        const val TRANSCATION_RESETPLAYER = android.os.IBinder.FIRST_CALL_TRANSACTION + 44
        const val TRANSCATION_GETCURRENTTRACKPLAYEDDURATION = android.os.IBinder.FIRST_CALL_TRANSACTION + 45
        const val TRANSCATION_REGISTEPLAYERSEEKLISTENER = android.os.IBinder.FIRST_CALL_TRANSACTION + 46
        const val TRANSCATION_SETHLSURL = android.os.IBinder.FIRST_CALL_TRANSACTION + 47
        // The setter is 48 and the getter 49. onTransact lists the getter first, but the order of
        // branches in a when on distinct constants does not change dispatch.
        const val TRANSCATION_SETPLAYEREVENTTIME = android.os.IBinder.FIRST_CALL_TRANSACTION + 48
        const val TRANSCATION_GETPLAYEREVENTTIME = android.os.IBinder.FIRST_CALL_TRANSACTION + 49
        const val TRANSCATION_REGISTEPLAYERDATAANALYSISLISTENER = android.os.IBinder.FIRST_CALL_TRANSACTION + 50
        const val TRANSCATION_GETPLAYEREVENTID = android.os.IBinder.FIRST_CALL_TRANSACTION + 51
        const val TRANSCATION_MANUALCHANGEPAUSESTAUS = android.os.IBinder.FIRST_CALL_TRANSACTION + 52
        const val TRANSCATION_REGISTEPLAYERCARTONLISTENER = android.os.IBinder.FIRST_CALL_TRANSACTION + 53
        const val TRANSCATION_CLOSENOTIFICATION = android.os.IBinder.FIRST_CALL_TRANSACTION + 54
        // Carries preloadConfig: an int flag, then an int size.
        const val TRANSCATION_CONFIG_PRELOAD = android.os.IBinder.FIRST_CALL_TRANSACTION + 55
        // Carries isInerruptByOther, which returns a boolean encoded as 1 or 0.
        const val TRANSCATION_INTERRUPT_BY_OTHER = android.os.IBinder.FIRST_CALL_TRANSACTION + 56
        // Carries resetInterruptFlag, which sends no arguments and returns no value.
        const val TRANSCATION_INTERRUPT_RESET = android.os.IBinder.FIRST_CALL_TRANSACTION + 57
        // This is the highest code in use, 59 given FIRST_CALL_TRANSACTION of 1; a new method
        // would take 60 or any other unused value.
        const val TRANSCATION_SETPRELOADSOURCE = android.os.IBinder.FIRST_CALL_TRANSACTION + 58
    }

    /**
     * The service-side base class. A subclass supplies the KsPlayer methods, the binder framework
     * hands each incoming call to onTransact, and onTransact unpacks the call and invokes those
     * methods.
     */
    abstract class Stub : android.os.Binder(), KsPlayer {

        init {
            // Registers this object under DESCRIPTOR, so that queryLocalInterface in asInterface
            // returns it directly when the caller is in the same process and no parcels are used.
            attachInterface(this, KsPlayer.DESCRIPTOR)
        }

        /**
         * The Stub is itself the Binder, so it returns itself; Proxy returns mRemote instead.
         */
        override
        fun asBinder(): IBinder {
            return this;
        }

        companion object {
            /**
             * A null binder gives null. A binder that queryLocalInterface resolves to a KsPlayer
             * is returned as it is. Any other binder gets a new Proxy on each call.
             */
            fun asInterface(obj: android.os.IBinder?): KsPlayer? {
                return if (obj == null) {
                    null
                } else {
                    // queryLocalInterface gives a non-null result only for a local Binder that
                    // attached an interface under this descriptor; for a binder from another
                    // process it gives null, and the Proxy branch runs.
                    val ii = obj.queryLocalInterface(KsPlayer.DESCRIPTOR)
                    ((ii as? KsPlayer)) ?: KsPlayer.Proxy(obj)
                }
            }
        }

        /**
         * Each branch follows the same steps: enforceInterface, read the arguments in the order
         * Proxy wrote them, call the method, writeNoException, then write any result. Handled
         * codes fall through to return true at the end, and unknown codes go to Binder.onTransact.
         * The reply?. calls allow a null reply parcel, in which case the method still runs but
         * nothing is written back.
         */
        @Throws(android.os.RemoteException::class)
        override
        fun onTransact(code: Int, data: android.os.Parcel, reply: android.os.Parcel?, flags: Int): Boolean {
            when (code) {
                // INTERFACE_TRANSACTION is the system's request for the descriptor. It carries no
                // token, so this branch answers without enforceInterface and returns at once.
                android.os.IBinder.INTERFACE_TRANSACTION -> {
                    reply?.writeString(KsPlayer.DESCRIPTOR)
                    return true
                }
                TRANSCATION_PERMUTEPLAYLIST -> {
                    // Reads the token that Proxy wrote with writeInterfaceToken and throws
                    // SecurityException when it does not match, so a parcel meant for another
                    // interface is never misread as this one.
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    val permutePlayList = permutePlayList()
                    reply?.writeNoException()
                    // Booleans travel as 1 or 0. Proxy.permutePlayList decodes this reply by
                    // testing against 0, so any nonzero value would read as true.
                    reply?.writeInt(if (permutePlayList) 1 else 0)

                }

                TRANSCATION_GETPLAYLISTORDER -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    val playListOrder = getPlayListOrder()
                    reply?.writeNoException()
                    reply?.writeInt(if (playListOrder) 1 else 0)

                }

                TRANSCATION_GETNEXTPLAYLIST -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // A method without a result still writes the no-exception header, because
                    // Proxy calls readException on every reply.
                    getNextPlayList()
                    reply?.writeNoException()

                }

                TRANSCATION_GETPREPLAYLIST -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    getPrePlayList()
                    reply?.writeNoException()

                }

                TRANSCATION_GETPLAYERSTATUS -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    val playerStatus = getPlayerStatus()
                    reply?.writeNoException()
                    // The status int is written as it is; its values are whatever the
                    // implementation returns.
                    reply?.writeInt(playerStatus)

                }

                TRANSCATION_GETCURRINDEX -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    val currIndex = getCurrIndex()
                    reply?.writeNoException()
                    reply?.writeInt(currIndex)

                }

                TRANSCATION_GETTRACK -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // This readInt consumes the index that Proxy.getTrack wrote right after the
                    // token.
                    val track = getTrack(data.readInt())
                    reply?.writeNoException()
                    // Writes a flag of 1 followed by the track, or a lone 0 for null, which
                    // matches the readInt() != 0 test in Proxy.getTrack.
                    // PARCELABLE_WRITE_RETURN_VALUE marks the write as a return value.
                    if (track != null) {
                        reply?.writeInt(1)
                        track.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
                    } else {
                        reply?.writeInt(0)
                    }

                }
                TRANSCATION_STARTPLAY -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    val startPlay = startPlay()
                    reply?.writeNoException()
                    reply?.writeInt(if (startPlay) 1 else 0)

                }

                TRANSCATION_GETPLAYCURRPOSITION -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    val playCurrPosition = getPlayCurrPosition()
                    reply?.writeNoException()
                    reply?.writeLong(playCurrPosition)

                }

                TRANSCATION_PLAYNEXT -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    val playNext = playNext()
                    reply?.writeNoException()
                    reply?.writeInt(if (playNext) 1 else 0)

                }

                TRANSCATION_PLAYPRE -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    val playPre = playPre()
                    reply?.writeNoException()
                    reply?.writeInt(if (playPre) 1 else 0)

                }

                TRANSCATION_PLAY -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // Kotlin evaluates arguments from left to right, so the int index is read
                    // before the long startTime, which is the order Proxy.play wrote them.
                    // Swapping the reads would take the wrong bytes.
                    val play = play(data.readInt(), data.readLong())
                    reply?.writeNoException()
                    reply?.writeInt(if (play) 1 else 0)

                }

                TRANSCATION_PAUSEPLAY -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    val pausePlay = pausePlay()
                    reply?.writeNoException()
                    reply?.writeInt(if (pausePlay) 1 else 0)

                }

                TRANSCATION_GETDURATION -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    val duration = getDuration()
                    reply?.writeNoException()
                    reply?.writeLong(duration)

                }

                TRANSCATION_STOPPLAY -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    val stopPlay = stopPlay()
                    reply?.writeNoException()
                    reply?.writeInt(if (stopPlay) 1 else 0)

                }

                TRANSCATION_SETPLAYMODE -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // The fallback string is PlayMode.PLAY_MODEL_LIST.toString(), the same value
                    // Proxy.getPlayMode returns when it receives null or the call fails.
                    setPlayMode(data.readString() ?: PlayMode.PLAY_MODEL_LIST.toString())
                    reply?.writeNoException()

                }

                TRANSCATION_GETPLAYMODE -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    val playMode = getPlayMode()
                    reply?.writeNoException()
                    reply?.writeString(playMode)

                }

                TRANSCATION_REGISTEPLAYERLISTENER -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // readStrongBinder returns the binder that Proxy wrote, which is null when the
                    // caller passed a null listener, and the result goes straight to
                    // IKsPlayerEventDispatcher.Stub.asInterface.
                    registePlayerListener(IKsPlayerEventDispatcher.Stub.asInterface(data.readStrongBinder()))
                    reply?.writeNoException()

                }

                TRANSCATION_UNREGISTEPLAYERLISTENER -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // The binder is read and converted the same way as in registration, so the
                    // implementation receives a dispatcher built from the binder the caller sent.
                    unregistePlayerListener(IKsPlayerEventDispatcher.Stub.asInterface(data.readStrongBinder()))
                    reply?.writeNoException()

                }

                TRANSCATION_GETPLAYLIST -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    val playList = getPlayList(data.readInt())
                    reply?.writeNoException()
                    // writeTypedList writes -1 for a null list, which Proxy's createTypedArrayList
                    // reads back as null; otherwise it writes the count and then each track.
                    reply?.writeTypedList(playList)

                }

                TRANSCATION_GETPLAYLISTSIZE -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    val playListSize = getPlayListSize()
                    reply?.writeNoException()
                    reply?.writeInt(playListSize)

                }

                TRANSCATION_SETPLAYLIST -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // The map is read before the tracks because Proxy.setPlayList writes the map
                    // first. readHashMap needs a class loader to rebuild values, and this branch
                    // passes the loader of the Stub's runtime class.
                    setPlayList(data.readHashMap(javaClass.classLoader) as? HashMap<String, String>?, data.createTypedArrayList<Track>(Track.CREATOR))
                    reply?.writeNoException()

                }

                TRANSCATION_ADDPLAYLIST -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // createTypedArrayList returns null when Proxy wrote a null list (length -1);
                    // otherwise it builds each Track with Track.CREATOR.
                    addPlayList(data.createTypedArrayList(Track.CREATOR))
                    reply?.writeNoException()

                }

                TRANSCATION_UNREGISTEPLAYERCOMMONBIZLISTENER -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // Requests arrive under the code named UNREGISTEPLAYERCOMMONBIZLISTENER, and
                    // this branch passes the rebuilt dispatcher to registePlayerCommonBizListener.
                    registePlayerCommonBizListener(IKsCommonBizDispatcher.Stub.asInterface(data.readStrongBinder()))
                    reply?.writeNoException()

                }

                TRANSCATION_SETNOTIFICATION -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // Arguments are read in evaluation order: the first readInt is the
                    // notification id, the second is the presence flag, and the notification body
                    // is read only when that flag is nonzero.
                    setNotification(data.readInt(), if (data.readInt() != 0) android.app.Notification.CREATOR.createFromParcel(data) else null)
                    reply?.writeNoException()

                }

                TRANSCATION_SETNOTIFICATIONFORNOCRASH -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // Uses the same id, flag and optional body layout as setNotification, so a
                    // null notification from Proxy arrives here as null.
                    setNotificationForNoCrash(data.readInt(), if (data.readInt() != 0) android.app.Notification.CREATOR.createFromParcel(data) else null)
                    reply?.writeNoException()

                }

                TRANSCATION_REGISTEPLAYERCOMMONDATALISTENER -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    registePlayerCommonDataListener(IKsCommonDataDispatcher.Stub.asInterface(data.readStrongBinder()))
                    reply?.writeNoException()

                }

                TRANSCATION_SETPLAYINDEX -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // The start index is the only argument; the boolean result goes back as 1 or
                    // 0, and Proxy accepts only 1 as true.
                    val setPlayIndex = setPlayIndex(data.readInt())
                    reply?.writeNoException()
                    reply?.writeInt(if (setPlayIndex) 1 else 0)

                }

                TRANSCATION_ISPLAYING -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    val isPlaying = isPlaying()
                    reply?.writeNoException()
                    reply?.writeInt(if (isPlaying) 1 else 0)

                }

                TRANSCATION_HASPRESOUND -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    val hasPreSound = hasPreSound()
                    reply?.writeNoException()
                    reply?.writeInt(if (hasPreSound) 1 else 0)

                }

                TRANSCATION_HASNEXTSOUND -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    val hasNextSound = hasNextSound()
                    reply?.writeNoException()
                    reply?.writeInt(if (hasNextSound) 1 else 0)

                }

                TRANSCATION_SEEKTO -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // The position is read as a long, matching Proxy.seekTo's writeLong.
                    val seekTo = seekTo(data.readLong())
                    reply?.writeNoException()
                    reply?.writeInt(if (seekTo) 1 else 0)

                }

                TRANSCATION_UPDATETRACKINPLAYLIST -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // The presence flag decides whether a Track body follows; a flag of 0 passes
                    // null to updateTrackInPlayList.
                    val track = if (data.readInt() != 0) Track.CREATOR.createFromParcel(data) else null
                    val updated = updateTrackInPlayList(track)
                    reply?.writeNoException()
                    reply?.writeInt(if (updated) 1 else 0)
                    // After the result, the track is written back behind a flag so Proxy can copy
                    // service-side changes into the caller's object. Proxy reads these bytes only
                    // when the result is true.
                    if (track != null) {
                        reply?.writeInt(1)
                        track.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
                    } else {
                        reply?.writeInt(0)
                    }

                }

                TRANSCATION_GETCURPLAYURL -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    val curPlayUrl = getCurPlayUrl()
                    reply?.writeNoException()
                    // writeString(null) encodes a null that readString on the Proxy side returns
                    // as null.
                    reply?.writeString(curPlayUrl)

                }

                TRANSCATION_SETVOLUME -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // The left volume is read first and the right second, in the order
                    // Proxy.setVolume wrote the two floats.
                    setVolume(data.readFloat(), data.readFloat())
                    reply?.writeNoException()

                }

                TRANSCATION_RESETPLAYLIST -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    resetPlayList()
                    reply?.writeNoException()

                }

                TRANSCATION_REMOVELISTBYINDEX -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // The index is passed on without a range check here; what happens out of range
                    // depends on the implementation.
                    removeListByIndex(data.readInt())
                    reply?.writeNoException()

                }

                TRANSCATION_NEEDCONTINUEPLAY -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // Only an exact 1 becomes true; Proxy.needContinuePlay writes 1 or 0.
                    needContinuePlay(data.readInt() == 1)
                    reply?.writeNoException()

                }

                TRANSCATION_PAUSEPLAYINMILLIS -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // The duration is read as a long, matching Proxy.pausePlayInMillis.
                    pausePlayInMillis(data.readLong())
                    reply?.writeNoException()

                }

                TRANSCATION_HAVENEXTPLAYLIST -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    val haveNextPlayList = haveNextPlayList()
                    reply?.writeNoException()
                    reply?.writeInt(if (haveNextPlayList) 1 else 0)

                }

                TRANSCATION_HAVEPREPLAYLIST -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    val havePrePlayList = havePrePlayList()
                    reply?.writeNoException()
                    reply?.writeInt(if (havePrePlayList) 1 else 0)

                }

                TRANSCATION_ISBUFFERING -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // The boolean goes back as 1 or 0; Proxy.isBuffering accepts only 1 as true.
                    val isBuffering = isBuffering()
                    reply?.writeNoException()
                    reply?.writeInt(if (isBuffering) 1 else 0)

                }

                TRANSCATION_INSERTPLAYLISTHEAD -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // A null list from Proxy arrives as null; otherwise each Track is built with
                    // Track.CREATOR.
                    insertPlayListHead(data.createTypedArrayList(Track.CREATOR))
                    reply?.writeNoException()

                }

                TRANSCATION_RESETPLAYER -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    resetPlayer()
                    reply?.writeNoException()

                }

                TRANSCATION_GETCURRENTTRACKPLAYEDDURATION -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    val currentTrackPlayedDuration = getCurrentTrackPlayedDuration()
                    reply?.writeNoException()
                    reply?.writeLong(currentTrackPlayedDuration)

                }

                TRANSCATION_REGISTEPLAYERSEEKLISTENER -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // The seek dispatcher is rebuilt from the binder through
                    // IKsPlayerSeekDispatcher.Stub.asInterface before registration.
                    registePlayerSeekListener(IKsPlayerSeekDispatcher.Stub.asInterface(data.readStrongBinder()))
                    reply?.writeNoException()

                }

                TRANSCATION_SETHLSURL -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)

                    // The read order mirrors Proxy.setHlsUrl: the presence flag and track first,
                    // then the type byte and the source body, then the header map.
                    val hlsTrack = if (data.readInt() != 0) Track.CREATOR.createFromParcel(data) else null
                    // parceDataSource receives the byte that Proxy wrote from
                    // dataSource.sourceType(), together with the parcel positioned just after it,
                    // where the source body starts.
                    val source = parceDataSource(data.readByte(), data)
                    // The header map comes last; Proxy's writeMap(null) is read back here as null.
                    val headerMap = data.readHashMap(javaClass.classLoader) as HashMap<String, Any>?
                    setHlsUrl(hlsTrack, source, headerMap)
                    reply?.writeNoException()
                    // Unlike updateTrackInPlayList, no result int comes before this flag, so
                    // Proxy.setHlsUrl reads the flag directly after readException.
                    if (hlsTrack != null) {
                        reply?.writeInt(1)
                        hlsTrack.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
                    } else {
                        reply?.writeInt(0)
                    }
                }

                // The getter and setter branches appear in the opposite order to their codes,
                // which does not affect dispatch.
                TRANSCATION_GETPLAYEREVENTTIME -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    val time = getPlayerEventTime()
                    reply?.writeNoException()
                    reply?.writeLong(time)

                }

                TRANSCATION_SETPLAYEREVENTTIME -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // The timestamp is read as a long, matching Proxy.setPlayerEventTime's
                    // writeLong.
                    setPlayerEventTime(data.readLong())
                    reply?.writeNoException()

                }

                TRANSCATION_REGISTEPLAYERDATAANALYSISLISTENER -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    registePlayerDataAnalysisListener(IKsPlayerEventDataAnalysisDispatcher.Stub.asInterface(data.readStrongBinder()))
                    reply?.writeNoException()

                }

                TRANSCATION_GETPLAYEREVENTID -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // A null id would be written as a null string, and Proxy.getPlayerEventId
                    // turns that into an empty string.
                    val id = getPlayerEventId()
                    reply?.writeNoException()
                    reply?.writeString(id)
                }

                TRANSCATION_MANUALCHANGEPAUSESTAUS -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    manualChangePauseStaus()
                    reply?.writeNoException()

                }

                TRANSCATION_REGISTEPLAYERCARTONLISTENER -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // The carton dispatcher is rebuilt through
                    // IKsPlayerCartonDispatcher.Stub.asInterface, the same pattern used by the
                    // other listener registrations.
                    registePlayerCartonListener(IKsPlayerCartonDispatcher.Stub.asInterface(data.readStrongBinder()))
                    reply?.writeNoException()

                }

                TRANSCATION_CLOSENOTIFICATION -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    val isSuccess = closeNotification()
                    reply?.writeNoException()
                    reply?.writeInt(if (isSuccess) 1 else 0)

                }

                TRANSCATION_CONFIG_PRELOAD -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // isOpen is read first and size second, the order in which Proxy.preloadConfig
                    // wrote them; only an exact 1 enables preloading.
                    preloadConfig(if (data.readInt() == 1) true else false, data.readInt())
                    reply?.writeNoException()
                }

                TRANSCATION_INTERRUPT_BY_OTHER -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    val otherInterruption = isInerruptByOther()
                    reply?.writeNoException()
                    // The flag goes back as 1 or 0, and Proxy.isInerruptByOther treats only 1 as
                    // true.
                    reply?.writeInt(if (otherInterruption) 1 else 0)
                }

                TRANSCATION_INTERRUPT_RESET -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    resetInterruptFlag()
                    reply?.writeNoException()
                }

                TRANSCATION_SETPRELOADSOURCE -> {
                    data.enforceInterface(KsPlayer.DESCRIPTOR)
                    // The type byte is read before the source body, matching Proxy.setPreLoadSource.
                    setPreLoadSource(parceDataSource(data.readByte(), data))
                    reply?.writeNoException()
                }
                else -> {
                    // Any other code goes to Binder.onTransact, including FIRST_CALL_TRANSACTION
                    // itself, which no method here uses. Binder.onTransact handles the system
                    // codes it knows and returns false for the rest.
                    return super.onTransact(code, data, reply, flags)
                }
            }
            // Returning true tells the binder framework that this code was handled and the reply
            // is ready for the caller.
            return true
        }


    }

    /**
     * The client-side implementation that wraps a remote binder. Each method obtains a data parcel
     * and a reply parcel, writes DESCRIPTOR and the arguments, calls transact with flags 0, calls
     * readException, reads the result, and recycles both parcels in finally.
     */
    class Proxy(var mRemote: android.os.IBinder) : KsPlayer {


        /**
         * Returns the wrapped remote binder, so asBinder on a Proxy gives the same object that
         * asInterface received.
         */
        override
        fun asBinder(): IBinder? {
            return mRemote
        }


        /**
         * Any nonzero reply counts as true: a reply of 1 gives (1 == 0) = false, which inverts to
         * true, and 0 gives false. A caught exception leaves the starting value of false.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun permutePlayList(): Boolean {
            val _data = android.os.Parcel.obtain()
            // The reply parcel comes from ParcelObtainer.obtainChecked with the data parcel passed
            // in. Every method in Proxy does this except setPlayMode, setHlsUrl and
            // setPreLoadSource, which call Parcel.obtain directly.
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result = false
            try {
                // The token must be written first, because the Stub's enforceInterface reads it
                // before any argument.
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                // Flags of 0 make this a two-way call: transact returns only after the service's
                // onTransact has filled _reply.
                mRemote?.transact(KsPlayer.TRANSCATION_PERMUTEPLAYLIST, _data, _reply, 0)
                // readException consumes the header written by writeNoException, or rethrows an
                // exception the service wrote back, in which case the catch below leaves the
                // default result.
                _reply.readException()
                _result = (_reply.readInt() == 0)
                _result = !_result
            } catch (e: Exception) {

            } finally {
                // Both parcels go back to the pool in finally, even after an exception, and must
                // not be used after this point.
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * Decoded like permutePlayList: any nonzero reply int is true, and false on failure.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun getPlayListOrder(): Boolean {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result = false
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(KsPlayer.TRANSCATION_GETPLAYLISTORDER, _data, _reply, 0)
                _reply.readException()
                _result = (_reply.readInt() == 0)
                _result = !_result
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * The reply holds only the exception header, and any exception is caught and dropped, so
         * the caller cannot tell whether the service acted.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun getNextPlayList() {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(KsPlayer.TRANSCATION_GETNEXTPLAYLIST, _data, _reply, 0)
                _reply.readException()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return
        }

        /**
         * Same shape as getNextPlayList under its own code: no arguments, no result, and failures
         * dropped.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun getPrePlayList() {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(KsPlayer.TRANSCATION_GETPREPLAYLIST, _data, _reply, 0)
                _reply.readException()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return
        }

        /**
         * Returns the raw status int, or 0 when any exception is caught.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun getPlayerStatus(): Int {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result = 0
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(KsPlayer.TRANSCATION_GETPLAYERSTATUS, _data, _reply, 0)
                _reply.readException()
                _result = _reply.readInt()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * -1 is kept when the call fails, so callers can tell a failure apart from a valid index
         * of 0 or more.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun getCurrIndex(): Int {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result: Int = -1
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(KsPlayer.TRANSCATION_GETCURRINDEX, _data, _reply, 0)
                _reply.readException()
                _result = _reply.readInt()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * Writes the index after the token. The reply flag decides whether a track follows: with a
         * flag of 0 the result stays null.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun getTrack(index: Int): Track? {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result: Track? = null
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                _data.writeInt(index)
                mRemote?.transact(KsPlayer.TRANSCATION_GETTRACK, _data, _reply, 0)
                _reply.readException()
                if (_reply.readInt() != 0) {
                    // Builds a new Track from the reply with Track.CREATOR; this is a separate
                    // object from any Track held by the service.
                    _result = Track.CREATOR.createFromParcel(_reply)
                }
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * Any nonzero reply is true; a reply of 0 or a caught exception gives false.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun startPlay(): Boolean {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result = false
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(KsPlayer.TRANSCATION_STARTPLAY, _data, _reply, 0)
                _reply.readException()
                _result = (_reply.readInt() == 0)
                _result = !_result
            } catch (e: Exception) {
            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * Returns the position as a long, or 0 when the call fails.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun getPlayCurrPosition(): Long {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result: Long = 0
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(KsPlayer.TRANSCATION_GETPLAYCURRPOSITION, _data, _reply, 0)
                _reply.readException()
                _result = _reply.readLong()
            } catch (e: Exception) {
            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * Decoded with the inverted == 0 test, so any nonzero reply is true.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun playNext(): Boolean {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result = false
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(KsPlayer.TRANSCATION_PLAYNEXT, _data, _reply, 0)
                _reply.readException()
                _result = (_reply.readInt() == 0)
                _result = !_result
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * Same decoding as playNext under TRANSCATION_PLAYPRE.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun playPre(): Boolean {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result = false
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(KsPlayer.TRANSCATION_PLAYPRE, _data, _reply, 0)
                _reply.readException()
                _result = (_reply.readInt() == 0)
                _result = !_result
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * index is written before startTime. For example, play(3, 15000L) writes the int 3 and
         * then the long 15000, which the Stub reads back in that order.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun play(index: Int, startTime: Long): Boolean {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result = false
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                _data.writeInt(index)
                _data.writeLong(startTime)
                mRemote?.transact(KsPlayer.TRANSCATION_PLAY, _data, _reply, 0)
                _reply.readException()
                _result = (_reply.readInt() == 0)
                _result = !_result
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * Any nonzero reply is true; a caught exception gives false.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun pausePlay(): Boolean {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result = false
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(KsPlayer.TRANSCATION_PAUSEPLAY, _data, _reply, 0)
                _reply.readException()
                _result = (_reply.readInt() == 0)
                _result = !_result
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * Returns the duration long, or 0 when any exception is caught.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun getDuration(): Long {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result: Long = 0
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(KsPlayer.TRANSCATION_GETDURATION, _data, _reply, 0)
                _reply.readException()
                _result = _reply.readLong()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * Any nonzero reply is true, and false on failure.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun stopPlay(): Boolean {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result = false
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(KsPlayer.TRANSCATION_STOPPLAY, _data, _reply, 0)
                _reply.readException()
                _result = (_reply.readInt() == 0)
                _result = !_result
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * The mode string is written as it is; the reply carries only the exception header.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun setPlayMode(mode: String) {
            val _data = android.os.Parcel.obtain()
            // This method takes its reply parcel directly from Parcel.obtain instead of
            // ParcelObtainer.obtainChecked.
            val _reply = android.os.Parcel.obtain()
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                _data.writeString(mode)
                mRemote?.transact(KsPlayer.TRANSCATION_SETPLAYMODE, _data, _reply, 0)
                _reply.readException()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
        }

        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun getPlayMode(): String {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            // Each path assigns _result before it is read: the try assigns it after readException,
            // and the catch assigns it otherwise.
            var _result: String
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(KsPlayer.TRANSCATION_GETPLAYMODE, _data, _reply, 0)
                _reply.readException()
                // A null string from the service becomes the list mode's string, so the declared
                // non-null String holds.
                _result = _reply.readString() ?: PlayMode.PLAY_MODEL_LIST.toString()
            } catch (e: Exception) {
                // A failed call also yields the list mode, so a caller cannot tell a real list
                // mode from a failure.
                _result = PlayMode.PLAY_MODEL_LIST.toString()
            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun registePlayerListener(dispatcher: IKsPlayerEventDispatcher?) {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                // dispatcher?.asBinder() writes a null binder when the dispatcher is null;
                // otherwise the service receives a binder through which it can call back into this
                // process.
                _data.writeStrongBinder(dispatcher?.asBinder())
                mRemote?.transact(KsPlayer.TRANSCATION_REGISTEPLAYERLISTENER, _data, _reply, 0)
                _reply.readException()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
        }

        /**
         * Writes the binder in the same form as registePlayerListener, under
         * TRANSCATION_UNREGISTEPLAYERLISTENER.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun unregistePlayerListener(dispatcher: IKsPlayerEventDispatcher?) {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                _data.writeStrongBinder(dispatcher?.asBinder())
                mRemote?.transact(
                        KsPlayer.TRANSCATION_UNREGISTEPLAYERLISTENER,
                        _data, _reply, 0
                )
                _reply.readException()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
        }

        /**
         * Sends the position and reads back a typed list of tracks.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun getPlayList(position: Int): List<Track>? {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result: List<Track>?
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                _data.writeInt(position)
                mRemote?.transact(KsPlayer.TRANSCATION_GETPLAYLIST, _data, _reply, 0)
                _reply.readException()
                // createTypedArrayList returns null when the service wrote a null list (length
                // -1); otherwise it builds a new list of new Track objects.
                _result = _reply.createTypedArrayList(Track.CREATOR)
            } catch (e: Exception) {

                // A failed call gives null, the same result as a null list from the service.
                _result = null
            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * Returns the list size, or 0 when the call fails, so a failure looks like an empty list.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun getPlayListSize(): Int {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result = 0
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(KsPlayer.TRANSCATION_GETPLAYLISTSIZE, _data, _reply, 0)
                _reply.readException()
                _result = _reply.readInt()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun setPlayList(paraMap: Map<String, String>?, tracks: List<Track>?) {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                // The map goes first and the tracks second, matching the Stub's readHashMap and
                // then createTypedArrayList; writeMap(null) and writeTypedList(null) each encode a
                // null that the Stub reads back as null.
                _data.writeMap(paraMap)
                _data.writeTypedList(tracks)
                mRemote?.transact(KsPlayer.TRANSCATION_SETPLAYLIST, _data, _reply, 0)
                _reply.readException()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
        }

        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun addPlayList(subList: List<Track>?) {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                // The sub-list is written as a typed list; null is encoded as -1 and reaches the
                // service as null.
                _data.writeTypedList(subList)
                mRemote?.transact(KsPlayer.TRANSCATION_ADDPLAYLIST, _data, _reply, 0)
                _reply.readException()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
        }

        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun registePlayerCommonBizListener(dispatcher: IKsCommonBizDispatcher?) {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                _data.writeStrongBinder(dispatcher?.asBinder())
                // Registration is sent under TRANSCATION_UNREGISTEPLAYERCOMMONBIZLISTENER, which
                // the Stub routes to registePlayerCommonBizListener.
                mRemote?.transact(
                        KsPlayer.TRANSCATION_UNREGISTEPLAYERCOMMONBIZLISTENER,
                        _data, _reply, 0
                )
                _reply.readException()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
        }

        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun setNotification(notificationId: Int, notification: android.app.Notification?) {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                _data.writeInt(notificationId)
                // A flag of 1 is followed by the notification body, and a flag of 0 stands alone;
                // this matches the Stub's readInt() != 0 test after it reads the id.
                if (notification != null) {
                    _data.writeInt(1)
                    notification.writeToParcel(
                            _data,
                            0
                    )
                } else {
                    _data.writeInt(0)
                }
                mRemote?.transact(KsPlayer.TRANSCATION_SETNOTIFICATION, _data, _reply, 0)
                _reply.readException()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
        }

        /**
         * Uses the same id, flag and optional body layout as setNotification, under
         * TRANSCATION_SETNOTIFICATIONFORNOCRASH.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun setNotificationForNoCrash(mNotificationForNoCrashId: Int, mNotificationForNoCrash: android.app.Notification?) {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                _data.writeInt(mNotificationForNoCrashId)
                if (mNotificationForNoCrash != null) {
                    _data.writeInt(1)
                    mNotificationForNoCrash.writeToParcel(
                            _data,
                            0
                    )
                } else {
                    _data.writeInt(0)
                }
                mRemote?.transact(
                        KsPlayer.TRANSCATION_SETNOTIFICATIONFORNOCRASH,
                        _data,
                        _reply,
                        0
                )
                _reply.readException()
            } catch (e: Exception) {
            } finally {
                _reply.recycle()
                _data.recycle()
            }
        }

        /**
         * Sends the dispatcher's binder, or a null binder, under
         * TRANSCATION_REGISTEPLAYERCOMMONDATALISTENER.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun registePlayerCommonDataListener(dispatcher: IKsCommonDataDispatcher?) {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                _data.writeStrongBinder(dispatcher?.asBinder())
                mRemote?.transact(
                        KsPlayer.TRANSCATION_REGISTEPLAYERCOMMONDATALISTENER,
                        _data,
                        _reply,
                        0
                )
                _reply.readException()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
        }

        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun setPlayIndex(startIndex: Int): Boolean {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result = false
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                _data.writeInt(startIndex)
                mRemote?.transact(KsPlayer.TRANSCATION_SETPLAYINDEX, _data, _reply, 0)
                _reply.readException()
                // Only an exact 1 is true here, unlike the nonzero test used by playNext; since
                // the Stub writes only 1 or 0, both tests give the same answer.
                _result = (_reply.readInt() == 1)
            } catch (e: Exception) {
            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * Only a reply of exactly 1 is true: 1 gives true, and 0, any other value or a caught
         * exception gives false.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun isPlaying(): Boolean {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result = false
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(KsPlayer.TRANSCATION_ISPLAYING, _data, _reply, 0)
                _reply.readException()
                _result = (_reply.readInt() == 1)
            } catch (e: Exception) {
            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * Uses the exact-1 decoding; false on failure.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun hasPreSound(): Boolean {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result = false
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(KsPlayer.TRANSCATION_HASPRESOUND, _data, _reply, 0)
                _reply.readException()
                _result = (_reply.readInt() == 1)
            } catch (e: Exception) {
            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * Uses the exact-1 decoding; false on failure.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun hasNextSound(): Boolean {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result = false
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(KsPlayer.TRANSCATION_HASNEXTSOUND, _data, _reply, 0)
                _reply.readException()
                _result = (_reply.readInt() == 1)
            } catch (e: Exception) {
            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * The position goes out as a long; only a reply of exactly 1 is true.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun seekTo(pos: Long): Boolean {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result = false
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                _data.writeLong(pos)
                mRemote?.transact(KsPlayer.TRANSCATION_SEEKTO, _data, _reply, 0)
                _reply.readException()
                _result = (_reply.readInt() == 1)
            } catch (e: Exception) {
            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * Writes the track behind a presence flag, reads a result where any nonzero value is true,
         * and returns false whenever an exception is caught.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun updateTrackInPlayList(track: Track?): Boolean {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result = false
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                if (track != null) {
                    _data.writeInt(1)
                    track.writeToParcel(
                            _data,
                            0
                    )
                } else {
                    _data.writeInt(0)
                }
                mRemote?.transact(
                        KsPlayer.TRANSCATION_UPDATETRACKINPLAYLIST,
                        _data,
                        _reply,
                        0
                )
                _reply.readException()
                // For example, a reply of 1 sets _result to true, and the next int then says
                // whether a track body follows.
                _result = (0 != _reply.readInt())
                // On a true result, the caller's own track instance is overwritten in place from
                // the reply when the Stub sent a copy behind its presence flag.
                if (_result && _reply.readInt() != 0 && track != null) {
                    track.readFromParcel(_reply)
                }
            } catch (e: Exception) {
                // This also covers a readFromParcel that throws after _result was already set to
                // true, so a partly applied update reports false.
                _result = false
            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * Returns the service's URL string, or null when the service sent null or the call failed.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun getCurPlayUrl(): String? {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result: String?
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(KsPlayer.TRANSCATION_GETCURPLAYURL, _data, _reply, 0)
                _reply.readException()
                _result = _reply.readString()
            } catch (e: Exception) {
                _result = null
            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * Writes the left volume and then the right volume as floats, in the order the Stub reads
         * them.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun setVolume(leftVolume: Float, rightVolume: Float) {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                _data.writeFloat(leftVolume)
                _data.writeFloat(rightVolume)
                mRemote?.transact(KsPlayer.TRANSCATION_SETVOLUME, _data, _reply, 0)
                _reply.readException()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
        }

        /**
         * A call with no arguments and no result; any failure is caught and dropped.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun resetPlayList() {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(KsPlayer.TRANSCATION_RESETPLAYLIST, _data, _reply, 0)
                _reply.readException()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
        }

        /**
         * Sends only the index; the service decides what to do with an index outside the list.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun removeListByIndex(index: Int) {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                _data.writeInt(index)
                mRemote?.transact(
                        KsPlayer.TRANSCATION_REMOVELISTBYINDEX,
                        _data,
                        _reply,
                        0
                )
                _reply.readException()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
        }

        /**
         * The flag is written as 1 or 0, and the Stub maps only 1 to true.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun needContinuePlay(flag: Boolean) {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                _data.writeInt(if (flag) 1 else 0)
                mRemote?.transact(KsPlayer.TRANSCATION_NEEDCONTINUEPLAY, _data, _reply, 0)
                _reply.readException()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
        }

        /**
         * Sends the delay as a long; no result comes back.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun pausePlayInMillis(mills: Long) {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                _data.writeLong(mills)
                mRemote?.transact(
                        KsPlayer.TRANSCATION_PAUSEPLAYINMILLIS,
                        _data,
                        _reply,
                        0
                )
                _reply.readException()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
        }

        /**
         * Only a reply of exactly 1 is true; false on failure.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun haveNextPlayList(): Boolean {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result = false
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(KsPlayer.TRANSCATION_HAVENEXTPLAYLIST, _data, _reply, 0)
                _reply.readException()
                _result = (_reply.readInt() == 1)
            } catch (e: Exception) {
            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * Only a reply of exactly 1 is true; false on failure.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun havePrePlayList(): Boolean {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result = false
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(KsPlayer.TRANSCATION_HAVEPREPLAYLIST, _data, _reply, 0)
                _reply.readException()
                _result = (_reply.readInt() == 1)
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * Only a reply of exactly 1 is true, so a failed call reads as not buffering.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun isBuffering(): Boolean {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result = false
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(KsPlayer.TRANSCATION_ISBUFFERING, _data, _reply, 0)
                _reply.readException()
                _result = (_reply.readInt() == 1)

            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * Writes the tracks as a typed list under TRANSCATION_INSERTPLAYLISTHEAD; null is encoded
         * as -1.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun insertPlayListHead(tracks: List<Track>?) {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                _data.writeTypedList(tracks)
                mRemote?.transact(
                        KsPlayer.TRANSCATION_INSERTPLAYLISTHEAD,
                        _data,
                        _reply,
                        0
                )
                _reply.readException()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
        }

        /**
         * Sends only the token; the reply carries just the exception header.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun resetPlayer() {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(KsPlayer.TRANSCATION_RESETPLAYER, _data, _reply, 0)
                _reply.readException()
            } catch (e: Exception) {
            } finally {
                _reply.recycle()
                _data.recycle()
            }
        }

        /**
         * Returns the long from the service, or 0 when the call fails.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun getCurrentTrackPlayedDuration(): Long {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result: Long = 0
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(
                        KsPlayer.TRANSCATION_GETCURRENTTRACKPLAYEDDURATION,
                        _data,
                        _reply,
                        0
                )
                _reply.readException()
                _result = _reply.readLong()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * Sends the seek dispatcher's binder, or a null binder, under
         * TRANSCATION_REGISTEPLAYERSEEKLISTENER.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun registePlayerSeekListener(dispatcher: IKsPlayerSeekDispatcher?) {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                _data.writeStrongBinder(dispatcher?.asBinder())
                mRemote?.transact(
                        KsPlayer.TRANSCATION_REGISTEPLAYERSEEKLISTENER,
                        _data,
                        _reply,
                        0
                )
                _reply.readException()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
        }

        /**
         * Writes the optional track, then the data source's type byte and body, then the header
         * map. It then copies the track that the Stub writes back into the caller's instance.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun setHlsUrl(track: Track?, dataSource: DataSource, map: HashMap<String, Any>?) {
            val _data = android.os.Parcel.obtain()
            // Like setPlayMode, this method takes its reply parcel directly from Parcel.obtain.
            val _reply = android.os.Parcel.obtain()
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)

                // The presence flag lets the Stub pass null for the track when the caller had
                // none.
                if (track != null) {
                    _data.writeInt(1)
                    track?.writeToParcel(_data, 0)
                } else {
                    _data.writeInt(0)
                }
                // The type byte goes before the body so the Stub can hand it to parceDataSource
                // before the source is read.
                _data.writeByte(dataSource.sourceType())
                dataSource?.writeToParcel(_data, 0)
                // The header map is written last; a null map is encoded as -1, which readHashMap
                // on the Stub side turns into null.
                _data.writeMap(map)
                mRemote?.transact(KsPlayer.TRANSCATION_SETHLSURL, _data, _reply, 0)
                _reply.readException()
                // The Stub writes this flag right after the exception header, with no result int.
                // When the flag is nonzero and the caller passed a track, readFromParcel
                // overwrites that instance with the service's copy.
                if (_reply.readInt() != 0 && track != null) {
                    track.readFromParcel(_reply)
                }
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
        }

        /**
         * Sends the timestamp as a long under TRANSCATION_SETPLAYEREVENTTIME.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun setPlayerEventTime(timeStamp: Long) {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                _data.writeLong(timeStamp)
                mRemote?.transact(
                        KsPlayer.TRANSCATION_SETPLAYEREVENTTIME,
                        _data,
                        _reply,
                        0
                )
                _reply.readException()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
        }

        /**
         * Returns the stored time, or 0 when the call fails.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun getPlayerEventTime(): Long {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result: Long = 0
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(
                        KsPlayer.TRANSCATION_GETPLAYEREVENTTIME,
                        _data,
                        _reply,
                        0
                )
                _reply.readException()
                _result = _reply.readLong()
            } catch (e: Exception) {
            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * Sends the analysis dispatcher's binder, or a null binder, under
         * TRANSCATION_REGISTEPLAYERDATAANALYSISLISTENER.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun registePlayerDataAnalysisListener(dispatcher: IKsPlayerEventDataAnalysisDispatcher?) {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                _data.writeStrongBinder(dispatcher?.asBinder())
                mRemote?.transact(
                        KsPlayer.TRANSCATION_REGISTEPLAYERDATAANALYSISLISTENER,
                        _data,
                        _reply,
                        0
                )
                _reply.readException()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
        }

        /**
         * Never returns null: both a null string from the service and a caught exception give an
         * empty string.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun getPlayerEventId(): String {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var _result = ""
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(
                        KsPlayer.TRANSCATION_GETPLAYEREVENTID,
                        _data,
                        _reply,
                        0
                )
                _reply.readException()
                _result = _reply?.readString() ?: ""
            } catch (e: Exception) {
            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return _result
        }

        /**
         * Sends only the token under TRANSCATION_MANUALCHANGEPAUSESTAUS; failures are caught and
         * dropped.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun manualChangePauseStaus() {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(
                        KsPlayer.TRANSCATION_MANUALCHANGEPAUSESTAUS,
                        _data,
                        _reply,
                        0
                )
                _reply.readException()
            } catch (e: Exception) {
            } finally {
                _reply.recycle()
                _data.recycle()
            }
        }

        /**
         * Writes the source's type byte and then its body; this is the layout the Stub passes to
         * parceDataSource for TRANSCATION_SETPRELOADSOURCE.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun setPreLoadSource(dataSource: DataSource) {
            val _data = android.os.Parcel.obtain()
            val _reply = android.os.Parcel.obtain()
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                _data.writeByte(dataSource.sourceType())
                dataSource?.writeToParcel(_data, 0)
                mRemote?.transact(KsPlayer.TRANSCATION_SETPRELOADSOURCE, _data, _reply, 0)
                _reply.readException()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
        }

        /**
         * Sends the carton dispatcher's binder, or a null binder, under
         * TRANSCATION_REGISTEPLAYERCARTONLISTENER.
         */
        @kotlin.Throws(android.os.RemoteException::class)
        override
        fun registePlayerCartonListener(dispatcher: IKsPlayerCartonDispatcher?) {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                _data.writeStrongBinder(dispatcher?.asBinder())
                mRemote?.transact(
                        KsPlayer.TRANSCATION_REGISTEPLAYERCARTONLISTENER,
                        _data,
                        _reply,
                        0
                )
                _reply.readException()
            } catch (e: Exception) {
            } finally {
                _reply.recycle()
                _data.recycle()
            }
        }

        /**
         * Any nonzero reply is true: !(1 == 0) gives true, and a reply of 0 gives false. A caught
         * exception leaves false.
         */
        @Throws(android.os.RemoteException::class)
        override
        fun closeNotification(): Boolean {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var isSuccess = false
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(
                        KsPlayer.TRANSCATION_CLOSENOTIFICATION,
                        _data,
                        _reply,
                        0
                )
                _reply.readException()
                isSuccess = !(_reply.readInt() == 0)
            } catch (e: Exception) {
            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return isSuccess
        }

        /**
         * isOpen is written as 1 or 0 and size as an int, in the order the Stub reads them.
         */
        override
        fun preloadConfig(isOpen: Boolean, size: Int) {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                _data.writeInt(if (isOpen) 1 else 0)
                _data.writeInt(size)
                mRemote?.transact(
                        KsPlayer.TRANSCATION_CONFIG_PRELOAD,
                        _data,
                        _reply,
                        0
                )
                _reply.readException()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return

        }

        /**
         * Only a reply of exactly 1 is true; a failed call reports that there was no interruption.
         */
        override
        fun isInerruptByOther(): Boolean {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            var interrupted = false
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(
                        KsPlayer.TRANSCATION_INTERRUPT_BY_OTHER,
                        _data,
                        _reply,
                        0
                )
                _reply.readException()
                interrupted = _reply.readInt() == 1
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return interrupted
        }

        /**
         * Sends only the token under TRANSCATION_INTERRUPT_RESET; the reply carries just the
         * exception header, and failures are caught and dropped.
         */
        override
        fun resetInterruptFlag() {
            val _data = android.os.Parcel.obtain()
            val _reply = ParcelObtainer.obtainChecked(
                    _data,
                    "obtain()",
                    "obtain()"
            )
            try {
                _data.writeInterfaceToken(KsPlayer.DESCRIPTOR)
                mRemote?.transact(
                        KsPlayer.TRANSCATION_INTERRUPT_RESET,
                        _data,
                        _reply,
                        0
                )
                _reply.readException()
            } catch (e: Exception) {

            } finally {
                _reply.recycle()
                _data.recycle()
            }
            return

        }
    }

}
