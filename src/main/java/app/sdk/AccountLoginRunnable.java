/*
 * Starts the sub-account login flow: run asks AccountChecker to check the account, and
 * LoginCallback then opens the login page on the activity's UI thread.
 */
package app.sdk;

import android.app.Activity;

import app.union.account.AccountChecker;

/**
 * 检查账号后在界面线程打开子账号登录页面
 */
public class AccountLoginRunnable implements Runnable {

    public final FallbackSdk sdk;
    public final Activity activity;

    public AccountLoginRunnable(final FallbackSdk sdk, final Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void run() {
        AccountChecker.getInstance().check(new LoginCallback(this));
    }
}
