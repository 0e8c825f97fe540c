/*
 * WeChat payment channel. It creates and registers the WeChat API, turns a pay request into a
 * WxPayTask that sends the prepared order, and maps the WeChat pay response back onto the stored
 * callback. The API is created either up front from the init params or on the first request from
 * the order's appid. callback and params hold a single current order between doPay and the
 * response. release finishes the paying activity and drops all three fields.
 */
package app.payment

import android.content.Context
import android.content.Intent
import app.callback.PayCallback
import app.log.Logger
import pay.PayManager
import app.plugin.PayRequest
import app.plugin.PayResult
import app.plugin.PayType
import app.request.params.BasePayer
import app.request.params.RequestParams
import app.util7.AppContextHolder
import com.ks.frame.pay.core.PlatParam
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WxPayProvider() : BasePayer<WxPayTask>() {

    var callback: PayCallback? = null
    var api: IWXAPI? = null
    var params: PayRequest? = null

    override fun type(): PayType  = PayType.WechatType


    override fun setCallback(init: RequestParams) {
        // Fails fast without an app id, since the API is created and registered with it.
        if (init.userId == null) throw RuntimeException("please set WxAppId before Init WxSdk")
        api = WXAPIFactory.createWXAPI(AppContextHolder.application, init.userId)
        api?.registerApp(init.userId)
    }

    /**
     * The API is built from the order's appid only when none exists yet. A payParams that is not
     * WxJson throws ClassCastException, and a null activity or appid throws NullPointerException.
     */
    override fun createController(payParams: PayRequest): app.request.params.PayRequest {
        if (api == null) {
            payParams.payParams?.let { val param = (it as PlatParam.WxJson)
                initApi(payParams.activity!!, param.appid!!)
            }
        }
        // Stored so the response handler can report this order's tradeNo.
        params = payParams
        return WxPayTask(this, payParams)
    }


    override fun doPay(req: WxPayTask, payCallback: PayCallback?) {
        this.callback = payCallback
        req.start(payCallback)
    }

     /**
      * Returns true whether or not the intent carried a WeChat response.
      */
     override fun onActivityResult(requestCode: Int, intent: Intent): Boolean {
        api?.handleIntent(intent, object : IWXAPIEventHandler {
            override fun onReq(req: BaseReq?) {}
            override fun onResp(resp: BaseResp?) {
                if (resp == null) return
                // Responses of other command types are ignored and leave PayManager untouched.
                if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    // Code 0 is success, -1 a general error and -2 a user cancel; any other code
                    // is reported as the same failure as -1.
                    when (resp.errCode) {
                        0 -> {
                            Logger.logError("支付成功")
                            callback?.onSuccess(type(), params?.tradeNo, null)
                        }

                        -1 -> {
                            Logger.logError("支付错误")
                            callback?.onPayState(type(), PayResult.Failed(PayResult.codeFailed, errorMsg = "支付错误"))
                        }
                        -2 -> {
                            Logger.logError("支付取消")
                            callback?.onCancel(type(), params?.tradeNo)
                        }
                        else -> { Logger.logError("支付错误")
                            callback?.onPayState(type(), PayResult.Failed(PayResult.codeFailed, errorMsg = "支付错误"))
                        }
                    }
                    // Reset after every pay response, whatever its code.
                    PayManager.reset()
                }
            }
        })

        return true
    }

    fun initApi(context :Context, appId: String) {
        api = WXAPIFactory.createWXAPI(context, appId)
        api?.registerApp(appId)
        // Only this path sets available; setCallback registers the API without it.
        available = true
    }


    override fun release() {
        params?.let {
            // The order's activity is finished unless it is already finishing or destroyed.
            it.activity?.let { a -> if (!a.isDestroyed && !a.isFinishing) { a.finish()  } }
        }
        api = null
        callback = null
        params = null
    }
}
