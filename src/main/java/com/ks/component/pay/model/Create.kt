/*
 * Wraps a nullable order info string, carried by CreatePayResult as payResultJson.
 */
package com.ks.component.pay.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Create(var orderInfo:String?=null): Serializable
