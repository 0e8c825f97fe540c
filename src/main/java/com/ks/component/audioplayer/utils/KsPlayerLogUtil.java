/*
 * Writes player log messages to the Android log under one tag, gated by a static switch that
 * starts on. Only v and e write anything, and both write at error level; d, i and w discard their
 * message.
 */
package com.ks.component.audioplayer.utils;

import android.util.Log;

public class KsPlayerLogUtil {

    private static final String tag = "KsAudioPlayer";
    private static boolean isOpened = true;

    public static void openLog(boolean isOpen) {
        isOpened = isOpen;
    }

    public static void d(String message) {
    }

    public static void v(String message) {
        if (isOpened) {
            Log.e(tag, message);
        }
    }

    public static void i(String message) {
    }

    public static void w(String message) {
    }

    public static void e(String message) {
        if (isOpened) {
            Log.e(tag, message);
        }
    }

    /**
     * A null exception is skipped; otherwise the stack trace goes to standard error, whatever the
     * switch is set to.
     */
    public static void printStackTrace(Exception throwble) {
        if (throwble != null) {
            throwble.printStackTrace();
        }
    }

}
