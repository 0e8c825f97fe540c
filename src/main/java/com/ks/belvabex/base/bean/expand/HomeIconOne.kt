package com.ks.belvabex.base.bean.expand

/**
 * 单列icon
 */
data class HomeIconOne(
    val iconInfo: IconInfo?
)
