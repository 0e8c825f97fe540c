/*
 * Every field is nullable and defaults to null, so an instance can be built with no arguments and
 * still compared by value.
 */
package com.ks.component.pay.model

import androidx.annotation.Keep

@Keep
data class OrderPayStatus constructor(
    var status: Int? = null,
    var payType: Int? = null,
    var payAmount: String? = null,
    var jumpType: Int? = null,
    var tradeNo: String? = null,
    var tradeId: String? = null,
)
