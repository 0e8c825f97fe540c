/*
 * Holds a required tradeNo and an optional receipt that defaults to null.
 */
package com.ks.component.pay.model

import androidx.annotation.Keep

@Keep
data class GetPayStateParam constructor(
    var tradeNo: String,
    var receipt: String? = null
)
