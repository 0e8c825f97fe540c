/*
 * Holds one jump URL string, kept by the Keep annotation against code shrinking.
 */
package com.ks.belvabex.home.model.bean

import androidx.annotation.Keep

@Keep
data class KefuUrl(
    val jumpUrl: String
)
