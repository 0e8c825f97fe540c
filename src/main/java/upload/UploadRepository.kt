/*
 * Fetches upload URL data through UploadApi using RepositoryBase helpers. getUploadUrl builds the
 * JSON request body and unwraps the reply with executeResponse, and getUploadUrls runs that inside
 * safeApiCall.
 */
package upload

import com.ks.frame.net.bean.KsResult
import com.ks.frame.upload.data.UrlBean
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import app.token.RepositoryBase

class UploadRepository : RepositoryBase() {


   private suspend fun getUploadUrl(jsonString: String?): KsResult<UrlBean> {
        // A null jsonString is sent as an empty body that still carries the JSON media type.
        val requestBody = if (jsonString == null) {
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), "")
        } else {
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonString)
        }
        val service:UploadApi=getService(UploadApi::class.java)


       return executeResponse(service.fetchUploadToken(requestBody))
   }

    /**
     * 获取上传地址
     */
    suspend fun getUploadUrls(jsonString: String?): KsResult<UrlBean>? {
        return safeApiCall { getUploadUrl(jsonString)}
    }
}
