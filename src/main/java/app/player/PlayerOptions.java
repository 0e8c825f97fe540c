/*
 * Mutable settings record for one playback, accessed through plain getters and setters with no
 * checks. Both listeners are kept through WeakReference, so they can be collected while still
 * referenced here. The reference fields start null, and state, startPosition and duration start at
 * zero.
 */
package app.player;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class PlayerOptions {

    /**
     * Both the reference and its target may be null, so readers need two null checks.
     */
    @Nullable
    public WeakReference<PlayerEventListener> eventListener;

    @Nullable
    public AndroidPlayLoader callback;

    @Nullable
    public String dataSource;

    @Nullable
    public WeakReference<IMediaPlayer.OnPreparedListener> preparedListener;
    /**
     * Raw integer with no range checks here; any value passed to setState is stored as given.
     */
    public int state;
    public long startPosition;
    public long duration;

    public PlayerOptions() {}

    @Nullable
    public final AndroidPlayLoader getCallback() {
        return this.callback;
    }

    public final void setCallback(@Nullable AndroidPlayLoader value) {
        this.callback = value;
    }

    @Nullable
    public final WeakReference<PlayerEventListener> getEventListener() {
        return this.eventListener;
    }

    public final void setEventListener(@Nullable WeakReference<PlayerEventListener> value) {
        this.eventListener = value;
    }

    public final long getStartPosition() {
        return this.startPosition;
    }

    public final void setStartPosition(long value) {
        this.startPosition = value;
    }

    public final int getState() {
        return this.state;
    }

    public final void setState(int i) {
        this.state = i;
    }

    @Nullable
    public final WeakReference<IMediaPlayer.OnPreparedListener> getPreparedListener() {
        return this.preparedListener;
    }

    public final void setPreparedListener(@Nullable WeakReference<IMediaPlayer.OnPreparedListener> value) {
        this.preparedListener = value;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final void setDuration(long value) {
        this.duration = value;
    }

    @Nullable
    public final String getDataSource() {
        return this.dataSource;
    }

    public final void setDataSource(@Nullable String value) {
        this.dataSource = value;
    }

    /**
     * The int argument is ignored, so this is the same as the no-argument constructor.
     */
    public PlayerOptions(int i) {}
}
