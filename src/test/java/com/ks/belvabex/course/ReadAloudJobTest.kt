package com.ks.belvabex.course

import android.Manifest
import android.view.View
import android.widget.ImageView
import com.google.gson.JsonParser
import app.music.MusicPlayerManager
import com.ks.belvabex.AppTest
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import com.ks.belvabex.course.ui.fragment.CourseMiddleFollowReadTitlePicFragment
import com.ks.belvabex.course.ui.view.audioquestion.CourseFollowReadOptionView
import com.ks.belvabex.course.viewmodel.CourseMiddleVoiceQuestionViewModelImpl.PlayState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/**
 * Job 32, read aloud: the server's follow-read question (unit 4005 of course 3002) opens the follow-read page; each
 * sentence, read into the microphone after it has played, gets the speech evaluator's score, and the answer reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
class ReadAloudJobTest : AppTest() {

    @Test
    fun followReadSentencesAreRecordedScoredAndTheAnswerReported() {
        agree()
        signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // every audio the page plays (stem, sentences, tips) lasts a second; the microphone hears a child while speaking: a 300 Hz tone, in real time
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        var speaking = false
        CourseWalk.microphone { speaking }
        // what CourseDetailListAdapter.onItemClick sends for the server's read-aloud unit row
        val open = CourseWalk.lessonIntent("5001", "3002", 2, 2, "读一读", "4005")
        val player = Robolectric.buildActivity(CourseMiddleActivity::class.java, open).setup().get()
        val shown = CourseWalk.modulePage<CourseMiddleFollowReadTitlePicFragment>(player)
        assertEquals(60051 to 4, shown.questionInfo?.id to shown.questionInfo?.questionType)
        val vm = shown.viewModel!!
        val options = shown.requireView().findViewById<CourseFollowReadOptionView>(R.id.viewFollowReadOptionView)
        val button = options.findViewById<View>(R.id.ivFollowReadRecordButtonAnimation)
        fun press() = CourseWalk.press(button)
        fun image(id: Int) = shadowOf(options.findViewById<ImageView>(id).drawable).createdFromResId
        fun read(sentence: Int, speakMs: Long) {
            val before = vm.scoreUiState().value
            press()
            assertTrue(idleUntil { vm.isRecording() })
            speaking = true; idleUntil(speakMs) { false }; speaking = false; idleUntil(2500 - speakMs) { false }
            press()
            assertTrue(idleUntil { vm.scoreUiState().value.let { it !== before && it?.isLastSentence == (sentence == 1) } })
        }
        // the stem, then sentence A have played; a mumble (0.1 s of the 0.3 s the sentence needs) scores low: "nice try", not passed, A stays
        assertTrue(idleUntil(20_000) { vm.currentOptionUiState().value?.playId == 0 && vm.voiceUiState().value?.playState == PlayState.PlayStateIdle })
        read(0, 100)
        assertEquals(false to R.drawable.course_icon_cn_nice_try, vm.scoreUiState().value?.isSatisfyPass to image(R.id.ivCourseFollowReadResult))
        assertTrue(vm.scoreUiState().value!!.score < 60 && !idleUntil(5000) { vm.currentOptionUiState().value?.playId != 0 })
        // a tap on the child's avatar plays that take back
        val before = MusicPlayerManager.getCurrentPathStatic()
        options.findViewById<View>(R.id.flCourseFollowReadAvatar).performClick()
        assertTrue(idleUntil { MusicPlayerManager.getCurrentPathStatic().let { it != before && it != null && File(it).isFile } })
        idleUntil(1_500) { false }
        for (sentence in 0..1) {
            // read in full: the evaluator's score shows as 1 0 0 with its level's badge, and the page goes on to sentence B
            read(sentence, 2500)
            assertEquals(listOf(R.drawable.course_icon_one, R.drawable.course_icon_zero, R.drawable.course_icon_zero, R.drawable.course_icon_cn_excellent),
                listOf(R.id.ivCourseFollowReadHundredsPlace, R.id.ivCourseFollowReadTensPlace, R.id.ivCourseFollowReadOnesPlace, R.id.ivCourseFollowReadResult).map { image(it) })
            if (sentence == 0) assertTrue(idleUntil(20_000) { vm.currentOptionUiState().value?.playId == 1 && vm.voiceUiState().value?.playState == PlayState.PlayStateIdle })
        }
        // after the last sentence the recordings are merged and uploaded, and the answer is reported: average score, passed
        assertTrue(idleUntil(20_000) { server.answer("13800138001", "60051") != null })
        val answer = JsonParser.parseString(server.answer("13800138001", "60051")).asJsonObject
        assertEquals(100 to "1", answer["score"].asInt to answer["userAnswerResult"].asString)
    }
}
