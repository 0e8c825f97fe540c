/*
 * Retrofit declaration of the POST endpoint that returns one page of collection detail for a JSON
 * body.
 */
package com.ks.component.audioplayer.source

import com.ks.component.audioplayer.bean.ExpandFloorInfo
import com.ks.frame.net.bean.KsResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AudioService {

    @POST("/ledu/expand/content/collect/page")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun requestPageCollectDetail(@Body requestBody: RequestBody?): KsResponse<ExpandFloorInfo?>
}
