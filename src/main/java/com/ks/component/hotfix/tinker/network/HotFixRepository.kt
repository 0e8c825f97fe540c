/*
 * Wraps the hot-fix endpoints so each call yields a KsResult. safeApiCall and executeResponse from
 * RepositoryBase convert the raw KsResponse.
 */
package com.ks.component.hotfix.tinker.network

import com.ks.frame.net.bean.KsResult
import com.alibaba.fastjson.JSONObject
import app.net2.NetClientConfig
import app.token.RepositoryBase
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class HotFixRepository : RepositoryBase() {

    /**
     * Requested from NetClientConfig.DEFAULT on every call rather than cached in a field.
     */
    private fun getService() = NetClientConfig.DEFAULT.create(HotFixAPIService::class.java)

    suspend fun queryTinkerPatchInfo(): KsResult<HotFixPatchBean> {
        return safeApiCall {
            executeResponse(getService().queryTinkerPatchInfo())
        }
    }

    /**
     * Builds a JSON body such as {"md5":"abc","downloadResults":1} before sending it.
     */
    suspend fun uploadPatchResult(md5: String, downloadSuccess: Boolean): KsResult<out Any?> {
        val `object` = JSONObject()
        `object`.put("md5", md5)
        // The flag is encoded as 1 for success and 0 for failure.
        if (downloadSuccess) {
            `object`.put("downloadResults", 1)
        } else {
            `object`.put("downloadResults", 0)
        }
        val jsonString = `object`.toJSONString()
        // The media type repeats the JSON content type declared on the endpoint.
        val body = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return safeApiCall {
            executeResponse(getService().uploadPatchResult(body))
        }
    }

}
