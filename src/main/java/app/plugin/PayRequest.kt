/*
 * Collects the inputs of one payment request (pay type, trade number, optional PlatParam,
 * free-form string params and a sandbox flag), and its chaining methods change this same instance
 * and return it so calls can be strung together.
 */
package app.plugin

import android.app.Activity
import com.ks.frame.pay.core.PlatParam

class PayRequest {

    var activity: Activity? = null

    var needConfirm: Boolean? = false

    //支付接口传参
    val params by lazy { mutableMapOf<String, String>() }

    /**
     * Every constructor assigns this, so it is set once construction finishes.
     */
    lateinit var payType: PayType

    var tradeNo: String? = null

    var payParams: PlatParam? = null

    var sandbox: Boolean = false

    constructor(payType: PayType, tradeNo: String, payParams: PlatParam) {
        this.payType = payType
        this.tradeNo = tradeNo
        this.payParams = payParams
    }

    constructor(payType: PayType, tradeNo: String) {
        this.payType = payType
        this.tradeNo = tradeNo
    }

    // The third argument is accepted but not stored.
    constructor(payType: PayType, tradeNo: String, needConfirm: Boolean? = false) {
        this.payType = payType
        this.tradeNo = tradeNo
    }

    fun putParam(key: String, value: String): PayRequest {
        params[key] = value
        return this
    }

    fun putParams(params: Map<String, String>): PayRequest {
        this.params.putAll(params)
        return this
    }

    fun withPayType(payType: PayType): PayRequest {
        this.payType = payType
        return this
    }

    /**
     * An unmapped code gives an UnknownType rather than an exception.
     */
    fun payTypeByCode(code: Int): PayRequest {
        this.payType = PayType.fromCode(code)
        return this
    }

    fun enableSandbox(): PayRequest {
        this.sandbox = true
        return this
    }

}
