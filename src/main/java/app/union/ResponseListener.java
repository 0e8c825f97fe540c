/*
 * Passes the HttpClient outcome of RequestDelegate.fetchIdentifiers back to the IdentifierBridge
 * callback. Failures forward the error message, and successes forward the result data cast to
 * String, which ResponseParser fills with the JSON text.
 */
package app.union;

import app.identifier.IdentifierBridge;
import net.ErrorResponse;
import net.JsonResult;
import net.RequestListener;

public class ResponseListener implements RequestListener {
    public final RequestDelegate delegate;
    public final IdentifierBridge.IdentifierCallback callback;

    public ResponseListener(RequestDelegate requestDelegate, IdentifierBridge.IdentifierCallback identifierCallback) {
        this.delegate = requestDelegate;
        this.callback = identifierCallback;
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        IdentifierBridge.IdentifierCallback identifierCallback = this.callback;
        // Nothing is reported when either the callback or the error response is null.
        if (identifierCallback != null && errorResponse != null) {
            identifierCallback.onFailure(errorResponse.getMessage());
        }
    }

    @Override
    public void onSuccess(JsonResult jsonResult) {
        IdentifierBridge.IdentifierCallback identifierCallback = this.callback;
        if (identifierCallback != null) {
            identifierCallback.onSuccess((String) jsonResult.getData());
        }
    }
}
