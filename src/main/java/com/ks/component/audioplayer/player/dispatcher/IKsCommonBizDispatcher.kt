/*
 * Defines a hand-written Binder interface with one call, closeApp, that can cross processes.
 * Clients get an instance from Stub.asInterface, which returns the local Stub in the same process
 * and a Proxy otherwise. The Proxy writes the descriptor token and sends TRANSCATION_CLOSEAPP;
 * Stub.onTransact checks that token, runs closeApp and writes an empty exception header into the
 * reply.
 */
package com.ks.component.audioplayer.player.dispatcher

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/**
 * 公共业务调度
 * 使用android系统的AIDL形式进行通信
 */
interface IKsCommonBizDispatcher: IInterface {
    fun closeApp()

    abstract class Stub: Binder(), IKsCommonBizDispatcher {
        init {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface return this
            // object to callers in the same process.
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this


        // Handled codes return true; other codes fall through to super.onTransact.
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            when (code) {
                // Framework query for the interface name, answered with DESCRIPTOR.
                INTERFACE_TRANSACTION -> {
                    reply?.writeString(DESCRIPTOR)
                    return true
                }
                TRANSCATION_CLOSEAPP -> {
                    // Throws SecurityException if the caller's token does not match DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR)
                    this.closeApp().also {
                        reply?.writeNoException()
                    }
                    return true
                }
                else -> {

                }
            }
            return super.onTransact(code, data, reply, flags)
        }

        /**
         * 获取Proxy对象,进行操作
         */
        companion object {
            fun asInterface(obj: IBinder?): IKsCommonBizDispatcher? {
                return with(obj) {
                    if (this == null) return null
                    val iin = queryLocalInterface(DESCRIPTOR)
                    if ((iin != null) && iin is IKsCommonBizDispatcher) {
                        iin
                    } else {
                        Proxy(obj)
                    }
                }
            }
        }
    }

    class Proxy(var mRemote: IBinder?) : IKsCommonBizDispatcher {

        override fun asBinder(): IBinder? = mRemote

        override fun closeApp() {
            val _data = Parcel.obtain()
            val _reply = Parcel.obtain()
            try {
                _data.writeInterfaceToken(DESCRIPTOR)
                // Flags 0 make this a blocking call; a null binder skips the transaction.
                mRemote?.transact(TRANSCATION_CLOSEAPP, _data, _reply, 0)
                // Rethrows an exception written by the remote side; it is caught below and not
                // passed to the caller.
                _reply.readException()
            }catch (e: Exception) {
            } finally {
                // Both parcels go back to the pool on every path, including errors.
                _reply.recycle()
                _data.recycle()
            }
        }
    }



    companion object {
        /*跨进程通信请求唯一标识*/
        private const val DESCRIPTOR = "com.ks.component.audioplayer.player.dispatcher.IKsCommonBizDispatcher"
        /*closeApp方法id*/
        internal const val TRANSCATION_CLOSEAPP = IBinder.FIRST_CALL_TRANSACTION + 1
    }
}
