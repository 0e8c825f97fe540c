package com.ks.belvabex.course

import android.view.View
import app.view.click.ExpandErrorSkin
import com.ks.belvabex.AppTest
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import com.ks.belvabex.course.ui.fragment.CourseMiddlePartVideoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 31's rule: on mobile data (the device's network here) a lesson video waits for the user; its prompt shows and the lesson stays, and its "play on" plays the video. */
@RunWith(RobolectricTestRunner::class)
class LessonVideoRulesTest : AppTest() {

    @Test
    fun onMobileDataTheVideoWaitsBehindItsPrompt() {
        agree()
        signIn()
        val lesson = Robolectric.buildActivity(CourseMiddleActivity::class.java, firstUnitLesson()).setup().get()
        assertTrue(idleUntil { lesson.supportFragmentManager.fragments.singleOrNull() is CourseMiddlePartVideoFragment })
        val page = lesson.supportFragmentManager.fragments.single() as CourseMiddlePartVideoFragment
        idleUntil(5_000) { false }
        // the error skin's prompt (play on over mobile data?) shows; the video stays paused and the lesson on its page
        assertEquals(View.VISIBLE, page.receiverGroup.get<ExpandErrorSkin>("error")!!.view!!.visibility)
        assertTrue(page.isSuspended())
        assertFalse(page.isVideoPlaying())
        assertTrue(lesson.supportFragmentManager.fragments.single() === page)
        // "play on": the prompt goes and the video plays
        page.receiverGroup.get<ExpandErrorSkin>("error")!!.view!!.findViewById<View>(R.id.btn_still_play).performClick()
        assertTrue(idleUntil { !page.isSuspended() && page.isVideoPlaying() })
    }
}
