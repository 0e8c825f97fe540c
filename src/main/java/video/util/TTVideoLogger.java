/*
 * Gates each print method on one bit of the shared static levelFlags mask, indexed by the LEVEL_*
 * constants: trace checks bit 0, debug and throwable bit 1, info bit 2, verbose bit 3, warn bit 4,
 * notice bit 5 and error bit 6. setLevelEnabled changes one bit at runtime; printError writes
 * "<tag>msg" to Android Log.e under TAG.
 */
package video.util;

import android.util.Log;

/**
 * log 辅助类
 */
public class TTVideoLogger {
    final static public String LOG_FORMAT = "<%s>%s";

    final static public String TAG = "TTVideoLog";

    final static public int LEVEL_ZERO = 0;

    final static public int LEVEL_ONE = 1;

    final static public int LEVEL_TWO = 2;

    final static public int LEVEL_THREE = 3;

    final static public int LEVEL_FOUR = 4;

    final static public int LEVEL_FIVE = 5;

    final static public int LEVEL_SIX = 6;

    /**
     * Default 112 is binary 1110000, so only bits 4, 5 and 6 (warn, notice, error) start enabled;
     * it is public and non-final, so any caller can change it.
     */
    static public int levelFlags = 112;

    static public final void printDebug(String tag, String msg) {
        // Shift binds tighter than &, so this reads (levelFlags >> 1) & 1, the debug bit.
        if ((levelFlags >> LEVEL_ONE & 1) == 1) {
                String.format(LOG_FORMAT, tag, msg);
        }
    }

    static public void printDebugWithThrowable(String tag, String msg, Throwable t) {
        if ((levelFlags >> LEVEL_ONE & 1) == 1) {
                String.format(LOG_FORMAT, tag, msg);
        }
    }

    public static void printThrowable(Throwable t) {
        // Gated on the debug bit, not on the error bit.
        if ((levelFlags >> LEVEL_ONE & 1) == 1) {
            t.printStackTrace();
        }
    }

    public static void printError(String tag, String msg) {
        if ((levelFlags >> LEVEL_SIX & 1) == 1) {
            Log.e(TAG, String.format(LOG_FORMAT, tag, msg));
        }
    }

    static public final void printInfo(String tag, String msg) {
        if ((levelFlags >> LEVEL_TWO & 1) == 1) {
                String.format(LOG_FORMAT, tag, msg);
        }
    }

    static public final void printWarn(String tag, String msg) {
        if ((levelFlags >> LEVEL_FOUR & 1) == 1) {
                String.format(LOG_FORMAT, tag, msg);
        }
    }

    static public final void printVerbose(String tag, String msg) {
        if ((levelFlags >> LEVEL_THREE & 1) == 1) {
                String.format(LOG_FORMAT, tag, msg);
        }
    }

    /**
     * Clears bit level, then ORs in isTurnOn shifted to that position: from 112,
     * setLevelEnabled(1, 1) gives 114 and setLevelEnabled(6, 0) gives 48. isTurnOn must be 0 or 1,
     * since 2 would set bit level+1 instead.
     */
    static public final void setLevelEnabled(int level, int isTurnOn) {
        levelFlags = (isTurnOn << level) | (levelFlags & (~(1 << level)));
    }

    static public final void printTrace(String tag, String msg) {
        if ((levelFlags & 1) == 1) {
                String.format(LOG_FORMAT, tag, msg);
        }
    }

    static public void printTraceWithThrowable(String tag, String msg, Throwable t) {
        if ((levelFlags & 1) == 1) {
                String.format(LOG_FORMAT, tag, msg);
        }
    }

    public static final void printNotice(String tag, String msg) {
        if ((levelFlags >> LEVEL_FIVE & 1) == 1) {
                String.format(LOG_FORMAT, tag, msg);
        }
    }
}
