/*
 * Pairs an optional payment request with a pay type that defaults to zero.
 */
package com.ks.belvabex.payment.model.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import zx.KeepMarker

@KeepMarker
@Parcelize
class ProductPayBean() : Parcelable {
    var dto: PayDtoBean? = null
    var payType: Int = 0
    /**
     * Declared val with an empty default, so Kotlin callers cannot reassign it.
     */
    val tageId: String = ""
}
