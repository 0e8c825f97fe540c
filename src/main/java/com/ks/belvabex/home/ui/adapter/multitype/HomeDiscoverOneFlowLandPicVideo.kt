/*
 * Pairs a nullable card with its nullable home card as the item the video holder binds.
 */
package com.ks.belvabex.home.ui.adapter.multitype

import com.ks.belvabex.home.model.bean.Card
import com.ks.belvabex.home.model.bean.HomeCard

data class HomeDiscoverOneFlowLandPicVideo(
    val card: Card?,
    val homeCard: HomeCard?) : DiscoverFloorType()
