/*
 * Runs on the UI thread after the account check finishes: it opens the sub-account login web page
 * in the original activity through WebManager, then reports an event.
 */
package app.sdk;

import app.union.WebManager;
import app.supplier.ErrorReporter;

public class LoginSuccessRunnable implements Runnable {
    public final LoginCallback callback;

    public LoginSuccessRunnable(final LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        WebManager.getInstance().openWebPage(this.callback.loginRunnable.activity,
                "https://joint.vivo.com.cn/game-subaccount-login", 0);
        ErrorReporter.reportEvent(this.callback.loginRunnable.activity, "196", "1");
    }
}
