package com.ks.belvabex.base.bean.expand

/**
 * 双列icon
 */
data class HomeIconTwo(
    val iconInfoLeft: IconInfo?,
    val iconInfoRight: IconInfo?
)
