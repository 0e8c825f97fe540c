package app.common.mode

import android.app.Activity
import android.content.Context

import app.callback.PayCallback
import app.callback.PayOrderCallback
import app.log.Logger
import app.order.UnResolveOrder
import app.plugin.PayRequest
import app.plugin.PayResult
import app.plugin.PayType
import app.plugin.PluginFactoryProvider
import app.pay.repository.PayRepository
import util.JsonUtils
import app.util7.AppContextHolder

import com.ks.component.pay.model.CreateOrderParam
import com.ks.component.pay.model.CreateOrderResult
import com.ks.component.pay.model.DoPayResult
import com.ks.component.pay.model.GetDoPayParam
import com.ks.component.pay.model.GetOrderStatuResult
import com.ks.component.pay.model.GetPayListParam
import com.ks.component.pay.model.GetPayListResult
import com.ks.frame.net.bean.KsResult
import com.ks.frame.pay.core.PlatParam

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Holds the app-side pay entry points: server calls go through apiService, while launching
 * platform payment, order queries and consumption are handed to pay.PayManager. Results and
 * callbacks move between IO and Main dispatchers inside GlobalScope coroutines.
 */
object PayManager {

    /**
     * Created on first access and then shared by every call here; Kotlin's default lazy
     * initialization is synchronized, so concurrent first calls still build a single
     * PayRepository.
     */
    val apiService: PayRepository by lazy { PayRepository() }

    @JvmStatic
    fun registerOrderCallback(context: Context, type: Int, platOrderCallback: PayOrderCallback) {
        // The caller's callback goes to pay.PayManager.queryOrder unchanged, unlike
        // watchUndeliveredOrders, which supplies its own callback.
        pay.PayManager.queryOrder(context, type, platOrderCallback)
    }

    @JvmStatic
    fun consumeOrder(context: Context, consumeParam: Map<String, String>) {
        pay.PayManager.consume(context, consumeParam)
    }

    @JvmStatic
    fun watchUndeliveredOrders(context: Context, type: Int) {
        // The application context is what the callback and its coroutines keep, so an Activity
        // passed in is not held by this long-lived work.
        val ctx = context.applicationContext
        pay.PayManager.queryOrder(
            ctx,
            type,
            object : PayOrderCallback {
                override fun onDeliveryOrders(payType: PayType, orders: MutableList<UnResolveOrder>?) {
                    Logger.logInfo("${payType.displayName} onDeliveryOrders 异常单来了")
                    // The coroutine is in GlobalScope and is not cancelled with any screen. Orders
                    // are resolved one after another in a single coroutine, so each Huawei retry's
                    // 2-second delay also holds back the orders behind it. A null list does
                    // nothing, and the list that map builds is discarded.
                    GlobalScope.launch(Dispatchers.IO) {
                        orders?.map {
                            resolveOrder(payType, it, ctx)
                        }
                    }
                }
            })
    }

    /**
     * 请求支付接口，获取下单支付参数
     */
    suspend fun requestDoPay(paySource: Int, sourceWebsite: String, paySourceKey: String): KsResult<DoPayResult>? {
        // The three arguments fill the same positions of GetDoPayParam that callPayApiThenPay
        // fills with the pay type code, trade number and pay source.
        return apiService.doPay(
            GetDoPayParam(
                paySource, sourceWebsite, paySourceKey
            )
        )
    }

    /**
     * 启动支付：先请求支付接口，再拉起对应平台的支付
     */

    fun startPay(activity: Activity, payTypeCode: Int, tradeNo: String, paySource: String, callback: PayCallback?) {
        // Production entry point: sandbox is always false here.
        callPayApiThenPay(activity, payTypeCode, tradeNo, paySource, false, callback)
    }

