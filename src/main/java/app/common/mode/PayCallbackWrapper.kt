/*
 * Wraps a PayCallback and forwards each event to the inner callback, which may be null. For Huawei
 * payments that carry a receipt, onSuccess is held back while an IO coroutine asks PayManager for
 * the order's server status. A status of 1 consumes the purchase token taken from the receipt,
 * then success is sent on the main thread. Failed checks are retried with growing delays, and once
 * those run out success is sent anyway.
 */
package app.common.mode

import app.log.Logger
import app.plugin.PayRequest
import app.plugin.PayResult
import app.plugin.PayType
import app.util7.AppContextHolder
import com.ks.frame.net.bean.KsResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.callback.PayCallback

class PayCallbackWrapper(val payParam: PayRequest, var callback: PayCallback? = null): PayCallback {

    // 重试间隔，单位秒
    val retryDelays = intArrayOf(1, 1, 2, 3, 5, 8, 13, 21, 34, 55)
    override fun onPrepare(payType: PayType, tradeNo: String?) {
        callback?.onPrepare(payType, tradeNo)
    }

    override fun onSuccess(payType: PayType, tradeId: String?, receipJson: String?) {
        // A Huawei success with a null receipt skips the status check and is forwarded at once.
        if(payType == PayType.HuaweiType){
            receipJson?.also { json->
                GlobalScope.launch(Dispatchers.IO) {
                    hwPayStatus(tradeId, json, 0)
                }
            }?: callback?.onSuccess(payType, tradeId, receipJson)
        }else{
            callback?.onSuccess(payType, tradeId, receipJson)
        }
    }

    override fun onPayState(payType: PayType, payState: PayResult) {
        callback?.onPayState(payType, payState)
        // The inner callback hears the state first; only an aborted failure with a non-null
        // activity starts watching for undelivered orders.
        if(payState is PayResult.Failed){
            if(payState.code == PayResult.codeAbort){
                payParam.activity?.also {
                    PayManager.watchUndeliveredOrders(it.application, 0)
                }
            }
        }
    }

    override fun onError(payType: PayType, tradeNo: String?) {
        callback?.onError(payType, tradeNo)
    }

    override fun onCancel(payType: PayType, tradeNo: String?) {
        callback?.onCancel(payType, tradeNo)
    }

    override fun onNoLogin(payType: PayType) {
        callback?.onNoLogin(payType)
    }

    private suspend fun hwPayStatus(tradeId: String?, receipJson: String, reTryTimes: Int){
        // tradeId must be non-null here, or the launched coroutine throws.
        val result = PayManager.getOrderStatus(tradeId!!, receipJson, )
        if(result !is KsResult.Success){
            Logger.logError("订单id${tradeId} ,errorCode = ${(result as? KsResult.Error)?.code}， 华为支付成功，服务端状态未成功")
            //失败, 成功回调处理订单
            if(reTryTimes >= retryDelays.size){
                // Reached when reTryTimes is 10: success is sent even though the server never
                // confirmed the order.
                withContext(Dispatchers.Main){
                    callback?.onSuccess(payParam.payType, tradeId, receipJson)
                }
                return
            }
            // For example, reTryTimes 4 waits retryDelays[4] = 5 seconds before the next check.
            delay(retryDelays[reTryTimes] * 1000L)
            Logger.logInfo("重试消耗商品 订单号：${tradeId}")
            hwPayStatus(tradeId, receipJson,reTryTimes +1)
            return
        }
        Logger.logInfo("开始消耗商品 成功状态 ${result.data?.orderPayStatusInfo} 订单号：${tradeId}")
        result.data?.orderPayStatusInfo?.also {
            //status 返回值 1成功
            if(it.status == 1){
                //消耗商品
                val json = (JSONObject(receipJson).optString("productInfo"))
                // productInfo holds a nested JSON string, so it is parsed a second time to read
                // the token.
                val purchaseToken = JSONObject(json).optString("purchaseToken")
                val params = mapOf("hwtoken" to purchaseToken)
                // Falls back to the application context when there is no activity; throws if that
                // is also null.
                val context = payParam.activity?.applicationContext ?: AppContextHolder.getApplication()!!
                PayManager.consumeOrder(context, params)
                Logger.logInfo("消耗商品 成功状态 订单号：${tradeId}")
                //成功， 回调处理订单
                withContext(Dispatchers.Main){
                    callback?.onSuccess(payParam.payType, tradeId, receipJson)
                }
                return
            }
        }
        //失败, 成功回调处理订单
        if(reTryTimes >= retryDelays.size){
            // Also reached when the status is not 1 or the status info is missing.
            withContext(Dispatchers.Main){
                callback?.onSuccess(payParam.payType, tradeId, receipJson)
            }
            return
        }
        Logger.logInfo("重试消耗商品 订单号：${tradeId}")
        delay(retryDelays[reTryTimes] * 1000L)
        hwPayStatus(tradeId, receipJson,reTryTimes +1)
    }

}
