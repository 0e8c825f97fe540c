package com.ks.belvabex.course

import android.view.View
import com.ks.belvabex.AppTest
import com.ks.belvabex.course.ui.activity.CourseLevelListActivity
import com.ks.belvabex.home.ui.fragment.HomePlanFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 14: the plan tab of a signed-in user shows a card of each course they own; its audio tab shows the audio plan; tapping a card opens its level list. */
@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class PlanJobTest : AppTest() {

    @Test
    fun planTabShowsTheOwnedCourseAndItsCardOpensTheLevelList() {
        val mainIntent = agree()
        signIn()
        CourseWalk.forgetStarted()
        val main = mainTabs(mainIntent).get()
        main.findViewById<View>(com.ks.belvabex.home.R.id.ll_home).performClick()

        // the free trial period is open to every signed-in user; the paid one is not shown (the home feed's cards are another tab)
        val plan = main.supportFragmentManager.fragments.first { it is HomePlanFragment }.requireView()
        assertTrue(idleUntil { texts(plan).contains("阅读启蒙体验课") })
        assertTrue(texts(plan).none { it.contains("阅读进阶系统课") })
        // the audio tab shows the audio plan's albums; the video tab brings the courses back
        plan.findViewById<View>(com.ks.belvabex.home.R.id.tvAudio).performClick()
        assertTrue(idleUntil { texts(plan).contains("睡前故事") })
        assertEquals(19f, plan.findViewById<android.widget.TextView>(com.ks.belvabex.home.R.id.tvAudio).textSize / plan.resources.displayMetrics.scaledDensity)
        plan.findViewById<View>(com.ks.belvabex.home.R.id.tvVideo).performClick()
        assertTrue(idleUntil { texts(plan).contains("阅读启蒙体验课") })

        CourseWalk.tapText(main, "阅读启蒙体验课", plan)
        var next = nextStarted()
        // the tab's first show may also open the pet resource download page (job 25)
        while (next.component!!.className != CourseLevelListActivity::class.java.name) next = nextStarted()
        assertEquals(CourseLevelListActivity::class.java.name, next.component!!.className)
        assertEquals("101", next.getStringExtra("periodId"))
    }
}
