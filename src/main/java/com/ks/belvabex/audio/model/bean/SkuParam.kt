/*
 * Holds nullable SKU fields; skuTip renders skuNum "3" as "(3集)", otherwise an empty string.
 */
package com.ks.belvabex.audio.model.bean

data class SkuParam(
    val skuId: String? = null,
    val skuNum:String? = null,
    val type: String? = null
) {
    fun skuTip():String {
        return skuNum?.let { "(${it}集)" } ?: ""
    }
}
