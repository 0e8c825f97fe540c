package com.ks.belvabex.course

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ks.belvabex.AppTest
import com.ks.belvabex.AppTest.Companion.idleUntil
import com.google.gson.Gson
import com.ks.belvabex.course.model.bean.UnitTypeInfo
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import com.ks.belvabex.course.ui.activity.CourseOfflineHomeworkActivity
import com.ks.mediaplayer.ksjgs.audio.service.MusicPlayerService
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import kotlin.math.sin

/** Walk helpers for the course page tests: tap what shows a text, as a finger does; forget started pages. */
object CourseWalk {

    /** The microphone hears a child while [speaking] says so: a 300 Hz tone, in real time; silence otherwise. */
    fun microphone(speaking: () -> Boolean) {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            var t = 0
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                for (i in 0 until sizeInBytes / 2) {
                    val v = if (speaking()) (8000 * sin(2 * Math.PI * 300 * t++ / 16000)).toInt() else 0
                    audioData[offsetInBytes + 2 * i] = v.toByte(); audioData[offsetInBytes + 2 * i + 1] = (v shr 8).toByte()
                }
                Thread.sleep(sizeInBytes / 32L)
                return sizeInBytes
            }
        })
    }

    /** A tap on a record button: down, and up 50 ms later. */
    fun press(button: View) {
        val now = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    /**
     * The lesson player's intent as CourseDetailListAdapter.onItemClick sends it for the server's unit rows [unitIds]
     * (all of the unit type [unitType] named [unitTypeName]); Robolectric runs no bound service by itself, so the
     * lesson sounds' player service's binder is handed in.
     */
    fun lessonIntent(stageId: String, courseId: String, courseNo: Int, unitType: Int, unitTypeName: String, vararg unitIds: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        val type = Gson().fromJson("{\"id\":$unitType,\"unitTypeName\":\"$unitTypeName\",\"startColorValue\":\"#FFB74D\",\"endColorValue\":\"#FF8A65\"}", UnitTypeInfo::class.java)
        handInLessonSounds()
        return Intent(app, CourseMiddleActivity::class.java).putExtra("stageId", stageId).putExtra("courseId", courseId)
            .putExtra("key_unitid_unittype_map", HashMap<String, Int?>(unitIds.associateWith { unitType })).putExtra("key_position_detail_list", 0)
            .putExtra("key_unitid_list", arrayListOf(*unitIds)).putExtra("key_unitid_unitypeinfo_map", HashMap<String, UnitTypeInfo?>(unitIds.associateWith { type }))
            .putExtra("key_course_no", courseNo).putExtra("key_course_settle_secenes", HashMap<String, Int?>(unitIds.associateWith { 1 }))
            .putExtra("key_course_begin_secenes", HashMap<String, Int?>(unitIds.associateWith { 1 }))
    }

    /** The lesson player's module page of the type T, once it shows (waits for it). */
    inline fun <reified T : Fragment> modulePage(player: FragmentActivity): T {
        var page: T? = null
        assertTrue(idleUntil { page = player.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull(); page != null })
        return page!!
    }

    /** Robolectric runs no bound service by itself: the lesson sounds' player service's binder is handed in. */
    fun handInLessonSounds() {
        val app = RuntimeEnvironment.getApplication()
        val sounds = Robolectric.buildService(MusicPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicPlayerService::class.java), sounds.onBind(Intent(app, MusicPlayerService::class.java)))
    }

    /** The offline homework page of the server's course 3001, homework 7001, as its row opens it (pages started before are forgotten). */
    fun offlineHomeworkPage(): CourseOfflineHomeworkActivity {
        forgetStarted()
        KsRouterHelper.offlineHomeworkPage("3001", "7001", "5001")
        val open = AppTest.nextStarted()
        assertEquals(CourseOfflineHomeworkActivity::class.java.name, open.component!!.className)
        return Robolectric.buildActivity(CourseOfflineHomeworkActivity::class.java, open).setup().get()
    }

    /** The visible view that shows [text] (waits for it). */
    fun viewWithText(activity: Activity, text: String, root: View = activity.window.decorView): View {
        var found: View? = null
        fun walk(v: View) {
            if (found != null || !v.isShown) return
            if (v is TextView && v.text.toString() == text) found = v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        val shown = idleUntil { found = null; walk(root); found != null }
        if (!shown) dump(root, "")
        assertTrue("no \"$text\" on screen: " + AppTest.texts(activity), shown)
        return found!!
    }

    /** Prints the view tree (what a failing walk saw). */
    private fun dump(v: View, indent: String) {
        val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        println("$indent${v.javaClass.simpleName} #$id vis=${v.visibility} ${v.width}x${v.height}" + ((v as? TextView)?.let { " \"${it.text}\"" } ?: ""))
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }

    /** Taps the nearest clickable view holding [text]. */
    fun tapText(activity: Activity, text: String, root: View = activity.window.decorView) {
        var v: View? = viewWithText(activity, text, root)
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    /** Forgets the pages started so far (e.g. sign-in's profile page). */
    fun forgetStarted() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
    }
}
