package com.ks.component.videoplayer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ks.component.videoplayer.event.RemoteBufferEvent;
import com.ks.component.videoplayer.event.RemoteErrorEvent;
import com.ks.component.videoplayer.event.RemotePlayerEvent;

/**
 * Callback from the music service's player to a client: buffer, error and player events.
 * Binder-shaped like an AIDL interface; only in-process binders are resolved.
 */
public interface IRemotePlayerCallback extends IInterface {

    void onBufferEvent(RemoteBufferEvent event) throws RemoteException;

    void onErrorEvent(RemoteErrorEvent event) throws RemoteException;

    void onPlayerEvent(RemotePlayerEvent event) throws RemoteException;

    abstract class Stub extends Binder implements IRemotePlayerCallback {
        private static final String DESCRIPTOR = "com.ks.component.videoplayer.IRemotePlayerCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemotePlayerCallback asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRemotePlayerCallback ? (IRemotePlayerCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
