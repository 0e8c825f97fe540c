/*
 * Pairs a PointParams with an optional map of additional key-value data.
 */
package com.ks.belvabex.base.bean.common

data class ClickExtra(
    val point: PointParams,
    val extra: Map<String, Any>? = null
)
