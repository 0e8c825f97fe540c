package app.player;

import android.content.res.AssetManager;

import annotations.NonNull2;
import annotations.Nullable2;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Methods returning PlayerBuilder are declared non-null, so calls can be chained.
 */
public interface PlayerBuilder {
    @NonNull2
    PlayerBuilder withDataSource(@NonNull2 String dataSource);

    @Nullable2
    PlayerOptions getOptions();

    void build();

    void clear();

    void pause();

    @NonNull2
    PlayerBuilder withAudioFocus(boolean isOpen);

    @NonNull2
    PlayerBuilder withBufferSize(@Nullable2 Integer bufferSize);

    @NonNull2
    PlayerBuilder addProgressListener(@Nullable2 Long interval);

    void prepare();

    @NonNull2
    PlayerBuilder withStartPosition(long startPosition);

    boolean isPlaying();

    @NonNull2
    PlayerBuilder withPreparedListener(@NonNull2 IMediaPlayer.OnPreparedListener prepared);

    @NonNull2
    PlayerBuilder withRetryCount(@Nullable2 Integer count);

    void release();

    void setCacheDir(@Nullable2 String cacheDir);

    @NonNull2
    PlayerBuilder withMuted(@Nullable2 Boolean muted);

    @NonNull2
    PlayerBuilder withLooping(boolean loop);

    void reset();

    void play();

    void setPlaybackCallback(@Nullable2 PlaybackCallback callback);

    @NonNull2
    PlayerBuilder withAutoPlay(boolean autoPlay);

    void seekToStart();

    @NonNull2
    PlayerBuilder withEventListener(@Nullable2 PlayerEventListener listener);

    void setUserAgent(@Nullable2 String userAgent);

    void start();

    void stop();

    @NonNull2
    PlayerBuilder withAssets(@Nullable2 AssetManager assets);

    public final class DefaultImpls {
        /**
         * Bit 1 of i marks an omitted interval, which becomes 0. An interval passed as null stays
         * null. A non-null obj always throws.
         */
        public static PlayerBuilder addProgressListener(PlayerBuilder $this, Long interval, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addProgressListener");
            }
            return $this.addProgressListener((i & 1) != 0 ? Long.valueOf(0L) : interval);
        }
    }
}
