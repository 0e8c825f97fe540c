/*
 * Parcelable SKU record whose nullable id, count and type fields default to -1 when omitted.
 */
package com.ks.belvabex.base.bean.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductSkuBean(
    val skuId: Long? = -1,
    val skuNum: Long? = -1,
    val type: Int? = -1                  // 商品类型
) : Parcelable
