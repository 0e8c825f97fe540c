package com.ks.component.audio.ijkplayer

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import com.ks.component.audio.IMusicInterface

/**
 * The connection to MusicService: keeps its binder as MainProcessPlayer.mServiceStub while bound
 * and passes both events on to the caller's connection.
 */
class ServiceBinder(private val callback: ServiceConnection?, private val context: Context) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        MainProcessPlayer.mServiceStub = IMusicInterface.Stub.asInterface(service)
        callback?.onServiceConnected(name, service)
    }

    override fun onServiceDisconnected(name: ComponentName) {
        callback?.onServiceDisconnected(name)
        MainProcessPlayer.mServiceStub = null
    }
}
