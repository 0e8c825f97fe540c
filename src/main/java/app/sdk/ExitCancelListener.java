/*
 * Negative button of FallbackSdk's exit dialog: it cancels the dialog and then calls the caller's
 * LifecycleCallback.onStart.
 */
package app.sdk;

import android.content.DialogInterface;

import payment.LifecycleCallback;

/**
 * 退出取消按钮的监听
 */
public class ExitCancelListener implements DialogInterface.OnClickListener {

    public final FallbackSdk sdk;
    public final LifecycleCallback callback;

    public ExitCancelListener(final FallbackSdk sdk, final LifecycleCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.cancel();
        this.callback.onStart();
    }
}
