/*
 * Parcelable order request in which only orderChannel lacks a default, so each construction must
 * supply it. orderType defaults to 1, orderSource to "android", and the other fields default to
 * null.
 */
package com.ks.component.pay.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import order.OrderType

@Keep
@Parcelize
data class CreateOrderParam(
        @OrderType var orderType: Int = 1,
        var orderSource: String = "android",
        var orderChannel: String,
        var productList: List<ProductParam>? = null,
        var couponId: String? = null,
        var addressId: String? = null,
        var businessCode: String? = null,
        var extendMap: HashMap<String, String>? = null
) : Parcelable
