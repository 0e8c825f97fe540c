/*
 * Discover floor item that wraps one optional HomeBanner for the banner holder.
 */
package com.ks.belvabex.home.ui.adapter.multitype

import com.ks.belvabex.home.model.bean.HomeBanner

data class HomeDiscoverBanner(val homeBanner: HomeBanner?) : DiscoverFloorType()
