/*
 * Opens the make-up list of period 5001 through the router and checks that the started intent
 * targets CourseMakeupListActivity. It then builds that activity from the same intent and waits
 * for both lesson titles to show.
 */
package com.ks.belvabex.course

import com.ks.belvabex.AppTest
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.ui.activity.CourseMakeupListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 18: the make-up list of a period shows its started lessons the user has not finished. */
@RunWith(RobolectricTestRunner::class)
class MakeupJobTest : AppTest() {

    @Test
    fun makeupListShowsTheUnfinishedLessons() {
        agree()
        signIn()
        CourseWalk.forgetStarted()
        KsRouterHelper.courseMakeupListPage("5001")
        val open = nextStarted()
        assertEquals(CourseMakeupListActivity::class.java.name, open.component!!.className)
        // Building from the checked intent gives the activity the router's own extras.
        val page = Robolectric.buildActivity(CourseMakeupListActivity::class.java, open).setup().get()

        // Only checks that each title is present; row order and any extra rows are not checked.
        CourseWalk.viewWithText(page, "小熊找朋友")
        CourseWalk.viewWithText(page, "月亮船")
    }
}
