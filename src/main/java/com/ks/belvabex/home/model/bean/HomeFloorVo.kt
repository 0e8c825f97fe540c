/*
 * Wraps one home floor payload, typed as Any so any object fits.
 */
package com.ks.belvabex.home.model.bean

data class HomeFloorVo(
    val dataVo: Any,
)
