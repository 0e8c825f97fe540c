/*
 * Parcelable order-confirmation data for a product, whose nullable prices the getter functions
 * read as 0.0 when absent.
 */
package com.ks.belvabex.base.bean.product

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductConfirmOrderBean(
    val productId: Long? = -1,
    val skuParams: List<ProductSkuBean>? = null,
    val stageId: String? = "",
    var productName: String? = "",
    var iconUrl: String? = "",
    var termStartTime: Long = -1L,
    var showPrice: Double?,
    var specialPrice: Double?,
    var realPayPrice: String? = "",//实际支付的金额
    var couponId: String?,
    val couponPrice: Double?
) : Parcelable {
    /**
     * A missing coupon price counts as 0.0.
     */
    fun getCouponPrice() = couponPrice ?: 0.0
    fun getShowPrice() = showPrice ?: 0.0
    fun getSpecialPrice() = specialPrice ?: 0.0
}
