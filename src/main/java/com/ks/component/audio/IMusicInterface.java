/*
 * Declares the commands and queries of a music player reached through a binder. They cover
 * transport (start, pause, skip, seek), play list and source setup, audio focus, play mode, speed
 * and volume settings, state queries, and registering an event callback. Stub is the base class on
 * the serving side: its constructor attaches the object under the descriptor. asInterface resolves
 * a binder only through queryLocalInterface. A binder from another process gets null rather than a
 * proxy, so callers must handle null even while bound.
 */
package com.ks.component.audio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ks.component.videoplayer.IRemotePlayerCallback;
import com.ks.component.videoplayer.entity.DataSource;
import com.ks.component.videoplayer.player.State;

import java.util.List;

/**
 * The music service's player as its clients (MainProcessPlayer) drive it. Binder-shaped like an
 * AIDL interface; only in-process binders are resolved.
 */
public interface IMusicInterface extends IInterface {

    void next(boolean force) throws RemoteException;

    void pre(boolean force) throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    void stop() throws RemoteException;

    void start() throws RemoteException;

    void startAt(long msc) throws RemoteException;

    void rePlay(long msc) throws RemoteException;

    void seekTo(long msc) throws RemoteException;

    void playIndex(int index, long msc) throws RemoteException;

    void reset() throws RemoteException;

    void destroy() throws RemoteException;

    void requestAudioFocus() throws RemoteException;

    void abandonAudioFocus() throws RemoteException;

    void setDataSource(DataSource dataSource) throws RemoteException;

    void setDataSourseList(List<DataSource> dataSourceList) throws RemoteException;

    void setOnLockSkip(boolean lockSkip) throws RemoteException;

    void setPlayMode(int mode) throws RemoteException;

    void setSpeed(float speed) throws RemoteException;

    void setVolume(float left, float right) throws RemoteException;

    int getAudioSessionId() throws RemoteException;

    int getBufferPercentage() throws RemoteException;

    int getCurrIndex() throws RemoteException;

    long getCurrentPosition() throws RemoteException;

    List<DataSource> getDataSourceList() throws RemoteException;

    long getDuration() throws RemoteException;

    int getPlayMode() throws RemoteException;

    State getState() throws RemoteException;

    boolean isAbPlay() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    /** Registers the client's event callback. */
    void registerCallback(IRemotePlayerCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IMusicInterface {
        /**
         * Stub registers itself under this key, and asInterface looks it up under the same key.
         * The two must match for the local lookup to succeed.
         */
        private static final String DESCRIPTOR = "com.ks.component.audio.IMusicInterface";

        public Stub() {
            // After this call, queryLocalInterface on this binder returns this object for
            // DESCRIPTOR.
            attachInterface(this, DESCRIPTOR);
        }

        public static IMusicInterface asInterface(IBinder obj) {
            if (obj == null) return null;
            // queryLocalInterface returns null for a binder that lives in another process, so
            // asInterface then returns null.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof check also yields null when the object found under the descriptor
            // does not implement this interface.
            return local instanceof IMusicInterface ? (IMusicInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, so no separate binder object exists.
            return this;
        }
    }
}
