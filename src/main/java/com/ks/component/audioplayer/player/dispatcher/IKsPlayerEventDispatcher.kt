/*
 * Defines a Binder IPC contract for player event callbacks. The interface lists the events. Stub
 * is the receiving side: it decodes incoming transactions and calls the matching method on itself.
 * Proxy is the sending side: it packs arguments into a Parcel and calls transact on a remote
 * IBinder. Stub.asInterface picks between the two, returning an in-process binder as it is and
 * wrapping any other in a Proxy. For each transaction code, the Proxy's write order must match the
 * Stub's read order exactly, including the 0/1 presence flag before each nullable Parcelable.
 */
package com.ks.component.audioplayer.player.dispatcher

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import com.ks.component.audioplayer.data.exception.KsPlayerException
import com.ks.component.audioplayer.data.protocol.Track

/**
 * playerEvent 分发
 */
interface IKsPlayerEventDispatcher : IInterface {
 companion object{
     /**
      * Every Proxy call writes this string first as the interface token, and the Stub checks it
      * with enforceInterface, which throws on a mismatch, so both processes must use the identical
      * value.
      */
     private const val DESCRIPTOR = "com.ks.component.audioplayer.player.dispatcher.IKsPlayerEventDispatcher"
     /**
      * Each code is FIRST_CALL_TRANSACTION plus an offset. With FIRST_CALL_TRANSACTION equal to 1,
      * the codes run from 2 for play start to 15 for ad end. The Stub dispatches on this value
      * alone, so each code must be unique and the same on both sides.
      */
     const val TRANSCATION_ONPLAYSTART = IBinder.FIRST_CALL_TRANSACTION +1
     const val TRANSCATION_ONPLAYPAUSE = IBinder.FIRST_CALL_TRANSACTION +2
     const val TRANSCATION_ONPLAYSTOP = IBinder.FIRST_CALL_TRANSACTION +3
     const val TRANSCATION_ONSOUNDPLAYCOMPLETE = IBinder.FIRST_CALL_TRANSACTION +4
     const val TRANSCATION_ONSOUNDPREPARED = IBinder.FIRST_CALL_TRANSACTION + 5
     const val TRANSCATION_ONSOUNDSWITCH = IBinder.FIRST_CALL_TRANSACTION + 6
     const val TRANSCATION_ONBUFFERINGSTART = IBinder.FIRST_CALL_TRANSACTION + 7
     const val TRANSCATION_ONBUFFERINGSTOP = IBinder.FIRST_CALL_TRANSACTION + 8
     const val TRANSCATION_ONBUFFERPROGRESS = IBinder.FIRST_CALL_TRANSACTION + 9
     const val TRANSCATION_ONPLAYPROGRESS = IBinder.FIRST_CALL_TRANSACTION + 10
     const val TRANSCATION_ONERROR = IBinder.FIRST_CALL_TRANSACTION + 11
     const val TRANSCATION_PLAYING_START = IBinder.FIRST_CALL_TRANSACTION + 12
     const val TRANSCATION_AD_START = IBinder.FIRST_CALL_TRANSACTION + 13
     const val TRANSCATION_AD_END = IBinder.FIRST_CALL_TRANSACTION + 14
 }


    /**
     * 播放开始
     */
    fun onPlayStart()

    /**
     * 播放暂停
     */
    fun onPlayPause()


    /**
     * 播放停止
     */
    fun onPlayStop()

    /**
     * 播放完成
     */
    fun onSoundPlayComplete():Boolean?

    /**
     * 播放准备就绪
     */
    fun onSoundPrepared()


    /**
     * 声音切换
     *
     *
     * @param lastTrack   上一个节目
     * @param currentTrack 当前节目
     */
    fun onSoundSwitch(lastTrack: Track?, currentTrack: Track?)



    /**
     * 缓冲开始
     */
    fun onBufferingStart()


    /**
     * 缓冲结束
     */
    fun onBufferingStop()


    /**
     * 缓冲进度
     *
     * @param progress 缓冲进度
     */
    fun onBufferProgress(progress:Int)


    /**
     * 播放进度回调
     *
     * @param currPos 当前播放位置
     * @param duration     总时长
     * @param bufferedPos 已缓冲位置
     */
    fun onPlayProgress(currPos: Long, duration: Long,bufferedPos:Long)

    /**
     * 播放错误回调
     */
    fun onError(paramXmPlayerException: KsPlayerException?)



