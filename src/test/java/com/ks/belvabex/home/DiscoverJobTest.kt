/*
 * Builds the main tabs from the intent that agree() yields and waits for the Discover feed's
 * served section labels and card titles. It then taps one course card and checks that the web view
 * is started with that course's product id ending its address.
 */
package com.ks.belvabex.home

import com.ks.belvabex.AppTest
import com.ks.belvabex.home.ui.activity.CommonWebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 10: the Discover tab shows the server's card feed; tapping a course card opens its product page (Context.skip → DefaultKsDelegate). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class DiscoverJobTest : AppTest() {

    @Test
    fun discoverTabShowsTheServedCardsAndACardOpensItsProductPage() {
        // No tab is tapped here: the Discover page is the one the main tabs show when launched
        // without a tab index.
        val main = mainTabs(agree()).get()

        // Both the section labels and the card titles come from the served feed, so the check
        // waits for all four texts together.
        assertTrue(idleUntil { texts(main).containsAll(listOf("为你推荐", "阅读启蒙体验课", "听故事", "睡前故事")) })

        HomeTabs.rowOf(main, "阅读启蒙体验课").performClick()
        val web = nextStarted()
        assertEquals(CommonWebviewActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra("web_url")!!.endsWith("productId=9001"))
    }
}
