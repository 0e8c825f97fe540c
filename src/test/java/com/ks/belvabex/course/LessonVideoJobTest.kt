package com.ks.belvabex.course

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.google.gson.Gson
import com.ks.belvabex.AppTest
import com.ks.belvabex.course.model.bean.UnitTypeInfo
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import com.ks.belvabex.course.ui.fragment.CourseMiddleMultiPic
import com.ks.belvabex.course.ui.fragment.CourseMiddlePartVideoFragment
import com.ks.mediaplayer.ksjgs.audio.service.MusicPlayerService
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
fun firstUnitLesson(): Intent {
    val app = RuntimeEnvironment.getApplication()
    val type = Gson().fromJson("{\"id\":1,\"unitTypeName\":\"看一看\",\"startColorValue\":\"#FFB74D\",\"endColorValue\":\"#FF8A65\"}", UnitTypeInfo::class.java)
    val sounds = Robolectric.buildService(MusicPlayerService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicPlayerService::class.java), sounds.onBind(Intent(app, MusicPlayerService::class.java)))
    return Intent(app, CourseMiddleActivity::class.java).putExtra("stageId", "5001").putExtra("courseId", "3001")
        .putExtra("key_unitid_unittype_map", hashMapOf<String, Int?>("4001" to 1)).putExtra("key_position_detail_list", 0)
        .putExtra("key_unitid_list", arrayListOf("4001")).putExtra("key_unitid_unitypeinfo_map", hashMapOf<String, UnitTypeInfo?>("4001" to type))
        .putExtra("key_course_no", 1).putExtra("key_course_settle_secenes", hashMapOf<String, Int?>("4001" to 1))
        .putExtra("key_course_begin_secenes", hashMapOf<String, Int?>("4001" to 1))
}
