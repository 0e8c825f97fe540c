/*
 * Drives a product checkout screen. It loads the pay methods, confirms and creates orders, starts
 * a platform payment, and checks the order's remote pay status. Each outcome is posted to the
 * LiveData that the screen observes, and each flow owns one LiveData. Network work runs in
 * viewModelScope on Dispatchers.Default, and results are written back on the main thread, because
 * MutableLiveData.value must be set there. startRealPay needs the trade number that a successful
 * submitOrder publishes, and queryPayResult then turns the payment's reported result into the
 * final payResult.
 */
package com.ks.belvabex.payment.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.mode.PayManager
import app.config4.EnvConfig
import app.plugin.PayRequest
import app.plugin.PayResult
import app.plugin.PayType
import app.product.PayRepositoryImpl
import app.util5.HomeTabLabels
import app.callback.PayCallback
import com.ks.component.pay.model.CreateOrderParam
import com.ks.component.pay.model.CreateOrderResult
import com.ks.component.pay.model.GetPayListResult
import com.ks.component.pay.model.OrderPayStatus
import com.ks.component.pay.model.ProductParam
import com.ks.frame.base.BaseApplication
import com.ks.frame.net.bean.KsResult
import com.ks.frame.pay.core.PlatParam
import com.ks.belvabex.base.bean.payment.KsPayResult
import com.ks.belvabex.base.bean.product.ProductConfirmOrderBean
import com.ks.belvabex.base.bean.product.ProductSkuBean
import com.ks.belvabex.base.provider.CouponProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.base.bean.coupon.Coupon
import com.ks.belvabex.payment.model.bean.ProductPayBean
import com.ks.belvabex.payment.model.bean.ProductPayListBean
import com.ks.belvabex.payment.model.bean.ProductPayListItemBean
import com.ks.belvabex.payment.model.bean.ProductSubmitOrderBean
import device.ClientInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pay.PayManager as PayLauncher

