package com.zaltevel.ksstream;

import android.os.SystemClock;

/**
 * Monotonic clock for frame timing: milliseconds since this object was made.
 */
public class BaseTime {
    private final long mBaseMs = SystemClock.elapsedRealtime();

    public long getCurrentTimeMs() {
        return SystemClock.elapsedRealtime() - mBaseMs;
    }
}
