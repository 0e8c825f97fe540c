/*
 * Wraps a single nullable audio link string, which defaults to null.
 */
package com.ks.belvabex.audio.model.bean

data class MediaPathInfo(
    val audioLink: String? = null
)
