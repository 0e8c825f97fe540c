/*
 * Suspending contract for sending a WeChat subscription message, with the server's reply wrapped
 * in KsResult.
 */
package wechat.repository

import com.ks.frame.net.bean.KsResult

interface WechatRepository {
    suspend fun sendWechatSubscribeMsg(
        wxAppId: String,
        openId: String,
        uid: String,
        templateId: String?,
        goPath: String?,
        type: String?,
        data: String?
    ): KsResult<Any>
}
