/*
 * Hands SplashActivity.shouldSkipSplash() back from queueIdle; per IdleHandler, true keeps this
 * handler registered, false removes it.
 */
package splash;

import android.os.MessageQueue;

import com.ks.belvabex.ui.activity.SplashActivity;

public final class SplashIdleHandler implements MessageQueue.IdleHandler {
    @Override
    public final boolean queueIdle() {
        return SplashActivity.shouldSkipSplash();
    }
}
