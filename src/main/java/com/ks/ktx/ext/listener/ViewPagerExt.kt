/*
 * Registers a page-change listener on a ViewPager that ignores scroll events and calls the given
 * action with the index of each newly selected page.
 */
package com.ks.ktx.ext.listener

import androidx.viewpager.widget.ViewPager

fun ViewPager.addOnPageSelectedAction(action: (position: Int) -> Unit) {
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            action.invoke(position)
        }
    })
}
