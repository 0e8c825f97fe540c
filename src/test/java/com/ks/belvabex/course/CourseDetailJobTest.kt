package com.ks.belvabex.course

import com.ks.belvabex.AppTest
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.ui.activity.CourseDetailActivity
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.graphics.Color
import android.view.View
import android.widget.TextView
import diskcache.DiskManagerBase
import java.io.File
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
        // not on Wi-Fi the resource zip waits for the user's go-ahead, then is fetched and unzipped into the download folder
        CourseWalk.tapText(page, "继续下载")
        val zip = File(DiskManagerBase.getInstance().getType(275).getDirectory(), "3001.zip")
        assertTrue(idleUntil(20_000) { zip.isFile && File(DiskManagerBase.getInstance().getDownloadDir(), "4001").isDirectory })
        // the teacher's comment tab stays hidden until homework is handed in (job 23's entry)
        assertEquals(View.GONE, page.findViewById<View>(com.ks.belvabex.course.R.id.llCourseTeacherComment).visibility)

        CourseWalk.tapText(page, "练一练")
        idleUntil(1_000) { false }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // the locked unit's name is grey, the open one's white
        fun nameColor(text: String) = (CourseWalk.viewWithText(page, text) as TextView)
            .also { assertEquals(com.ks.belvabex.course.R.id.tvCourseDetailUnitName, it.id) }.currentTextColor
        assertEquals(Color.parseColor("#a5a5a5") to Color.WHITE, nameColor("练一练") to nameColor("看一看"))
        CourseWalk.tapText(page, "看一看")
        val lesson = nextStarted()
        assertEquals(CourseMiddleActivity::class.java.name, lesson.component!!.className)
    }
}
