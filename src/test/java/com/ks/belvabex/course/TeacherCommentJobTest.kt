package com.ks.belvabex.course

import android.view.View
import android.widget.TextView
import com.ks.belvabex.AppTest
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.R
import com.ks.belvabex.course.ui.activity.CourseDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 23: once the offline homework is handed in and the teacher has commented, the course detail's comment tab shows the teacher, the text, the voice clip and the marked-up picture. */
@RunWith(RobolectricTestRunner::class)
class TeacherCommentJobTest : AppTest() {

    @Test
    fun commentTabShowsTheTeachersComment() {
        agree()
        signIn()
        // handed in from another client of the account; the teacher comments it on the server
        assertEquals(200, postAsUser("ledu/homework/offline/submit", """{"workId":"7001","courseId":"3001","stageId":"5001","workDesc":"讲完了","workMediaDTOs":[{"workType":1,"workUrl":"http://x/files/up/a.png"}]}""").responseCode)
        server.commentHomework("13800138001", "7001", "故事讲得很完整，声音再大一点就更棒了！")
        CourseWalk.forgetStarted()
        KsRouterHelper.courseDetailPage(3001, "5001", 1, 1, "1")
        val page = Robolectric.buildActivity(CourseDetailActivity::class.java, nextStarted()).setup().get()
        assertTrue(idleUntil { page.findViewById<View>(R.id.llCourseTeacherComment).visibility == View.VISIBLE })

        page.findViewById<View>(R.id.llCourseTeacherComment).performClick()
        CourseWalk.viewWithText(page, "故事讲得很完整，声音再大一点就更棒了！")
        CourseWalk.viewWithText(page, "王芳")
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.flTeacherImgComment).visibility)
        assertTrue(idleUntil { page.findViewById<View>(R.id.rvCourseTeacherVoiceList).let { it.isShown && (it as androidx.recyclerview.widget.RecyclerView).adapter!!.itemCount == 1 } })
    }
}