    fun callPayApiThenPay(
        activity: Activity, payTypeCode: Int, tradeNo: String, paySource: String, sandbox: Boolean, callback: PayCallback?
    ) {
        // There are three exits before payment, for a failed API call, missing orderInfo and
        // unparsable parameters. Each reports PayResult.Failed with the same message on the Main
        // dispatcher and ends the coroutine, so the callback is only ever invoked on the main
        // thread.
        GlobalScope.launch(Dispatchers.IO) {

            val result = apiService.doPay(
                GetDoPayParam(payTypeCode, tradeNo, paySource)
            )

            // This also covers a null result; result?.isOk() then passes null as the second Failed
            // argument.
            if (result !is KsResult.Success) {
                withContext(Dispatchers.Main, block = {
                    callback?.onPayState(
                        PayType.fromCode(payTypeCode),
                        PayResult.Failed(PayResult.codeFailed, result?.isOk(), "支付api调用失败")
                    )
                })
                return@launch
            }
            val paramStr = result.data?.payCreateInfo?.payResultJson?.orderInfo ?: run {
                withContext(Dispatchers.Main) {
                    callback?.onPayState(
                        PayType.fromCode(payTypeCode),
                        PayResult.Failed(PayResult.codeFailed, result.isOk(), "支付api调用失败")
                    )
                }
                return@launch
            }

            // payTypeCode is passed as buildPlatParam's paySource, so any code other than 1, 2, 8
            // or 18 ends here as a failure.
            val params = buildPlatParam(payTypeCode, paramStr) ?: run {
                withContext(Dispatchers.Main) {
                    callback?.onPayState(
                        PayType.fromCode(payTypeCode),
                        PayResult.Failed(PayResult.codeFailed, result.isOk(), "支付api调用失败")
                    )
                }
                return@launch
            }
            val payRequest = PayRequest(PayType.fromCode(payTypeCode), tradeNo, params)
            payRequest.sandbox = sandbox
            // Launching the platform payment UI needs the main thread.
            withContext(Dispatchers.Main) {

                payWithParams(activity, payRequest, callback)
            }
        }
    }

    fun payWithParams(activity: Activity, params: PayRequest, callback: PayCallback?) {
        // Only Huawei payments get the callback wrapped together with the request; every other
        // type gets the caller's callback, which may be null.
        when (params.payType) {
            PayType.HuaweiType -> {
                pay.PayManager.launchPayActivity(activity, params, PayCallbackWrapper(params, callback))
            }
            else -> {
                pay.PayManager.launchPayActivity(activity, params, callback)
            }
        }

    }


    /**
     * 创建订单
     */
    suspend fun createOrder(createOrderParam: CreateOrderParam): KsResult<CreateOrderResult>? {
        return apiService.createOrder(createOrderParam)
    }


    /**
     * 查询支付状态
     */
    suspend fun queryPayStatus(paySource: Int, sourceWebsite: Int, paySourceKey: Int): KsResult<*>? {
        return apiService.getMyOrderPayList(paySource, sourceWebsite, paySourceKey)
    }

    /**
     * The code only selects the JSON model; nothing else is validated here. For example, (2, s)
     * parses s as AliJson, while (5, s) returns null without reading s.
     */
    fun buildPlatParam(paySource: Int, paramStr: String): PlatParam? {
        val params = when (paySource) {
            1 -> {
                JsonUtils.fromJson(paramStr, PlatParam.WxJson::class.java)
            }

            2 -> {
                JsonUtils.fromJson(paramStr, PlatParam.AliJson::class.java)
            }

            8 -> {
                JsonUtils.fromJson(paramStr, PlatParam.HwJson::class.java)
            }
            18 -> {
                JsonUtils.fromJson(paramStr, PlatParam.VivoPayParam::class.java)
            }
            else -> null
        }
        return params
    }

    /**
     * 根据支付方式id获取支付列表
     */
    suspend fun getPayListById(id: String): KsResult<GetPayListResult>? {
        // toInt throws NumberFormatException for a non-numeric id; "7" becomes a request for
        // listOf(7).
        return getPayList(listOf(id.toInt()))
    }

