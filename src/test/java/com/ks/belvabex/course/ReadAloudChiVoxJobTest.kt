/*
 * Runs the follow-read page of unit 4005 under evaluator mode 2 from the app config. A tone stands
 * in for the child: it is fed to the microphone only while the flag is set. Each of the two
 * sentences is recorded for 2.5 s and must score 100 and pass.
 */
package com.ks.belvabex.course

import android.Manifest
import android.view.View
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
import tools.EvaluateFactory

/** Job 32 with the app config's other evaluator (audioPlatform 2, ChiVox): both sentences of the follow-read page are recorded and scored. */
@RunWith(RobolectricTestRunner::class)
class ReadAloudChiVoxJobTest : AppTest() {

    @Test
    fun followReadSentencesAreScoredByTheChiVoxEvaluator() {
        // This is published before agree() and sign-in, so the config the app loads already names
        // mode 2. The wait below confirms that EvaluateFactory took it up.
        server.publishAppConfig(2)
        agree()
        signIn()
        assertTrue(idleUntil { EvaluateFactory.mode() == 2 })
        // Granting the permission up front means no permission prompt interrupts the first press.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        var speaking = false
        // The lambda reads the speaking flag on every call. So the microphone hears the tone only
        // between the two presses.
        CourseWalk.microphone { speaking }
        val player = Robolectric.buildActivity(CourseMiddleActivity::class.java, CourseWalk.lessonIntent("5001", "3002", 2, 2, "读一读", "4005")).setup().get()
        val shown = CourseWalk.modulePage<CourseMiddleFollowReadTitlePicFragment>(player)
        val vm = shown.viewModel!!
        val button = shown.requireView().findViewById<CourseFollowReadOptionView>(R.id.viewFollowReadOptionView).findViewById<View>(R.id.ivFollowReadRecordButtonAnimation)
        fun press() = CourseWalk.press(button)
        // Before pressing, each pass waits until the page's current option is that sentence and
        // playback is idle.
        for (sentence in 0..1) {
            // the sentence has played; read in full, it scores 100 and passes (a second evaluation too)
            assertTrue(idleUntil(20_000) { vm.currentOptionUiState().value?.playId == sentence && vm.voiceUiState().value?.playState == PlayState.PlayStateIdle })
            val before = vm.scoreUiState().value
            press()
            assertTrue(idleUntil { vm.isRecording() })
            speaking = true; idleUntil(2500) { false }; speaking = false
            press()
            // Compares by identity with the score object held before the press, so a new score
            // counts even if it equals the old one.
            assertTrue(idleUntil { vm.scoreUiState().value !== before })
            // Pairs score and pass flag so one assertion checks both: 100.0 and true.
            assertEquals(100.0 to true, vm.scoreUiState().value?.score to vm.scoreUiState().value?.isSatisfyPass)
        }
    }
}
