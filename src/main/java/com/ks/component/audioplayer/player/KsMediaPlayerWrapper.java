package com.ks.component.audioplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ks.component.audioplayer.core.IKsTrackInfo;
import com.ks.component.audioplayer.core.KsAbstractMediaPlayer;
import com.ks.component.audioplayer.core.KsMediaInfo;
import com.ks.component.audioplayer.core.datasorce.DataSource;
import com.ks.component.audioplayer.core.datasorce.FileDataSource;
import com.ks.component.audioplayer.core.datasorce.FileDesDataSource;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 * The player KsMediaPlayerFactory hands out: one android.media.MediaPlayer behind IKsPlayer, its
 * events passed on through KsAbstractMediaPlayer's notify methods, its state kept in IKsPlayer's codes.
 * The ijk engine is not part of this build, so the system player serves both player modes.
 */
public class KsMediaPlayerWrapper extends KsAbstractMediaPlayer {
    private final MediaPlayer player = new MediaPlayer();
    private int playState = IDLE;
    private int bufferPercent;
    private float volume = 1f;
    private long startTime;
    private String dataSource;

    public KsMediaPlayerWrapper(Context context, boolean autoRelease, boolean useSystemPlayer, String userId) {
        player.setOnPreparedListener(mp -> {
            playState = PREPARED;
            if (startTime > 0) {
                player.seekTo((int) startTime);
            }
            notifyOnPrepared();
        });
        player.setOnCompletionListener(mp -> {
            playState = PLAYBACK_COMPLETED;
            notifyOnCompletion();
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            bufferPercent = percent;
            notifyOnBufferingUpdate(percent);
        });
        player.setOnSeekCompleteListener(mp -> notifyOnSeekComplete());
        player.setOnVideoSizeChangedListener((mp, width, height) -> notifyOnVideoSizeChanged(width, height, 1, 1));
        player.setOnErrorListener((mp, what, extra) -> {
            playState = ERROR;
            return notifyOnError(what, extra, null);
        });
        player.setOnInfoListener((mp, what, extra) -> notifyOnInfo(what, extra));
    }

    @Override
    public void setAudioChannel(int channel) {
        float left = channel == KSAudioChannel.KS_AUDIO_CHANNEL_RIGHT ? 0f : volume;
        float right = channel == KSAudioChannel.KS_AUDIO_CHANNEL_LEFT ? 0f : volume;
        player.setVolume(left, right);
    }

    @Override
    public int getPlayState() {
        return playState;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        dataSource = path;
        player.setDataSource(path);
        playState = INITIALIZED;
    }

    @Override
    public void setDataSource(DataSource source) {
        try {
            if (source instanceof FileDataSource) {
                setDataSource(((FileDataSource) source).getFilePath());
            } else if (source instanceof FileDesDataSource) {
                FileDesDataSource fileDes = (FileDesDataSource) source;
                setDataSource(fileDes.getFd(), fileDes.getOffset(), fileDes.getLength());
            } else if (source != null && source.toMap().get("u") != null) {
                setDataSource(String.valueOf(source.toMap().get("u")));
            } else {
                notifyOnError(MEDIA_ERROR_UNSUPPORTED, 0, "资源不支持播放");
            }
        } catch (IOException | RuntimeException e) {
            playState = ERROR;
            notifyOnError(MEDIA_ERROR_IO, 0, e.getMessage());
        }
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException {
        player.setDataSource(fd);
        playState = INITIALIZED;
    }

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
        player.setDataSource(fd, offset, length);
        playState = INITIALIZED;
    }

    @Override
    public void setDataSource(FileDescriptor fd, String path) throws IOException {
        dataSource = path;
        setDataSource(fd);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        setDataSource(context, uri, null);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        dataSource = String.valueOf(uri);
        player.setDataSource(context, uri, headers);
        playState = INITIALIZED;
    }

    @Override
    public void setKeepInBackground(boolean keep) {
    }

    @Override
    public void start() {
        player.start();
        playState = STARTED;
        notifyOnStart();
    }

    @Override
    public void stop() {
        player.stop();
        playState = STOPPED;
        notifyOnStop();
    }

    @Override
    public void pause() {
        player.pause();
        playState = PAUSED;
        notifyOnPause();
    }

    @Override
    public void prepareAsync() {
        playState = PREPARING;
        player.prepareAsync();
    }

    @Override
    public void release() {
        player.release();
        playState = RELEASED;
        resetListeners();
    }

    @Override
    public void reset() {
        player.reset();
        playState = IDLE;
        bufferPercent = 0;
        dataSource = null;
    }

    @Override
    public void setAudioStreamType(int streamType) {
        player.setAudioStreamType(streamType);
    }

    @Override
    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void seekTo(long position) {
        player.seekTo((int) position);
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public int getBuferPercent() {
        return bufferPercent;
    }

    @Override
    public int getBufferPosition() {
        return (int) (player.getDuration() * (long) bufferPercent / 100);
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        player.setWakeMode(context, mode);
    }

    @Override
    public void setLogEnabled(boolean enabled) {
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    public void setVolume(float left, float right) {
        volume = Math.max(left, right);
        player.setVolume(left, right);
    }

    @Override
    public IKsTrackInfo[] getTrackInfo() {
        return null;
    }

    @Override
    public KsMediaInfo getMediaInfo() {
        return new KsMediaInfo();
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void openHardDecode(boolean open) {
    }

    @Override
    public boolean isSupprtStartSeek() {
        return true;
    }

    @Override
    public void setPlayerViewRotation(int rotation) {
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public boolean isSupportPreLoad() {
        return false;
    }

    @Override
    public void setSpeed(float speed) {
        player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    @Override
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void setPlayerOption(Map<String, String> options) {
    }

    @Override
    public int getAudioSessionId() {
        return player.getAudioSessionId();
    }

    @Override
    public void setOnPlayDataOutputListener(OnPlayDataOutputListener listener) {
        mOnPlayDataOutputListener = listener;
    }

    @Override
    public boolean isLooping() {
        return player.isLooping();
    }
}
