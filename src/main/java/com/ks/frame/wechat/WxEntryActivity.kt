/*
 * Short-lived activity that receives WeChat callback intents. It builds its own IWXAPI from
 * WechatConfig.appId, passes each incoming intent to handleIntent with itself as the event
 * handler, and finishes at once. Requests and responses go to WechatInterceptors, so the activity
 * keeps no result state.
 */
package com.ks.frame.wechat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.wechat.WechatConfig
import app.wechat.WechatInterceptors
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WxEntryActivity : Activity(), IWXAPIEventHandler {
    private var api: IWXAPI? = null
    private val tag = "WxEntryActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, WechatConfig.appId,false)
        try {
            // Exceptions are printed and swallowed, so finish() below still runs.
            api!!.handleIntent(getIntent(), this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Reuses the api built in onCreate when an intent reaches an existing instance. This path
        // has no try/catch.
        api!!.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {
        WechatInterceptors.dispatchReq(req)
    }

    override fun onResp(resp: BaseResp) {
        WechatInterceptors.dispatchResp(resp)
    }

    override fun onResume() {
        super.onResume()

        // Any resume also finishes, so the screen never stays visible.
        finish()
    }


}
