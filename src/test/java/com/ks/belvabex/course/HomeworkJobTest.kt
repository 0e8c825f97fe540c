package com.ks.belvabex.course

import android.content.ComponentName
import android.content.Intent
import com.ks.belvabex.AppTest
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import com.ks.belvabex.course.ui.fragment.CourseMiddleSingleChoiceTitlePicFragment
import com.ks.belvabex.course.ui.fragment.CourseOnlineHomeWorkSettleFragment
import com.ks.mediaplayer.ksjgs.audio.service.MusicPlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
        // Robolectric runs no bound service by itself: the lesson sounds' player service's binder is handed in
        val app = RuntimeEnvironment.getApplication()
        val sounds = Robolectric.buildService(MusicPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicPlayerService::class.java), sounds.onBind(Intent(app, MusicPlayerService::class.java)))
        val player = Robolectric.buildActivity(CourseMiddleActivity::class.java, open).setup().get()
        assertTrue(idleUntil { player.supportFragmentManager.fragments.singleOrNull() is CourseMiddleSingleChoiceTitlePicFragment })
        player.nextModule()
        assertTrue(idleUntil { player.supportFragmentManager.fragments.singleOrNull() is CourseOnlineHomeWorkSettleFragment })
        // the settle page settles homework 7001 on the server: its one question unanswered gives one star
        assertTrue(idleUntil { server.homeworkStars("13800138001", "7001") == 1L })
    }
}
