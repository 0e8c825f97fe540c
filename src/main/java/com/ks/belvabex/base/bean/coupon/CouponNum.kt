/*
 * Parcelable coupon counts (total, available, unavailable), each nullable and defaulting to zero.
 */
package com.ks.belvabex.base.bean.coupon

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CouponNum(
    val couponNum: Int? = 0,
    val availableCouponNum: Int? = 0,
    val unavailableCouponNum: Int? = 0
) : Parcelable
