package com.ks.belvabex.course

import com.ks.belvabex.AppTest
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import com.ks.belvabex.course.ui.fragment.CourseMiddleSingleChoiceTitlePicFragment
import com.ks.belvabex.course.ui.fragment.CourseOnlineHomeWorkSettleFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 21, online homework: the homework row's button opens the lesson player on the course's questions; after them the homework settle page. */
@RunWith(RobolectricTestRunner::class)
class HomeworkJobTest : AppTest() {

    @Test
    fun homeworkButtonOpensTheQuestionsAndTheirSettle() {
        agree()
        signIn()
        // CourseHomeWorkAdapter.openCourseMiddle for the server's course 3001 and its homework 7001
        KsRouterHelper.courseMiddle(stageId = "5001", courseId = "3001", position = 0, isAnswerOnline = true, reviseQuestion = false, workId = "7001")
        val open = nextStarted()
        assertEquals(CourseMiddleActivity::class.java.name, open.component!!.className)
        CourseWalk.handInLessonSounds()
        val player = Robolectric.buildActivity(CourseMiddleActivity::class.java, open).setup().get()
        assertTrue(idleUntil { player.supportFragmentManager.fragments.singleOrNull() is CourseMiddleSingleChoiceTitlePicFragment })
        player.nextModule()
        assertTrue(idleUntil { player.supportFragmentManager.fragments.singleOrNull() is CourseOnlineHomeWorkSettleFragment })
        // the settle page settles homework 7001 on the server: its one question unanswered gives one star
        assertTrue(idleUntil { server.homeworkStars("13800138001", "7001") == 1L })
    }
}
