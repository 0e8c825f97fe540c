/*
 * Holds one nullable OrderPayStatus; unlike DoPayResult, it is not Serializable.
 */
package com.ks.component.pay.model

import androidx.annotation.Keep

@Keep
data class GetOrderStatuResult(
    var orderPayStatusInfo: OrderPayStatus? = null
)
