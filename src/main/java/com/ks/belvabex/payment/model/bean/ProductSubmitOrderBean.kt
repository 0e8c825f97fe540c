/*
 * Holds a submitted order's trade number and real price, which default to empty and -1.0.
 */
package com.ks.belvabex.payment.model.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import zx.KeepMarker

@KeepMarker
@Parcelize
data class ProductSubmitOrderBean(
    val tradeNo: String? = "",
    var realPrice: Double? = -1.0
) : Parcelable
