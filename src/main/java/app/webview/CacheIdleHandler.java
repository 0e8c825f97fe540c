/*
 * Runs WebViewPool.tryFillPools each time the message queue goes idle.
 */
package app.webview;

import android.os.MessageQueue;

public final class CacheIdleHandler implements MessageQueue.IdleHandler {
    public CacheIdleHandler() {
    }

    @Override
    public final boolean queueIdle() {
        // Returning true keeps this handler registered; false removes it.
        return WebViewPool.tryFillPools();
    }

    public CacheIdleHandler(int i) {
    }
}
