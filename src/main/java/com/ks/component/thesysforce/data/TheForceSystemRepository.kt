/*
 * Builds the requests for the two update endpoints and runs each one inside safeApiCall, passing
 * the service response through executeResponse. The upload path turns its arguments into a JSON
 * body, and the check path adds the app name from the delegate as a query parameter.
 */
package com.ks.component.thesysforce.data

import com.ks.component.thesysforce.delegate.TheForceSystemDelegate
import com.ks.frame.net.bean.KsResult
import app.token.RepositoryBase
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class TheForceSystemRepository: RepositoryBase() {
    /**
     * Custom getter, so getService is called again on every access rather than stored.
     */
    private val service: TheForceSystemService
        get() =  getService(
                TheForceSystemService::class.java
        )

    suspend fun uploadDownloadOrPatchResult(appVersion: String, platform: String, packageMD5: String?, patchMD5: String?, result: Int)  =
            JSONObject().run {
                put("appVersion", appVersion)
                put("platform", platform)
                // org.json drops the key when put is given null, so a null MD5 is left out of the
                // body.
                put("packageMD5", packageMD5)
                put("patchMD5", patchMD5)
                put("result", result)
                // The body has no media type of its own; the JSON content type comes from the
                // service's Headers annotation.
                toString().toRequestBody()
            }.let { requestBody -> safeApiCall { uploadDownloadOrPatchResult(requestBody) } }

    private suspend fun uploadDownloadOrPatchResult(requestBody: RequestBody): KsResult<Any> =
            executeResponse(service.uploadDownloadOrPatchResult(requestBody))

    /** 外部调用的方法 */
    suspend fun webviewPatchCheck(baseZipMd5: String?) = TheForceSystemDelegate.getAppName().let { appName ->
        safeApiCall {
            // The app name is fetched before this block runs, outside safeApiCall.
            webSouceCheck(baseZipMd5, appName)
        }
    }

    // 查询是否需要更新规则 zip包更新
    private suspend fun webSouceCheck(baseZipMd5: String?, appName: String)
            = executeResponse(service.webviewPatchCheck(baseZipMd5, appName))
}
