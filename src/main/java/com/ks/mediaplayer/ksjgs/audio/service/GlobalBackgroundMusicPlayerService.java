/*
 * Hosts one audio player inside a sticky Android service so that playback can outlive the screens
 * that bind to it. onCreate builds a BiliBiliMusicPlayerManager as the player. Bound clients reach
 * the service through ServiceBinder and call its thin wrappers, which forward to that player.
 * onDestroy calls setMute(true), which for this player releases the engine, the locks and audio
 * focus.
 */
package com.ks.mediaplayer.ksjgs.audio.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.ks.mediaplayer.ksjgs.audio.utils.BiliBiliMusicPlayerManager;

import java.lang.ref.WeakReference;

import audio.player.BasePlayer;

/**
 *页面消亡后，仍可继续播放的音频服务
 */
public class GlobalBackgroundMusicPlayerService extends Service {

    public static final String ACTION_CMD = "com.example.android.uamp.ACTION_CMD_RRR";
    public static final String EXTRA_CMD_NAME = "CMD_NAME";
    public static final String CMD_PAUSE = "CMD_PAUSE";
    public static final String CMD_TO_PLAY_URL = "CMD_TOPLAYURL";
    public static final String EXTRA_OTHER_CONTENT = "OTHERCONTENT";

    /**
     * Assigned in onCreate. getUrl, getDuration, getPlayState, getCurrentPosition and
     * playFileDescriptor read it without a null check, so they depend on onCreate having run
     * first.
     */
    public BasePlayer player;

    public String getUrl() {
        return player.getPlayUrl();
    }

    // 仅在播放、停止、暂停状态下返回时长
    public long getDuration() {
        // The codes come from the player's getPlayerType: 3 is playing, 2 is paused, and 1 is
        // stopped or finished. Every other code, such as 0 while a source is loading, gives a
        // duration of 0.
        if (getPlayState() == 3 || getPlayState() == 1 || getPlayState() == 2) {
            return player.getDuration();
        }
        return 0;
    }

    public int getPlayState() {
        return player.getPlayerType();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void playFileDescriptor(AssetFileDescriptor afd, boolean loop) {
        player.setAssetSource(afd, loop);
    }

    public void restart() {
        if (player != null) {
            player.reStart();
        }
    }

    public void seekTo(long time) {
        if (player != null) {
            player.seekTo(time);
        }
    }

    public void setMuted(boolean muted) {
        if (player != null) {
            player.onMuteChanged(muted);
        }
    }

    public void stop() {
        if (player != null) {
            player.reset();
        }
    }

    public static class ServiceBinder extends Binder {
        /**
         * Held weakly, so getService returns null once the service object has been collected, and
         * callers must check for that.
         */
        public final WeakReference<GlobalBackgroundMusicPlayerService> serviceRef;

        public ServiceBinder(GlobalBackgroundMusicPlayerService service) {
            this.serviceRef = new WeakReference<GlobalBackgroundMusicPlayerService>(service);
        }

        public GlobalBackgroundMusicPlayerService getService() {
            return serviceRef.get();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (player == null) {
            player = new BiliBiliMusicPlayerManager(this);
        }

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is ignored. START_STICKY asks the system to recreate the service after it is
        // killed.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder(this);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind when clients bind again after all of them
        // have unbound.
        return true;
    }

    @Override
    public void onDestroy() {

        // setMute(true) releases the engine and drops the listener. Playback resumes only when a
        // new source goes through onMetaChanged, which rebuilds the engine.
        player.setMute(true);
    }

}
