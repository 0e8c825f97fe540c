/*
 * Alipay payment channel for BasePayer: createController wraps the pay parameters in an
 * AliPayRequest, and doPay starts that request with the caller's callback. It marks itself
 * available both when constructed and in setCallback, reports every activity result as handled,
 * and has nothing to release.
 */
package app.pay.alipay

import android.content.Intent
import app.plugin.PayRequest as PayParams
import app.plugin.PayType
import app.request.params.BasePayer
import app.request.params.PayRequest
import app.request.params.RequestParams
import app.callback.PayCallback

class AliPayChannel : BasePayer<AliPayRequest>() {

    init {
        available = true
    }

    override fun setCallback(initParam: RequestParams) {
        available = true
    }

    override fun createController(payParams: PayParams): PayRequest {
        return AliPayRequest(this, payParams)
    }

    override fun onActivityResult(requestCode: Int, data: Intent): Boolean = true

    override fun doPay(req: AliPayRequest, callback: PayCallback?) {
        req.start(callback)
    }

    override fun release() {
        // no-op
    }

    override fun type(): PayType = PayType.AlipayType
}
