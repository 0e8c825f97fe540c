/*
 * Turns an original URL into a short link. createShortShareUrl puts it in a JSON body inside
 * safeApiCall, and creatShortShareUrl picks an endpoint by share mode and unwraps the reply with
 * executeResponse.
 */
package com.ks.component.share.data

import app.token.RepositoryBase
import com.ks.frame.net.bean.KsResult
import app.net2.NetClientConfig
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.share3.ShareComponent

class ShareRepository : RepositoryBase() {

    /**
     * This is a getter, so each access calls NetClientConfig.DEFAULT.create again and nothing is
     * stored.
     */
    private val service: KsShareService
        get() = NetClientConfig.DEFAULT.create(KsShareService::class.java)

    suspend fun creatShortShareUrl(requestBody: RequestBody): KsResult<ShareShortBean> {
        // The current share mode selects which short-link endpoint is used
        return when (ShareComponent.getShareMode()) {
            0, 1 -> {
                executeResponse(service.tshortShareUrl(requestBody))
            }
            2 -> {
                executeResponse(service.gshortShareUrl(requestBody))
            }
            else -> {
                executeResponse(service.shortShareUrl(requestBody))
            }
        }
    }

    suspend fun createShortShareUrl(originurl: String) = safeApiCall {
        val bodyJson = JSONObject()
        bodyJson.put("originurl", originurl)
        val requestBody = bodyJson.toString().toRequestBody()
        creatShortShareUrl(requestBody)
    }
}
