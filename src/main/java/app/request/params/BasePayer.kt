/*
 * Shared base for payment channels. showResult checks availability, then either notifies the
 * callback and delegates to the subclass's doPay, or reports a failure and resets PayManager.
 */
package app.request.params

import app.log.Logger
import app.plugin.PayResult
import app.plugin.PluginInstance
import app.callback.PayCallback
import pay.PayManager

/**
 * 支付方式基类， 具体的支付统一继承此类做处理
 */
abstract class BasePayer<T : PayRequest> : PluginInstance<T> {

    /**
     * Starts false, so showResult takes the failure path until something sets this to true.
     */
    var available = false

    override fun isAvailable(): Boolean {
        return available
    }

    override fun showResult(req: T, callback: PayCallback?) {
        if (isAvailable()) {
            Logger.logInfo("startpay ${type().displayName}")
            // onPrepare fires before doPay, so the callback receives the trade number before
            // payment starts.
            callback?.onPrepare(type(), req.payParam.tradeNo)
            doPay(req, callback)
        } else {
            callback?.onPayState(
                type(),
                PayResult.Failed(
                    code = PayResult.codes.codeLoading,
                    errorMsg = " ${type().displayName}not regist please regist "
                )
            )
            Logger.logError("pay error platform not regist")
            PayManager.reset()
        }
    }

    abstract fun doPay(req: T, callback: PayCallback?)

    override fun release() {

    }
}
