package app.player;

import annotations.Nullable2;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface PlayerEventListener {
    /**
     * Both arguments may be null. Focus loss sends code 1.
     */
    void onPlayerEvent(@Nullable2 IMediaPlayer mediaPlayer, @Nullable2 Integer what);
}
