/*
 * Callbacks for a player's preparation, loading, start, resume, seeking, position updates, source
 * switches, completion, errors, load state and play statistics. Most of them are keyed by source
 * ID and URL.
 */
package audio.player;

import android.util.Pair;

public interface AudioPlayerListener {
    void onPrepare(String sourceId, String url);

    void onSourceLoaded(String sourceId);

    void onSeekComplete(long position);

    void onPositionChanged(long position);

    void onPlayStart(String sourceId, long position);

    void onPlayStatistics(String sourceId, String url, long duration, long playedTime, long bufferTime);

    void onSourceSwitch(String sourceId, String url, String extra);

    void onResume(String sourceId, String url);

    void onCompletion(String sourceId, String url);

    void onError(String sourceId, String url, Throwable error);

    void onLoadState(String sourceId, String url, int state);

    /**
     * The only member that returns a value, a Pair of two strings.
     */
    Pair<String, String> getSourceInfo();
}
