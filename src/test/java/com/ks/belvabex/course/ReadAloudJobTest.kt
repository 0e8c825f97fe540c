package com.ks.belvabex.course

import android.content.ComponentName
import android.content.Intent
import com.google.gson.Gson
import com.ks.belvabex.AppTest
import com.ks.belvabex.course.model.bean.UnitTypeInfo
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import com.ks.belvabex.course.ui.fragment.CourseMiddleFollowReadTitlePicFragment
import com.ks.belvabex.course.ui.view.audioquestion.CourseFollowReadOptionView
import com.ks.mediaplayer.ksjgs.audio.service.MusicPlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 32, read aloud: the server's follow-read question (unit 4005 of course 3002) opens the follow-read page in the lesson player. */
@RunWith(RobolectricTestRunner::class)
class ReadAloudJobTest : AppTest() {

    @Test
    fun followReadQuestionShowsTheFollowReadPage() {
        agree()
        signIn()
        // what CourseDetailListAdapter.onItemClick sends for the server's read-aloud unit row
        val app = RuntimeEnvironment.getApplication()
        val type = Gson().fromJson("{\"id\":2,\"unitTypeName\":\"读一读\",\"startColorValue\":\"#FFB74D\",\"endColorValue\":\"#FF8A65\"}", UnitTypeInfo::class.java)
        val open = Intent(app, CourseMiddleActivity::class.java).putExtra("stageId", "5001").putExtra("courseId", "3002")
            .putExtra("key_unitid_unittype_map", hashMapOf<String, Int?>("4005" to 2)).putExtra("key_position_detail_list", 0)
            .putExtra("key_unitid_list", arrayListOf("4005")).putExtra("key_unitid_unitypeinfo_map", hashMapOf<String, UnitTypeInfo?>("4005" to type))
            .putExtra("key_course_no", 2).putExtra("key_course_settle_secenes", hashMapOf<String, Int?>("4005" to 1))
            .putExtra("key_course_begin_secenes", hashMapOf<String, Int?>("4005" to 1))
        val sounds = Robolectric.buildService(MusicPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicPlayerService::class.java), sounds.onBind(Intent(app, MusicPlayerService::class.java)))
        val player = Robolectric.buildActivity(CourseMiddleActivity::class.java, open).setup().get()
        var page: Any? = null
        assertTrue(idleUntil { page = player.supportFragmentManager.fragments.firstOrNull { it is CourseMiddleFollowReadTitlePicFragment }; page != null })
        // the page holds the server's read-aloud question and shows its follow-read option view (stem, record button)
        val shown = page as CourseMiddleFollowReadTitlePicFragment
        assertEquals(60051 to 4, shown.questionInfo?.id to shown.questionInfo?.questionType)
        assertTrue(idleUntil { shown.view?.findViewById<CourseFollowReadOptionView>(R.id.viewFollowReadOptionView)?.isShown == true })
    }
}
