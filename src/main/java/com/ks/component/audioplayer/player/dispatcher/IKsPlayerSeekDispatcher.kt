/*
 * Carries a seek-complete notification, with one Long argument, across a Binder boundary in the
 * shape of a hand-written AIDL interface. A caller turns an IBinder into an
 * IKsPlayerSeekDispatcher through Stub.asInterface: a Stub in the same process is returned as is,
 * otherwise a Proxy wraps the binder. Proxy writes the descriptor token and the Long into a Parcel
 * and transacts with TRANSCATION_ONSEEKCOMPLETE. The receiving Stub's onTransact checks the token,
 * reads the Long and calls its own onSeekComplete.
 */
package com.ks.component.audioplayer.player.dispatcher

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException

interface IKsPlayerSeekDispatcher : IInterface {
    /**
     * 播放跳转完成的回调
     * @param precent
     */
    fun onSeekComplete(precent: Long)

    /**
     * 播放跳转完成的回调接口的基本类
     */
    abstract class Stub : Binder(), IKsPlayerSeekDispatcher {
        init {
            // Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface hand
            // back this object directly to callers in the same process.
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder {
            return this
        }

        @Throws(RemoteException::class)
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            when (code) {
                IBinder.INTERFACE_TRANSACTION -> {
                    reply?.writeString(DESCRIPTOR)
                    return true
                }
                TRANSCATION_ONSEEKCOMPLETE -> {
                    // Parcels without the matching token are rejected here; the single readLong
                    // must mirror the single writeLong in Proxy.
                    data.enforceInterface(DESCRIPTOR)
                    this.onSeekComplete(data.readLong())
                    reply?.writeNoException()
                    return true
                }
                else -> return super.onTransact(code, data, reply, flags)
            }
        }

        class Proxy(var mRemote: IBinder) : IKsPlayerSeekDispatcher {

            override fun asBinder(): IBinder {
                return mRemote
            }

            override fun onSeekComplete(precent: Long) {
                val _data = Parcel.obtain()
                val _reply = ParcelObtainer.obtainChecked(_data, "obtain()", "obtain()")
                try {
                    _data.writeInterfaceToken(DESCRIPTOR)
                    _data.writeLong(precent)
                    // Flags 0 makes the call synchronous, so readException sees the reply the Stub
                    // wrote with writeNoException.
                    mRemote.transact(TRANSCATION_ONSEEKCOMPLETE, _data, _reply, 0)
                    _reply.readException()
                } catch (e: Exception) {
                    // 远程调用失败时忽略
                } finally {
                    _reply.recycle()
                    _data.recycle()
                }
            }

        }


        companion object {

            /**
             * 生成代理
             * @return
             */
            fun asInterface(obj: IBinder?): IKsPlayerSeekDispatcher? {
                if (obj == null) {
                    return null
                }
                val iin = obj.queryLocalInterface(DESCRIPTOR)
                return if (iin != null && iin is IKsPlayerSeekDispatcher) {
                    iin
                } else IKsPlayerSeekDispatcher.Stub.Proxy(obj)
            }
        }
    }

    companion object {

        //描述符
        private val DESCRIPTOR = "com.ks.component.audioplayer.player.dispatcher.IKsPlayerSeekDispatcher"

        /**
         * Proxy and Stub both use this code, so they must agree on it; codes the Stub does not
         * know fall through to super.onTransact.
         */
        const val TRANSCATION_ONSEEKCOMPLETE = IBinder.FIRST_CALL_TRANSACTION + 1
    }


}
