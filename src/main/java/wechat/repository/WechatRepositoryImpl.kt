/*
 * Builds the JSON body for a WeChat subscription message and posts it through
 * MessageApi.sendMessage inside safeApiCall.
 */
package wechat.repository

import app.api2.MessageApi
import app.token.RepositoryBase
import com.ks.frame.net.bean.KsResult
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class WechatRepositoryImpl : RepositoryBase(), WechatRepository {
    override suspend fun sendWechatSubscribeMsg(
        appId: String,
        openId: String,
        userId: String,
        url: String?,
        title: String?,
        content: String?,
        urlExtra: String?
    ): KsResult<Any> {
        val c = JSONObject()
        c.put("openId", openId)
        c.put("userId", userId)
        // org.json removes a key whose value is null, so a null url, title or content is simply
        // absent from the body.
        c.put("url", url)
        c.put("title", title)
        c.put("content", content)
        c.put("appId", appId)
        // urlExtra is nested as a JSON object, not a string. It is parsed before safeApiCall runs,
        // so malformed text throws JSONException to the caller instead of becoming a KsResult.
        c.put("urlExtra", urlExtra?.let { JSONObject(it) })

        return safeApiCall { requestSendWechatSubscribeMsg(c.toString().toRequestBody()) }
    }

    suspend fun requestSendWechatSubscribeMsg(body: RequestBody) =
        executeResponse(getService(MessageApi::class.java).sendMessage(body))
}
