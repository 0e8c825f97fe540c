package com.ks.belvabex.audio

import com.ks.belvabex.AppTest
import com.ks.belvabex.audio.ui.MusicPlayerActivity
import com.ks.belvabex.audio.utils.AudioPlayManager
import com.ks.belvabex.base.route.KsRouterHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 26, listen to an album: the album player's route (as the plan's audio card opens it) shows the server's track and album and plays the track. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MusicSession.TransportControls::class])
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class AlbumPlayerJobTest : AppTest() {

    @Test
    fun albumPlayerShowsTheServersTrackAndPlaysIt() {
        MusicSession.signedIn()

        KsRouterHelper.courseMusicPlayer(8001, 81001, false)
        val open = nextStartedOf<MusicPlayerActivity>()
        val page = Robolectric.buildActivity(MusicPlayerActivity::class.java, open).setup().get()
        // the chosen track of the album; the album's other track on the server is in the play list; the track plays from the link the server grants
        assertTrue(idleUntil { texts(page).contains("小兔子乖乖") })
        assertEquals(listOf(81001L, 81002L), AudioPlayManager.audioVm().dataSourcesFlow.value.peekContent()?.map { it.id })
        assertTrue(idleUntil { AudioPlayManager.isPlaying("8001") })
    }
}
