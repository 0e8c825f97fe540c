package com.ks.belvabex.audio

import android.content.ComponentName
import android.content.Intent
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.support.v4.media.session.MediaSessionCompat
import android.widget.ImageView
import androidx.media.MediaBrowserServiceCompat
import com.ks.belvabex.AppTest
import com.ks.belvabex.R
import com.ks.belvabex.audio.ui.MiniPlayerFragment
import com.ks.belvabex.audio.ui.MusicPlayerActivity
import com.ks.belvabex.audio.utils.AudioPlayManager
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.component.audioplayer.InjectorUtils
import com.ks.component.audioplayer.KsMusicService
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaSession

/** Job 26, the mini player: back on the main tabs after an album starts, the Discover tab's bar shows the playing track's cover (it shows no title) and the pause icon. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MiniPlayerJobTest.SessionTransportControls::class, MiniPlayerJobTest.SessionMetadata::class])
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class MiniPlayerJobTest : AppTest() {

    /** As in AlbumPlayerJobTest: the commands the app sends reach the player service's session, as the system passes them. */
    @Implements(MediaController.TransportControls::class)
    class SessionTransportControls {
        companion object { var session: MediaSession? = null }

        private fun send(name: String, vararg args: Any?) {
            val stub = MediaSession::class.java.getDeclaredField("mCbStub").apply { isAccessible = true }.get(session)
            stub.javaClass.methods.first { it.name == name }.invoke(stub, RuntimeEnvironment.getApplication().packageName, Process.myPid(), Process.myUid(), *args)
        }

        @Implementation fun play() = send("onPlay")
        @Implementation fun playFromMediaId(mediaId: String?, extras: Bundle?) = send("onPlayFromMediaId", mediaId, extras)
        @Implementation fun sendCustomAction(action: String?, args: Bundle?) = send("onCustomAction", action, args)
    }

    /** Nor does the session's now-playing item reach the controllers: it is passed on to the app's controller, as the system passes it. */
    @Implements(MediaSession::class)
    class SessionMetadata : ShadowMediaSession() {
        companion object { var controller: MediaController? = null }

        @Implementation fun setMetadata(metadata: MediaMetadata?) { controller?.let { shadowOf(it).setMetadata(metadata); shadowOf(it).executeOnMetadataChanged(metadata) } }
    }

    /** As idleUntil, in 5 ms steps of the clock: the served tracks last half a second. */
    private fun idleFine(condition: () -> Boolean): Boolean {
        repeat(2000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5)); if (condition()) return true; Thread.sleep(5) }
        return condition()
    }

    @Test
    fun miniPlayerShowsThePlayingTrack() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(KsMusicService::class.java).create().get()
        val browse = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(ComponentName(app, KsMusicService::class.java))
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(browse, browse.component, service.onBind(browse))
        SessionTransportControls.session = (KsMusicService::class.java.getDeclaredMethod("getSession").apply { isAccessible = true }.invoke(service) as MediaSessionCompat).mediaSession as MediaSession
        val main = mainTabs(agree())
        signIn()
        assertTrue(idleUntil { InjectorUtils.provideMusicServiceConnection(app).isConnected.value == true })
        SessionMetadata.controller = InjectorUtils.provideMusicServiceConnection(app).mediaController.mediaController as MediaController

        KsRouterHelper.courseMusicPlayer(8002, 81101, false)
        main.pause().stop()
        val player = Robolectric.buildActivity(MusicPlayerActivity::class.java, nextStartedOf<MusicPlayerActivity>()).setup()
        assertTrue(idleFine { AudioPlayManager.isPlaying("8002") })
        player.get().onBackPressed()
        player.pause().stop().destroy()
        main.restart().start().resume()

        // the bar in the Discover tab (a new one each time the tab shows): the playing track's cover from the server, the pause icon
        fun bar() = main.get().supportFragmentManager.fragments.firstNotNullOfOrNull { f -> f.childFragmentManager.findFragmentByTag("miniplayer_faragment_tag") } as MiniPlayerFragment?
        fun shows(icon: Int) = bar()?.view?.findViewById<ImageView>(R.id.ivPlay)?.let { shadowOf(it.drawable).createdFromResId } == icon
        assertTrue(idleFine { bar()?.coverUrl?.endsWith("/files/img/track81101.png") == true && shows(R.drawable.audio_mini_pause) &&
            AudioPlayManager.currentDataSource?.id == 81101L && AudioPlayManager.isPlayerPlay() })
    }
}
