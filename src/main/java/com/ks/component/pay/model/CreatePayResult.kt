package com.ks.component.pay.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 支付结果
 */
@Keep
data class CreatePayResult(var payType:Int,var payResultJson:Create?=null): Serializable
