/*
 * Abstract view-model contract for the payment flow. Subclasses build and submit orders, place an
 * order for a product, and fetch an applicable coupon as a suspend call. They also record the
 * selected product and query a trade's result.
 */
package com.ks.belvabex.payment.viewmodel

import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.base.bean.coupon.Coupon
import com.ks.belvabex.base.bean.payment.KsPayResult
import com.ks.belvabex.base.bean.product.ProductSkuBean

abstract class PayViewModel  : BaseViewModel() {
    /**
     * Returns nothing, so any order outcome has to be surfaced through subclass state. Nullable
     * address, period and coupon ids let callers leave them out.
     */
    abstract  fun  submitOrder(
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
    )
    //优惠券
    abstract  suspend fun fetchCoupon(
        productId: String?,
        productPrice: String?,
        useStatus: Int?,
        skuParams: String?,
        couponId: String?,
    ) : Coupon?

    abstract fun selectProduct(productId: String)

    /**
     * 查询支付结果
     * @param tradeNo 交易号
     * @param payCourceResult 支付结果
     */
    abstract fun queryPayResult(tradeNo : String , payCourceResult : KsPayResult,receiptJson: String?=null)

    //下单逻辑
    abstract fun  placeOrder(productId: Long, mSkuParams: String, stageId: Long,couponId: String?)

}
