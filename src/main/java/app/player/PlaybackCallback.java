/*
 * Playback callback base: subclasses must handle onEvent, while onProgress does nothing by
 * default.
 */
package app.player;

import androidx.annotation.Nullable;

public abstract class PlaybackCallback {
    public PlaybackCallback() {}

    public void onProgress(@Nullable String id, long position, long duration, @Nullable Long cookie) {}

    public abstract void onEvent(@Nullable String msg, int code);

    public PlaybackCallback(int i) {}
}
