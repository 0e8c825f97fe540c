package app.request.params;

import app.plugin.PayResult;

import annotations.Nullable2;

/**
 * Pairs a pay request with its result; both start null and are set independently.
 */
public final class RequestExchange {
    public @Nullable2 PayResult response;
    public @Nullable2 PayRequest request;

    public final @Nullable2 PayResult getResponse() {
        return this.response;
    }

    public final @Nullable2 PayRequest getRequest() {
        return this.request;
    }

    public final void setResponse(@Nullable2 PayResult response) {
        this.response = response;
    }

    public final void setRequest(@Nullable2 PayRequest request) {
        this.request = request;
    }
}
