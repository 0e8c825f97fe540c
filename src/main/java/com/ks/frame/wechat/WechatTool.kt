/*
 * Keeps one lazily created WeChat IWXAPI for the process and routes login work to
 * WechatLoginHelper. Each entry point gets the API through createApi, which builds it from
 * WechatConfig.appId on first use and reuses it afterwards. register stores the app id and pending
 * token in WechatConfig and registers the app with WeChat. It also listens for WeChat's refresh
 * broadcast, whose handler registers again and sets registered.
 */
package com.ks.frame.wechat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import androidx.core.content.ContextCompat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.wechat.WechatConfig
import app.wechat.WechatLoginHelper

object WechatTool {
    var registered = false

    @Volatile
    private var api: IWXAPI? = null
    /**
     * The lazy only yields the WechatLoginHelper object, and handler() is its only reader.
     */
    private val handlerLazy = lazy { WechatLoginHelper }

    @JvmStatic
    fun checkAuth(context: Context? = null, handler: Handler?) {
        // If createApi yields null nothing happens. A null context is passed on to the factory and
        // to checkAuth as given.
        val api = createApi(context)
        api?.let {
            this.handler().checkAuth(context, it, handler)
        }
    }

    @JvmStatic
    fun sendAuthRequest(context: Context?){
        val api= createApi(context)
        api?.apply {
            handler().sendAuthRequest(context,this)
        }
    }

    @JvmStatic
    fun getApi(context: Context): IWXAPI? {
        return createApi(context)
    }

    @JvmStatic
    fun handler(): WechatLoginHelper {
        return handlerLazy.value
    }

    @JvmStatic
    fun reset() {

    }

    @JvmStatic
    fun isWxInstalled(context: Context): Boolean {
        val api=getApi(context)
        // A null API counts as not installed.
        return api?.isWXAppInstalled ?: false
    }

    @JvmStatic
    fun register(context: Context, appId: String, pendingToken: String?) {
        // This runs on the first call or whenever appId differs from the stored one. The stored
        // value is updated only below, so the comparison always sees the previous id.
        if (!registered || appId != WechatConfig.appId) {
            getApi(context)?.registerApp(appId)
        }

        // Empty ids and tokens leave the stored values untouched.
        if (!appId.isNullOrEmpty()) {
            WechatConfig.appId = appId
        }
        if (!pendingToken.isNullOrEmpty()) {
            WechatConfig.pendingToken = pendingToken!!
        }

        if (!registered) {
            // registered becomes true only inside this handler. The receiver is added on every
            // call until the refresh broadcast arrives. Another app sends it, so the receiver is
            // exported (from Android 14, one registered without an export flag throws).
            ContextCompat.registerReceiver(context, object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    createApi(context)?.registerApp(WechatConfig.appId)
                    registered = true
                }
            }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
                ContextCompat.RECEIVER_EXPORTED)

        }
    }

    /**
     * The first caller's context and the appId at that moment fix the API. Later calls ignore
     * their context.
     */
    private fun createApi(context: Context?): IWXAPI? {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, WechatConfig.appId, false)
        }
        return api
    }
}