    /**
     * Sent under TRANSCATION_PLAYING_START. It carries no arguments, and the Stub replies with
     * only the no-exception header.
     */
    fun onRealStartPlay()

    /**
     * 广告开始
     */
    fun onAdStart(adId:String,url:String)

    /**
     * 广告结束
     */
    fun onAdEnd(adId:String,url:String,playedPercent:Int)


    /**
     * Receiving side. Concrete subclasses implement the event methods, and onTransact turns each
     * incoming code into a call on this object.
     */
    abstract class Stub : Binder(), IKsPlayerEventDispatcher {
        init {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // can find it and skip the Proxy when caller and receiver share a process.
            this.attachInterface(this, DESCRIPTOR)
        }


        // Each branch checks the token, reads arguments in the order the Proxy wrote them, invokes
        // the method, then writes the no-exception header before any return data, which is the
        // order the Proxy reads the reply in. reply is null for one-way calls, which is why every
        // write uses a safe call.
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
           when(code){
               IBinder.INTERFACE_TRANSACTION ->{
                   // Answers the framework's descriptor query; no token check applies to this
                   // code.
                   reply?.writeString(DESCRIPTOR)
               }
               TRANSCATION_ONPLAYSTART ->{
                   // enforceInterface consumes the token the Proxy wrote first, which must happen
                   // before any argument is read so that the parcel position lands on the first
                   // argument.
                   data.enforceInterface(DESCRIPTOR)
                   this.onPlayStart()
                   reply?.writeNoException()
               }
               TRANSCATION_ONPLAYPAUSE ->{
                   data.enforceInterface(DESCRIPTOR)
                   this.onPlayPause()
                   reply?.writeNoException()
               }

               TRANSCATION_ONPLAYSTOP ->{
                   data.enforceInterface(DESCRIPTOR)
                   this.onPlayStop()
                   reply?.writeNoException()
               }

               TRANSCATION_ONSOUNDPREPARED ->{
                   data.enforceInterface(DESCRIPTOR)
                   this.onSoundPrepared()
                   reply?.writeNoException()
               }

               TRANSCATION_ONBUFFERINGSTART ->{
                   data.enforceInterface(DESCRIPTOR)
                   this.onBufferingStart()
                   reply?.writeNoException()
               }

               TRANSCATION_ONBUFFERINGSTOP ->{
                   data.enforceInterface(DESCRIPTOR)
                   this.onBufferingStop()
                   reply?.writeNoException()
               }


               TRANSCATION_ONSOUNDPLAYCOMPLETE ->{
                   data.enforceInterface(DESCRIPTOR)
                   // A nullable result: null and true both lead to writing 0, which the Proxy
                   // turns into true. Only an explicit false writes 1 and reaches the caller as
                   // false.
                   val _result: Boolean? = this.onSoundPlayComplete()
                   reply?.writeNoException()
                   // 1 means "false"; the proxy reads anything other than 1 as true
                   reply?.writeInt(if (_result == false) 1 else 0)
               }

               TRANSCATION_ONSOUNDSWITCH ->{
                   data.enforceInterface(DESCRIPTOR)
                   // Each Track is preceded by an int flag. 0 means null and nothing follows; any
                   // other value means a Track is parceled right after it.
                   val _arg0: Track?
                   if (0 != data.readInt()) {
                       _arg0 = Track.CREATOR.createFromParcel(data) as Track
                   } else {
                       _arg0 = null
                   }
                   val _arg1: Track?
                   if (0 != data.readInt()) {
                       _arg1 = Track.CREATOR.createFromParcel(data) as Track
                   } else {
                       _arg1 = null
                   }
                   this.onSoundSwitch(_arg0, _arg1)
                   reply?.writeNoException()
                   // After the call, both tracks are written back to reply with the same flag
                   // scheme, using flag 1 (PARCELABLE_WRITE_RETURN_VALUE). This lets the Proxy
                   // refresh its own Track objects with any changes the receiver made.
                   if (null != _arg0) {
                       reply?.writeInt(1)
                       _arg0.writeToParcel(reply, 1)
                   } else {
                       reply?.writeInt(0)
                   }
                   if (null != _arg1) {
                       reply?.writeInt(1)
                       _arg1.writeToParcel(reply, 1)
                   } else {
                       reply?.writeInt(0)
                   }
               }

               TRANSCATION_ONBUFFERPROGRESS ->{
                   data.enforceInterface(DESCRIPTOR)
                   // A single int passed through unchanged, with no range check.
                   val _arg0 = data.readInt()
                   this.onBufferProgress(_arg0)
                   reply?.writeNoException()
               }

               TRANSCATION_ONPLAYPROGRESS ->{
                   data.enforceInterface(DESCRIPTOR)
                   // Three longs, read in the order position, duration, buffered position. All
                   // three share a type, so swapping the order here or in the Proxy would mismatch
                   // the values without any error.
                   val _arg0 = data.readLong()
                   val _arg1 = data.readLong()
                   val _arg2 = data.readLong()
                   this.onPlayProgress(_arg0, _arg1,_arg2)
                   reply?.writeNoException()
               }

               TRANSCATION_ONERROR->{
                   data.enforceInterface(DESCRIPTOR)
                   // Uses the same flag-then-Parcelable scheme as onSoundSwitch, and the exception
                   // is echoed back in reply after onError returns.
                   val _arg0: KsPlayerException?
                   if (0 != data.readInt()) {
                       _arg0 = KsPlayerException.CREATOR.createFromParcel(data) as KsPlayerException
                   } else {
                       _arg0 = null
                   }
                   this.onError(_arg0)
                   reply?.writeNoException()
                   if (null != _arg0) {
                       reply?.writeInt(1)
                       _arg0.writeToParcel(reply, 1)
                   } else {
                       reply?.writeInt(0)
                   }
               }

               TRANSCATION_PLAYING_START->{
                   data.enforceInterface(DESCRIPTOR)
                   this.onRealStartPlay()
                   reply?.writeNoException()
               }

               TRANSCATION_AD_START ->{
                   data.enforceInterface(DESCRIPTOR)
                   // A null string read becomes empty, so implementations always receive a
                   // non-null adId and url.
                   val adId = data.readString()?:""
                   val adUrl = data.readString()?:""
                   this.onAdStart(adId,adUrl)
                   reply?.writeNoException()
               }

               TRANSCATION_AD_END->{
                   data.enforceInterface(DESCRIPTOR)
                   val id = data.readString()?:""
                   val url = data.readString()?:""
                   // Read after both strings, matching the Proxy's write order.
                   val playedPercent = data.readInt()
                   this.onAdEnd(id,url,playedPercent)
                   reply?.writeNoException()
               }
               else -> return super.onTransact(code, data, reply, flags)
           }
            // Reached by every handled code. Unknown codes have already returned the result of
            // Binder.onTransact.
            return true
        }


