package com.ks.component.audioplayer.player.dispatcher.callback

import android.os.IInterface
import android.os.RemoteCallbackList

/**
 * 播放监听者列表，注册时带上调用方的进程信息作为 cookie
 */
class MyRemoteCallbackList<E : IInterface> : RemoteCallbackList<E>() {

    class ProcessCookie(val pid: Int, val uid: Int)
}
