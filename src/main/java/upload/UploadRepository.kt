package upload

import com.ks.frame.net.bean.KsResult
import com.ks.frame.upload.data.UrlBean
import okhttp3.MediaType
import okhttp3.RequestBody
import app.token.RepositoryBase

class UploadRepository : RepositoryBase() {


   private suspend fun getUploadUrl(jsonString: String?): KsResult<UrlBean> {
        val requestBody = if (jsonString == null) {
            RequestBody.create(MediaType.d("application/json; charset=utf-8"), "")
        } else {
            RequestBody.create(MediaType.d("application/json; charset=utf-8"), jsonString)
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