        // The Stub is itself the binder and is handed to other processes as it is.
        override fun asBinder(): IBinder {
            return this
        }

        companion object {

            /**
             * Cast an IBinder object into an IKsPlayerEventDispatcher interface,
             * generating a proxy if needed.
             */
            fun asInterface(obj: IBinder?): IKsPlayerEventDispatcher? {
                // A null binder yields null rather than a Proxy.
                if (obj == null) {
                    return null
                }
                // queryLocalInterface returns the attached object only when it lives in this
                // process under DESCRIPTOR. In that case calls run directly on it with no
                // parceling.
                val iin = obj.queryLocalInterface(DESCRIPTOR)
                return if (iin != null && iin is IKsPlayerEventDispatcher) {
                    iin
                } else Proxy(obj)
            }
        }

        // Sending side that wraps a remote binder. Every method obtains two pooled parcels, writes
        // the token and then the arguments, and calls transact with flag 0 so the call waits for
        // the reply. Both parcels are recycled in finally.
        class Proxy(var mRemote: IBinder) : IKsPlayerEventDispatcher {

            /**
             * Returns the remote binder, not this wrapper, so passing a Proxy along forwards the
             * original target.
             */
            override fun asBinder(): IBinder {
                return mRemote
            }
            override fun onPlayStart() {
                val _data = Parcel.obtain()
                val _reply = Parcel.obtain()
                try {
                    _data.writeInterfaceToken(DESCRIPTOR)
                    mRemote.transact(TRANSCATION_ONPLAYSTART, _data, _reply, 0)
                    // readException rethrows an exception the Stub wrote in place of the
                    // no-exception header. That exception, like a failure in transact, is caught
                    // and dropped, so the caller sees a normal return.
                    _reply.readException()
                } catch (_exception: Exception) {
                } finally {
                    // Recycling in finally returns the parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle()
                    _data.recycle()
                }
            }

