/*
 * Wraps an optional list of payment type entries, and the list defaults to null rather than empty.
 */
package com.ks.belvabex.payment.model.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import zx.KeepMarker

@KeepMarker
@Parcelize
data class ProductPayListBean(
    val payTypeList: List<ProductPayListItemBean>? = null
) : Parcelable
