package com.ks.belvabex.course

import com.ks.belvabex.AppTest
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.ui.activity.CourseDetailActivity
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 19: course detail lists the units; the first opens the lesson player, the next stays locked until the first is done. */
@RunWith(RobolectricTestRunner::class)
class CourseDetailJobTest : AppTest() {

    @Test
    fun detailListsUnitsOpensTheFirstAndKeepsTheNextLocked() {
        agree()
        signIn()
        CourseWalk.forgetStarted()
        KsRouterHelper.courseDetailPage(3001, "5001", 1, 1, "1")
        val open = nextStarted()
        assertEquals(CourseDetailActivity::class.java.name, open.component!!.className)
        val page = Robolectric.buildActivity(CourseDetailActivity::class.java, open).setup().get()

        CourseWalk.tapText(page, "练一练")
        idleUntil(1_000) { false }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        CourseWalk.tapText(page, "看一看")
        val lesson = nextStarted()
        assertEquals(CourseMiddleActivity::class.java.name, lesson.component!!.className)
    }
}
