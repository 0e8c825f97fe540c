package com.ks.component.pay.model

import androidx.annotation.Keep

@Keep
data class Create(var orderInfo:String?=null)
