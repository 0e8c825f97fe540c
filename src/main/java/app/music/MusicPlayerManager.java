/*
 * Singleton front end for a bound MusicPlayerService, with static wrappers that forward to the
 * single instance. bindToService creates one ServiceConnection, keeps the connected service in a
 * WeakReference and marks the manager bound. Playback methods check for that service, many also
 * for connection, and without it they skip the call or return a default. playMediaInstance binds
 * on demand; once connected it resets the service, inserts the item, flushes pendingQueue and sets
 * the media source. releaseResources unbinds only while bound, whereas unbindAndStop also stops
 * the service.
 */
package app.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import audio.player.AudioPlayerListener;

import com.ks.mediaplayer.ksjgs.audio.service.MusicPlayerService;

import app.util7.AppContextHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class MusicPlayerManager {

    /**
     * Maps each media path to the extra last passed with it; setMediaInstance writes an entry on
     * every call, even when no service exists.
     */
    public static HashMap<String, String> extras = new HashMap<>();

    /**
     * Weak, so once the service object is collected or the reference cleared, getService returns
     * null and calls behave as if unbound.
     */
    public WeakReference<MusicPlayerService> serviceRef;
    /**
     * Created by bindToService and nulled on unbind; it keeps the listener of the call that
     * created it.
     */
    public ServiceConnection connection = null;
    /**
     * Becomes true only in the connect callback when a listener was given, and false on unbind;
     * while false, each bindToService call issues bindService again.
     */
    public boolean bound;
    // 当前播放的item
    public AudioPlayerListener currentItem;

    /**
     * Static list of items waiting for the service; the connect path of playMediaInstance hands
     * them over with setQueue and then empties it.
     */
    public static ArrayList<AudioPlayerListener> pendingQueue = new ArrayList<>();

    public static boolean initialized = false;

    /**
     * 播放队列中当前播放歌曲的位置
     */
    public int currentIndex = -1;

    /**
     * 重复播放
     */
    public boolean repeat = false;

    /**
     * The single manager is created when this holder class is first initialized, on the first
     * getInstance or static wrapper call.
     */
    public static class SingletonHolder {
        public static MusicPlayerManager instance = new MusicPlayerManager();

        public static MusicPlayerManager getInstance() {
            return instance;
        }
    }

    public static int getPlayMode() {
        return SingletonHolder.getInstance().getPlayModeInstance();
    }

    public static long getCurrentPosition() {
        return SingletonHolder.getInstance().getPosition();
    }

    public static MusicPlayerManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Returns null before any connection as well as after the referent is gone.
     */
    public final MusicPlayerService getService() {
        return serviceRef != null ? serviceRef.get() : null;
    }

    /**
     * 是不是循环单曲播放
     */
    public boolean isLooping() {
        // Without a service the cached repeat flag is returned, so a setting made before binding
        // is still reported.
        if (getService() == null) {
            return repeat;
        }
        return getService().isLooping();
    }

    public static int getCurrentIndexStatic() {
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        return manager.currentIndex;
    }

    /**
     * 是不是循环单曲播放
     */
    public void setLooping(boolean loop) {
        // Cached first so the connect callback can apply it to a service bound later.
        repeat = loop;
        if (getService() != null) {
            getService().setRepeatMode(loop);
        }
    }

    public final long getPosition() {
        // Play mode 6 reports no position; negative positions clamp to 0, e.g. -1 gives 0 and 4200
        // gives 4200.
        if (getService() != null && (getService().getPlayMode() != 6)) {
            long position = getService().getPosition();
            if (position < 0L) {
                return 0L;
            } else {
                return position;
            }
        }
        return 0L;
    }

    /**
     * 获取播放进度和当前媒体时长
     *
     * @return [0] 媒体时长
     * [1] 播放进度
     */
    public static long[] getPositionAndDuration() {
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        return manager.getPositionAndDurationInstance();
    }

    /**
     * Returns {duration, position}: position 1000 with duration 3000 gives {3000, 1000}, while
     * position 5000 with duration 3000, or any negative value, gives {0, 0}.
     */
    public final long[] getPositionAndDurationInstance() {
        if (getService() != null && getService().getPlayMode() != 6) {
            long pos = getService().getPosition();
            long duration = getService().getDuration();
            if (pos < 0 || duration < 0) {
                return new long[]{0L, 0L};
            }
            if (pos > duration) {
                return new long[]{0L, 0L};
            } else {
                return new long[]{duration, pos};
            }

        }
        return new long[]{0L, 0L};
    }

    public static long getDurationStatic() {
        return SingletonHolder.getInstance().getDuration();
    }

    public final long getDuration() {
        // Same rule as getPosition: 0 in play mode 6 or for a negative duration.
        if (getService() != null && getService().getPlayMode() != 6) {
            long value = getService().getDuration();
            if (value < 0L) {
                return 0L;
            }
            return value;
        }
        return 0L;
    }

    public final int getPlayModeInstance() {
        if (getService() != null) {
            return getService().getPlayMode();
        }
        return 0;
    }

    public final boolean isServiceReady() {
        // Needs both an existing connection and a live service; otherwise false.
        if (connection != null) {
            if (getService() != null) {
                return getService().isReady();
            }
        }
        return false;
    }

    public static boolean isReady() {
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        return manager.isServiceReady();
    }

    /**
     * 执行中的状态
     */
    public final boolean isPlayingNow() {
        if (getService() != null) {
            // Here mode 2 means playing and 3 paused, the reverse of the values
            // BackgroundMusicManager tests on its own service.
            return getService().getPlayMode() == 2;
        }
        return false;
    }

    public static boolean isPlayingStatic() {
        return SingletonHolder.getInstance().isPlayingNow();
    }

    public final boolean isPausedNow() {
        if (getService() != null) {
            return getService().getPlayMode() == 3;
        }
        return false;
    }

    public final String getCurrentPath() {
        if (getService() != null) {
            return getService().getCurrentPath();
        }
        return null;
    }

    public static String getCurrentPathStatic() {
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        return manager.getCurrentPath();
    }

    public static boolean isPausedStatic() {
        return SingletonHolder.getInstance().isPausedNow();
    }

    public final void pausePlayback() {
        if (connection != null) {
            if (getService() != null) {
                Log.e("dev", "pausePlay2: 暂停了");
                getService().pause();
            }
        }
    }

    public static void pausePlaybackStatic() {
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        manager.pausePlayback();
    }

    /**
     * Delegates to pausePlayback, so the service is paused, not stopped.
     */
    public static void stopPlayback() {
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        manager.pausePlayback();
    }

    /**
     * The context is unused; releaseResources unbinds through AppContextHolder.context.
     */
    public static void releasePlayer(Context context) {
        MusicPlayerManager.releaseStatic();
    }

    public final void seekInternal(long seek) {
        // Negative targets are dropped here; seekWithoutCheck passes them straight to the service.
        if (seek < 0) {
            return;
        }
        if (connection != null) {
            if (getService() != null) {
                getService().seekTo(seek);
            }
        }
    }

    public final void seekWithoutCheck(long seek) {
        if (connection != null) {
            if (getService() != null) {
                getService().seekTo(seek);
            }
        }
    }

    public static void playMedia(String url, String title, long position, AudioPlayerListener item) {
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        manager.playMediaInstance(url, title, position, item);
    }

    public final void playMediaInstance(final String url, final String title, final long position,
                                        final AudioPlayerListener item) {
        // Stored before any check, so clearQueue can remove it from pendingQueue even if no
        // service was available.
        currentItem = item;
        // Already connected: reset the service, insert this item, then load the url at the given
        // position.
        if (connection != null && getService() != null) {
            getService().reset();
            getService().insertItem(item);
            setMediaSource(url, title, position);
        } else {
            // Not connected: this listener runs only if this call creates the connection (see
            // bindToService).
            bindServiceStatic(new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    if (MusicPlayerManager.this.getService() != null) {
                        MusicPlayerManager.this.getService().reset();
                        MusicPlayerManager.this.getService().insertItem(item);
                    }
                    // Queued items are handed over only on this connect path, after the item
                    // insert; without a service they stay queued.
                    if (pendingQueue.size() > 0) {
                        if (MusicPlayerManager.this.getService() != null) {
                            MusicPlayerManager.this.getService().setQueue(pendingQueue);
                            pendingQueue.clear();
                        }
                    }
                    if (MusicPlayerManager.this.getService() != null) {
                        setMediaSource(url, title, position);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    Log.e("dev", "play service: 断开");
                }
            });
        }
    }

    public final void setMediaInstance(String path, String extra, long seek) {
        // 切换歌的话，要重新设置
        currentIndex = -1;
        if (getService() != null) {
            getService().setMediaSource(path, extra, seek);
        }
        // Written even without a service; a repeated path overwrites its earlier extra.
        extras.put(path, extra);
    }

    public final void pauseInstance() {
        // Calls reset, not pause, on the service; pauseStatic reaches this.
        if (getService() != null) {
            getService().reset();
        }
    }

    public static void setMediaSource(String path, String extra, long seek) {
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        manager.setMediaInstance(path, extra, seek);
    }

    public final void playInstance() {
        if (connection != null) {
            if (getService() != null) {
                // Plays only once a media path is set; TextUtils.isEmpty treats null and empty
                // alike.
                if (!TextUtils.isEmpty(getService().getCurrentPath())) {
                    getService().play();
                }
            }
        }
    }

    public static void prepareMedia(String path, String extra, long seek) {
        setMediaSource(path, extra, seek);
    }

    public final void setPlaylistInstance(AudioPlayerListener item) {
        if (getService() != null) {
            getService().setPlaylist(item);
        }
    }

    public static void setPlaylist(AudioPlayerListener item) {
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        manager.setPlaylistInstance(item);
    }

    public static void seekTo(long seek) {
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        manager.seekInternal(seek);
    }

    /**
     * 播放的过程中定位到指定进度
     */
    public static void seekToPosition(long seek) {
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        manager.seekWithoutCheck(seek);
    }

    public static void play() {
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        manager.playInstance();
    }

    public static void pauseStatic() {
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        manager.pauseInstance();
    }

    /**
     * Set by callers; setMediaInstance sets it back to -1 on every media change.
     */
    public static void setCurrentIndex(int index) {
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        manager.currentIndex = index;
    }

    public static void clearPlaylist() {
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        manager.clearQueue();
    }

    /**
     * Unlike setLooping, this needs a connection, calls setLooping on the service and leaves the
     * cached repeat flag unchanged.
     */
    public final void setRepeat(boolean repeat) {
        if (connection != null) {
            if (getService() != null) {
                getService().setLooping(repeat);
            }
        }
    }

    public static void setRepeatMode(boolean repeat) {
        MusicPlayerManager manager = getInstance();
        manager.setRepeat(repeat);
    }

    public final void clearQueue() {
        // Only the current item leaves the static pending queue; the service's own queue is
        // cleared when connected.
        pendingQueue.remove(currentItem);
        pendingQueue.size();
        if (connection != null) {
            if (getService() != null) {
                getService().clearQueue();
            }
        }
    }

    public static void insertItem(AudioPlayerListener item) {
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        manager.addItem(item);
    }

    public final void addItem(AudioPlayerListener item) {
        if (connection != null) {
            if (getService() != null) {
                // A null item is ignored; otherwise the service is reset before each insertion.
                if (item != null) {
                    getService().reset();
                    getService().insertItem(item);
                }

            }
        }
    }

    public static void skipToNext() {
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        manager.playNext();
    }

    public final void playNext() {
        if (connection != null) {
            if (getService() != null) {
                getService().playNext();
            }
        }
    }

    public static void bindServiceStatic(ServiceConnection listener) {
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        manager.bindToService(listener);

    }

    public final void bindToService(final ServiceConnection listener) {
        if (AppContextHolder.context == null) {
            return;
        }
        Intent intent = new Intent(AppContextHolder.context, MusicPlayerService.class);
        // Built once; while it exists, later callers' listeners are ignored and at most a fresh
        // bindService is issued.
        if (connection == null) {
            connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {

                    MusicPlayerService sv = ((MusicPlayerService.ServiceBinder) service).getService();
                    if (sv != null) {
                        // A callback for the service already held changes nothing and does not
                        // notify the listener.
                        if (sv != MusicPlayerManager.this.getService()) {
                            MusicPlayerManager.this.serviceRef = new WeakReference<>(sv);
                            if (listener != null) {
                                listener.onServiceConnected(name, service);
                                // Set only when a listener is given, so listener-less binds leave
                                // bound false and later calls bind again.
                                MusicPlayerManager.this.bound = true;
                            }
                        }
                    }
                    // Applies a loop setting cached by setLooping to the service on each connect
                    // callback.
                    if (repeat) {
                        sv.setRepeatMode(repeat);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    if (listener != null) {
                        listener.onServiceDisconnected(name);
                    }
                    // connection and bound are left as they are; with bound still true,
                    // bindToService issues no new bind.
                    MusicPlayerManager.this.serviceRef = null;
                }
            };


        }

        if (!bound) {
            AppContextHolder.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    public static void releaseStatic() {
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        manager.releaseResources();
    }

    public final void releaseResources() {
        if (getService() != null) {
            getService().reset();
        }
        // Unbinds only while bound and with an application context; otherwise the connection is
        // kept.
        if (connection != null && AppContextHolder.context != null && bound) {
            AppContextHolder.context.unbindService(connection);
            connection = null;
            bound = false;
        }
        // The pending queue is dropped in every case.
        pendingQueue.clear();
    }

    public static void destroy(Context context) {
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        manager.unbindAndStop(context);
    }

    public final void unbindAndStop(Context context) {
        if (getService() != null) {
            getService().reset();
            // After this getService returns null until a new connection stores a new reference.
            serviceRef.clear();
        }
        // Unlike releaseResources, this unbinds whenever a connection exists, regardless of bound,
        // then stops the service with the given context.
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
            bound = false;
        }
        context.stopService(new Intent(context, MusicPlayerService.class));
    }
}
