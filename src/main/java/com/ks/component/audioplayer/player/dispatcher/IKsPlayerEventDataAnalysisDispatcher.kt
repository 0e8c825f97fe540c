/*
 * Defines a Binder IPC contract that carries playback, pause, seek, error, carton, prepare and ad
 * events, each tagged with a session or event id, from one process to another. A caller gets an
 * implementation from Stub.asInterface. In the same process this is the attached Stub itself;
 * otherwise it is a Proxy that writes the arguments into a Parcel and sends them with
 * IBinder.transact. On the receiving side, Stub.onTransact matches the transaction code, checks
 * the interface token and reads the arguments back in the same order before calling the method a
 * subclass implements. Both sides rely on the shared codes and DESCRIPTOR in the companion object,
 * so the write order in each Proxy method and the read order in its onTransact branch must change
 * together.
 */
package com.ks.component.audioplayer.player.dispatcher

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

import com.ks.component.audioplayer.core.datasorce.AudioAdBean
import com.ks.component.audioplayer.data.exception.KsPlayerException
import com.ks.component.audioplayer.data.protocol.PauseDataParam
import com.ks.component.audioplayer.data.protocol.Track

/**
 * Every method returns Unit, so results flow only one way. The single exception is onSoundSwitch,
 * whose Track arguments are refreshed from the reply after the remote handler runs.
 */
interface IKsPlayerEventDataAnalysisDispatcher : IInterface {

    fun onPlayStart(
        sessionId: String,
        mediaId: String,
        albumId: String,
        progress: Long,
        duration: Long
    )

    /**
     * The receiving Stub asserts the PauseDataParam with !!, so a sender must always pass a real
     * object for the branch to reach onPlayPause.
     */
    fun onPlayPause(sessionId: String, puaseData: PauseDataParam)

    fun onSoundPlayComplete(
        sessionId: String,
        mediaId: String,
        albumId: String,
        progress: Long,
        duration: Long
    )

    /**
     * Either track may be null. Each one crosses the boundary behind an int presence flag and may
     * be updated in place once the call returns.
     */
    fun onSoundSwitch(
        sessionId: String,
        duration: Long,
        progress: Long,
        lastModelNew: Track?,
        playableModel: Track?
    )

    fun onSeekComplete(
        sessionId: String,
        mediaId: String,
        albumId: String,
        seekStart: Long,
        currentProgress: Long,
        duration: Long
    )

    /**
     * The exception may be null; the receiving branch passes readParcelable's result through
     * without asserting it.
     */
    fun onError(
        eventId: String,
        duration: Long,
        progress: Long,
        paramXmPlayerException: KsPlayerException?
    )

    fun onCartonBegin(eventId: String, duration: Long, playCurrPosition: Long)

    fun onCartonEnd(eventId: String, duration: Long, playCurrPosition: Long)

    fun onPrepare(url:String?)

    fun onPrepared(url:String?)

    /**
     * As with pause data, the receiving Stub asserts the AudioAdBean non-null for both ad events.
     */
    fun onAdStart(adSession:String,adBean: AudioAdBean)

    fun onAdEnd(adSession:String,adBean: AudioAdBean,pd:Int)

    /**
     * This is the receiving-side base class. Because it extends Binder, one instance is both the
     * IPC endpoint and the implementation.
     */
    abstract class Stub() : Binder(), IKsPlayerEventDataAnalysisDispatcher {

