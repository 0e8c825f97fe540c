/*
 * Discover item that pairs an optional Card with an optional HomeCard.
 */
package com.ks.belvabex.home.ui.adapter.multitype

import com.ks.belvabex.home.model.bean.Card
import com.ks.belvabex.home.model.bean.HomeCard

data class HomeDiscoverCardThree(
    val card: Card?,
    val homeCard: HomeCard?
)
