/*
 * Opens the all-courses route without signing in and waits for two of the server's sellable
 * courses to show. It then taps one course's row. The check is that the started intent targets the
 * web view, with that course's product id at the end of its address.
 */
package com.ks.belvabex.home

import com.ks.belvabex.AppTest
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.home.ui.activity.CommonWebviewActivity
import com.ks.belvabex.home.ui.activity.CourseAllActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 12: the all-courses route lists the server's sellable courses; a course opens its product page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class CourseAllJobTest : AppTest() {

    @Test
    fun allCoursesPageListsTheServedCoursesAndOneOpensItsProductPage() {
        agree()
        KsRouterHelper.courseAll("yw_home")
        val open = nextStarted()
        assertEquals(CourseAllActivity::class.java.name, open.component!!.className)
        val page = Robolectric.buildActivity(CourseAllActivity::class.java, open).setup().get()

        // The titles come from the server after setup returns. The check therefore repeats until
        // both show, instead of asserting once.
        assertTrue(idleUntil { texts(page).containsAll(listOf("阅读启蒙体验课", "阅读进阶系统课")) })

        // rowOf climbs from the matching text view up to the RecyclerView's direct child. The
        // click lands on the whole row rather than on the inner text view.
        HomeTabs.rowOf(page, "阅读进阶系统课").performClick()
        val web = nextStarted()
        assertEquals(CommonWebviewActivity::class.java.name, web.component!!.className)
        // endsWith checks only the tail of the address, so whatever host and path come before the
        // product id do not matter.
        assertTrue(web.getStringExtra("web_url")!!.endsWith("productId=9002"))
    }
}