class PayViewModelImpl(
    private val payRepository: PayRepositoryImpl,
    private val context: Activity,
) : PayViewModel() {

    /**
     * Written only through the emitPay* helpers, which queryPayResult and realQuestRemoteResult
     * call; read it through getPayResult.
     */
    private val payResult = MutableLiveData<PayResultModel>()
    private val confirmOrderState = MutableLiveData<ProductConfirmOrderModel>()
    private val submitOrderState = MutableLiveData<ProductSubmitOrderModel>()
    private val payListState = MutableLiveData<ProductPayListModel>()
    /**
     * Resolved on the first read of couponProvider, not at construction; if the router gives
     * something that is not a CouponProvider it stays null and fetchCoupon returns null.
     */
    private val couponProviderLazy = lazy { getCouponProvider() }
    private val couponProvider: CouponProvider?
        get() = couponProviderLazy.value

    /**
     * With a couponId it returns only the matching coupon, or null, never falling back to another.
     * Without one it returns the first. E.g. coupons [A, B] with couponId "B" gives B, with "C"
     * gives null, and with no couponId gives A.
     */
    override suspend fun fetchCoupon(
        productId: String?,
        productPrice: String?,
        useStatus: Int?,
        skuParams: String?,
        couponId: String?
    ) : Coupon? {
        // A null provider or a null list makes every return below null.
        val couponList = couponProvider?.myCouponPop(productId = productId, productPrice = productPrice, useStatus = useStatus, skuParams = skuParams)
        if (couponId != null) {
            return couponList?.couponList?.firstOrNull {
                it.couponId == couponId
            }
        }
        // 默认选中第1张优惠券
        return couponList?.couponList?.firstOrNull()
    }

    override fun selectProduct(productId: String) {
        launchOnDefault {
            val payListResult = PayManager.getPayListById(productId)
            runOnUI {
                // The is-check smart-casts to Success so data can be read. A Success that is not
                // ok, or a null result, posts nothing, so observers keep their previous state.
                if (payListResult?.isOk() == true && payListResult is KsResult.Success) {
                    val resultData = payListResult.data
                    // showLoading is set to false explicitly so the observer can leave its loading
                    // state.
                    payListState.value = ProductPayListModel(
                        showLoading = false,
                        productPayList = buildPayListBean(resultData),
                        paySourse = resultData?.paySource
                    )
                } else if (payListResult is KsResult.Error) {
                    // Only the message travels to the UI, and exception.message may itself be
                    // null.
                    payListState.value = ProductPayListModel(showError = payListResult.exception.message)
                }
            }
        }
    }

    /**
     * Confirms the order through the repository. As in selectProduct, a Success that is not ok
     * posts nothing to confirmOrderState.
     */
    override fun placeOrder(addressId: Long, mSkuParams: String, periodId: Long, couponId: String?) {
        viewModelScope.launch(Dispatchers.Default) {
            val result = payRepository.confirOrder(addressId, mSkuParams, periodId, couponId)
            withContext(Dispatchers.Main) {
                if (result.isOk() && result is KsResult.Success) {
                    confirmOrderState.value = ProductConfirmOrderModel(
                        success = true,
                        productConfirmOrderBean = result.data
                    )
                } else if (result is KsResult.Error) {
                    confirmOrderState.value = ProductConfirmOrderModel(
                        success = false,
                        showError = result.exception.message
                    )
                }
            }
        }
    }

    override fun submitOrder(
        platform: Int,
        addressId: Long?,
        mPeriodId: Long?,
        orderType: Int,
        orderSource: String,
        orderChannel: String,
        isCartEntry: Boolean,
        skuParams: List<ProductSkuBean>,
        remark: String,
        clientIp: String,
        clientImei: String,
        stageId: Long,
        couponId: String?
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            val productParams = buildProductParams(skuParams)
            // Positional arguments: the period goes in the extra map under "periodId", and
            // HomeTabLabels.tabLabel is read at the moment of the call.
            val httpReqParam = CreateOrderParam(
                orderType,
                orderSource,
                orderChannel,
                productParams,
                couponId,
                addressId.toString(),
                HomeTabLabels.tabLabel,
                hashMapOf("periodId" to mPeriodId.toString())
            )
            val createOrderResult = PayManager.createOrder(httpReqParam)
            withContext(Dispatchers.Main) {
                // Here a Success that is not ok is handled, and its message becomes showError.
                // Only the ok case sets success to true, and it is the one carrying
                // productSubmitOrderBean.
                if (createOrderResult is KsResult.Success) {
                    if (createOrderResult.isOk()) {
                        submitOrderState.value = ProductSubmitOrderModel(
                            success = true,
                            showLoading = false,
                            productSubmitOrderBean = buildSubmitOrderBean(createOrderResult.data)
                        )
                    } else {
                        submitOrderState.value = ProductSubmitOrderModel(
                            success = false,
                            showError = createOrderResult.message
                        )
                    }
                } else if (createOrderResult is KsResult.Error) {
                    submitOrderState.value = ProductSubmitOrderModel(
                        success = false,
                        showError = createOrderResult.exception.message
                    )
                }
            }
        }
    }

    /***
     * 订单支付结果上报
     * @param tradeNo 交易号
     * @param payCourceResult 交易结果
     * */
    override fun queryPayResult(
        tradeNo: String,
        payCourceResult: KsPayResult, /** 支付结果 */
        receiptJson: String?
    ) {
        // A cancel reported by the client is emitted at once with no server query. SUCCEED and
        // every other result go to realQuestRemoteResult, so the server status decides what is
        // posted.
        if (payCourceResult == KsPayResult.CANCELED) {
            emitPayCancel(null, payCourceResult)
        } else if (payCourceResult == KsPayResult.SUCCEED) {
            realQuestRemoteResult(tradeNo, payCourceResult, receiptJson)
        } else {
            realQuestRemoteResult(tradeNo, payCourceResult, receiptJson)
        }
    }

    /**
     * 查询远程订单支付状态并分发支付结果
     */
    fun realQuestRemoteResult(
        tradeNo: String,
        payCourceResult: KsPayResult, /** 支付结果 */
        receiptJson: String?,
    ) {
        // Asks the server for the order status of tradeNo, sending the receipt if there is one,
        // and maps it onto the emitPay* helpers.
        viewModelScope.launch(Dispatchers.Default) {
            val getOrderStatusResult = PayManager.getOrderStatus(tradeNo, receiptJson)
            withContext(Dispatchers.Main) {
                // Only the two status codes tested below lead to an emission; any other status, or
                // a Success that is not ok, leaves payResult unchanged.
                if (getOrderStatusResult?.isOk() == true && getOrderStatusResult is KsResult.Success) {
                    val payStatusEnums = getOrderStatusResult.data?.orderPayStatusInfo?.status
                    if (payStatusEnums == PayStatus.PayStatusPending.instance.code) {
                        emitPaySuccess(getOrderStatusResult.data?.orderPayStatusInfo)
                    } else if (payStatusEnums == PayStatus.PayStatusIdle.instance.code) {
                        // Passes on the caller's original KsPayResult rather than building a
                        // cancel value here.
                        emitPayCancel(null, payCourceResult) // 支付已取消
                    }
                } else if (getOrderStatusResult is KsResult.Error) {
                    // An Error whose exception has no message emits nothing.
                    getOrderStatusResult.exception.message?.let {
                        emitPayFailure(null, it)
                    }
                }
            }
        }
    }

    /**
     * Fills the fixed order fields (platform 3, orderType 5, source "android", an empty remark,
     * not a cart entry) plus client details, then delegates to submitOrder. E.g. a channel "Beta"
     * gives orderChannel "app-store-beta".
     */
    fun submitProductOrder(
        mAddressId: Long?,
        mStateId: Long?,
        mPeriodId: Long?,
        mSkuParams: List<ProductSkuBean>,
        couponId: String?
    ) {
        val channel = EnvConfig.getChannel().lowercase()
        val orderChannel = "app-store-$channel"
        val clientIp = ClientInfo.getClientIp()
        val clientImei = ClientInfo.getClientImei(BaseApplication.context)
        // When getClientIp returns null nothing is submitted and submitOrderState never updates.
        clientIp?.let {
            // mStateId must be non-null here, or the !! throws before any coroutine starts.
            submitOrder(
                3,
                mAddressId,
                mPeriodId,
                5,
                "android",
                orderChannel,
                false,
                mSkuParams,
                "" /* remark */,
                it,
                clientImei,
                mStateId!!,
                couponId
            )
        }
    }

    /**
     * Fetches the payment parameters for tradeNo from the server, builds the platform request and
     * opens the payment activity. A response that is not ok, an Error, or null data ends with no
     * state posted.
     */
    fun startRealPay(isWechatPay: Boolean, tradeNo: String?, stageId: Long) {
        viewModelScope.launch(Dispatchers.Default) {
            val payType = if (isWechatPay) REMOTE_PAY_TYPE_WX else REMOTE_PAY_TYPE_ALI
            val payResult = payRepository.postSubmitPay(
                REMOTE_PAY_PLATFORM_CHANNEL_ANDROID,
                tradeNo,
                payType,
                stageId
            )
            if (payResult.isOk() && payResult is KsResult.Success) {
                payResult.data?.let {
                    // The builder follows payType, which comes from isWechatPay. A null request
                    // from buildAliPayParam skips the launch.
                    val httpReqParam = if (payType == REMOTE_PAY_TYPE_WX) buildWxPayParam(it, tradeNo) else buildAliPayParam(it, tradeNo)
                    httpReqParam?.let { request ->
                        PayLauncher.launchPayActivity(context, request, object : PayCallback {
                            override fun onPrepare(payType: PayType, message: String?) {
                                // 无需处理
                            }

                            override fun onSuccess(payType: PayType, tradeNo: String?, receiptJson: String?) {
                                // Only onSuccess maps to SUCCEED and only onCancel to CANCELED;
                                // onPayState, onError and onNoLogin all map to FAILED, and
                                // onPrepare posts nothing.
                                payUiState.value = PayUIState(KsPayResult.SUCCEED)
                            }

                            override fun onPayState(payType: PayType, payState: PayResult) {
                                payUiState.value = PayUIState(KsPayResult.FAILED())
                            }

                            override fun onCancel(payType: PayType, message: String?) {
                                payUiState.value = PayUIState(KsPayResult.CANCELED)
                            }

                            override fun onError(payType: PayType, message: String?) {
                                payUiState.value = PayUIState(KsPayResult.FAILED())
                            }

                            override fun onNoLogin(payType: PayType) {
                                payUiState.value = PayUIState(KsPayResult.FAILED())
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Copies each dto field into WxJson. With null data every field stays null, yet a request is
     * still returned, and a null tradeNo becomes "".
     */
    fun buildWxPayParam(data: ProductPayBean?, tradeNo: String?): PayRequest? {
        val wxJson = PlatParam.WxJson()
        val dto = data?.dto
        wxJson.appid = dto?.appid
        wxJson.sign = dto?.sign
        wxJson.prepayid = dto?.prepayid
        wxJson.partnerid = dto?.partnerid
        wxJson.packagee = dto?.packagee
        wxJson.noncestr = dto?.noncestr
        wxJson.timestamp = dto?.timestamp
        return PayRequest(PayType.WechatType, tradeNo ?: "", wxJson)
    }

    /**
     * Unlike the Wx builder, this returns null when data or its dto is null, so startRealPay
     * launches nothing. Only order_info is copied.
     */
    suspend fun buildAliPayParam(data: ProductPayBean?, mTradeNo: String?): PayRequest? {
        val json = PlatParam.AliJson()
        data?.dto?.let {
            json.order_info = it.order_info
            return PayRequest(PayType.AlipayType, mTradeNo ?: "", json)
        }
        return null
    }

    /**
     * msg is the display text; payCourceResult holds the outcome kind; remotePayResult is the
     * server status info when one was passed in.
     */
    data class PayResultModel(
        val msg : String,
        val remotePayResult: OrderPayStatus? = null,
        val payCourceResult: KsPayResult
    )

    /**
     * Error models fill only showError, and success models fill the payload; success and
     * showLoading otherwise keep their defaults.
     */
    data class ProductPayListModel(
        val success: Boolean = false,
        val showLoading: Boolean? = null,
        val showError: String? = null,
        val productPayList: ProductPayListBean? = null,
        val paySourse: String? = null
    )

    data class ProductSubmitOrderModel(
        val success: Boolean = false,
        val showLoading: Boolean? = null,
        val showError: String? = null,
        val productSubmitOrderBean: ProductSubmitOrderBean? = null
    )

    data class ProductConfirmOrderModel(
        val success: Boolean = false,
        val showLoading: Boolean? = null,
        val showError: String? = null,
        val productConfirmOrderBean: ProductConfirmOrderBean? = null
    )

    /**
     * Carries the result that the payment callbacks in startRealPay report directly.
     */
    data class PayUIState(val result: KsPayResult)

    /**
     * Each getter exposes a read-only LiveData, so only this class sets the state values.
     */
    fun getPayResult(): LiveData<PayResultModel> = payResult

    fun getPayUiState(): LiveData<PayUIState> = payUiState

    fun getConfirmOrderState(): LiveData<ProductConfirmOrderModel> = confirmOrderState

    fun getPayListState(): LiveData<ProductPayListModel> = payListState

    fun getSubmitOrderState(): LiveData<ProductSubmitOrderModel> = submitOrderState

    /**
     * Set only by the PayCallback passed to launchPayActivity.
     */
    private val payUiState = MutableLiveData<PayUIState>()

    /**
     * The message goes both into the model's msg and into the FAILED value.
     */
    fun emitPayFailure(status: OrderPayStatus?, msg: String) {
        payResult.value = PayResultModel(msg, status, KsPayResult.FAILED("", msg))
    }

    /**
     * The parameter shadows the payResult field, hence the this. qualifier.
     */
    fun emitPayCancel(status: OrderPayStatus?, payResult: KsPayResult) {
        this.payResult.value = PayResultModel("支付取消", status, payResult)
    }

    /**
     * Takes no KsPayResult and always reports SUCCEED, whatever the caller held.
     */
    fun emitPaySuccess(status: OrderPayStatus?) {
        this.payResult.value = PayResultModel("支付成功", status, KsPayResult.SUCCEED)
    }

    /**
     * Returns null when data or orderCreateInfo is null; submitOrder then still posts success =
     * true with a null bean.
     */
    private fun buildSubmitOrderBean(data: CreateOrderResult?): ProductSubmitOrderBean? {
        return data?.orderCreateInfo?.let {
            ProductSubmitOrderBean(
                it.tradeNo,
                it.realPrice?.toDouble()
            )
        }
    }

    /**
     * Maps each sku to a ProductParam with an empty second field, keeping list order; a null skuId
     * or skuNum stays null. E.g. skuId 12 and skuNum 2 give ProductParam("12", "", 2, type).
     */
    private fun buildProductParams(mSkuParams: List<ProductSkuBean>) : List<ProductParam> {
        val tmpParams = arrayListOf<ProductParam>()
        for (product in mSkuParams) {
            val productParam = ProductParam(
                product.skuId?.toString(),
                "",
                product.skuNum?.toInt(),
                product.type
            )
            tmpParams.add(productParam)
        }
        return tmpParams.toList()
    }

    /**
     * Null data or a null list gives a ProductPayListBean holding null, not an empty list. Items
     * keep the server's order, because sort is copied but not applied.
     */
    private fun buildPayListBean(data: GetPayListResult?): ProductPayListBean {
        val tmpPayList = data?.payTypeListQueryInfos?.map { ksPayTypeListQueryInfo ->
            ProductPayListItemBean(
                ksPayTypeListQueryInfo.payType,
                ksPayTypeListQueryInfo.name,
                ksPayTypeListQueryInfo.sort,
                ksPayTypeListQueryInfo.title,
                ksPayTypeListQueryInfo.iconUrl
            )
        }

        return ProductPayListBean(tmpPayList)
    }

    companion object {
        /**
         * Codes sent to postSubmitPay; REMOTE_PAY_TYPE_WX also picks buildWxPayParam in
         * startRealPay.
         */
        const val REMOTE_PAY_TYPE_WX = 1
        const val REMOTE_PAY_TYPE_ALI = 2
        const val REMOTE_PAY_PLATFORM_CHANNEL_ANDROID = 4

        /**
         * as? turns a provider of any other type into null instead of throwing.
         */
        private fun getCouponProvider(): CouponProvider? {
            val provider = KsRouterHelper.couponProvider()
            return provider as? CouponProvider
        }
    }
}
