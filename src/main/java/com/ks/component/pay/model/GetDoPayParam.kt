/*
 * Holds the required payType, tradeNo and paySource plus an openIdval that defaults to null; it is
 * Serializable.
 */
package com.ks.component.pay.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class GetDoPayParam constructor(
    val payType: Int,
    var tradeNo: String,
    var paySource: String,
    var openIdval: String? = null
): Serializable {

}