            override fun onPlayPause() {
                val _data = Parcel.obtain()
                val _reply = Parcel.obtain()
                try {
                    _data.writeInterfaceToken(DESCRIPTOR)
                    mRemote.transact(TRANSCATION_ONPLAYPAUSE, _data, _reply, 0)
                    _reply.readException()
                } catch (_exception: Exception) {
                } finally {
                    _reply.recycle()
                    _data.recycle()
                }

            }


            override fun onPlayStop() {
                val _data = Parcel.obtain()
                val _reply = Parcel.obtain()
                try {
                    _data.writeInterfaceToken(DESCRIPTOR)
                    mRemote.transact(TRANSCATION_ONPLAYSTOP, _data, _reply, 0)
                    _reply.readException()
                } catch (_exception: Exception) {
                } finally {
                    _reply.recycle()
                    _data.recycle()
                }
            }

            /**
             * Returns a non-null Boolean even though the interface declares the result nullable.
             */
            override fun onSoundPlayComplete():Boolean {
                val _data = Parcel.obtain()
                val _reply = Parcel.obtain()
                var _result:Boolean
                try {
                    _data.writeInterfaceToken(DESCRIPTOR)
                    mRemote.transact(TRANSCATION_ONSOUNDPLAYCOMPLETE, _data, _reply, 0)
                    _reply.readException()
                    // For example, a reply int of 1 gives false and a reply int of 0 gives true.
                    _result = 1 != _reply.readInt()
                } catch (_exception: Exception) {
                    // When delivery fails, the result defaults to true, the same as a null or true
                    // answer from the receiver.
                    _result = true
                } finally {
                    _reply.recycle()
                    _data.recycle()
                }
                return _result
            }

            override fun onSoundPrepared() {
                val _data = Parcel.obtain()
                val _reply = Parcel.obtain()
                try {
                    _data.writeInterfaceToken(DESCRIPTOR)
                    mRemote.transact(TRANSCATION_ONSOUNDPREPARED, _data, _reply, 0)
                    _reply.readException()
                } catch (_exception: java.lang.Exception) {
                } finally {
                    _reply.recycle()
                    _data.recycle()
                }
            }

            /**
             * Write order is token, then flag and lastTrack, then flag and curTrack, matching the
             * Stub's reads.
             */
            override fun onSoundSwitch(lastTrack: Track?, curTrack: Track?) {
                val _data = Parcel.obtain()
                val _reply = Parcel.obtain()
                try {
                    _data.writeInterfaceToken(DESCRIPTOR)
                    if (null != lastTrack) {
                        _data.writeInt(1)
                        // Flag 0 is used for an outgoing argument; the Stub uses the return-value
                        // flag when it echoes the track back.
                        lastTrack.writeToParcel(_data, 0)
                    } else {
                        _data.writeInt(0)
                    }
                    if (null != curTrack) {
                        _data.writeInt(1)
                        curTrack.writeToParcel(_data, 0)
                    } else {
                        _data.writeInt(0)
                    }
                    mRemote.transact(TRANSCATION_ONSOUNDSWITCH, _data, _reply, 0)
                    _reply.readException()
                    // The Stub sets a non-zero flag only for a track that arrived non-null.
                    // readFromParcel is therefore called only on the caller's own non-null
                    // objects, updating them in place from the echoed copy.
                    if (0 != _reply.readInt()) {
                        lastTrack?.readFromParcel(_reply)
                    }
                    if (0 != _reply.readInt()) {
                        curTrack?.readFromParcel(_reply)
                    }
                } catch (_exception: java.lang.Exception) {
                } finally {
                    _reply.recycle()
                    _data.recycle()
                }
            }


            override fun onBufferingStart() {
                val _data = Parcel.obtain()
                val _reply = Parcel.obtain()
                try {
                    _data.writeInterfaceToken(DESCRIPTOR)
                    // No arguments, so the token alone forms the request.
                    mRemote.transact(TRANSCATION_ONBUFFERINGSTART, _data, _reply, 0)
                    _reply.readException()
                } catch (_exception: java.lang.Exception) {
                } finally {
                    _reply.recycle()
                    _data.recycle()
                }
            }

