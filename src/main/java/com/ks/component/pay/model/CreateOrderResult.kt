/*
 * Holds the created order's detail, or null when none is set.
 */
package com.ks.component.pay.model

import androidx.annotation.Keep

@Keep
data class CreateOrderResult(var orderCreateInfo:CreateDetail?=null)
