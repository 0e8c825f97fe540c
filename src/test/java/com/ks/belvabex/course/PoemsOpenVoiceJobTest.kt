package com.ks.belvabex.course

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonParser
import com.ks.belvabex.AppTest
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import com.ks.belvabex.course.ui.fragment.openvoice.OpenVoiceNormFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Job 32, read aloud: a unit with a poem follow-read and an open-voice question shows both pages; the open-voice page plays its
 * question, records the child, and its answer reaches the server with the uploaded recording.
 */
@RunWith(RobolectricTestRunner::class)
class PoemsOpenVoiceJobTest : AppTest() {

    @Test
    fun unitShowsThePoemAndTheOpenVoiceQuestionWhoseRecordingIsScoredAndReported() {
        agree()
        signIn()
        val app = RuntimeEnvironment.getApplication()
        // every audio the pages play lasts a second
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // the microphone hears a child: a 300 Hz tone, in real time
        CourseWalk.microphone { true }
        // what CourseDetailListAdapter.onItemClick sends for the server's unit 4103 (course 3101)
        val open = CourseWalk.lessonIntent("5002", "3101", 1, 2, "读一读", "4103")
        val lesson = Robolectric.buildActivity(CourseMiddleActivity::class.java, open).setup()
        val player = lesson.get()
        val shown = mutableListOf<String>()
        // the open-voice page's states (OpenVoiceVM), from its start
        val states = mutableListOf<Int>()
        player.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is OpenVoiceNormFragment) f.viewModel!!.stateLiveData.observeForever { states += it }
            }
        }, false)
        while (true) {
            idleUntil(3000) { player.supportFragmentManager.fragments.any { it is OpenVoiceNormFragment && it.viewModel != null } }
            val page = player.supportFragmentManager.fragments.last()
            shown += page.javaClass.simpleName
            if (page is OpenVoiceNormFragment) break
            player.nextModule()
        }
        assertEquals(listOf("CourseMiddlePoemsFragment", "OpenVoiceNormFragment"), shown)
        // the open-voice page plays its question's voice (state 1) to its end, then records (state 4); after 2.5 s the record button ends it:
        // the recording is evaluated and played back, the feedback shown, and the answer reported with the uploaded recording
        val page = player.supportFragmentManager.fragments.last() as OpenVoiceNormFragment
        // the microphone is not allowed yet: the page asks for it (record state 4); the child leaves, allows it in the
        // settings, comes back and taps the note's button
        assertTrue(idleUntil(15_000) { page.viewModel?.recordState?.value == 4 })
        lesson.pause()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        lesson.resume()
        CourseWalk.tapText(player, "好的")
        assertTrue(idleUntil(15_000) { page.viewModel?.stateLiveData?.value == 4 })
        // the child leaves while recording and comes back: the page goes on (asks again and records), not stuck paused
        val left = states.size
        lesson.pause().resume()
        assertTrue(idleUntil(15_000) { 4 in states.drop(left) })
        assertTrue(states.indexOf(1) in 0 until states.indexOf(4))
        idleUntil(2500) { false }
        val button = page.requireView().findViewById<View>(R.id.ivFollowReadRecordButtonAnimation)
        CourseWalk.press(button)
        assertTrue(idleUntil(20_000) { server.answer("13800138001", "61032") != null })
        val answer = JsonParser.parseString(server.answer("13800138001", "61032")).asJsonObject
        assertTrue(answer["userAnswerResult"].asString == "1" && answer["followAudioUrl"].asString.contains("/files/up/"))
    }
}
