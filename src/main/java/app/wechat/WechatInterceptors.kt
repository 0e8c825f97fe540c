/*
 * Fans incoming WeChat SDK requests and responses out to registered listeners, and stores the
 * OAuth session fields that WechatLoginHelper writes after a token reply and reads for later
 * calls. Dispatch and clear hold this object's lock, while add and remove do not take it.
 */
package app.wechat

import android.content.Context
import com.ks.frame.wechat.WechatTool
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp

object WechatInterceptors {

    /** This object, for callers that reach it through `instance`. */
    val instance: WechatInterceptors
        get() = this

    /**
     * Both lists are created on first use. Listeners run in the order they were added, and a
     * listener added twice is called twice.
     */
    private val responseInterceptors: MutableList<WechatRespListener> by lazy { mutableListOf() }
    private val requestInterceptors: MutableList<WechatReqListener> by lazy { mutableListOf() }

    /**
     * A null or empty accessToken makes WechatLoginHelper.checkAuth start a new SDK authorization
     * instead of checking the token.
     */
    @JvmField
    var openId: String? = null

    @JvmField
    var accessToken: String? = null

    @JvmField
    var refreshToken: String? = null

    @JvmField
    var scope: String? = null

    fun addRequestInterceptor(intercepter: WechatReqListener) {
        requestInterceptors.add(intercepter)
    }

    fun addResponseInterceptor(intercepter: WechatRespListener) {
        responseInterceptors.add(intercepter)
    }

    @Synchronized
    fun clearInterceptors() {
        responseInterceptors.clear()
        requestInterceptors.clear()
    }

    fun isWechatInstalled(context: Context): Boolean {
        return WechatTool.isWxInstalled(context)
    }

    @Synchronized
    fun dispatchReq(req: BaseReq) {
        requestInterceptors.forEach { it.onReq(req) }
    }

    @Synchronized
    fun dispatchResp(response: BaseResp) {
        // Calls each response listener in registration order with the same response object.
        responseInterceptors.map { it.onResp(response) }
    }

    fun openMiniProgram(ctx: Context, appid: String, pageId: String) {
    }

    fun removeRequestInterceptor(intercepter: WechatReqListener) {
        // When a listener was added more than once, only its first entry is removed.
        requestInterceptors.remove(intercepter)
    }

    fun removeResponseInterceptor(intercepter: WechatRespListener) {
        responseInterceptors.remove(intercepter)
    }
}
