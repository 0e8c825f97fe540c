/*
 * Retrofit interface whose suspend getAuth posts the given string map as a JSON body and returns
 * the wrapped PlayerAuthBean, or null.
 */
package com.ks.component.audioplayer.data.api

import com.ks.component.audioplayer.data.protocol.PlayerAuthBean
import com.ks.network.base.BaseResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface KsPlayerNetService {

    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/v2/content/app-media-auth")
    suspend fun getAuth(@Body resBody: Map<String, String>): BaseResponse<PlayerAuthBean>?
}
