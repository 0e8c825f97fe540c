/*
 * Completion callback passed to AccountChecker.check: onFinish uses runOnUiThread so that
 * LoginSuccessRunnable runs on the activity's UI thread.
 */
package app.sdk;

import app.union.OnFinishCallback;

public class LoginCallback implements OnFinishCallback {
    public final AccountLoginRunnable loginRunnable;

    public LoginCallback(final AccountLoginRunnable loginRunnable) {
        this.loginRunnable = loginRunnable;
    }

    @Override
    public void onFinish() {
        this.loginRunnable.activity.runOnUiThread(new LoginSuccessRunnable(this));
    }

}
