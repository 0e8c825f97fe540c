/*
 * Drives the level lists of two periods through the router. In the first, tapping a lesson opens
 * course detail for id 3001. In the second, tapping a lesson shows a purchase prompt, and
 * confirming it opens a web page whose URL carries 9002.
 */
package com.ks.belvabex.course

import com.ks.belvabex.AppTest
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.ui.activity.CourseDetailActivity
import com.ks.belvabex.course.ui.activity.CourseLevelListActivity
import com.ks.belvabex.home.ui.activity.CommonWebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 17: in an owned period a lesson opens its course detail; in an unpaid one it asks to buy and goes to the product page. */
@RunWith(RobolectricTestRunner::class)
class LevelListJobTest : AppTest() {

    @Test
    fun ownedLessonOpensDetailAndUnpaidLessonGoesToTheProductPage() {
        agree()
        signIn()
        // Clears the intents started earlier, so each nextStarted() below takes what this test's
        // router call or tap launched.
        CourseWalk.forgetStarted()
        KsRouterHelper.courseLevelListPage("101", "阅读启蒙体验课", "1")
        val free = Robolectric.buildActivity(CourseLevelListActivity::class.java, nextStarted()).setup().get()
        CourseWalk.tapText(free, "小熊找朋友")
        val detail = nextStarted()
        assertEquals(CourseDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(3001L, detail.getLongExtra("id", 0))

        // The second period passes null where the first passed "1". Here the test expects a
        // purchase prompt, not the course detail.
        KsRouterHelper.courseLevelListPage("102", "阅读进阶系统课", null)
        val paid = Robolectric.buildActivity(CourseLevelListActivity::class.java, nextStarted()).setup().get()
        CourseWalk.tapText(paid, "春天来了")
        CourseWalk.viewWithText(paid, "需要购买后才可以进行观看哦！")
        CourseWalk.tapText(paid, "确认")
        val product = nextStarted()
        assertEquals(CommonWebviewActivity::class.java.name, product.component!!.className)
        // Only checks that 9002 appears somewhere in the URL; the rest of the address is not
        // checked.
        assertTrue(product.getStringExtra("web_url")!!.contains("9002"))
    }
}
