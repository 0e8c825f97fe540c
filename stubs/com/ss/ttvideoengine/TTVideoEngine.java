// Stand-in for Volcengine TTSDK / TTVideoEngine (com.ss.ttvideoengine, not served): the player engine.
// Decoding and output are a device: this engine plays nothing, but runs its clock and reports through the
// callback as the real one does. play() first prepares: it measures the media's length (MediaMetadataRetriever;
// else the byte size - file, HTTP Content-Length, data source or descriptor length - at 128 kbit/s), then
// reports onPrepare, onPrepared, onRenderStart, playing state and buffering 100 %; the position runs on the
// clock and onCompletion comes at the length. A vid (video id) would be resolved by the vendor's cloud, which
// this host lacks: it is reported through onError.
package com.ss.ttvideoengine;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;
import com.ss.ttm.player.IMediaDataSource;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.strategy.source.StrategySource;
import com.ss.ttvideoengine.utils.Error;
import java.io.File;
import java.io.FileDescriptor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class TTVideoEngine {
    public static final int PLAYBACK_STATE_STOPPED = 0, PLAYBACK_STATE_PLAYING = 1, PLAYBACK_STATE_PAUSED = 2,
            PLAYBACK_STATE_ERROR = 3;
    public static final int LOAD_STATE_PLAYABLE = 1;
    private static final long BYTES_PER_SECOND = 128_000 / 8;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private VideoEngineSimpleCallback callback;
    private String url, vid;
    private long sourceBytes = -1;
    private int duration, position, loaded, startTime, playbackState = PLAYBACK_STATE_STOPPED;
    private long startedAt;
    private boolean prepared, preparing, looping, mute, shouldPlay;
    private float volume = 1f, speed = 1f;
    private Resolution resolution = Resolution.Standard;

    /**
     * Context and type are ignored here; unlike the SDK engine, no player or decoder is created.
     */
    public TTVideoEngine(Context context, int type) {
    }

    public static String getDeviceID() {
        return "";
    }

    /**
     * Hands back the preferred resolution without checking which ones the model offers, where the
     * SDK chooses among the model's own.
     */
    public static Resolution findDefaultResolution(VideoModel model, Resolution preferred) {
        return preferred;
    }

    public static void addTask(PreloaderVidItem item) {
    }

    public static void cancelPreloadTask(String vid) {
    }

    public void setVideoEngineSimpleCallback(VideoEngineSimpleCallback callback) {
        this.callback = callback;
    }

    public void setVideoInfoListener(VideoInfoListener listener) {
    }

    /**
     * Options are dropped here; the SDK applies each key to its engine.
     */
    public void setIntOption(int key, int value) {
    }

    public void setTag(String tag) {
    }

    public void setReportLogEnable(boolean enable) {
    }

    private void source(String url, String vid, long bytes) {
        this.url = url;
        this.vid = vid;
        this.sourceBytes = bytes;
        prepared = false;
    }

    public void setLocalURL(String url) {
        source(url, null, -1);
    }

    public void setDirectUrlUseDataLoader(String url, String key) {
        source(url, null, -1);
    }

    public void setDataSource(FileDescriptor fd, long offset, long length) {
        source(null, null, length);
    }

    public void setDataSource(IMediaDataSource dataSource) {
        source(null, null, dataSource.getSize());
    }

    public void setVideoID(String vid) {
        source(null, vid, -1);
    }

    public void setPlayAuthToken(String token) {
    }

    public void setStrategySource(StrategySource source) {
        source(null, "strategy", -1);
    }

    public void setSurface(Surface surface) {
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
    }

    public void setPlaybackParams(PlaybackParams params) {
        int now = getCurrentPlaybackTime();
        speed = params.getSpeed();
        if (playbackState == PLAYBACK_STATE_PLAYING) {
            position = now;
            startedAt = SystemClock.uptimeMillis();
            schedule();
        }
    }

    public void prepare() {
        if (prepared || preparing) return;
        preparing = true;
        if (callback != null) callback.onPrepare(this);
        if (vid != null) {
            handler.post(() -> fail(new Error("kTTVideoErrorDomainFetchingInfo", -9990, 0, "No video service to resolve the vid on this host")));
            return;
        }
        final String source = url;
        final long bytes = sourceBytes;
        new Thread(() -> {
            long length = measure(source, bytes);
            handler.post(() -> {
                preparing = false;
                if (length < 0) {
                    fail(new Error("kTTVideoErrorDomainVideoOwnPlayer", -499988, 0, "Media cannot be read: " + source));
                    return;
                }
                duration = (int) length;
                position = Math.min(startTime, duration);
                loaded = 100;
                prepared = true;
                if (callback != null) {
                    callback.onPrepared(this);
                    callback.onLoadStateChanged(this, LOAD_STATE_PLAYABLE);
                    callback.onBufferingUpdate(this, 100);
                }
                if (shouldPlay) play();
            });
        }, "ttvideoengine-prepare").start();
    }

    private static long measure(String source, long bytes) {
        if (source != null) {
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    if (source.startsWith("http")) retriever.setDataSource(source, new HashMap<>());
                    else retriever.setDataSource(source.startsWith("file:") ? Uri.parse(source).getPath() : source);
                    String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (value != null && Long.parseLong(value) > 0) return Long.parseLong(value);
                } finally {
                    retriever.release();
                }
            } catch (Exception ignored) {
            }
            try {
                if (source.startsWith("http")) {
                    HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                    connection.setRequestMethod("HEAD");
                    if (connection.getResponseCode() / 100 != 2) return -1;
                    bytes = connection.getContentLengthLong();
                    connection.disconnect();
                } else {
                    File file = new File(source.startsWith("file:") ? Uri.parse(source).getPath() : source);
                    if (!file.isFile()) return -1;
                    bytes = file.length();
                }
            } catch (Exception e) {
                return -1;
            }
        }
        return bytes < 0 ? -1 : bytes * 1000 / BYTES_PER_SECOND;
    }

    private void fail(Error error) {
        preparing = false;
        setState(PLAYBACK_STATE_ERROR);
        if (callback != null) callback.onError(error);
    }

    public void play() {
        shouldPlay = true;
        if (!prepared) {
            prepare();
            return;
        }
        if (playbackState == PLAYBACK_STATE_PLAYING) return;
        if (position >= duration) position = 0;
        startedAt = SystemClock.uptimeMillis();
        schedule();
        boolean first = playbackState != PLAYBACK_STATE_PAUSED;
        setState(PLAYBACK_STATE_PLAYING);
        if (first && callback != null) callback.onRenderStart(this);
    }

    private void schedule() {
        handler.removeCallbacks(completion);
        // The clock, not a decoder, ends playback: 10000 ms long, at 2000 ms and speed 2,
        // completion runs after 4000 ms.
        handler.postDelayed(completion, (long) ((duration - position) / speed));
    }

    public void pause() {
        shouldPlay = false;
        if (playbackState != PLAYBACK_STATE_PLAYING) return;
        position = getCurrentPlaybackTime();
        handler.removeCallbacks(completion);
        setState(PLAYBACK_STATE_PAUSED);
    }

    public void stop() {
        shouldPlay = false;
        handler.removeCallbacks(completion);
        position = 0;
        setState(PLAYBACK_STATE_STOPPED);
    }

    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
        callback = null;
        prepared = false;
    }

    public void releaseAsync() {
        // Releases at once on the caller's thread, unlike the SDK, which releases in the
        // background.
        release();
    }

    private void complete() {
        if (looping) {
            position = 0;
            startedAt = SystemClock.uptimeMillis();
            schedule();
            return;
        }
        position = duration;
        shouldPlay = false;
        setState(PLAYBACK_STATE_STOPPED);
        if (callback != null) callback.onCompletion(this);
    }

    private void setState(int state) {
        if (playbackState == state) return;
        playbackState = state;
        if (callback != null) callback.onPlaybackStateChanged(this, state);
    }

    public void setStartTime(int msec) {
        startTime = Math.max(0, msec);
    }

    public void seekTo(int msec, SeekCompletionListener listener) {
        position = Math.max(0, Math.min(duration, msec));
        startedAt = SystemClock.uptimeMillis();
        if (playbackState == PLAYBACK_STATE_PLAYING) schedule();
        if (listener != null) handler.post(() -> listener.onCompletion(true));
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public boolean isShouldPlay() {
        return shouldPlay;
    }

    public int getCurrentPlaybackTime() {
        if (playbackState != PLAYBACK_STATE_PLAYING) return position;
        return (int) Math.min(duration, position + (SystemClock.uptimeMillis() - startedAt) * speed);
    }

    public int getDuration() {
        return duration;
    }

    public int getLoadedProgress() {
        return loaded;
    }

    /**
     * Always 0 here, as no stream is decoded; the SDK reports the decoded video's size.
     */
    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public boolean isSystemPlayer() {
        return false;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public float getMaxVolume() {
        return 1f;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float left, float right) {
        // Only the left value is kept and no audio plays; the SDK sets both channels' volume.
        volume = left;
    }

    public boolean isMute() {
        return mute;
    }

    public void setIsMute(boolean mute) {
        this.mute = mute;
    }

    public Resolution[] supportedResolutionTypes() {
        // Only the current resolution is listed, not the ones the stream offers as in the SDK.
        return new Resolution[]{resolution};
    }

    public void configResolution(Resolution resolution) {
        this.resolution = resolution;
    }

    public Resolution getCurrentResolution() {
        return resolution;
    }

    public VideoModel getIVideoModel() {
        // Always null here; the SDK returns the video model fetched for a vid.
        return null;
    }

    public interface SeekCompletionListener {
        void onCompletion(boolean success);
    }
}
