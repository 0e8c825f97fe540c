package com.ks.belvabex.course

import android.content.res.Configuration
import com.ks.belvabex.AppTest
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import com.ks.belvabex.course.ui.fragment.CourseMiddleMultiPic
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 20, take a lesson (a class of its own: one test class, one JVM): turning the device on the pictures page makes the player anew, with its page (the page had no constructor to be made again by, and the player crashed). */
@RunWith(RobolectricTestRunner::class)
class LessonTurnJobTest : AppTest() {

    @Test
    fun turningTheDeviceOnThePicturesPageKeepsTheLessonGoing() {
        agree()
        signIn()
        val controller = Robolectric.buildActivity(CourseMiddleActivity::class.java, CourseWalk.lessonIntent("5001", "3001", 1, 1, "看一看", "4001")).setup()
        // the unit's video, then its pictures
        idleUntil(3000) { false }
        controller.get().nextModule()
        assertTrue(idleUntil { controller.get().supportFragmentManager.fragments.singleOrNull() is CourseMiddleMultiPic })
        controller.configurationChange(Configuration(controller.get().resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertTrue(idleUntil { controller.get().supportFragmentManager.fragments.singleOrNull() != null })
        assertTrue(!controller.get().isFinishing)
    }
}
