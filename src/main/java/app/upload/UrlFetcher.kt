/*
 * Sends the file's name as a JSON body to UploadRepository and returns the UrlBean on
 * KsResult.Success, or null on any other result.
 */
package app.upload

import api.UrlProvider
import app.oss.UploadRepository
import com.ks.frame.net.bean.KsResult
import com.ks.frame.upload.data.UploadFile
import com.ks.frame.upload.data.UrlBean
import org.json.JSONObject

class UrlFetcher : UrlProvider {
    override suspend fun getRealUrl(file: UploadFile?): UrlBean? {
        val jsonObject = JSONObject()
        jsonObject.put("fileName",file?.filename)
        val repository = UploadRepository()
        val params = jsonObject.toString()
        val result = repository.getUploadUrls(params)
        return when (result) {
            is KsResult.Success -> result.data

            else -> null
        }
    }
}
