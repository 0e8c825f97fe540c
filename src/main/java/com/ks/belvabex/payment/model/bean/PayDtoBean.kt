/*
 * Holds the fields of a payment request as strings that default to empty, so unset fields read as
 * "" rather than null.
 */
package com.ks.belvabex.payment.model.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import zx.KeepMarker

@KeepMarker
@Parcelize
class PayDtoBean(): Parcelable {
    var order_info: String = ""
    var appid: String = ""
    var sign: String = ""
    var prepayid: String = ""
    var partnerid: String = ""
    var packagee: String = ""
    var noncestr: String = ""
    var timestamp: String = ""
}
