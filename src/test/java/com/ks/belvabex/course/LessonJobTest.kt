package com.ks.belvabex.course

import com.ks.belvabex.AppTest
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import com.ks.belvabex.course.ui.fragment.CourseMiddleMultiPic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 20, take a lesson: a unit row's extras open the lesson player on the server's modules; stepping through them settles the unit on the server and goes on to the next unit. */
@RunWith(RobolectricTestRunner::class)
class LessonJobTest : AppTest() {

    @Test
    fun unitRowOpensThePlayerWhichStepsThroughTheModulesAndSettlesTheUnit() {
        agree()
        signIn()
        // what CourseDetailListAdapter.onItemClick sends for the first unit row of the server's course 3001
        val open = CourseWalk.lessonIntent("5001", "3001", 1, 1, "看一看", "4001", "4002")
        val player = Robolectric.buildActivity(CourseMiddleActivity::class.java, open).setup().get()
        val shown = mutableListOf<String>()
        repeat(8) {
            idleUntil(3000) { false }
            if (player.isFinishing) return@repeat
            val page = player.supportFragmentManager.fragments.single()
            shown += page.javaClass.simpleName
            if (page is CourseMiddleMultiPic) assertTrue(texts(player).containsAll(listOf("看图", "1/2")))
            player.nextModule()
        }
        // unit 4001: (its video module's page stays out of the build) pictures, settle; unit 4002: a choice question, a picture book, settle; then the player closes
        assertEquals(listOf("CourseMiddleMultiPic", "CourseNormalUnitLastSettleFragment", "CourseMiddleSingleChoiceTitlePicFragment", "CourseMiddlePicBook", "CourseNormalUnitLastSettleFragment"), shown.drop(1))
        assertTrue(player.isFinishing)
        assertTrue(server.unitStars("13800138001", "4001") > 0 && server.unitStars("13800138001", "4002") > 0)
    }
}
