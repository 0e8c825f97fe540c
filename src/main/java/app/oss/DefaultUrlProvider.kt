/*
 * Asks the backend for upload credentials for one file. The file name is wrapped as JSON under
 * "fileName" and posted through UploadRepository. The UrlBean is returned on success, and null for
 * any other result.
 */
package app.oss

import api.UrlProvider
import com.google.gson.Gson
import com.ks.frame.net.bean.KsResult
import com.ks.frame.upload.data.UploadFile
import com.ks.frame.upload.data.UrlBean
import org.json.JSONObject

/**
 * 默认 OSS STS / policy 请求封装业务层实现
 */
class DefaultUrlProvider : UrlProvider {

    override suspend fun getRealUrl(file: UploadFile?): UrlBean? {
        val json = JSONObject().apply {
            // A null file or filename leaves the key out, so the body is then {}.
            put("fileName", file?.filename)
        }

        val repository = UploadRepository() // 业务层实现
        val params = json.toString()
        val result = repository.getUploadUrls(params)
        return if (result is KsResult.Success) {
            val gson = Gson()
            gson.toJson(result.data)
            result.data
        } else {
            null
        }
    }

}
