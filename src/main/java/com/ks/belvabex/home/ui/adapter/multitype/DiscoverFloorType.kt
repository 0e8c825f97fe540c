/*
 * Sealed base for discover floor items; HomeDiscoverBanner extends it.
 */
package com.ks.belvabex.home.ui.adapter.multitype

sealed class DiscoverFloorType()
