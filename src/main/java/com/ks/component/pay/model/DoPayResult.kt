/*
 * Wraps one optional CreatePayResult, null by default, in a Serializable object.
 */
package com.ks.component.pay.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DoPayResult(
    var payCreateInfo: CreatePayResult? = null
): Serializable