            override fun onBufferingStop() {
                val _data = Parcel.obtain()
                val _reply = Parcel.obtain()
                try {
                    _data.writeInterfaceToken(DESCRIPTOR)
                    mRemote.transact(TRANSCATION_ONBUFFERINGSTOP, _data, _reply, 0)
                    _reply.readException()
                } catch (_exception: java.lang.Exception) {
                } finally {
                    _reply.recycle()
                    _data.recycle()
                }
            }

            override fun onBufferProgress(progress: Int) {
                val _data = Parcel.obtain()
                val _reply = Parcel.obtain()
                try {
                    _data.writeInterfaceToken(DESCRIPTOR)
                    // The progress value is sent as it is, with no range check on either side.
                    _data.writeInt(progress)
                    mRemote.transact(TRANSCATION_ONBUFFERPROGRESS, _data, _reply, 0)
                    _reply.readException()
                } catch (_exception: java.lang.Exception) {
                } finally {
                    _reply.recycle()
                    _data.recycle()
                }
            }

            override fun onPlayProgress(currPos: Long, duration: Long, bufferedPos: Long) {
                val _data = Parcel.obtain()
                val _reply = Parcel.obtain()
                try {
                    _data.writeInterfaceToken(DESCRIPTOR)
                    // Must stay in the same order as the three readLong calls in the Stub.
                    _data.writeLong(currPos)
                    _data.writeLong(duration)
                    _data.writeLong(bufferedPos)
                    "write onPlayProgress $bufferedPos".print()
                    mRemote.transact(TRANSCATION_ONPLAYPROGRESS, _data, _reply, 0)
                    _reply.readException()
                } catch (_exception: java.lang.Exception) {
                } finally {
                    _reply.recycle()
                    _data.recycle()
                }
            }



            override fun onError(paramXmPlayerException: KsPlayerException?) {
                val _data = Parcel.obtain()
                val _reply = Parcel.obtain()
                try {
                    _data.writeInterfaceToken(DESCRIPTOR)
                    // The presence flag lets the Stub tell a null exception apart from a parceled
                    // one.
                    if (null != paramXmPlayerException) {
                        _data.writeInt(1)
                        paramXmPlayerException.writeToParcel(_data, 0)
                    } else {
                        _data.writeInt(0)
                    }
                    mRemote.transact(TRANSCATION_ONERROR, _data, _reply, 0)
                    _reply.readException()
                    if (0 != _reply.readInt()) {
                        // Updates the caller's exception object from the copy the receiver echoed
                        // back.
                        paramXmPlayerException?.readFromParcel(_reply)
                    }
                } catch (_exception: java.lang.Exception) {
                } finally {
                    _reply.recycle()
                    _data.recycle()
                }
            }

            override fun onRealStartPlay() {
                val _data = Parcel.obtain()
                val _reply = Parcel.obtain()
                try {
                    _data.writeInterfaceToken(DESCRIPTOR)
                    // TRANSCATION_PLAYING_START is the code the Stub maps to onRealStartPlay.
                    mRemote.transact(TRANSCATION_PLAYING_START, _data, _reply, 0)
                    _reply.readException()
                } catch (_exception: java.lang.Exception) {
                } finally {
                    _reply.recycle()
                    _data.recycle()
                }
            }

            override fun onAdStart(adId: String, url: String) {
                val _data = Parcel.obtain()
                val _reply = Parcel.obtain()
                try {
                    _data.writeInterfaceToken(DESCRIPTOR)
                    // Strings are written in the order adId, then url; on the Stub side a null
                    // read becomes empty.
                    _data.writeString(adId)
                    _data.writeString(url)
                    mRemote.transact(TRANSCATION_AD_START, _data, _reply, 0)
                    _reply.readException()
                } catch (_exception: java.lang.Exception) {
                } finally {
                    _reply.recycle()
                    _data.recycle()
                }
            }

            override fun onAdEnd(adId: String, url: String,playedPercent:Int) {
                val _data = Parcel.obtain()
                val _reply = Parcel.obtain()
                try {
                    _data.writeInterfaceToken(DESCRIPTOR)
                    _data.writeString(adId)
                    _data.writeString(url)
                    // playedPercent is written after both strings and is not range-checked on
                    // either side.
                    _data.writeInt(playedPercent)
                    mRemote.transact(TRANSCATION_AD_END, _data, _reply, 0)
                    _reply.readException()
                } catch (_exception: java.lang.Exception) {
                } finally {
                    _reply.recycle()
                    _data.recycle()
                }
            }
        }
    }

}
