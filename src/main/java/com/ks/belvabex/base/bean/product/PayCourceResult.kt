package com.ks.belvabex.base.bean.product

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 课程支付结果
 */
@Parcelize
data class PayCourceResult(
    var pageCode: Long?,
    val result: BasePayResult?,
    val stageId: Long,
    val tradeNo: String?
) : Parcelable
