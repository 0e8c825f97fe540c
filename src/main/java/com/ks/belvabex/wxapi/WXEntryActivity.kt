/*
 * Receives WeChat SDK callbacks in a short-lived activity. onCreate registers the app and passes
 * the launching intent to the SDK handler, which calls back into onReq or onResp, and then to
 * ShareHelper before finishing. Only subscribe-message responses are acted on.
 */
package com.ks.belvabex.wxapi

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.ks.belvabex.base.R
import com.ks.belvabex.base.bean.eventbus.SubscribeMsgEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.share.ShareHelper
import app.holder.EventBusHolder

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    val logTag = "WXEntryActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.base_activity_wxentry)

            //注册API到微信
            val api= WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID")
            api.registerApp("WECHAT_APP_ID")
            api.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Outside the try, so ShareHelper still receives the intent even if the SDK setup above
        // throws. The activity then finishes at once.
        val input = ShareHelper
        val intent = intent
        input.handleIntent(intent,this)
        finish()
    }

    /**
     * A reused instance passes the intent only to ShareHelper, not to the SDK handler, so onResp
     * is not called from here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (intent != null) {
            val input = ShareHelper

            input.handleIntent(intent,this)
        }
        finish()
    }

    override fun onReq(baseReq: BaseReq?) {
        // Requests are only logged.
        Log.e(logTag, "onReq: ")
    }

    /*
     * 微信请求的回调结果, 这里只处理订阅消息
     * */
    override fun onResp(baseResp: BaseResp?) {

        val errorCode=baseResp?.errCode
        // An errCode of 0 is the SDK's success code; any other code, or a null response, is
        // ignored.
        if (errorCode!=null&&errorCode==0){
            if (baseResp is SubscribeMessage.Resp){
                val subscribeMsgResp: SubscribeMessage.Resp = baseResp
                val openId = subscribeMsgResp.openId
                val templateId = subscribeMsgResp.templateID
                val action=subscribeMsgResp.reserved
                // The event is posted only with a non-empty openId and a reserved value of
                // "10002".
                if (!TextUtils.isEmpty(openId)){
                    if (action=="10002"){
                        EventBusHolder.getInstance()?.post(SubscribeMsgEvent(openId,action))
                    }
                }
                // Runs for every successful subscribe response, whether or not an event was
                // posted.
                finish()
            }
        }
    }

    fun onActivityDone() {

    }
}
