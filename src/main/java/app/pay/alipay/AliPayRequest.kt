/*
 * Runs an Alipay payment through the SDK PayTask and turns its status map into PayCallback calls.
 * start calls payV2 on the IO dispatcher, then switches to the main thread to map resultStatus to
 * onSuccess, onError, onCancel or onPayState, and finally resets PayManager. payV2 needs
 * payParam.payParams to be a PlatParam.AliJson; a null or any other type makes the cast throw
 * inside the coroutine.
 */
package app.pay.alipay

import android.text.TextUtils
import app.log.Logger
import app.plugin.PayRequest as PayParams
import app.plugin.PayResult
import app.callback.PayCallback
import com.alipay.sdk.app.PayTask
import com.ks.frame.pay.core.PlatParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pay.PayManager

class AliPayRequest(aliPay: AliPayChannel, payParam: PayParams) : app.request.params.PayRequest(aliPay, payParam) {

    override fun start(callback: PayCallback?) {
        // The IO dispatcher keeps the SDK call off the main thread; the callbacks then run on
        // Main.
        GlobalScope.launch(Dispatchers.IO) {
            val result: Map<String, String>? = payV2()
            withContext(Dispatchers.Main) {
                if (result != null) {
                    val resultStatus = result["resultStatus"]
                    // TextUtils.equals is null-safe, so a map without resultStatus matches no code
                    // and falls to the final codeFailed branch; note that 8000 and 6004 both end
                    // in onError.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        callback?.onSuccess(channel.type(), payParam.tradeNo, null)
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // "支付结果确认中"
                        callback?.onError(channel.type(), payParam.tradeNo)
                    } else if (TextUtils.equals(resultStatus, "6004")) {
                        // "支付结果确认中"
                        callback?.onError(channel.type(), payParam.tradeNo)
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // "用户中途取消"
                        callback?.onCancel(channel.type(), payParam.tradeNo)
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        // "网络连接出错"
                        callback?.onPayState(channel.type(), PayResult.Failed(PayResult.codes.codeChecking, errorMsg = "network error"))
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        // "重复请求"
                        callback?.onPayState(channel.type(), PayResult.Failed(PayResult.codes.codeRepeatRequest, errorMsg = "repeat requst error"))
                    } else {
                        // 支付失败
                        callback?.onPayState(channel.type(), PayResult.Failed(PayResult.codes.codeFailed, errorMsg = "pay fail "))
                    }
                } else {
                    callback?.onPayState(channel.type(), PayResult.PayNotSure("no receive ${channel.type().displayName} result pelease wait"))
                    Logger.logError("pay error platform not regist");
                }
                // Runs on the main thread after whichever callback fired, so PayManager is reset
                // once per start call.
                PayManager.reset()
            }
        }
    }

    /**
     * 支付宝 pay 接口实现，返回结果字符串
     */
    private suspend fun pay(): String {
        val task = PayTask(payParam.activity)
        return task.pay((payParam.payParams!! as PlatParam.AliJson).order_info, true)
    }

    /**
     * 支付宝支付V2，使用 order_info
     */
    private fun payV2(): Map<String, String> {
        val task = PayTask(payParam.activity)
        // The returned map's resultStatus entry is what start branches on.
        return task.payV2((payParam.payParams as PlatParam.AliJson).order_info, true)
    }
}
