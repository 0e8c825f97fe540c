/*
 * Fluent contract for configuring and driving one audio player. The with* methods and
 * addProgressListener return a PlayerBuilder so that settings such as data source, buffer size,
 * mute, auto-play and listeners can be chained. build, play, pausePlayback, resumePlayback,
 * stopPlayback and releasePlayer act on the player itself. getOptions exposes the stored settings
 * and may return null.
 */
package app.player;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface PlayerBuilder {
    @NonNull
    PlayerBuilder withDataSource(@NonNull String dataSource);

    @Nullable
    PlayerOptions getOptions();

    void build();

    void clear();

    void clearEventListener();

    @NonNull
    PlayerBuilder withAudioFocus(boolean isOpen);

    @NonNull
    PlayerBuilder withBufferSize(@Nullable Integer bufferSize);

    @NonNull
    PlayerBuilder addProgressListener(@Nullable Long interval);

    void clearPlaybackCallback();

    @NonNull
    PlayerBuilder withProgressInterval(long intervalMs);

    boolean isPlaying();

    @NonNull
    PlayerBuilder withPreparedListener(@NonNull IMediaPlayer.OnPreparedListener prepared);

    @NonNull
    PlayerBuilder withSourceType(@Nullable Integer sourceType);

    void clearPreparedListener();

    void pausePlayback(@Nullable String cacheDir);

    @NonNull
    PlayerBuilder withMuted(@Nullable Boolean muted);

    @NonNull
    PlayerBuilder withProgressUpdates(boolean enabled);

    void prepareAndStart();

    void play();

    void setPlaybackCallback(@Nullable PlaybackCallback callback);

    @NonNull
    PlayerBuilder withAutoPlay(boolean autoPlay);

    void resumePlayback();

    @NonNull
    PlayerBuilder withEventListener(@Nullable PlayerEventListener listener);

    void stopPlayback(@Nullable String userAgent);

    void releasePlayer();

    void stopProgressUpdates();

    @NonNull
    PlayerBuilder withAssets(@Nullable AssetManager assets);

    public final class DefaultImpls {
        /**
         * When bit 1 of i is set, an interval of 0 replaces the given one; a non-null obj throws
         * instead of delegating.
         */
        public static PlayerBuilder addProgressListener(PlayerBuilder $this, Long interval, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addProgressListener");
            }
            return $this.addProgressListener((i & 1) != 0 ? Long.valueOf(0L) : interval);
        }
    }
}
