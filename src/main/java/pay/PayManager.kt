/*
 * Coordinates a payment through a plugin chosen by pay type. launchPayActivity stores the request
 * and callback and starts the pay activity; startPay then reads them, asks the registered factory
 * provider for an instance matching the pay type, keeps it as the active channel and calls its
 * showResult with the controller it created. Activity results are forwarded to that channel, and
 * reset releases it and clears the stored state. setProvider has to run before startPay, since
 * order creation throws PayException without a provider.
 */
package pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.callback.PayCallback
import app.callback.PayOrderCallback
import app.log.Logger
import app.order.OrderCode
import app.plugin.PayException
import app.plugin.PayRequest
import app.plugin.PayResult
import app.plugin.PayType
import app.plugin.PluginFactoryProvider
import app.plugin.PluginInstance
import app.request.PayRequestData
import com.ks.frame.pay._KSPActivity
import kotlin.jvm.JvmStatic

object PayManager {

    private var params: PayRequest? = null
    private var channel: PluginInstance<PayRequestData>? = null
    private var order: PayRequestData? = null

    private var callback: PayCallback? = null
    private var provider: PluginFactoryProvider? = null

    @JvmStatic
    fun launchPayActivity(activity: Activity, payParams: PayRequest, callback: PayCallback?) {
        this.params = payParams
        this.callback = callback
        _KSPActivity.launch(activity)
    }

    @JvmStatic
    fun consume(context: Context, consumeParam: Map<String, String>) {
        // Does nothing when no provider is set or its getProvider returns null; queryOrder and
        // reportPayResult behave the same way.
        provider?.let {
            it.getProvider()?.setDefaultParams(context, consumeParam)
        }
    }

    @JvmStatic
    fun queryOrder(context: Context, @OrderCode orderCode: Int, platOrderCallback: PayOrderCallback) {
        provider?.let { provider ->
            provider.getProvider()?.initialize(context, orderCode, platOrderCallback)
        }
    }

    /**
     * Returns the channel's answer when both data and a channel exist, and true otherwise,
     * including when the intent is null.
     */
    @JvmStatic
    fun handleActivityResult(requestCode: Int, data: Intent?): Boolean {
        data?.let {
            channel?.onActivityResult(requestCode, it)?.also {
                return it
            }
        }
        return true
    }

    @JvmStatic
    fun reportPayResult(context: Context, consumeParam: Map<String, String>) {
        provider?.let {
            it.getProvider()?.setCustomParams(context, consumeParam)
        }
    }

    @JvmStatic
    fun startPay(activity: Activity) {
        Logger.logInfo("startPay")
        // Copied to a local so the null check smart-casts it; the local named channel holds only
        // the pay type, while dispatch gets the instance createOrder stored in PayManager.channel.
        val params = params
        if (params != null) {
            params.activity = activity
            val channel = params.payType
            val order = createOrder(channel, params, callback)
            dispatchPay(PayManager.channel, order, callback)
        } else {
            // Without stored params the caller gets a failure with an unknown type, state is
            // cleared and the activity is closed.
            callback?.onPayState(PayType.UnknownType(), PayResult.Failed(PayResult.codeFailed, errorMsg = "no params"))
            reset()
            activity.finish()
        }
    }

    private fun dispatchPay(
        channel: PluginInstance<PayRequestData>?,
        order: PayRequestData,
        callback: PayCallback?
    ) {
        channel?.showResult(order, callback)
    }

    fun createOrder(
        payType: PayType,
        payParams: PayRequest,
        callback: PayCallback?
    ): PayRequestData {
        // A missing provider and a provider returning no instance both end in PayException, and no
        // reset runs on that path.
        val instance = provider?.createInstance(payType)
            ?: throw PayException(
                "payplat plugin not find, please regist pay ${payType.displayName} by first "
            )

        PayManager.channel = instance

        return instance.createController(payParams)
    }

    fun reset() {
        // Releases the active channel before dropping the stored references; the provider itself
        // is kept.
        channel?.release()
        channel = null
        callback = null
        order = null
        params = null
    }

    fun setProvider(payProvider: PluginFactoryProvider) {
        provider = payProvider
    }
}
