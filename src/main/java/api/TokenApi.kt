/*
 * Retrofit service with one POST that refreshes the token; the caller builds the JSON body, and
 * the reply carries AccoutBind.
 */
package api

import com.ks.component.basedata.AccoutBind
import com.ks.frame.net.bean.KsResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface TokenApi {
    @POST("/ledu/userapi/token/refresh")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun refreshToken(@Body body: RequestBody): KsResponse<AccoutBind>
}
