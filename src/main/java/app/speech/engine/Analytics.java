package app.speech.engine;

import android.util.Log;

/**
 * The speech SDK's usage records (track, record, log): written to the log when debug is on; flush
 * has nowhere to send them, as this build reports usage to no vendor server.
 */
public class Analytics {
    private static final Analytics INSTANCE = new Analytics();
    private boolean debug;
    private String appKey;
    private String deviceId;

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void track(String event, String detail) {
        record(event, detail);
    }

    public void log(String event, String detail) {
        record(event, detail);
    }

    public void record(String event, String detail) {
        if (debug) {
            Log.d("lanvatia", event + " " + detail + " appKey=" + appKey + " deviceId=" + deviceId);
        }
    }

    public void flush() {
    }
}
