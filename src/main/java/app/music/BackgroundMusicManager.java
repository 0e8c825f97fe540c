/*
 * Static wrapper that plays asset file descriptors on a bound GlobalBackgroundMusicPlayerService.
 * bindService creates one shared ServiceConnection, and its callback stores the connected service
 * in the static service field. Each call that reaches the service first checks that field, and
 * pause, stop and resume also check connection, so calls made before binding completes have no
 * effect. playWhenConnected defers playback to the connect callback. release and unbindConnection
 * drop both fields, and release also stops the service.
 */
package app.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.os.IBinder;

import com.ks.mediaplayer.ksjgs.audio.service.GlobalBackgroundMusicPlayerService;

import app.util7.AppContextHolder;

public class BackgroundMusicManager {

    /**
     * Set by the connect callback and cleared on disconnect, release or unbindConnection.
     */
    public static GlobalBackgroundMusicPlayerService service;
    /**
     * Built once by bindService and reused until release or unbindConnection nulls it; it keeps
     * the listener from the call that created it.
     */
    public static ServiceConnection connection;

    /**
     * Toggles: if the service is already playing, this pauses it and afd is not loaded.
     */
    public static void playAsset(AssetFileDescriptor afd, boolean isLoop) {
        playOrSwitch(afd, isLoop);
    }

    public static void bindService(final ServiceConnection listener) {
        if (AppContextHolder.context == null) {
            return;
        }
        Intent intent = new Intent(AppContextHolder.context, GlobalBackgroundMusicPlayerService.class);
        // While a connection exists, a later caller's listener is never installed.
        if (connection == null) {
            connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    GlobalBackgroundMusicPlayerService sv = ((GlobalBackgroundMusicPlayerService.ServiceBinder) service)
                            .getService();
                    // A repeated callback with the same service instance does not notify the
                    // listener again.
                    if (sv != null && sv != BackgroundMusicManager.service) {
                        BackgroundMusicManager.service = sv;
                        if (listener != null) {
                            listener.onServiceConnected(name, service);
                        }
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    if (listener != null) {
                        listener.onServiceDisconnected(name);
                    }
                    // connection stays non-null, so the next bindService reuses it and rebinds
                    // because service is null.
                    BackgroundMusicManager.service = null;
                }
            };
        }

        // While a service is held no bind is issued, so the listener passed in is not notified.
        if (service == null) {
            AppContextHolder.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    public static void release(Context context) {
        if (service != null) {
            service = null;
        }
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
        // Unlike unbindConnection, this also stops the service, using the given context for both
        // steps.
        context.stopService(new Intent(context, GlobalBackgroundMusicPlayerService.class));
    }

    public static void unbind(Context context) {
        // The context argument is unused; unbinding goes through AppContextHolder.context.
        unbindConnection();
    }

    /**
     * Returns 0 without a service; 3 (playing) and 2 (paused) are the values isPlaying and isPaused
     * test for.
     */
    public static int getPlayState() {
        if (service != null) {
            return service.getPlayState();
        } else {
            return 0;
        }
    }

    public static String getCurrentPath() {
        if (service != null) {
            return service.getUrl();
        }
        return null;
    }

    public static boolean isPlaying() {
        if (service != null) {
            return service.getPlayState() == 3;
        }
        return false;
    }

    public static boolean isPaused() {
        if (service != null) {
            return service.getPlayState() == 2;
        }
        return false;
    }


    public static void resume() {
        if (connection != null) {
            if (service != null) {
                service.restart();
            }
        }
    }

    public static void playWhenConnected(final AssetFileDescriptor afd, final boolean loop) {
        // If connection already exists, bindService keeps its earlier listener, so the listener
        // built here only runs when this call creates the connection.
        if (connection == null || service == null) {
            bindService(new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    if (BackgroundMusicManager.service != null) {
                        BackgroundMusicManager.playOrSwitch(afd, loop);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            });
        } else {
            playOrSwitch(afd, loop);
        }
    }

    /**
     * With no service nothing happens; while playing, the descriptor and loop flag are ignored.
     */
    public static void playOrSwitch(AssetFileDescriptor descriptor, boolean isLoop) {
        // 如果现在正在播放，那么就暂停，否则就重新开始
        if (isPlaying()) {
            pause();
        } else if (service != null) {
            service.playFileDescriptor(descriptor, isLoop);
        }
    }

    public static void pause() {
        if (connection != null) {
            if (service != null) {
                service.pause();
            }
        }
    }

    public static void stop() {
        if (connection != null) {
            if (service != null) {
                service.stop();
            }
        }
    }

    public static void unbindConnection() {
        if (service != null) {
            service = null;
        }
        // Without an application context the connection is kept, though service is already
        // cleared.
        if (connection != null && AppContextHolder.context != null) {
            AppContextHolder.context.unbindService(connection);
            connection = null;
        }
    }
}
