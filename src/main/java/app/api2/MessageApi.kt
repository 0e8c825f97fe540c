/*
 * Retrofit API that posts a JSON request body to the message sending endpoint as a suspend call,
 * tagged with a ksdomain header.
 */
package app.api2

import com.ks.frame.net.bean.KsResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import okhttp3.RequestBody

interface MessageApi {


    @Headers("Content-Type:application/json; charset=UTF-8", "ksdomain:common")
    @POST("/ledu/wxdialog/appsub/default/sub/sendMsg")
    suspend fun sendMessage(@Body requestBody: RequestBody?): KsResponse<*>?

}
