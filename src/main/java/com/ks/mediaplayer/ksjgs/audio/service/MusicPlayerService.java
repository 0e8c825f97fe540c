/*
 * A bound service that plays one audio source at a time through a single MediaPlayer and reports
 * each event to the listener at the head of its queue. Clients get the instance through
 * ServiceBinder and call setMediaSource to start a path. They then call play, pause or seekTo,
 * which act only once the source is prepared. playNext drops the head and starts the next item's
 * source. The player, the path, the prepared flag and the play mode are rebuilt for each source,
 * while the looping flag and the queue carry over from one source to the next.
 */
package com.ks.mediaplayer.ksjgs.audio.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import audio.player.AudioPlayerListener;

/**
 * Plays one audio source at a time (MediaPlayer) for MusicPlayerManager, telling the current
 * queue item (an AudioPlayerListener) what happens. Play modes: 0 preparing, 2 playing, 3 paused,
 * 4 completed, 5 error, 6 no source (initial and after reset).
 */
public class MusicPlayerService extends Service {
    private final ServiceBinder binder = new ServiceBinder(this);
    /**
     * Index 0 is the current item. Every callback goes to whichever item is at the head when the
     * event fires, not when the source was set.
     */
    private final List<AudioPlayerListener> queue = new ArrayList<>();
    private MediaPlayer player;
    private String currentPath;
    private String currentExtra;
    /**
     * Starts at 6 (no source). setMediaSource sets 0, and the player callbacks then move it to 2,
     * 4 or 5.
     */
    private int playMode = 6;
    /**
     * Kept here and not only on the player, so each new MediaPlayer created in setMediaSource
     * takes the last value set.
     */
    private boolean looping;
    /**
     * Gates play, pause, seekTo, getPosition and getDuration, since MediaPlayer must not be driven
     * before it is prepared.
     */
    private boolean prepared;

    public static class ServiceBinder extends Binder {
        private final MusicPlayerService service;

        public ServiceBinder(MusicPlayerService service) {
            this.service = service;
        }

        public MusicPlayerService getService() {
            return service;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    private AudioPlayerListener current() {
        return queue.isEmpty() ? null : queue.get(0);
    }

    /**
     * Prefers the head item's own id, the first element of getSourceInfo(). It falls back to the
     * playing path when there is no head item or the id is null.
     */
    private String sourceId() {
        AudioPlayerListener item = current();
        Pair<String, String> info = item != null ? item.getSourceInfo() : null;
        return info != null && info.first != null ? info.first : currentPath;
    }

    /** Opens path and starts it at seek ms once it is ready. */
    public void setMediaSource(String path, String extra, final long seek) {
        // The previous player is released first, so at most one MediaPlayer exists and its late
        // callbacks cannot fire.
        release();
        currentPath = path;
        currentExtra = extra;
        prepared = false;
        playMode = 0;
        // The head item is captured here for the synchronous callbacks and the setup-failure path.
        // The async listeners below look up the head again when they run.
        final AudioPlayerListener item = current();
        if (item != null) {
            item.onSourceSwitch(sourceId(), path, extra);
            item.onPrepare(sourceId(), path);
        }
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setLooping(looping);
        // Runs after prepareAsync finishes. The seek is applied before start, and onPlayStart
        // receives the requested seek, not the position actually reached.
        mp.setOnPreparedListener(p -> {
            prepared = true;
            AudioPlayerListener it = current();
            if (it != null) it.onSourceLoaded(sourceId());
            if (seek > 0) p.seekTo((int) seek);
            p.start();
            playMode = 2;
            if (it != null) it.onPlayStart(sourceId(), seek);
        });
        mp.setOnSeekCompleteListener(p -> {
            AudioPlayerListener it = current();
            if (it != null) it.onSeekComplete(p.getCurrentPosition());
        });
        mp.setOnCompletionListener(p -> {
            playMode = 4;
            AudioPlayerListener it = current();
            if (it != null) it.onCompletion(sourceId(), currentPath);
        });
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener and playMode stays 5.
        mp.setOnErrorListener((p, what, extraCode) -> {
            playMode = 5;
            AudioPlayerListener it = current();
            if (it != null) it.onError(sourceId(), currentPath, new IllegalStateException("MediaPlayer error " + what + "/" + extraCode));
            return true;
        });
        // setDataSource or prepareAsync can throw at once, for example on a bad path. Then no
        // prepared callback comes, and the error goes to the item captured above.
        try {
            mp.setDataSource(path);
            mp.prepareAsync();
        } catch (Exception e) {
            playMode = 5;
            if (item != null) item.onError(sourceId(), path, e);
        }
    }

    public void play() {
        // Only resumes a prepared player that is not playing, and only this path calls onResume.
        // The first start happens in the prepared listener.
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
            playMode = 2;
            AudioPlayerListener item = current();
            if (item != null) item.onResume(sourceId(), currentPath);
        }
    }

    public void pause() {
        // Listeners are not notified of a pause; only playMode changes to 3.
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
            playMode = 3;
        }
    }

    public void seekTo(long position) {
        // The position is cast to int milliseconds. The seek listener later reports where the
        // player actually landed.
        if (player != null && prepared) player.seekTo((int) position);
    }

    /** Stops and forgets the current source. */
    public void reset() {
        // Unlike setMediaSource, this leaves the queue and the looping flag untouched.
        release();
        currentPath = null;
        currentExtra = null;
        playMode = 6;
    }

    /**
     * Any exception from release is swallowed, so callers can always go on to build a new player.
     * The prepared flag is cleared even when there was no player.
     */
    private void release() {
        if (player != null) {
            try {
                player.release();
            } catch (Exception ignored) {
            }
            player = null;
        }
        prepared = false;
    }

    /** Makes item the current one (head of the queue). */
    public void insertItem(AudioPlayerListener item) {
        // The item is removed first, so one already in the queue moves to the front instead of
        // appearing twice.
        if (item == null) return;
        queue.remove(item);
        queue.add(0, item);
    }

    /**
     * Appends in list order and skips nulls and items already present, so the existing head and
     * order stay as they are.
     */
    public void setQueue(List<AudioPlayerListener> items) {
        for (AudioPlayerListener item : items) {
            if (item != null && !queue.contains(item)) queue.add(item);
        }
    }

    /** Adds item at the end of the queue. */
    public void setPlaylist(AudioPlayerListener item) {
        if (item != null && !queue.contains(item)) queue.add(item);
    }

    public void clearQueue() {
        queue.clear();
    }

    /** Drops the current item and plays the next one's source. */
    public void playNext() {
        // For example, with the queue [A, B], A is dropped and B's path (the second element of its
        // getSourceInfo()) plays from 0 with the previous extra. With no next path the service
        // resets.
        if (!queue.isEmpty()) queue.remove(0);
        AudioPlayerListener next = current();
        Pair<String, String> info = next != null ? next.getSourceInfo() : null;
        if (info != null && info.second != null) {
            setMediaSource(info.second, currentExtra, 0);
        } else {
            reset();
        }
    }

    public void setRepeatMode(boolean repeat) {
        setLooping(repeat);
    }

    public void setLooping(boolean loop) {
        // Applies to the current player at once and to every later one created by setMediaSource.
        looping = loop;
        if (player != null) player.setLooping(loop);
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isReady() {
        return prepared;
    }

    public int getPlayMode() {
        return playMode;
    }

    public String getCurrentPath() {
        return currentPath;
    }

    public long getPosition() {
        // Reports 0 while no source is prepared, instead of querying a player that cannot answer
        // yet.
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }
}
