/*
 * Wraps AudioPlayManager.notifyUpdateSafely as a Runnable that holds no state and makes that one
 * call each run.
 */
package com.ks.belvabex.audio.utils;

public final class NotifyUpdateSafelyRunnable implements Runnable {
    public NotifyUpdateSafelyRunnable() {
    }

    @Override
    public final void run() {
        AudioPlayManager.notifyUpdateSafely();
    }

    public NotifyUpdateSafelyRunnable(int i) {
    }
}