        init {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // return it directly to callers in the same process, so they skip all parceling.
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder {
            // The Stub is itself the Binder, so it hands out itself.
            return this
        }

        // Each branch calls enforceInterface first. This reads the token the Proxy wrote first and
        // throws if it differs from DESCRIPTOR. The branch then reads arguments in exactly the
        // Proxy's write order and answers true to tell Binder the code was handled. A null string
        // read from the parcel is replaced by an empty string before the handler sees it.
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            return when (code) {
                INTERFACE_TRANSACTION -> {
                    // This is the framework's descriptor query. It sends no interface token, so
                    // this branch skips enforceInterface and only reports the name.
                    reply?.writeString(DESCRIPTOR)
                    true
                }

                TRANSCATION_ONPLAYSTART -> {
                    data.enforceInterface(DESCRIPTOR)
                    // Read order is session, mediaId, albumId, progress, duration, matching
                    // Proxy.onPlayStart. Swapping two longs on either side would still parse, but
                    // would silently mix up the values.
                    onPlayStart(
                        data.readString() ?: "",
                        data.readString() ?: "",
                        data.readString() ?: "",
                        data.readLong(),
                        data.readLong()
                    )
                    // This writes the success header that Proxy's readException consumes first
                    // from the reply.
                    reply?.writeNoException()
                    return true
                }

                TRANSCATION_ONPLAYPAUSE -> {
                    data.enforceInterface(DESCRIPTOR)
                    onPlayPause(
                        data.readString() ?: "",
                        data.readParcelable<PauseDataParam>(PauseDataParam::class.java.classLoader)!!
                    )
                    reply?.writeNoException()
                    return true
                }

                TRANSCATION_ONSOUNDPLAYCOMPLETE -> {
                    data.enforceInterface(DESCRIPTOR)
                    onSoundPlayComplete(
                        data.readString() ?: "",
                        data.readString() ?: "",
                        data.readString() ?: "",
                        data.readLong(),
                        data.readLong()
                    )
                    reply?.writeNoException()
                    return true
                }

                TRANSCATION_ONSOUNDSWITCH -> {
                    data.enforceInterface(DESCRIPTOR)
                    // The two flagged tracks come before the session string and longs because
                    // Proxy.onSoundSwitch writes them first. For example, with no last track and a
                    // current track, the parcel holds the token, 0, 1, the current track's fields,
                    // the string, duration, progress.
                    var lastTrack: Track? = null
                    if (data.readInt() != 0) {
                        lastTrack = Track.CREATOR.createFromParcel(data)
                    }
                    var curTrack: Track? = null
                    if (data.readInt() != 0) {
                        curTrack = Track.CREATOR.createFromParcel(data)
                    }
                    // The second long is passed as progress, matching the Proxy, which writes
                    // duration before progress for this call only.
                    onSoundSwitch(
                        data.readString() ?: "",
                        data.readLong(),
                        data.readLong(),
                        lastTrack,
                        curTrack
                    )
                    reply?.writeNoException()
                    // The tracks go back into the reply after the success header, with the same
                    // 1/0 flags, so that changes made by the handler reach the caller's objects.
                    // Flag 1 passed to writeToParcel is Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
                    if (lastTrack != null) {
                        reply?.writeInt(1)
                        lastTrack.writeToParcel(reply, 1)
                    } else {
                        reply?.writeInt(0)
                    }
                    if (curTrack != null) {
                        reply?.writeInt(1)
                        curTrack.writeToParcel(reply, 1)
                    } else {
                        reply?.writeInt(0)
                    }
                    return true
                }

                TRANSCATION_ONSEEKCOMPLETE -> {
                    data.enforceInterface(DESCRIPTOR)
                    // This branch reads three strings, then seekStart, current progress and
                    // duration, in that order.
                    onSeekComplete(
                        data.readString() ?: "",
                        data.readString() ?: "",
                        data.readString() ?: "",
                        data.readLong(),
                        data.readLong(),
                        data.readLong()
                    )
                    reply?.writeNoException()
                    return true
                }

                TRANSCATION_ONERROR -> {
                    data.enforceInterface(DESCRIPTOR)
                    onError(
                        data.readString() ?: "",
                        data.readLong(),
                        data.readLong(),
                        data.readParcelable<KsPlayerException>(KsPlayerException::class.java.classLoader)
                    )
                    reply?.writeNoException()
                    return true
                }

                TRANSCATION_ONCARTONBEGIN -> {
                    data.enforceInterface(DESCRIPTOR)
                    // Carton begin and end share one layout: event id, duration, then current
                    // position.
                    onCartonBegin(
                        data.readString() ?: "",
                        data.readLong(),
                        data.readLong()
                    )
                    reply?.writeNoException()
                    return true
                }

                TRANSCATION_ONCARTONEND -> {
                    data.enforceInterface(DESCRIPTOR)
                    onCartonEnd(
                        data.readString() ?: "",
                        data.readLong(),
                        data.readLong()
                    )
                    reply?.writeNoException()
                    return true
                }

                TRANSCATION_ONPREPARE->{
                    data.enforceInterface(DESCRIPTOR)
                    // Only the url is carried. A null url sent by the Proxy arrives as an empty
                    // string, not null.
                    onPrepare(
                       data.readString()?:"")
                    reply?.writeNoException()
                    return true
                }
                TRANSCATION_ONPREPARED->{
                    data.enforceInterface(DESCRIPTOR)
                    onPrepared(
                        data.readString()?:"")
                    reply?.writeNoException()
                    return true
                }
                TRANSCATION_ADSTART->{
                    data.enforceInterface(DESCRIPTOR)
                    onAdStart(
                        data.readString()?:"",data.readParcelable<AudioAdBean>(AudioAdBean::class.java.classLoader)!!)
                    reply?.writeNoException()
                    return true
                }
                TRANSCATION_ADEND->{
                    data.enforceInterface(DESCRIPTOR)
                    onAdEnd(
                        data.readString()?:"",data.readParcelable<AudioAdBean>(AudioAdBean::class.java.classLoader)!!,data.readInt()
                        )
                    reply?.writeNoException()
                    return true
                }
                else -> {
                    // Unknown codes go to Binder's default handling, which reports them as not
                    // handled.
                    super.onTransact(code, data, reply, flags)
                }
            }
        }

