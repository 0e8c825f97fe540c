/*
 * Wraps AudioPlayManager.removeNotificationSafely as a stateless Runnable, so the call can go
 * wherever a Runnable is accepted.
 */
package com.ks.belvabex.audio.utils;

public final class RemoveNotificationSafelyRunnable implements Runnable {
    public RemoveNotificationSafelyRunnable() {
    }

    @Override
    public final void run() {
        AudioPlayManager.removeNotificationSafely();
    }

    public RemoveNotificationSafelyRunnable(int i) {
    }
}
