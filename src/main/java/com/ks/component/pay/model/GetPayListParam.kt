/*
 * Holds an optional list of product ids and a clientType that defaults to 2.
 */
package com.ks.component.pay.model

import androidx.annotation.Keep

@Keep
data class GetPayListParam  constructor(
    var productIdList: List<Int>? = null,
    var clientType: Int = 2
)
