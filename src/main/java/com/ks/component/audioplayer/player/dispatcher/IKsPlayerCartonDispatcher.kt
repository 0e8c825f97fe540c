/*
 * Defines a Binder interface for reporting the start and end of a carton event across processes,
 * with no arguments and no results. Stub runs the matching callback for each transaction code, and
 * Proxy sends those codes to a remote binder; callers get an instance via Stub.asInterface.
 */
package com.ks.component.audioplayer.player.dispatcher

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

interface IKsPlayerCartonDispatcher : IInterface {
    companion object {
        private const val DESCRIPTOR = "com.ks.component.audioplayer.player.dispatcher.IKsPlayerCartonDispatcher"
        const val TRANSCATION_ONCARTONBEGIN = 2
        const val TRANSCATION_ONCARTONEND = 3
    }

    fun onCartonBegin()
    fun onCartonEnd()

    /**
     * The init block registers this object under DESCRIPTOR, so asInterface returns it directly
     * within the same process.
     */
    abstract class Stub : Binder(), IKsPlayerCartonDispatcher {
        init {
            this.attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder {
            return this
        }

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            when (code) {
                TRANSCATION_ONCARTONBEGIN -> {
                    // Rejects parcels whose interface token differs from DESCRIPTOR before the
                    // callback runs.
                    data.enforceInterface(DESCRIPTOR)
                    onCartonBegin()
                    reply?.writeNoException()
                    return true
                }
                TRANSCATION_ONCARTONEND -> {
                    data.enforceInterface(DESCRIPTOR)
                    onCartonEnd()
                    reply?.writeNoException()
                    return true
                }
                // Answers the system's descriptor query so clients can check which interface the
                // binder implements.
                IBinder.INTERFACE_TRANSACTION -> {
                    reply?.writeString(DESCRIPTOR)
                    return true
                }
            }
            return super.onTransact(code, data, reply, flags)
        }

        companion object {

            /**
             * Returns null for a null binder, the local Stub when in process, otherwise a Proxy
             * wrapping the binder.
             */
            fun asInterface(obj: IBinder?): IKsPlayerCartonDispatcher? {
                if (obj == null) {
                    return null
                }
                val iin = obj.queryLocalInterface(DESCRIPTOR)
                if (iin != null && iin is IKsPlayerCartonDispatcher) {
                    return iin as IKsPlayerCartonDispatcher
                }
                return Stub.Proxy(obj)
            }
        }

        // Unlike the other dispatcher, this Proxy is nested in Stub and holds a non-null binder,
        // so transact is always attempted.
        class Proxy(var mRemote: IBinder) : IKsPlayerCartonDispatcher {

            override fun asBinder(): IBinder {
                return mRemote
            }

            override fun onCartonBegin() {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken(DESCRIPTOR)
                    // The call is synchronous; it waits for the remote onCartonBegin to return.
                    mRemote.transact(TRANSCATION_ONCARTONBEGIN, data, reply, 0)
                    // Errors here, including a remote exception rethrown by readException, are
                    // caught and dropped, so the caller gets no signal that the event was lost.
                    reply.readException();
                } catch (e: Exception) {

                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }

            override fun onCartonEnd() {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken(DESCRIPTOR)
                    // Same pattern as onCartonBegin, differing only in the transaction code.
                    mRemote.transact(TRANSCATION_ONCARTONEND, data, reply, 0)
                    reply.readException();
                } catch (e: Exception) {

                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }
        }
    }
}
