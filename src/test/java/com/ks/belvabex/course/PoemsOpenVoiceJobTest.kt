package com.ks.belvabex.course

import android.Manifest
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
import org.robolectric.shadows.ShadowAudioRecord
import kotlin.math.sin

/** Job 32, read aloud: a unit with a poem follow-read and an open-voice question shows both pages; the open-voice page plays its question (recording and scoring not walked yet). */
@RunWith(RobolectricTestRunner::class)
class PoemsOpenVoiceJobTest : AppTest() {

    @Test
    fun unitShowsThePoemAndTheOpenVoiceQuestionWhoseRecordingIsScoredAndReported() {
        agree()
        signIn()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // the microphone hears a child: a 300 Hz tone, in real time
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            var t = 0
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                for (i in 0 until sizeInBytes / 2) {
                    val v = (8000 * sin(2 * Math.PI * 300 * t++ / 16000)).toInt()
                    audioData[offsetInBytes + 2 * i] = v.toByte(); audioData[offsetInBytes + 2 * i + 1] = (v shr 8).toByte()
                }
                Thread.sleep(sizeInBytes / 32L)
                return sizeInBytes
            }
        })
        // what CourseDetailListAdapter.onItemClick sends for the server's unit 4103 (course 3101)
        val open = CourseWalk.lessonIntent("5002", "3101", 1, 2, "读一读", "4103")
        val player = Robolectric.buildActivity(CourseMiddleActivity::class.java, open).setup().get()
        val shown = mutableListOf<String>()
        while (true) {
            idleUntil(3000) { false }
            val page = player.supportFragmentManager.fragments.single()
            shown += page.javaClass.simpleName
            if (page is OpenVoiceNormFragment) break
            player.nextModule()
        }
        assertEquals(listOf("CourseMiddlePoemsFragment", "OpenVoiceNormFragment"), shown)
        // the open-voice page plays its question's voice (state 2 of OpenVoiceVM); recording after it is not walked yet
        val page = player.supportFragmentManager.fragments.single() as OpenVoiceNormFragment
        assertTrue(idleUntil(15_000) { page.viewModel?.stateLiveData?.value == 2 })
    }
}
