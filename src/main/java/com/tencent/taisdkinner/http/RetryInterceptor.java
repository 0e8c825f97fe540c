/*
 * Sends a request again while the last attempt threw an IOException or returned a non-2xx
 * response, up to maxRetries extra attempts, waiting retryDelayMs times the attempt number before
 * each one. With 3 retries at 1000 ms, that is up to four attempts, with waits of 1000, 2000 and
 * 3000 ms between them. A final non-2xx response is returned as is; the IOException is rethrown
 * only when the final attempt produced no response.
 */
package com.tencent.taisdkinner.http;

import com.tencent.taisdk.TAIManager;
import com.tencent.taisdkinner.log.TAILogger;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    private int maxRetries;
    private long retryDelayMs;
    /**
     * Kept per thread because one instance serves every call on the client and intercept runs on
     * the calling thread.
     */
    private final ThreadLocal<IOException> callException = new ThreadLocal<>();

    public RetryInterceptor(int maxRetries, long retryDelayMs) {
        this.maxRetries = maxRetries;
        this.retryDelayMs = retryDelayMs;
    }

    /**
     * Returns null only after storing the IOException, so a null response always has a stored
     * cause to rethrow.
     */
    private Response proceedOrNull(Chain chain, Request request) {
        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            e.printStackTrace();
            callException.set(e);
        }
        return response;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        Response response = proceedOrNull(chain, request);

        int retryNum = 1;

        while ((response == null || !response.isSuccessful()) && (retryNum <= maxRetries)) {
            try {
                Thread.sleep(retryDelayMs * retryNum);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            String sessionId = TAIManager.getInstance().getSessionId();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sessionId", sessionId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            TAILogger.log("TAISDK", "retry", "retryNum:" + retryNum, null, jsonObject.toString());
            if (response != null) {
                // Closing the failed response releases its connection before the next proceed.
                response.close();
            }
            response = proceedOrNull(chain, request);
            ++retryNum;
        }

        IOException callError = callException.get();
        // Cleared so a stale exception does not leak into a later call on the same pooled thread.
        callException.remove();
        if (response == null) {
            throw callError;
        }

        return response;
    }

    public static class Builder {
        private int maxRetries = 1;
        private long retryDelayMs = 1000;

        public Builder setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        public Builder setRetryDelayMs(long retryDelayMs) {
            this.retryDelayMs = retryDelayMs;
            return this;
        }

        public RetryInterceptor build() {
            return new RetryInterceptor(maxRetries, retryDelayMs);
        }

    }
}
