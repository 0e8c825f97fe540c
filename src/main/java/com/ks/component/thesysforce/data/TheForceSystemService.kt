/*
 * Retrofit interface for two suspend web-force endpoints. A GET takes the base zip MD5 and the app
 * name and returns TheForceSystemBean to say whether an update is needed. A POST records a
 * download or patch result sent as a JSON body. Both responses are nullable.
 */
package com.ks.component.thesysforce.data

import com.ks.frame.net.bean.KsResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface TheForceSystemService {
    //查询是否需要更新
    @GET("/web-force/v1/package/check")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun webviewPatchCheck(@Query("md5") baseZipMd5: String?, @Query("appName") appName: String): KsResponse<TheForceSystemBean?>?

    @POST("/web-force/v1/package/record/download")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun uploadDownloadOrPatchResult(@Body requestBody: RequestBody): KsResponse<Any>?
}
