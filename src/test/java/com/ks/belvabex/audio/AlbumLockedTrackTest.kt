package com.ks.belvabex.audio

import android.view.View
import com.ks.belvabex.AppTest
import com.ks.belvabex.audio.ui.MusicPlayerActivity
import com.ks.belvabex.audio.utils.AudioPlayManager
import com.ks.belvabex.base.route.KsRouterHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The album player's lock (job 26): a paid track of an album the user hasn't bought gets no audio link from the server, so the player shows the try-listen label, tells it can't play, and plays nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MusicSession.TransportControls::class])
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class AlbumLockedTrackTest : AppTest() {

    @Test
    fun unboughtPaidTrackDoesNotPlay() {
        val app = RuntimeEnvironment.getApplication()
        MusicSession.signedIn()

        KsRouterHelper.courseMusicPlayer(8001, 81002, false)
        val page = Robolectric.buildActivity(MusicPlayerActivity::class.java, nextStartedOf<MusicPlayerActivity>()).setup().get()
        val failed = app.getString(R.string.audio_play_failed)
        assertTrue(idleUntil { texts(page).contains("拔萝卜") && page.findViewById<View>(R.id.tv_try_listen)?.isShown == true && ShadowToast.getTextOfLatestToast() == failed })
        assertFalse(idleUntil(2_000) { AudioPlayManager.isPlayerPlay() })
    }
}
