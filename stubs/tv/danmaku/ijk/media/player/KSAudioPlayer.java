// Stand-in for ijkplayer (tv.danmaku.ijk.media.player, not served): the app's ijk-based audio player (KSAudioPlayer). Audio
// output is a device: this player plays nothing, but runs its clock. prepareAsync() measures the media's
// length (MediaMetadataRetriever; else the file size or the HTTP Content-Length at 128 kbit/s) and calls
// onPreparedInner, or onErrorInner if the media can't be read; start() runs the position on the clock and
// onCompletionInner comes when it reaches the length. The *Inner hooks are for subclasses, which notify
// the listeners with the notifyOn* calls.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * Keeps all playback state on the main looper: prepareAsync measures on its own thread, then posts
 * the result back and drops it when the current source no longer equals the one measured. While
 * playing, the clock is the stored position plus the time since startedAt, capped at duration, and
 * pause folds it back into position. start needs a finished prepare and rewinds first if the
 * position is at the end; stop clears prepared, so playing again needs another prepareAsync.
 * seekTo clamps to the range 0 to duration, restarts the clock if it was running, and reports the
 * seek on a later main-thread turn.
 */
public abstract class KSAudioPlayer implements IMediaPlayer {
    private static final long BYTES_PER_SECOND = 128_000 / 8;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private String dataSource;
    private long duration, position, startedAt;
    private boolean playing, prepared;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnBufferingUpdateListener onBufferingUpdate;
    private OnSeekCompleteListener onSeekComplete;
    private OnErrorListener onError;
    private OnInfoListener onInfo;

    @Override
    public void setDataSource(String path) throws IOException {
        dataSource = path;
        prepared = false;
    }

    public void setDataSource(FileDescriptor fd, String filePath) throws IOException {
        setDataSource(filePath);
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() {
        final String source = dataSource;
        new Thread(() -> {
            long length = measure(source);
            handler.post(() -> {
                if (!source.equals(dataSource)) return;
                if (length < 0) {
                    onErrorInner(MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                    return;
                }
                duration = length;
                position = 0;
                prepared = true;
                onBufferingUpdateInner(100);
                onPreparedInner();
            });
        }, "ks-audio-prepare").start();
    }

    /** Length of the media in ms, or -1 if it can't be read. */
    private static long measure(String source) {
        if (source == null) return -1;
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
            long bytes;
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
            return bytes < 0 ? -1 : bytes * 1000 / BYTES_PER_SECOND;
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public void start() {
        if (!prepared || playing) return;
        if (position >= duration) position = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, duration - position);
        onStartInner();
    }

    @Override
    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
    }

    @Override
    public void reset() {
        stop();
        dataSource = null;
        duration = position = 0;
    }

    @Override
    public void release() {
        reset();
        handler.removeCallbacksAndMessages(null);
    }

    private void complete() {
        playing = false;
        position = duration;
        onCompletionInner();
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long msec) {
        boolean wasPlaying = playing;
        pause();
        position = Math.max(0, Math.min(duration, msec));
        if (wasPlaying) start();
        handler.post(this::onSeekCompletedInner);
    }

    @Override
    public long getCurrentPosition() {
        return playing ? Math.min(duration, position + SystemClock.uptimeMillis() - startedAt) : position;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    public Bundle getMediaMeta() {
        return null;
    }

    public String native_ksplayer_version() {
        return "stand-in";
    }

    protected void onStartInner() {
    }

    protected void onPreparedInner() {
    }

    protected void onExtraInfoInner(int what, int extra, String infoMsg) {
    }

    protected void onCompletionInner() {
    }

    protected void onErrorInner(int what, int extra) {
    }

    protected void onInfoInner(int what, int extra) {
    }

    protected void onCartonStartInner() {
    }

    protected void onCartonEndInner() {
    }

    protected void onBufferingUpdateInner(int percent) {
    }

    protected void onSeekCompletedInner() {
    }

    protected final void notifyOnPrepared() {
        if (onPrepared != null) onPrepared.onPrepared(this);
    }

    protected final void notifyOnCompletion() {
        if (onCompletion != null) onCompletion.onCompletion(this);
    }

    protected final void notifyOnBufferingUpdate(int percent) {
        if (onBufferingUpdate != null) onBufferingUpdate.onBufferingUpdate(this, percent);
    }

    protected final void notifyOnSeekComplete() {
        if (onSeekComplete != null) onSeekComplete.onSeekComplete(this);
    }

    protected final boolean notifyOnError(int what, int extra) {
        return onError != null && onError.onError(this, what, extra);
    }

    protected final boolean notifyOnInfo(int what, int extra) {
        return onInfo != null && onInfo.onInfo(this, what, extra);
    }

    /** The stand-in reports extra info through the info listener only. */
    protected final void notifyOnExtraInfo(int what, int extra, String infoMsg, String version) {
        notifyOnInfo(what, extra);
    }

    protected final void notifyOnCartonBegin(int what, int extra) {
    }

    protected final void notifyOnCartonEnd(int what, int extra) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdate = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekComplete = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }

    public abstract int getBufferPosition();

    public abstract int getPlayState();

    public abstract void setPlayerViewRotation(int rotation);
}