    suspend fun getPayList(ids: List<Int>): KsResult<GetPayListResult>? {
        val param = GetPayListParam(ids)
        return apiService.getPayTypeList(param)
    }

    suspend fun getOrderStatus(orderId: String, orderInfoFromGoogle: String?=null): KsResult<GetOrderStatuResult>? {
        return apiService.getPayState(orderId,orderInfoFromGoogle)
    }

    suspend fun resolveOrder(
        payType: PayType, order: UnResolveOrder, ctx: Context?,
    ) {
        // Only Huawei orders are resolved; Vivo and all other types return without doing anything.
        when(payType){
            PayType.HuaweiType-> {
                // An order with no json receipt is skipped entirely.
                order.json?.let { receipt ->
                    Logger.logInfo("${payType.displayName}  异常单 request statusApi")
                    val result = getOrderStatus(order.tradeNo, receipt)
                    // Consumption needs both a Success result and a status of 1. Any other outcome
                    // leads to exactly one delayed re-check in retryOrders.
                    if (result is KsResult.Success) {
                        Logger.logInfo("${payType.displayName}  异常单 订单状态发货成功")
                        if (result.data?.orderPayStatusInfo?.status == 1) {
                            val developerPayloadJson = receipt
                            // The receipt must be a JSON object whose productInfo field is itself
                            // a JSON string. If productInfo is absent, optString gives "", and
                            // JSONObject("") throws JSONException.
                            val productInfoStr = JSONObject(developerPayloadJson).optString("productInfo")

                            val productInfo = JSONObject(productInfoStr)
                            // developerPayload is read only for the log line below.
                            val developerPayload = JSONObject(developerPayloadJson).optString("developerPayload")


                            // Consumption is requested with a single entry, the purchaseToken from
                            // productInfo under the key "hwtoken"; a missing token is sent as "".
                            val consumeHwParam = mapOf(
                                "hwtoken" to productInfo.optString("purchaseToken")
                            )
                            Logger.logInfo(
                                " ${payType.displayName}  开始消耗商品  ${result.data?.orderPayStatusInfo} 订单号："+developerPayload
                            )
                            // Without a supplied context, the application from AppContextHolder is
                            // used, and !! throws if it is not available.
                            val context = ctx ?: AppContextHolder.getApplication()!!
                            pay.PayManager.consume(context, consumeHwParam)
                        } else {
                            retryOrders(order, receipt, payType, ctx)
                        }
                    } else {
                        retryOrders(order, receipt, payType, ctx)
                    }

                }
            }
            PayType.VivoType -> {

            }
            else -> {}
        }
    }

    suspend fun retryOrders(it: UnResolveOrder, receipt: String, payType: PayType, ctx: Context?) {
        // A single re-check made 2000 ms later. If the status is still not 1, the order is left
        // unconsumed, and nothing here schedules another try.
        delay(2000)

        val result = getOrderStatus(it.tradeNo, receipt)
        // This repeats resolveOrder's consume steps, with the same JSON parsing rules and
        // exceptions.
        if (result is KsResult.Success && result.data?.orderPayStatusInfo?.status == 1) {
            val developerPayloadJson = receipt
            val productInfoStr = JSONObject(developerPayloadJson).optString("productInfo")

            val productInfo = JSONObject(productInfoStr)
            val developerPayload = JSONObject(developerPayloadJson).optString("developerPayload")


            val consumeHwParam = mapOf(
                "hwtoken" to productInfo.optString("purchaseToken")
            )
            Logger.logInfo(
                " ${payType.displayName}  开始消耗商品  ${result.data?.orderPayStatusInfo} 订单号："+developerPayload
            )
            val context = ctx ?: AppContextHolder.getApplication()!!
            pay.PayManager.consume(context, consumeHwParam)
        }
    }

    fun addProvider(provider: PluginFactoryProvider) {
        // The provider is only forwarded to pay.PayManager.setProvider.
        pay.PayManager.setProvider(provider)
    }

}
