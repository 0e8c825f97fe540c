package com.ks.belvabex.audio

import android.media.session.MediaController
import android.widget.ImageView
import com.ks.belvabex.AppTest
import com.ks.belvabex.R
import com.ks.belvabex.audio.ui.MiniPlayerFragment
import com.ks.belvabex.audio.ui.MusicPlayerActivity
import com.ks.belvabex.audio.utils.AudioPlayManager
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.component.audioplayer.InjectorUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** Job 26, the mini player: back on the main tabs after an album starts, the Discover tab's bar shows the playing track's cover (it shows no title) and the pause icon; its button pauses and plays on. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MusicSession.TransportControls::class, MusicSession.Metadata::class])
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class MiniPlayerJobTest : AppTest() {

    @Test
    fun miniPlayerShowsThePlayingTrack() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric moves the clock on with each frame it draws by itself: the bar's endless cover spin would pass seconds per idle step
        ShadowChoreographer.setPaused(true)
        val main = MusicSession.signedIn()
        MusicSession.Metadata.controller = InjectorUtils.provideMusicServiceConnection(app).mediaController.mediaController as MediaController

        KsRouterHelper.courseMusicPlayer(8002, 81101, false)
        main.pause().stop()
        val player = Robolectric.buildActivity(MusicPlayerActivity::class.java, nextStartedOf<MusicPlayerActivity>()).setup()
        assertTrue(idleUntil { AudioPlayManager.isPlaying("8002") })
        player.get().onBackPressed()
        player.pause().stop().destroy()
        main.restart().start().resume()

        // the bar in the Discover tab (a new one each time the tab shows): the playing track's cover from the server, the pause icon
        fun bar() = main.get().supportFragmentManager.fragments.firstNotNullOfOrNull { f -> f.childFragmentManager.findFragmentByTag("miniplayer_faragment_tag") } as MiniPlayerFragment?
        fun shows(icon: Int) = bar()?.view?.findViewById<ImageView>(R.id.ivPlay)?.let { shadowOf(it.drawable).createdFromResId } == icon
        assertTrue(idleUntil { bar()?.coverUrl?.endsWith("/files/img/track81101.png") == true && shows(R.drawable.audio_mini_pause) &&
            AudioPlayManager.currentDataSource?.id == 81101L && AudioPlayManager.isPlayerPlay() })
        // the bar's button pauses the player (the play icon shows) and plays it on
        fun tap() = bar()!!.view!!.findViewById<ImageView>(R.id.ivPlay).performClick()
        tap()
        assertTrue(idleUntil { !AudioPlayManager.isPlayerPlay() && shows(R.drawable.audio_mini_play) })
        tap()
        assertTrue(idleUntil { AudioPlayManager.isPlayerPlay() && shows(R.drawable.audio_mini_pause) && AudioPlayManager.currentDataSource?.id == 81101L })
    }
}
