/*
 * Trade number and real price, both nullable strings; CreateOrderResult holds this as
 * orderCreateInfo.
 */
package com.ks.component.pay.model

import androidx.annotation.Keep

@Keep
data class CreateDetail(var tradeNo:String?=null,
                        var realPrice:String?=null)
