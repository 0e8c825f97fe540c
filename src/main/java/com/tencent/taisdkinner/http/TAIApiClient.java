/*
 * Eager singleton that builds the one OkHttp client and Retrofit service for oral evaluation.
 * TimeoutInterceptor runs before RetryInterceptor, so its per-call timeouts cover every retry; the
 * timing listener logs each call, and responses pass through the envelope-unwrapping Gson
 * converter.
 */
package com.tencent.taisdkinner.http;

import com.tencent.taisdk.TAIOralEvaluationRet;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Callback;
import retrofit2.Retrofit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class TAIApiClient {

    private static TAIApiClient instance = new TAIApiClient();

    private int timeoutMs = 10000;

    private TAIApiService apiService;

    private TAIApiClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new TimeoutInterceptor())
                .addInterceptor(new RetryInterceptor.Builder().setMaxRetries(3).setRetryDelayMs(1000).build());
        // These client defaults take timeoutMs as it stands at construction (10000); later
        // setTimeoutMs changes reach requests only through TimeoutInterceptor.
        httpClientBuilder.connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .eventListenerFactory(TimingEventListener.FACTORY);
        OkHttpClient okHttpClient = httpClientBuilder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://soe.tencentcloudapi.com")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.createDefault())
                .build();

        apiService =  retrofit.create(TAIApiService.class);
    }

    public static TAIApiClient getInstance() {
        return instance;
    }

    public void setTimeoutMs(int timeoutMs) {
        // Zero or negative values are ignored, and the old timeout stays.
        if (timeoutMs > 0) {
            this.timeoutMs = timeoutMs;
        }
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public void requestOralEvaluation(int seqId, Map<String, String> heads, RequestBody body,
                                      Callback<TAIOralEvaluationRet> oralEvaluationRetCallback) {
        // Writes into the caller's map, which must be mutable; TimingEventListener logs this seqId
        // header.
        heads.put("seqId", String.valueOf(seqId));
        apiService.oralEvaluationRequest(heads, body).enqueue(oralEvaluationRetCallback);
    }

}
