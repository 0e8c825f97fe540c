/*
 * Positive button of FallbackSdk's exit dialog: it cancels the dialog, calls onFinish on the
 * callback, releases PayManager, and reports how long the session lasted.
 */
package app.sdk;

import android.content.DialogInterface;

import java.util.HashMap;

import app.pay.PayManager;
import payment.LifecycleCallback;
import app.supplier.ErrorReporter;

/**
 * 退出确认按钮的监听
 */
public class ExitConfirmListener implements DialogInterface.OnClickListener {

    public final FallbackSdk sdk;
    public final LifecycleCallback callback;

    public ExitConfirmListener(final FallbackSdk sdk, final LifecycleCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.cancel();
        this.callback.onFinish();
        PayManager.getInstance().release();
        // This is the number of milliseconds since FallbackSdk.init set startTime; for example,
        // init at 1000 and confirm at 61000 give 60000. The startTime entry here holds the confirm
        // time, not sdk.startTime.
        long time = System.currentTimeMillis() - sdk.startTime;
        HashMap params = new HashMap();
        params.put("startTime", String.valueOf(System.currentTimeMillis()));
        params.put("key", "109");
        params.put("value", String.valueOf(time));
        ErrorReporter.reportData(params, this.sdk.context, 1, this.sdk.context.getPackageName(), null);
    }
}
