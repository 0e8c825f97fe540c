/*
 * Base for a payment request, holding the channel that will process it and the plugin's pay
 * parameters.
 */
package app.request.params

import app.plugin.PayType
import app.plugin.PluginInstance
import app.plugin.PayRequest as PluginPayRequest
import app.callback.PayCallback

/**
 * 支付请求基类， 具体的支付统一继承此类做处理
 */
abstract class PayRequest {

    var channel: PluginInstance<out PayRequest>
    var payParam: PluginPayRequest

    constructor(pay: PluginInstance<out PayRequest>, payParam: PluginPayRequest) {
        this.channel = pay
        this.payParam = payParam
    }

    /**
     * Both getters read the current channel and payParam on each call, so reassigning either
     * property changes what they return.
     */
    val platform: PayType
        get() {
            return channel.type()
        }

    val orderCode: String?
        get() {
            return payParam.tradeNo
        }

    abstract fun start(callback: PayCallback?)
}
