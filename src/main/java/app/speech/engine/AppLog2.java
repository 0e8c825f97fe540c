package app.speech.engine;

import android.util.Log;

/**
 * Log of the speech engine's native calls (aiengine_new, aiengine_start, ...), and the wrapper
 * version the engine is told at creation.
 */
public class AppLog2 {
    private static final AppLog2 INSTANCE = new AppLog2();
    public final String version = "";

    public static AppLog2 getInstance() {
        return INSTANCE;
    }

    public void log(String event, String detail) {
        if (Analytics.getInstance().isDebug()) {
            Log.d("lanvatia", event + (detail != null ? " " + detail : ""));
        }
    }
}
