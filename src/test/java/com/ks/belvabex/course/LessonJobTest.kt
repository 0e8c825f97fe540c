package com.ks.belvabex.course

import android.content.ComponentName
import android.content.Intent
import com.google.gson.Gson
import com.ks.belvabex.AppTest
import com.ks.belvabex.course.model.bean.UnitTypeInfo
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import com.ks.belvabex.course.ui.fragment.CourseMiddleMultiPic
import com.ks.mediaplayer.ksjgs.audio.service.MusicPlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 20, take a lesson: a unit row's extras open the lesson player on the server's modules; stepping through them settles the unit on the server and goes on to the next unit. */
@RunWith(RobolectricTestRunner::class)
class LessonJobTest : AppTest() {

    @Test
    fun unitRowOpensThePlayerWhichStepsThroughTheModulesAndSettlesTheUnit() {
        agree()
        signIn()
        // what CourseDetailListAdapter.onItemClick sends for the first unit row of the server's course 3001
        val app = RuntimeEnvironment.getApplication()
        val type = Gson().fromJson("{\"id\":1,\"unitTypeName\":\"看一看\",\"startColorValue\":\"#FFB74D\",\"endColorValue\":\"#FF8A65\"}", UnitTypeInfo::class.java)
        val open = Intent(app, CourseMiddleActivity::class.java).putExtra("stageId", "5001").putExtra("courseId", "3001")
            .putExtra("key_unitid_unittype_map", hashMapOf<String, Int?>("4001" to 1, "4002" to 2)).putExtra("key_position_detail_list", 0)
            .putExtra("key_unitid_list", arrayListOf("4001", "4002")).putExtra("key_unitid_unitypeinfo_map", hashMapOf<String, UnitTypeInfo?>("4001" to type, "4002" to type))
            .putExtra("key_course_no", 1).putExtra("key_course_settle_secenes", hashMapOf<String, Int?>("4001" to 1, "4002" to 1))
            .putExtra("key_course_begin_secenes", hashMapOf<String, Int?>("4001" to 1, "4002" to 1))
        // Robolectric runs no bound service by itself: the lesson sounds' player service's binder is handed in
        val sounds = Robolectric.buildService(MusicPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicPlayerService::class.java), sounds.onBind(Intent(app, MusicPlayerService::class.java)))
        val player = Robolectric.buildActivity(CourseMiddleActivity::class.java, open).setup().get()
        val shown = mutableListOf<String>()
        repeat(8) {
            idleUntil(3000) { false }
            if (player.isFinishing) return@repeat
            val page = player.supportFragmentManager.fragments.single()
            shown += page.javaClass.simpleName
            if (page is CourseMiddleMultiPic) assertTrue(texts(player).containsAll(listOf("看图", "1/2")))
            player.nextModule()
        }
        // unit 4001: (its video module's page stays out of the build) pictures, settle; unit 4002: a choice question, a picture book, settle; then the player closes
        assertEquals(listOf("CourseMiddleMultiPic", "CourseNormalUnitLastSettleFragment", "CourseMiddleSingleChoiceTitlePicFragment", "CourseMiddlePicBook", "CourseNormalUnitLastSettleFragment"), shown.drop(1))
        assertTrue(player.isFinishing)
        assertTrue(server.unitStars("13800138001", "4001") > 0 && server.unitStars("13800138001", "4002") > 0)
    }
}
