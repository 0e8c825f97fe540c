/*
 * Holds a payment outcome whose status, type, amount and number keep these defaults until
 * assigned.
 */
package com.ks.belvabex.payment.model.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import zx.KeepMarker

@KeepMarker
@Parcelize
class PayResultBean() : Parcelable {
    var status = 10
    var payType = 1
    var payAmount = 1.0
    var payNo = ""
}
