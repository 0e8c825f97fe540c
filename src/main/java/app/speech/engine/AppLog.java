package app.speech.engine;

import android.util.Log;

/**
 * Log of the speech engine's native calls (aiengine_new, aiengine_start, ...), and the wrapper
 * version the engine is told at creation.
 */
public class AppLog {
    private static final AppLog INSTANCE = new AppLog();
    public final String version = "";

    public static AppLog getInstance() {
        return INSTANCE;
    }

    public void log(String event, String detail) {
        if (Analytics.getInstance().isDebug()) {
            Log.d("lanvatia", event + (detail != null ? " " + detail : ""));
        }
    }
}
