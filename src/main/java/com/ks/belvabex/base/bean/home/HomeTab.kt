/*
 * Closed set of four home tab singletons, so a `when` over them can be exhaustive.
 */
package com.ks.belvabex.base.bean.home

sealed class HomeTab {
    object Course : HomeTab()
    object Discover : HomeTab()
    object Expand : HomeTab()
    object Person : HomeTab()
}
