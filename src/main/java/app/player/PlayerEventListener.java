/*
 * Receives player events as a nullable player plus a nullable integer code.
 */
package app.player;

import androidx.annotation.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface PlayerEventListener {
    void onPlayerEvent(@Nullable IMediaPlayer mediaPlayer, @Nullable Integer what);
}
