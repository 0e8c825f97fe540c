/*
 * Mutable holder pairing a payment request with its result. Both start null and are set
 * separately, so either may still be null when read.
 */
package app.request.params;

import app.plugin.PayResult;

import androidx.annotation.Nullable;

public final class RequestExchange {
    public @Nullable PayResult response;
    public @Nullable PayRequest request;

    public final @Nullable PayResult getResponse() {
        return this.response;
    }

    public final @Nullable PayRequest getRequest() {
        return this.request;
    }

    public final void setResponse(@Nullable PayResult response) {
        this.response = response;
    }

    public final void setRequest(@Nullable PayRequest request) {
        this.request = request;
    }
}
