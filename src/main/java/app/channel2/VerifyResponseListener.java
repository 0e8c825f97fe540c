/*
 * Turns HTTP outcomes into verify codes: a parsed response passes its server code through
 * unchanged, and failures become negative local codes.
 */
package app.channel2;

import net.ErrorResponse;
import net.JsonResult;
import net.RequestListener;

public final class VerifyResponseListener implements RequestListener {
    public final ChannelInfoManager.VerifyCallback callback;
    public VerifyResponseListener(ChannelInfoManager.VerifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorResponse errResp) {
        // No error object or code 0 gives -1; any other error code gives -2.
        if (errResp == null || errResp.getErrorCode() == 0)
            callback.onVerified(-1);
        else
            callback.onVerified(-2);
    }

    @Override
    public void onSuccess(JsonResult result) {
        int respCode = (int) result.getResult();
        callback.onVerified(respCode);
    }
}
