/*
 * Holds the same nullable OrderPayStatus as GetOrderStatuResult, but as a plain class without
 * data-class equality.
 */
package com.ks.component.pay.model

import androidx.annotation.Keep

@Keep
class OrderPayResult {
    var orderPayStatusInfo: OrderPayStatus? = null
}
