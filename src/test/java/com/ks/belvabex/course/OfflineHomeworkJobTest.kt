package com.ks.belvabex.course

import com.ks.belvabex.AppTest
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.ui.activity.CourseOfflineHomeworkActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 22: the offline homework page shows the lesson's homework task from the server. */
@RunWith(RobolectricTestRunner::class)
class OfflineHomeworkJobTest : AppTest() {

    @Test
    fun offlineHomeworkPageShowsTheTask() {
        agree()
        signIn()
        CourseWalk.forgetStarted()
        KsRouterHelper.offlineHomeworkPage("3001", "7001", "5001")
        val open = nextStarted()
        assertEquals(CourseOfflineHomeworkActivity::class.java.name, open.component!!.className)
        val page = Robolectric.buildActivity(CourseOfflineHomeworkActivity::class.java, open).setup().get()

        CourseWalk.viewWithText(page, "请和爸爸妈妈一起讲一讲小熊的故事，拍一段视频上传。")
    }
}
