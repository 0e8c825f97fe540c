/*
 * Defines a Binder interface, usable across processes, for fetching the next and previous track
 * lists and for resolving HLS data for a track. Stub is extended on the serving side: onTransact
 * checks the interface token, reads arguments in a fixed order, calls the abstract method and
 * writes the result back. Proxy is the client side: each call writes the token and arguments in
 * that same order, transacts on the remote binder and reads the reply in the matching order.
 * Callers should obtain instances through Stub.asInterface, which picks between the local object
 * and a Proxy.
 */
package com.ks.component.audioplayer.player.dispatcher

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable

import com.ks.component.audioplayer.data.protocol.Track
import com.ks.component.audioplayer.utils.DataReport

interface IKsCommonDataDispatcher : IInterface {
    companion object {
        private const val DESCRIPTOR = "com.ks.component.audioplayer.player.dispatcher.IKsCommonDataDispatcher"
        /**
         * Each code names one method in a transaction, so Stub and Proxy must agree on every
         * value.
         */
        const val TRANSCATION_GETNEXTTRACKLIST = 2
        const val TRANSCATION_GETPRETRACKLIST = 3
        const val TRANSCATION_GETHLSURL = 4
        const val TRANSCATION_GET_PRELOAD_HLS = 5
    }


    fun getNextTrackList(): List<Track>?
    fun getPreTrackList(): List<Track>?
    fun getHlsUrl(track: Track?, data: HashMap<String, Any>?): Boolean
    fun getPreloadHls(track: Track?): Boolean

    abstract class Stub : Binder, IKsCommonDataDispatcher {
        constructor() : super() {
            // Registering under DESCRIPTOR lets queryLocalInterface return this object in the same
            // process, so asInterface skips parceling there.
            this.attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder {
            return this
        }

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            when (code) {
                TRANSCATION_GETNEXTTRACKLIST -> {
                    // Fails with a SecurityException unless the caller wrote the same token via
                    // writeInterfaceToken, which rejects a parcel meant for another interface.
                    data.enforceInterface(DESCRIPTOR)
                    val list = getNextTrackList()
                    reply?.writeNoException()
                    reply?.writeTypedList(list)
                    return true
                }
                TRANSCATION_GETPRETRACKLIST -> {
                    data.enforceInterface(DESCRIPTOR)
                    val list = getPreTrackList()
                    reply?.writeNoException()
                    reply?.writeTypedList(list)
                    return true
                }
                TRANSCATION_GETHLSURL -> {
                    data.enforceInterface(DESCRIPTOR)
                    // A leading int flags whether a Track follows, matching the 1/0 marker the
                    // Proxy writes; the map is read after it because the Proxy writes it second.
                    val track = if (data.readInt() != 0) Track.CREATOR.createFromParcel(data) else null
                    val resultBean = data.readHashMap(javaClass.classLoader) as HashMap<String, Any>?
                    val result = getHlsUrl(track, resultBean)
                    reply?.writeNoException()
                    // The Boolean travels as an int, 1 for true and 0 for false.
                    reply?.writeInt(if (result) {
                        1
                    } else {
                        0
                    })
                    // The possibly changed Track is written back with
                    // PARCELABLE_WRITE_RETURN_VALUE after the result, behind its own presence
                    // flag.
                    if (track != null) {
                        reply?.writeInt(1)
                        track.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
                    }else {
                        reply?.writeInt(0)
                    }
                    return true
                }
                TRANSCATION_GET_PRELOAD_HLS -> {
                    data.enforceInterface(DESCRIPTOR)
                    val track = if (data.readInt() != 0) Track.CREATOR.createFromParcel(data) else null
                    val result = getPreloadHls(track)
                    reply?.writeNoException()
                    reply?.writeInt(if (result) {
                        1
                    } else {
                        0
                    })
                    if (track != null) {
                        reply?.writeInt(1)
                        track.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
                    }else {
                        reply?.writeInt(0)
                    }
                    return true
                }
                IBinder.INTERFACE_TRANSACTION -> {
                    reply?.writeString(DESCRIPTOR)
                    return true
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags)
        }

        companion object {

            fun asInterface(obj: IBinder?): IKsCommonDataDispatcher? {
                if (obj == null) {
                    return null
                }
                // A non-null result means the binder lives in this process.
                val iin = obj.queryLocalInterface(DESCRIPTOR)
                if (iin != null && iin is IKsCommonDataDispatcher) {
                    return iin as IKsCommonDataDispatcher
                }
                return IKsCommonDataDispatcher.Proxy(obj)
            }
        }
    }

    class Proxy
    constructor(var mRemote: IBinder?) : IKsCommonDataDispatcher {
        override fun asBinder(): IBinder? {
            return mRemote
        }

        override fun getNextTrackList(): List<Track>? {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken(DESCRIPTOR)
                // Flags 0 makes the call synchronous, so it blocks until the remote side has
                // filled reply.
                mRemote!!.transact(TRANSCATION_GETNEXTTRACKLIST, data, reply, 0)
                reply.readException()
                // Reads what writeTypedList produced; a null list on the serving side arrives as
                // null here.
                return reply.createTypedArrayList(Track.CREATOR)
            } finally {
                reply.recycle()
                data.recycle()
            }
        }

        override fun getPreTrackList(): List<Track>? {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken(DESCRIPTOR)
                mRemote!!.transact(TRANSCATION_GETPRETRACKLIST, data, reply, 0)
                reply.readException()
                return reply.createTypedArrayList(Track.CREATOR)
            } finally {
                reply.recycle()
                data.recycle()
            }
        }

        override fun getHlsUrl(track: Track?, resultBean: HashMap<String, Any>?): Boolean {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            var result = false
            try {
                data.writeInterfaceToken(DESCRIPTOR)
                if (track != null) {
                    data.writeInt(1)
                    track.writeToParcel(data, 0)
                } else {
                    data.writeInt(0)
                }
                data.writeMap(resultBean)
                mRemote?.transact(TRANSCATION_GETHLSURL, data, reply, 0)
                reply.readException()
                result = reply.readInt() != 0
                // Only on a true result is the caller's own Track refreshed from the returned
                // copy, e.g. the serving side sets fields and the caller sees them afterwards.
                if (result && track != null && reply.readInt() != 0) {
                    track.readFromParcel(reply)
                }
            } catch (e: Exception) {
                // Any failure is reported through DataReport with the exception message and turned
                // into a false result instead of being thrown.
                DataReport.subPlayEvent(5133, "getHlsUrl", "error ${e.message}")
                result = false
            } finally {
                reply.recycle()
                data.recycle()
            }
            return result
        }

        override fun getPreloadHls(track: Track?): Boolean {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            var result = false
            try {
                data.writeInterfaceToken(DESCRIPTOR)
                if (track != null) {
                    data.writeInt(1)
                    track.writeToParcel(data, 0)
                } else {
                    data.writeInt(0)
                }
                mRemote?.transact(TRANSCATION_GET_PRELOAD_HLS, data, reply, 0)
                reply.readException()
                // The returned Track is not read back. The int is compared with 0 and then
                // inverted at the return, so reply 1 yields true and reply 0 yields false.
                result = reply.readInt() == 0
            } catch (e: Exception) {
                return false
            } finally {
                reply.recycle()
                data.recycle()
            }
            return !result
        }
    }
}
