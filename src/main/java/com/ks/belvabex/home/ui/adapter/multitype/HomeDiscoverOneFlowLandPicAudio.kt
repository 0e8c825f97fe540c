/*
 * Pairs a nullable card with its nullable home card as one discover-floor item.
 */
package com.ks.belvabex.home.ui.adapter.multitype

import com.ks.belvabex.home.model.bean.Card
import com.ks.belvabex.home.model.bean.HomeCard

data class HomeDiscoverOneFlowLandPicAudio(
    val card: Card?,
    val homeCard: HomeCard?) : DiscoverFloorType()