        class Proxy(var mRemote: IBinder) :
            IKsPlayerEventDataAnalysisDispatcher {
            override fun asBinder(): IBinder {
                // This returns the remote binder, not this object, so asInterface on it yields a
                // Proxy again.
                return mRemote
            }

            override fun onPlayStart(
                eventId: String,
                mediaId: String,
                albumId: String,
                progress: Long,
                duration: Long
            ) {
                // obtain holds the request and obtain2 receives the reply; both come from the
                // Parcel pool.
                val obtain = Parcel.obtain()
                val obtain2 = Parcel.obtain()
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR)
                    obtain.writeString(eventId)
                    obtain.writeString(mediaId)
                    obtain.writeString(albumId)
                    obtain.writeLong(progress)
                    obtain.writeLong(duration)
                    // Flags 0 make this a synchronous call that waits for the reply.
                    mRemote.transact(TRANSCATION_ONPLAYSTART, obtain, obtain2, 0)
                    // If the Stub side threw, this rethrows it here, and the catch below absorbs
                    // it.
                    obtain2.readException()
                } catch (e:Exception){

                } finally {
                    obtain2.recycle()
                    obtain.recycle()
                }
            }

            override fun onPlayPause(eventId: String, pauseDataParam: PauseDataParam) {
                val obtain = Parcel.obtain()
                val obtain2 = Parcel.obtain()
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR)
                    obtain.writeString(eventId)
                    // writeParcelable writes the class name ahead of the fields, which the
                    // receiver needs to rebuild the object.
                    obtain.writeParcelable(pauseDataParam, 0)
                    mRemote.transact(TRANSCATION_ONPLAYPAUSE, obtain, obtain2, 0)
                    obtain2.readException()
                } catch (e:Exception){

                } finally {
                    obtain2.recycle()
                    obtain.recycle()
                }
            }

            override fun onSoundPlayComplete(
                eventId: String,
                mediaId: String,
                albumId: String,
                progress: Long,
                duration: Long
            ) {
                val obtain = Parcel.obtain()
                val obtain2 = Parcel.obtain()
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR)
                    obtain.writeString(eventId)
                    obtain.writeString(mediaId)
                    obtain.writeString(albumId)
                    obtain.writeLong(progress)
                    obtain.writeLong(duration)
                    mRemote.transact(TRANSCATION_ONSOUNDPLAYCOMPLETE, obtain, obtain2, 0)
                    obtain2.readException()
                } catch (e:Exception){

                } finally {
                    obtain2.recycle()
                    obtain.recycle()
                }
            }

            override fun onSoundSwitch(
                eventId: String,
                duration: Long,
                progress: Long,
                lastTrack: Track?,
                curTrack: Track?
            ) {
                val obtain = Parcel.obtain()
                val obtain2 = Parcel.obtain()
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR)
                    // The presence flag lets the receiver tell a null track from a present one.
                    // Here 1 means the track's fields follow and 0 means nothing follows.
                    if (lastTrack != null) {
                        obtain.writeInt(1)
                        lastTrack.writeToParcel(obtain, 0)
                    } else {
                        obtain.writeInt(0)
                    }
                    if (curTrack != null) {
                        obtain.writeInt(1)
                        curTrack.writeToParcel(obtain, 0)
                    } else {
                        obtain.writeInt(0)
                    }
                    // The session and longs follow the tracks. This order must match the reads in
                    // the Stub's onSoundSwitch branch.
                    obtain.writeString(eventId)
                    obtain.writeLong(duration)
                    obtain.writeLong(progress)
                    mRemote.transact(TRANSCATION_ONSOUNDSWITCH, obtain, obtain2, 0)
                    obtain2.readException()
                    // The reply repeats the flag layout. A track is refreshed from the reply only
                    // when the reply marks it present and the caller supplied an object to fill.
                    if (obtain2.readInt() != 0 && lastTrack != null) {
                        lastTrack.readFromParcel(obtain2)
                    }
                    if (obtain2.readInt() != 0 && curTrack != null) {
                        curTrack.readFromParcel(obtain2)
                    }

                } catch (e: Exception) {

                } finally {
                    obtain2.recycle()
                    obtain.recycle()
                }
            }

            override fun onSeekComplete(
                eventId: String,
                mediaId: String,
                albumId: String,
                seekStart: Long,
                progress: Long,
                duration: Long
            ) {
                val obtain = Parcel.obtain()
                val obtain2 = Parcel.obtain()
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR)
                    obtain.writeString(eventId)
                    obtain.writeString(mediaId)
                    obtain.writeString(albumId)
                    obtain.writeLong(seekStart)
                    obtain.writeLong(progress)
                    obtain.writeLong(duration)
                    mRemote.transact(TRANSCATION_ONSEEKCOMPLETE, obtain, obtain2, 0)
                    obtain2.readException()
                } catch (e:Exception){

                } finally {
                    obtain2.recycle()
                    obtain.recycle()
                }
            }

            override fun onError(
                eventId: String,
                duration: Long,
                progress: Long,
                paramXmPlayerException: KsPlayerException?
            ) {
                val obtain = Parcel.obtain()
                val obtain2 = Parcel.obtain()
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR)
                    obtain.writeString(eventId)
                    obtain.writeLong(duration)
                    obtain.writeLong(progress)
                    // A null exception is allowed here; writeParcelable then writes a null marker.
                    obtain.writeParcelable(paramXmPlayerException, 0)
                    mRemote.transact(TRANSCATION_ONERROR, obtain, obtain2, 0)
                    obtain2.readException()
                } catch (ignore: Exception) {

                } finally {
                    obtain2.recycle()
                    obtain.recycle()
                }
            }

            override fun onCartonBegin(eventId: String, duration: Long, playCurrPosition: Long) {
                val obtain = Parcel.obtain()
                val obtain2 = Parcel.obtain()
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR)
                    obtain.writeString(eventId)
                    obtain.writeLong(duration)
                    obtain.writeLong(playCurrPosition)
                    mRemote.transact(TRANSCATION_ONCARTONBEGIN, obtain, obtain2, 0)
                    obtain2.readException()
                } catch (e:Exception){

                } finally {
                    obtain2.recycle()
                    obtain.recycle()
                }
            }

            override fun onCartonEnd(eventId: String, duration: Long, playCurrPosition: Long) {
                val obtain = Parcel.obtain()
                val obtain2 = Parcel.obtain()
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR)
                    obtain.writeString(eventId)
                    obtain.writeLong(duration)
                    obtain.writeLong(playCurrPosition)
                    mRemote.transact(TRANSCATION_ONCARTONEND, obtain, obtain2, 0)
                    obtain2.readException()
                } catch (e:Exception){

                } finally {
                    obtain2.recycle()
                    obtain.recycle()
                }
            }

            override fun onPrepare(url: String?) {
                val obtain = Parcel.obtain()
                val obtain2 = Parcel.obtain()
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR)
                    // A null url is written as a null string, which the Stub turns into an empty
                    // string.
                    obtain.writeString(url)
                    mRemote.transact(TRANSCATION_ONPREPARE, obtain, obtain2, 0)
                    obtain2.readException()
                } catch (e:Exception){

                } finally {
                    obtain2.recycle()
                    obtain.recycle()
                }
            }

            override fun onPrepared(url: String?) {
                val obtain = Parcel.obtain()
                val obtain2 = Parcel.obtain()
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR)
                    obtain.writeString(url)
                    mRemote.transact(TRANSCATION_ONPREPARED, obtain, obtain2, 0)
                    obtain2.readException()
                } catch (e:Exception){

                } finally {
                    obtain2.recycle()
                    obtain.recycle()
                }
            }

            override fun onAdStart(adSession: String, adBean: AudioAdBean) {
                val obtain = Parcel.obtain()
                val obtain2 = Parcel.obtain()
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR)
                    obtain.writeString(adSession)
                    // The ad bean follows the session string and must be non-null for the
                    // receiver's assertion to pass.
                    obtain.writeParcelable(adBean,0)
                    mRemote.transact(TRANSCATION_ADSTART, obtain, obtain2, 0)
                    obtain2.readException()
                } catch (e:Exception){

                } finally {
                    obtain2.recycle()
                    obtain.recycle()
                }
            }

            override fun onAdEnd(adSession: String, adBean: AudioAdBean,progress: Int) {
                val obtain = Parcel.obtain()
                val obtain2 = Parcel.obtain()
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR)
                    obtain.writeString(adSession)
                    obtain.writeParcelable(adBean,0)
                    // The int goes last, after the ad bean, matching the Stub's read order.
                    obtain.writeInt(progress)
                    mRemote.transact(TRANSCATION_ADEND, obtain, obtain2, 0)
                    obtain2.readException()
                } catch (e:Exception){

                } finally {
                    obtain2.recycle()
                    obtain.recycle()
                }
            }

        }



        companion object {
            /**
             * A null binder gives null. When the binder lives in this process and was attached as
             * this interface, the Stub itself is returned and calls run directly. Otherwise, each
             * call wraps the binder in a new Proxy.
             */
            fun asInterface(obj: IBinder?): IKsPlayerEventDataAnalysisDispatcher? {
                if (obj == null) {
                    return null
                }
                val queryLocalInterface = obj.queryLocalInterface(DESCRIPTOR)
                return if (queryLocalInterface == null || queryLocalInterface !is IKsPlayerEventDataAnalysisDispatcher) {
                    Proxy(obj)
                } else queryLocalInterface
            }
        }
    }

    companion object {
        /**
         * These transaction codes are shared by Proxy and Stub. Each value must map to the same
         * method on both sides, so renumbering one breaks callers that were built against the
         * other numbering.
         */
        const val TRANSCATION_ONPLAYSTART = 2
        const val TRANSCATION_ONPLAYPAUSE = 3
        const val TRANSCATION_ONSOUNDPLAYCOMPLETE = 4
        const val TRANSCATION_ONSOUNDSWITCH = 5
        const val TRANSCATION_ONSEEKCOMPLETE = 6
        const val TRANSCATION_ONERROR = 7
        const val TRANSCATION_ONCARTONBEGIN = 8
        const val TRANSCATION_ONCARTONEND = 9
        const val TRANSCATION_ONPREPARE = 10
        const val TRANSCATION_ONPREPARED = 11
        const val TRANSCATION_ADSTART = 12
        const val TRANSCATION_ADEND = 13
        /**
         * Every Proxy call writes this token first and enforceInterface checks it. The same string
         * is also the key for attachInterface and queryLocalInterface, so both processes must use
         * an identical value.
         */
        private const val DESCRIPTOR =
                "com.ks.component.audioplayer.player.dispatcher.IKsPlayerEventDataAnalysisDispatcher"
    }
}
