/*
 * Reports whether the device's Build.VERSION.SDK_INT is below a given API level, or at or above
 * it. The fixed-level helpers delegate to isBelowApi or isAtLeastApi, which always give opposite
 * answers for the same level: on a device with SDK_INT 26, isBelowApi26 is false and
 * isAtLeastApi26 is true.
 */
package app.util;

import android.os.Build;

public final class AndroidVersion {
    
    public static final boolean isBelowApi23() {
        return isBelowApi(23);
    }
    
    public static final boolean isBelowApi24() {
        return isBelowApi(24);
    }
    
    public static final boolean isBelowApi26() {
        return isBelowApi(26);
    }
    
    public static final boolean isBelowApi28() {
        return isBelowApi(28);
    }
    
    public static final boolean isBelowApi(int api) {
        return Build.VERSION.SDK_INT < api;
    }
    
    public static final boolean isAtLeastApi23() {
        return isAtLeastApi(23);
    }
    
    public static final boolean isAtLeastApi24() {
        return isAtLeastApi(24);
    }
    
    public static final boolean isAtLeastApi26() {
        return isAtLeastApi(26);
    }
    
    public static final boolean isAtLeastApi28() {
        return isAtLeastApi(28);
    }
    
    public static final boolean isAtLeastApi(int api) {
        return Build.VERSION.SDK_INT >= api;
    }
}
