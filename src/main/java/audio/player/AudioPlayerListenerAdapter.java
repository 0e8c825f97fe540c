/*
 * Implements every AudioPlayerListener callback as a no-op, so subclasses override only the events
 * they need.
 */
package audio.player;

import android.util.Pair;

/**
 * Abstract despite having no abstract methods, so it can only be instantiated through a subclass.
 */
public abstract class AudioPlayerListenerAdapter implements AudioPlayerListener {
    public AudioPlayerListenerAdapter() {
    }

    @Override
    public void onPrepare(String sourceId, String url) {
    }

    @Override
    public void onSourceLoaded(String sourceId) {
    }

    @Override
    public void onSeekComplete(long position) {
    }

    @Override
    public void onPositionChanged(long position) {
    }

    @Override
    public void onPlayStart(String sourceId, long position) {
    }

    @Override
    public void onPlayStatistics(String sourceId, String url, long duration, long playedTime, long bufferTime) {
    }

    @Override
    public void onSourceSwitch(String sourceId, String url, String extra) {
    }

    @Override
    public void onResume(String sourceId, String url) {
    }

    @Override
    public void onCompletion(String sourceId, String url) {
    }

    @Override
    public void onError(String sourceId, String url, Throwable error) {
    }

    @Override
    public void onLoadState(String sourceId, String url, int state) {
    }

    /**
     * Returns null unless overridden, so callers of getSourceInfo must handle a null pair.
     */
    @Override
    public Pair<String, String> getSourceInfo() {
        return null;
    }

    /**
     * The int argument is ignored, and this constructor behaves like the no-argument one.
     */
    public AudioPlayerListenerAdapter(int i) {
    }
}
