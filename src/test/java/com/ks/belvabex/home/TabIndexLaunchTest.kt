package com.ks.belvabex.home

import androidx.viewpager2.widget.ViewPager2
import com.ks.belvabex.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main tabs opened with a tab index show that tab's page, not the discover page. */
@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class TabIndexLaunchTest : AppTest() {

    @Test
    fun aLaunchWithThePersonIndexShowsThePersonPage() {
        val tabs = mainTabs(agree().putExtra("index", 2)).get()
        assertEquals(3, tabs.findViewById<ViewPager2>(R.id.viewPager).currentItem)
    }
}
