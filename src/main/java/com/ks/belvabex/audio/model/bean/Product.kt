/*
 * Holds a product's purchase fields as strings and builds a buy tip from the price only when
 * buyStatus is "0".
 */
package com.ks.belvabex.audio.model.bean

data class Product(
    val buyStatus: String? = null,
    val isShowBuy: String? = null,
    val originalPrice: String? = null,
    val productId: String? = null,
    val skuParams: List<SkuParam>? = null
                     ){
    fun buyTip() : String?{
        // Drops a trailing ".0", so "9.0" becomes "9" and "9.5" stays as it is; a null or empty
        // price passes through unchanged.
        val price = if (!originalPrice.isNullOrEmpty() && originalPrice.endsWith(".0")) originalPrice.substring(0,originalPrice.length -2) else originalPrice
        return if (buyStatus == "0") price + "元购买全集" else null
    }
}
