/*
 * Retrofit service with one suspend POST that sends a JSON body to the upload token endpoint and
 * returns a wrapped UrlBean, or null.
 */
package upload

import com.ks.frame.net.bean.KsResponse
import com.ks.frame.upload.data.UrlBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface UploadApi {

    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/open/upload/token/v2")
    suspend fun fetchUploadToken(
        @Body jsonString: RequestBody,
    ): KsResponse<UrlBean>?

}
