package app.player;

import annotations.Nullable2;

public abstract class PlaybackCallback {
    public PlaybackCallback() {}

    /**
     * Optional and does nothing unless overridden. onEvent must be implemented.
     */
    public void onProgress(@Nullable2 String id, long position, long duration, @Nullable2 Long cookie) {}

    public abstract void onEvent(@Nullable2 String msg, int code);

    public PlaybackCallback(int i) {}
}
