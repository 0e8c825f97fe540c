/*
 * Carries a possibly null title as one more discover floor type.
 */
package com.ks.belvabex.home.ui.adapter.multitype

data class HomeDiscoverTitleType(val title: String?) : DiscoverFloorType()
