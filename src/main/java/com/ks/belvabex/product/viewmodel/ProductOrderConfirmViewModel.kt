/*
 * Declares the order-confirm screen's contract: loading order data, a suspending coupon lookup
 * that may return null, and order creation with an optional coupon id.
 */
package com.ks.belvabex.product.viewmodel

import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.base.bean.coupon.Coupon

abstract class ProductOrderConfirmViewModel : BaseViewModel() {
    abstract fun loadOrderData()

    abstract suspend fun queryCoupon(productId: String?, productPrice: String?, useStatus: Int?, skuParams: String?, couponId: String?): Coupon?

    abstract fun createOrder(productId: Long, skuParams: String, stageId: String, periodId: Long, couponId: String?)
}
