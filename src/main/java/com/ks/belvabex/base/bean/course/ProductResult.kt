/*
 * Parcelable product id and extension id.
 */
package com.ks.belvabex.base.bean.course

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductResult(
    /**
     * 商品id
     */
    val productId: Int?,
    /**
     * 扩展id
     */
    val extendId: Int?
) : Parcelable {

    fun hasProduct(): Boolean {
        // Only productId decides presence, whether extendId is set or null.
        return productId != null
    }
}
