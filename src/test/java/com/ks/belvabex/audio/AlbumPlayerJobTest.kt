package com.ks.belvabex.audio

import android.content.ComponentName
import android.content.Intent
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Bundle
import android.os.Process
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import com.ks.belvabex.AppTest
import com.ks.belvabex.audio.ui.MusicPlayerActivity
import com.ks.belvabex.audio.utils.AudioPlayManager
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.component.audioplayer.InjectorUtils
import com.ks.component.audioplayer.KsMusicService
import org.junit.Assert.assertEquals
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

/** Job 26, listen to an album: the album player's route (as the plan's audio card opens it) shows the server's track and album and plays the track. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AlbumPlayerJobTest.SessionTransportControls::class])
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class AlbumPlayerJobTest : AppTest() {

    /**
     * Robolectric has no media session service between a controller and its session (the controller's binder
     * answers nothing): the commands the app sends reach the player service's session, as the system passes them.
     */
    @Implements(MediaController.TransportControls::class)
    class SessionTransportControls {
        companion object { var session: MediaSession? = null }

        private fun send(name: String, vararg args: Any?) {
            val stub = MediaSession::class.java.getDeclaredField("mCbStub").apply { isAccessible = true }.get(session)
            stub.javaClass.methods.first { it.name == name }.invoke(stub, RuntimeEnvironment.getApplication().packageName, Process.myPid(), Process.myUid(), *args)
        }

        @Implementation fun play() = send("onPlay")
        @Implementation fun pause() = send("onPause")
        @Implementation fun stop() = send("onStop")
        @Implementation fun playFromMediaId(mediaId: String?, extras: Bundle?) = send("onPlayFromMediaId", mediaId, extras)
        @Implementation fun sendCustomAction(action: String?, args: Bundle?) = send("onCustomAction", action, args)
    }

    @Test
    fun albumPlayerShowsTheServersTrackAndPlaysIt() {
        // Robolectric runs no bound service by itself: the album player service's media-browser binder is handed in
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(KsMusicService::class.java).create().get()
        val browse = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(ComponentName(app, KsMusicService::class.java))
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(browse, browse.component, service.onBind(browse))
        SessionTransportControls.session = (KsMusicService::class.java.getDeclaredMethod("getSession").apply { isAccessible = true }.invoke(service) as MediaSessionCompat).mediaSession as MediaSession
        mainTabs(agree())
        signIn()
        assertTrue(idleUntil { InjectorUtils.provideMusicServiceConnection(app).isConnected.value == true })

        KsRouterHelper.courseMusicPlayer(8001, 81001, false)
        val open = nextStartedOf<MusicPlayerActivity>()
        val page = Robolectric.buildActivity(MusicPlayerActivity::class.java, open).setup().get()
        // the chosen track of the album; the album's other track on the server is in the play list; the track plays from the link the server grants
        assertTrue(idleUntil { texts(page).contains("小兔子乖乖") })
        assertEquals(listOf(81001L, 81002L), AudioPlayManager.audioVm().dataSourcesFlow.value.peekContent()?.map { it.id })
        assertTrue(idleUntil { AudioPlayManager.isPlaying("8001") })
    }
}
