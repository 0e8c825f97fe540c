/*
 * Carries a nullable Card into HomeDiscoverNewTypeDefault, which binds nothing when it is null.
 */
package com.ks.belvabex.home.ui.adapter.multitype

import com.ks.belvabex.home.model.bean.Card

data class HomeDiscoverNewTypeDefaultVo(val card: Card?) : DiscoverFloorType()
