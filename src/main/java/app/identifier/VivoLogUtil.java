/*
 * Sends tagged log calls through IdentifierBridge, prefixing each tag with logTag and each message
 * with logPrefix, and reads Android system properties by reflection. The levels map to the numeric
 * types the bridge receives: debug 0, error 1, warn 2, info 3. Each short form forwards with a
 * null Throwable. Nothing is logged until IdentifierBridge.init has supplied a provider.
 */
package app.identifier;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 设备标识日志打印
 */

public class VivoLogUtil {
    public static String logTag = "VivoUnion.Finger";
    public static String logPrefix = "";
    /**
     * android.os.SystemProperties is a hidden platform class, so it is reached by reflection; any
     * failure is printed, and both that case and a null or empty result fall back to defaultValue.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String ret = null;
        try {
            Class clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class);
            ret = (String) get.invoke(null, key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(ret)) ret = defaultValue;
        return ret;
    }

    /**
     * Evaluated once at class load; true only when the lookup returns exactly "yes".
     */
    public static final boolean vivoFingerSupported = getSystemProperty("", "").equals("yes");

    public static void logDebug(String category, String msg) {
        logDebugThrowable(category, msg, null);
    }
    public static void logDebugThrowable(String category, String msg, Throwable tr) {
        IdentifierBridge.log(0, logTag + category, logPrefix + msg, tr);
    }

    public static void logWarn(String category, String msg) {
        logWarnThrowable(category, msg, null);
    }
    public static void logWarnThrowable(String category, String msg, Throwable tr) {
        IdentifierBridge.log(2, logTag + category, logPrefix + msg, tr);
    }

    public static void logInfo(String category, String msg) {
        logInfoThrowable(category, msg, null);
    }
    public static void logInfoThrowable(String category, String msg, Throwable tr) {
        IdentifierBridge.log(3, logTag + category, logPrefix + msg, tr);
    }

    public static void logError(String category, String msg) {
        logErrorThrowable(category, msg, null);
    }
    public static void logErrorThrowable(String category, String msg, Throwable tr) {
        IdentifierBridge.log(1, logTag + category, logPrefix + msg, tr);
    }
}
