/*
 * Base class in which every method does nothing or returns a fixed value, so a subclass overrides
 * only the player queries, seek hooks and log levels it needs. The queries give an empty title, a
 * duration and position of -1, and playback state 0. logCost returns 0. Each log method takes a
 * tag plus varargs and discards them, so calling one on this class has no effect.
 */
package app.listener;

import android.widget.SeekBar;

public class PlayerListenerStub {
    public String getTitle() { return ""; }
    public long getDuration() { return -1; }
    public int getPlaybackState() { return 0; }
    public int getPosition() { return -1; }
    /**
     * The seek start and stop hooks receive the SeekBar involved; both bodies are empty.
     */
    public void onSeekStart(SeekBar seekBar) {}
    public void onSeekStop(SeekBar seekBar) {}
    public void logVerbose(String tag, Object... args) {}
    public void logDebug(String tag, Object... args) {}
    public void logInfo(String tag, Object... args) {}
    public void logWarn(String tag, Object... args) {}
    public void logError(String tag, Object... args) {}
    public void logFatal(String tag, Object... args) {}
    public void logTrace(String tag, Object... args) {}
    public void logNotice(String tag, Object... args) {}
    public void logAlert(String tag, Object... args) {}
    public void logCritical(String tag, Object... args) {}
    public void logEmergency(String tag, Object... args) {}
    public void logMessage(String tag, Object... args) {}
    public void logDump(String tag, Object... args) {}
    public void logDetail(String tag, Object... args) {}
    public void logSummary(String tag, Object... args) {}
    public void logStatus(String tag, Object... args) {}
    public void logProgress(String tag, Object... args) {}
    public void logRecord(String tag, Object... args) {}
    public void logOutput(String tag, Object... args) {}
    public void logEvent(String tag, Object... args) {}
    public void logNote(String tag, Object... args) {}
    public void logAudit(String tag, Object... args) {}
    public void logSevere(String tag, Object... args) {}
    public void logTiming(String tag, Object... args) {}
    public long logCost(String tag, Object... args) { return 0; }
    /**
     * Unlike the varargs log methods, these two take a fixed float ratio, or a message with an
     * Object throwable, and also ignore them.
     */
    public void logRatio(String tag, float ratio) {}
    public void logPair(String tag, String message, Object throwable) {}
}
