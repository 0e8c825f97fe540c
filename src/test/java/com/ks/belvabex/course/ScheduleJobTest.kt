/*
 * Signs in, opens the schedule route for a course period and month, and builds the activity from
 * the intent that route starts. It then checks that the served month theme and two of that month's
 * lessons appear as text on the page.
 */
package com.ks.belvabex.course

import com.ks.belvabex.AppTest
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.ui.activity.CourseScheduleActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 16: a period's month schedule shows the served month theme as a tab and that month's lessons. */
@RunWith(RobolectricTestRunner::class)
class ScheduleJobTest : AppTest() {

    @Test
    fun scheduleShowsTheMonthThemeAndItsLessons() {
        agree()
        signIn()
        CourseWalk.forgetStarted()
        KsRouterHelper.courseSchedulePage("101", 1, "5001")
        val open = nextStarted()
        assertEquals(CourseScheduleActivity::class.java.name, open.component!!.className)
        // The router only starts an intent, so nothing opens until this line. setup() drives the
        // activity through create, start and resume, which lets its views and data load.
        val page = Robolectric.buildActivity(CourseScheduleActivity::class.java, open).setup().get()

        CourseWalk.viewWithText(page, "认识朋友")
        CourseWalk.viewWithText(page, "小熊找朋友")
        CourseWalk.viewWithText(page, "月亮船")
    }
}
