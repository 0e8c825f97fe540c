package app.flags;

import android.util.Log;

/**
 * Switch for the startup tasks' timing log.
 */
public class FeatureFlags {

    private static boolean enabled = false;

    public static boolean getEnabled() {
        return enabled;
    }

    public static void log(String msg) {
        if (enabled) {
            Log.d("FeatureFlags", msg);
        }
    }
}
