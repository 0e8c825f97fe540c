/*
 * Maps the real-name HTTP result onto a StatusCallback: errors and non-adult results call
 * onComplete, and adult results call onResult(true, age). The cast in onSuccess relies on
 * RealNameParser producing a RealNameResult.
 */
package app.sdk;

import net.ErrorResponse;
import net.RequestListener;
import net.JsonResult;
import payment.StatusCallback;

/**
 * 实名的回调
 */
public class RealNameCallback implements RequestListener {

    public final FallbackSdk sdk;
    public final StatusCallback callback;

    public RealNameCallback(final FallbackSdk sdk, final StatusCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        this.callback.onComplete();
    }

    @Override
    public void onSuccess(JsonResult jsonResult) {
        RealNameResult result = (RealNameResult) jsonResult;
        int age = result.getAge();
        // Example: stat 200 with age 20 gives onResult(true, 20); stat 200 with age -1 gives
        // onComplete.
        if (result.isAdult()) {
            this.callback.onResult(true, age);
        } else {
            this.callback.onComplete();
        }
    }
}
