/*
 * For requests whose host contains the evaluation service's host string, sets connect, read and
 * write timeouts to TAIApiClient's current value, for this call and the interceptors after it;
 * other hosts keep the client defaults.
 */
package com.tencent.taisdkinner.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimeoutInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        HttpUrl httpUrl = request.url();
        String host = httpUrl.host();
        if (host.contains("soe.tencentcloudapi.com")) {
            // Read on every request, so setTimeoutMs applies to the next call without rebuilding
            // the client.
            int timeoutMs = TAIApiClient.getInstance().getTimeoutMs();
            response = chain.withConnectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .withReadTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .withWriteTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .proceed(request);
        } else {
            response = chain.proceed(request);
        }
        return response;
    }
}
