/*
 * Writes cookies for the Weixin host into the WebView CookieManager and then flushes the store.
 * First it sets a plain uid cookie. It can then add a ks cookie that holds the app info,
 * URL-encoded and passed through Base64Codec.
 */
package home.util

import android.content.Context
import android.webkit.CookieManager
import app.config4.WeixinConfig
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset

/**
 * Cookie管理类
 */
object CookieSync {
    /**
     * 同步cookie
     */
    fun syncCookies(context: Context?, uid:String?, jsonAppInfo:String) {
        val cookieManager = CookieManager.getInstance()
        // 开启cookie
        cookieManager.setAcceptCookie(true)
        val u = WeixinConfig.getWeixinHost()
        // A null uid is written as the literal text null by string interpolation.
        val value1 = "uid=$uid;path=/"
        cookieManager.setCookie(u, value1)
        // 加入ks authentication cookie，内容经过URL编码和base64编码
        //noinspection CatchMayIgnoreException
        try {
            val value2: String
            if (jsonAppInfo.isNotEmpty()) {
                val encodedAppInfo = URLEncoder.encode(jsonAppInfo, "UTF-8")
                val appInfoBytes = encodedAppInfo.toByteArray(Charset.forName("UTF-8"))
                val appInfoBase64 = Base64Codec.encode(appInfoBytes)
                value2 = "ks=$appInfoBase64;path=/"
            } else {
                // An empty jsonAppInfo adds no ks cookie, so finish only flushes.
                value2 = ""
            }
            finish(cookieManager, u, value2)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            finish(cookieManager, u, "")
        }
    }

    private fun finish(cookieManager: CookieManager, host: String, value2: String) {
        if (value2.isNotEmpty()) {
            cookieManager.setCookie(host, value2)
        }
        // flush runs on every path, including encoding failure, so the uid cookie is persisted
        // even when the ks cookie is skipped.
        cookieManager.flush()
    }
}
