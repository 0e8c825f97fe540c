/*
 * Declares the single Retrofit POST to the client's base URL, carrying caller-built headers and a
 * prebuilt body, with the reply converted to TAIOralEvaluationRet.
 */
package com.tencent.taisdkinner.http;

import com.tencent.taisdk.TAIOralEvaluationRet;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import okhttp3.RequestBody;

public interface TAIApiService {

    @POST(" ")
    Call<TAIOralEvaluationRet> oralEvaluationRequest(
            @HeaderMap Map<String, String> params,
            @Body RequestBody body
    );
}
