package com.ks.belvabex.audio

import android.content.ComponentName
import android.content.Intent
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Bundle
import android.os.Process
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import com.ks.belvabex.AppTest
import com.ks.belvabex.home.ui.activity.MainTabActivity
import com.ks.component.audioplayer.InjectorUtils
import com.ks.component.audioplayer.KsMusicService
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaSession

/**
 * Robolectric runs no bound service by itself and has no media session service between a controller and its
 * session (the controller's binder answers nothing): the album player service's media-browser binder is handed in,
 * and the shadows below pass commands and the now-playing item as the system passes them.
 */
object MusicSession {

    private fun handInService() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(KsMusicService::class.java).create().get()
        val browse = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(ComponentName(app, KsMusicService::class.java))
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(browse, browse.component, service.onBind(browse))
        TransportControls.session = (KsMusicService::class.java.getDeclaredMethod("getSession").apply { isAccessible = true }.invoke(service) as MediaSessionCompat).mediaSession as MediaSession
    }

    /** The start, signed in, with the player service handed in and the app connected to it; the main tabs. */
    @OptIn(androidx.paging.ExperimentalPagingApi::class)
    fun signedIn(): ActivityController<MainTabActivity> {
        handInService()
        val main = AppTest.mainTabs(AppTest.agree())
        AppTest.signIn()
        assertTrue(AppTest.idleUntil { InjectorUtils.provideMusicServiceConnection(RuntimeEnvironment.getApplication()).isConnected.value == true })
        return main
    }

    /** The commands the app sends reach the player service's session. */
    @Implements(MediaController.TransportControls::class)
    class TransportControls {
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

    /** The session's now-playing item reaches the app's controller. */
    @Implements(MediaSession::class)
    class Metadata : ShadowMediaSession() {
        companion object { var controller: MediaController? = null }

        @Implementation fun setMetadata(metadata: MediaMetadata?) { controller?.let { shadowOf(it).setMetadata(metadata); shadowOf(it).executeOnMetadataChanged(metadata) } }
    }
}
