/*
 * Drives WeChat login as a chain of async HTTP calls whose replies reach handleResult through a
 * shared handler, keyed by a type number. With no stored token, checkAuth sends an SDK auth
 * request; otherwise it checks the token (type 2). A valid token leads to a user-info request (4),
 * and an invalid one leads to a refresh (3). The refresh reply stores new tokens in
 * WechatInterceptors and again requests user info. The numbers passed to fetchAsyncCallback are
 * the ones handleResult switches on, so the two must change together.
 */
package app.wechat

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.ks.frame.wechat.bean.LoginformParamWeixin
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import net.util.NetworkUtil
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.nio.charset.Charset

object WechatLoginHelper {

    /**
     * Handler() with no arguments binds to the calling thread's Looper, so the handler belongs to
     * whichever thread first needs it.
     */
    private val handler: Lazy<WechatHandler> = lazy { WechatHandler(this) }

    fun detectCharset(str: String): String {
        // Returns the first name in this list whose encode-then-decode round trip gives an equal
        // string, or an empty string when none does; a name that throws is logged and skipped. For
        // example, an all-ASCII nickname already round-trips through GB2312, so GB2312 is
        // returned.
        val charsets = arrayOf("GB2312", "ISO-8859-1", "UTF-8", "GBK", "Big5", "UTF-16LE", "Shift_JIS", "EUC-JP")
        var i = 0
        while (true) {
            val next = i + 1
            try {
                if (str == String(str.toByteArray(Charset.forName(charsets[i])), Charset.forName(charsets[i]))) {
                    return charsets[i]
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // With 8 names, i = 7 gives next = 8 > 7, so the loop ends only after the last name
            // has been tried.
            if (next > (charsets.size -1)) {
                return ""
            }
            i = next
        }
    }

    fun handleResult(data: Bundle, type: Int) {
        // Types 2 to 5 are handled and any other value is ignored; types 2, 3 and 4 read a JSON
        // string under "result".
        when(type) {
            4 -> {
                // user_info
                onUserInfoResult(data)
            }
            3 -> {
                // token
                onAccessTokenResult(getHandler(), data)
            }
            2 -> {
                try {
                    //检查token
                    val result = JSONObject(data.getString("result"))
                    val errCode = result.getInt("errcode")
                    if (errCode == 0) {
                        requestUserInfo(getHandler())
                    } else {
                        //token 过期，刷新
                        refreshToken(getHandler())
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            5 -> {
                // avatar
                decodeAvatar(data)
            }
            else -> {
                // do nothing
            }
        }
    }

    fun decodeAvatar(data: Bundle) {
        val img = data.getByteArray("imgdata")
        if (img != null) {
            val demoImg = BitmapFactory.decodeByteArray(img, 0, img.size)
        }
    }

    fun onAccessTokenResult(handler: Handler?, data: Bundle) {
        try {
            // The fields are assigned in order, so a missing key throws after the earlier fields
            // have already been overwritten.
            val result = JSONObject(data.getString("result"))
            //access_token interface
            WechatInterceptors.openId = result.getString("openid")
            WechatInterceptors.accessToken = result.getString("access_token")
            WechatInterceptors.refreshToken = result.getString("refresh_token")
            WechatInterceptors.scope = result.getString("scope")
            val userInfo = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
                WechatInterceptors.accessToken,
                WechatInterceptors.openId)
            NetworkUtil.fetchAsyncCallback(handler, userInfo, 4)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun onUserInfoResult(data: Bundle) {
        try {
            val userInfo = JSONObject(data.getString("result"))
            val nicknameCharsetName = detectCharset(userInfo.getString("nickname"))
            val unionId = userInfo.getString("unionid")
            val openId = WechatInterceptors.openId
            // Re-encodes and decodes with the detected charset; if detection found no
            // match, forName throws and the reply is dropped by the catch.
            val nickname = String(userInfo.getString("nickname").toByteArray(
                Charset.forName(nicknameCharsetName)
            ), Charset.forName(nicknameCharsetName))
            val sex = userInfo.getString("sex")
            val country = userInfo.getString("country")
            val province = userInfo.getString("province")
            val city = userInfo.getString("city")
            val language = userInfo.getString("language")
            val headimgurl = userInfo.getString("headimgurl")

            // Collects the reply fields together with the openId stored from the token reply.
            val param = LoginformParamWeixin()
            param.openid = openId
            param.nickname = nickname
            param.sex = sex
            param.province = province
            param.city = city
            param.country = country
            param.headImgUrl = headimgurl
            param.unionId = unionId
            param.language = language
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * check auth
     *
     * @param context Activity
     */
    fun checkAuth(context: Context? = null,
                  wxApi: IWXAPI,
                  handler1: Handler?) {
        if (WechatInterceptors.accessToken.isNullOrEmpty()) {
            //auth token origin
            sendAuthRequest(context, wxApi)
        } else {
            //return handler or wechatHandler
            val handler = handler1 ?: run { getHandler() }
            val checkTokenUrl = String.format("https://api.weixin.qq.com/sns/auth?access_token=%s&openid=%s",
                WechatInterceptors.accessToken,
                WechatInterceptors.openId)
            NetworkUtil.fetchAsyncCallback(handler, checkTokenUrl, 2)
        }
    }

    private fun refreshToken(handler: Handler?) {
        if (handler == null) return

        // The reply is type 3 and is handled like a first token reply, so all four stored session
        // fields are replaced.
        val appid: String? = WechatConfig.appId
        val tokenUrl =  String.format("https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=%s&grant_type=refresh_token&refresh_token=%s",
            appid,
            WechatInterceptors.refreshToken)
        NetworkUtil.fetchAsyncCallback(handler, tokenUrl, 3)
    }

    fun sendAuthRequest(context: Context?, wxApi: IWXAPI) {
        if (context == null) return
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact"
            state = "none"
        }
        wxApi.sendReq(req)
    }

    private fun getHandler(): WechatHandler {
        return handler.value
    }

    private fun requestUserInfo(handler: Handler? = null) {
        if (handler == null) return
        val userInfo = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
            WechatInterceptors.accessToken,
            WechatInterceptors.openId)
        NetworkUtil.fetchAsyncCallback(handler, userInfo, 4)
    }

    /**
     * Turns each reply message into a handleResult call, using msg.what as the type. The weak
     * reference points at the singleton, which its own static instance keeps reachable.
     */
    class WechatHandler(wechatPower: WechatLoginHelper) : Handler() {

        private val weakRef: Lazy<WeakReference<WechatLoginHelper>> = lazy { WeakReference(wechatPower) }

        private fun getWeakRef(): WeakReference<WechatLoginHelper> {
            return weakRef.value
        }

        override fun handleMessage(msg: Message) {
            val actionType = msg.what
            val data = msg.data
            val wechatPower = getWeakRef().get() ?: return
            wechatPower.handleResult(data, actionType)
        }
    }
}
