/*
 * Wraps a single nullable Product, which defaults to null.
 */
package com.ks.belvabex.audio.model.bean

data class MediaProductInfo(
    val product: Product? = null
)
