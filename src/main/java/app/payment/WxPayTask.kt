/*
 * Sends one WeChat pay request built from the order's WxJson fields through the provider's
 * registered API. Problems are reported on the callback instead of thrown. A missing API gives a
 * generic failure, and missing pay params give a not-found failure. Success and cancel arrive
 * later through the provider's response handler.
 */
package app.payment

import app.callback.PayCallback
import app.plugin.PayRequest
import app.plugin.PayResult
import com.ks.frame.pay.core.PlatParam
import com.tencent.mm.opensdk.modelpay.PayReq

class WxPayTask(pay: WxPayProvider, payParam: PayRequest) : app.request.params.PayRequest(pay,payParam){

    override fun start(payCallback: PayCallback?) {
        payParam.payParams?.let {
            // A payParams that is not WxJson throws ClassCastException here.
            val param= it as PlatParam.WxJson
            val weDid = PayReq().apply {
                appId = param.appid
                partnerId = param.partnerid
                prepayId = param.prepayid
                packageValue = param.packagee
                nonceStr = param.noncestr
                timeStamp = param.timestamp
                sign = param.sign
            }

            channel?.let {
                (it as WxPayProvider).api?.let { api ->
                    api.sendReq(weDid)
                } ?: kotlin.run { payCallback?.onPayState(it.type(), PayResult.Failed(PayResult.codeFailed, errorMsg = "支付失败"))
                }
            }
        }?:let {
            // Reached when payParams is null.
            payCallback?.onPayState(channel.type(), PayResult.Failed(PayResult.codeFailed, errorMsg = "微信参数未找到"))
        }
    }
}
