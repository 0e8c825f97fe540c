/*
 * Keeps the app key in a static field and forwards it to Analytics when set; the debug flag is not
 * stored here but read from and written to Analytics.
 */
package lanvatia.engine;

import app.speech.engine.Analytics;

public class EngineConfig {
    public static String appKey = "";

    public static String getAppKey() {
        return appKey;
    }

    public static boolean isDebugEnabled() {
        return Analytics.getInstance().isDebug();
    }

    public static void setDebugEnabled(boolean enable) {
        Analytics.getInstance().setDebug(enable);
    }

    public static void setAppKey(String appKey) {
        EngineConfig.appKey = appKey;
        Analytics.getInstance().setAppKey(appKey);
    }
}
