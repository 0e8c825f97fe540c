/*
 * Fetches upload credentials. getUploadUrls runs fetchUploadUrl inside RepositoryBase's
 * safeApiCall, and fetchUploadUrl posts the string as a JSON body and converts the response with
 * executeResponse.
 */
package app.oss

import app.token.RepositoryBase
import com.ks.frame.net.bean.KsResult
import com.ks.frame.upload.data.UrlBean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class UploadRepository : RepositoryBase() {

    suspend fun getUploadUrls(jsonString: String?): KsResult<UrlBean> {
        return safeApiCall({ fetchUploadUrl(jsonString) })

    }


    private suspend fun fetchUploadUrl(jsonString: String?):  KsResult<UrlBean>{
        // A null string is sent as an empty body.
        val body = (jsonString ?: "").toRequestBody("application/json; charset=utf-8".toMediaType())
        return executeResponse(getService(UploadService::class.java).fetchUploadToken(body))
    }



}
