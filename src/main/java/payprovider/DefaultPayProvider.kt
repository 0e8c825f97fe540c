package payprovider

import app.pay.alipay.AliPayChannel
import app.payment.WxPayProvider
import app.plugin.PayType
import app.plugin.PluginCallback
import app.plugin.PluginFactoryProvider
import app.plugin.PluginInstance
import app.request.params.PayRequest

/**
 * The pay plugins that pay.PayManager reaches (set by PayProviderImpl.initPayComponent): the Alipay
 * and the WeChat Pay channel, a new one for each payment; no other pay type has a channel here, and
 * no channel keeps undelivered orders, so there is no order listener.
 */
class DefaultPayProvider(val appId: Int) : PluginFactoryProvider {

    override fun getProvider(): PluginCallback? = null

    @Suppress("UNCHECKED_CAST")
    override fun createInstance(type: PayType): PluginInstance<PayRequest>? = when (type) {
        PayType.AlipayType -> AliPayChannel()
        PayType.WechatType -> WxPayProvider()
        else -> null
    } as PluginInstance<PayRequest>?
}
