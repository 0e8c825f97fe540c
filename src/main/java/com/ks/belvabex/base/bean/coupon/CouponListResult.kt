/*
 * Parcelable coupon list result; absent fields default to an empty list, zero and false.
 */
package com.ks.belvabex.base.bean.coupon

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CouponListResult(
    val couponList: List<Coupon> = emptyList(),
    val couponNum: Int? = 0,
    val isMore: Boolean? = false,
) : Parcelable
