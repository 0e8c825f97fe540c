/*
 * Declares three suspend Retrofit POST calls. Each sends a JSON body built by the caller to its
 * own absolute short-link endpoint and returns a KsResponse wrapping a ShareShortBean.
 */
package com.ks.component.share.data

import com.ks.frame.net.bean.KsResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface KsShareService {


    /**
     * Absolute URLs override the base URL of whichever Retrofit instance creates this interface.
     */
    @POST("https://g.shortlink.example/g/shorturl/create/noraml#url_ignore")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun gshortShareUrl(@Body requestBody: RequestBody): KsResponse<ShareShortBean>

    @POST("https://t.shortlink.example/t/shorturl/create/noraml#url_ignore")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun tshortShareUrl(@Body requestBody: RequestBody): KsResponse<ShareShortBean>

    @POST("https://shortlink.example/shorturl/create/noraml#url_ignore")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun shortShareUrl(@Body requestBody: RequestBody): KsResponse<ShareShortBean>

}
