package app.callback

import app.plugin.PayResult
import app.plugin.PayType

/**
 * Told how a payment goes (app.common.mode.PayManager.startPay, pay.PayManager.launchPayActivity).
 * Members as the pay screen (KsPayActivity) implements them.
 */
interface PayCallback {
    fun onPrepare(payType: PayType, tradeNo: String?)
    fun onSuccess(payType: PayType, successMsg: String?, extraMsg: String?)
    fun onPayState(payType: PayType, result: PayResult)
    fun onCancel(payType: PayType, msg: String?)
    fun onError(payType: PayType, errMsg: String?)
    fun onNoLogin(payType: PayType)
}
