package com.ks.belvabex.course

import com.ks.belvabex.AppTest
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import com.ks.belvabex.course.ui.fragment.CourseMiddleFollowReadTitlePicFragment
import com.ks.belvabex.course.ui.view.audioquestion.CourseFollowReadOptionView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 32, read aloud: the server's follow-read question (unit 4005 of course 3002) opens the follow-read page in the lesson player. */
@RunWith(RobolectricTestRunner::class)
class ReadAloudJobTest : AppTest() {

    @Test
    fun followReadQuestionShowsTheFollowReadPage() {
        agree()
        signIn()
        // what CourseDetailListAdapter.onItemClick sends for the server's read-aloud unit row
        val open = CourseWalk.lessonIntent("5001", "3002", 2, 2, "读一读", "4005")
        val player = Robolectric.buildActivity(CourseMiddleActivity::class.java, open).setup().get()
        var page: Any? = null
        assertTrue(idleUntil { page = player.supportFragmentManager.fragments.firstOrNull { it is CourseMiddleFollowReadTitlePicFragment }; page != null })
        // the page holds the server's read-aloud question and shows its follow-read option view (stem, record button)
        val shown = page as CourseMiddleFollowReadTitlePicFragment
        assertEquals(60051 to 4, shown.questionInfo?.id to shown.questionInfo?.questionType)
        assertTrue(idleUntil { shown.view?.findViewById<CourseFollowReadOptionView>(R.id.viewFollowReadOptionView)?.isShown == true })
    }
}
