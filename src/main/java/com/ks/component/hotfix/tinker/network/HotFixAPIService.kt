/*
 * Declares the Retrofit endpoints that fetch the current hot-fix patch descriptor and report a
 * patch download outcome, both as suspending calls returning KsResponse.
 */
package com.ks.component.hotfix.tinker.network

import com.ks.frame.net.bean.KsResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface HotFixAPIService {

    /**
     * GET without parameters; the server decides which patch applies.
     */
    @GET("/app/upgrade/hotUpdate")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun queryTinkerPatchInfo(): KsResponse<HotFixPatchBean>

    /**
     * Takes a prebuilt JSON body.
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/app/upgrade/log")
    suspend fun uploadPatchResult(@Body body: RequestBody): KsResponse<out Any?>
}
