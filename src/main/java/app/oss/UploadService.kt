/*
 * Retrofit interface with one POST endpoint that takes a prepared JSON body and returns the upload
 * credential bean wrapped in KsResponse.
 */
package app.oss

import com.ks.frame.net.bean.KsResponse
import com.ks.frame.upload.data.UrlBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface UploadService {

    /**
     * @do 获取原来OSS_TOKEN上传资源的JSONObject参数
     * */
    @POST("/open/upload/token/v2")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun fetchUploadToken(@Body jsonString: RequestBody): KsResponse<UrlBean>

}
