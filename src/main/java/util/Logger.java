package util;

import android.util.Log;

/**
 * The log helper of the union/channel/pay SDK code, as its Java callers use it: the tag first,
 * then the message (and a Throwable where given). Silent unless {@link #enabled} is set.
 */
public final class Logger {
    public static boolean enabled = false;

    private Logger() {
    }

    public static void verbose(String tag, String msg, Throwable t) {
        if (enabled) Log.v(tag, msg, t);
    }

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable t) {
        if (enabled) Log.d(tag, msg, t);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (enabled) Log.w(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable t) {
        if (enabled) Log.w(tag, msg, t);
    }

    public static void error(String tag, String msg) {
        if (enabled) Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        if (enabled) Log.e(tag, msg, t);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void exception(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }
}
