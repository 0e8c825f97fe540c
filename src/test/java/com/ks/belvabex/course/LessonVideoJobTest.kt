package com.ks.belvabex.course

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.ks.belvabex.AppTest
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import com.ks.belvabex.course.ui.fragment.CourseMiddleMultiPic
import com.ks.belvabex.course.ui.fragment.CourseMiddlePartVideoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** Job 31, watch lesson videos: a unit's video module opens the video page, which hands the server's video to the player; the video's end moves the lesson on. */
@RunWith(RobolectricTestRunner::class)
class LessonVideoJobTest : AppTest() {

    @Test
    fun videoModuleIsPlayedAndItsEndMovesTheLessonOn() {
        agree()
        signIn()
        val app = RuntimeEnvironment.getApplication()
        // on Wi-Fi: the page plays at once (on mobile data its error skin pauses and asks first)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val lesson = Robolectric.buildActivity(CourseMiddleActivity::class.java, firstUnitLesson()).setup().get()
        assertTrue(idleUntil { lesson.supportFragmentManager.fragments.singleOrNull() is CourseMiddlePartVideoFragment })
        val page = lesson.supportFragmentManager.fragments.single() as CourseMiddlePartVideoFragment
        // the module's video goes to the player, which plays it
        assertTrue(idleUntil { page.isVideoPlaying() })
        assertEquals("60011.mp4", page.player.state.mDataSource?.title)
        assertTrue(page.player.state.mDataSource?.url.orEmpty().endsWith("/files/video/60011.mp4"))
        // the video runs to its end: the lesson goes on to the unit's next module
        assertTrue(idleUntil(30_000) { lesson.supportFragmentManager.fragments.singleOrNull() is CourseMiddleMultiPic })
    }
}

/** The lesson player's intent as CourseDetailListAdapter.onItemClick sends it for the first unit row of the server's course 3001 (after the unit's opening page, its first module is a video); the lesson sounds' player service's binder handed in. */
fun firstUnitLesson(): Intent = CourseWalk.lessonIntent("5001", "3001", 1, 1, "看一看", "4001")
