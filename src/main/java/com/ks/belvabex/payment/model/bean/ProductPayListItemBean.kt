/*
 * Describes one payment type entry, where omitted constructor arguments take -1 or empty defaults
 * but null can still be passed.
 */
package com.ks.belvabex.payment.model.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import zx.KeepMarker

@KeepMarker
@Parcelize
data class ProductPayListItemBean(
    val payType: Int? = -1,
    val name: String? = "",
    val sort: Int? = -1,
    var title: String? = "",
    var iconUrl: String? = ""
) : Parcelable
