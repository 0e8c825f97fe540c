package com.ks.belvabex.course

import android.content.ComponentName
import android.content.Intent
import android.view.View
import com.ks.belvabex.AppTest
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.ui.activity.AudioPlayerActivity
import com.ks.belvabex.home.ui.activity.MainTabActivity
import com.ks.component.audio.ijkplayer.MusicService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playback.PlaybackManager

/** Job 27, extension audio collection: the collection player route opens the player on the server's collection, its chosen item playing; its next and previous buttons move through the collection; with nothing under the chosen label, next does nothing. */
@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class CollectionAudioJobTest : AppTest() {

    @Test
    fun collectionPlayerShowsTheServersItems() {
        // Robolectric runs no bound service by itself: the player service's binder is handed in
        val app = RuntimeEnvironment.getApplication()
        val player = Robolectric.buildService(MusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), player.onBind(Intent(app, MusicService::class.java)))
        Robolectric.buildActivity(MainTabActivity::class.java, agree()).setup()
        KsRouterHelper.courseAudioPlayer("C1", "CC11", "儿歌")
        val open = nextStarted()
        assertEquals(AudioPlayerActivity::class.java.name, open.component!!.className)
        val page = Robolectric.buildActivity(AudioPlayerActivity::class.java, open).setup().get()
        // the page shows the chosen item and its label; the player holds the collection's items from the server, the chosen one current
        assertTrue(idleUntil { texts(page).any { it.trim() == "拍手歌" } && texts(page).contains("儿歌") })
        assertEquals(listOf("拍手歌", "数字歌"), PlaybackManager.playList.value?.map { it.title })
        assertEquals("拍手歌", PlaybackManager.currentSource?.title)
        // the next button plays the collection's next item, the previous button the one before
        page.findViewById<View>(R.id.im_next).performClick()
        assertTrue(idleUntil { PlaybackManager.currentSource?.title == "数字歌" && PlaybackManager.player!!.isPlaying() })
        page.findViewById<View>(R.id.im_prev).performClick()
        assertTrue(idleUntil { PlaybackManager.currentSource?.title == "拍手歌" && PlaybackManager.player!!.isPlaying() })
        // another item under a label the collection has nothing for: the player's list is emptied and stays empty; its next button does nothing
        KsRouterHelper.courseAudioPlayer("C1", "CC12", "故事")
        val empty = Robolectric.buildActivity(AudioPlayerActivity::class.java, nextStartedOf<AudioPlayerActivity>()).setup().get()
        assertTrue(idleUntil { PlaybackManager.playList.value?.isEmpty() == true })
        empty.findViewById<View>(R.id.im_next).performClick()
        assertTrue(idleUntil { PlaybackManager.playList.value?.isEmpty() == true && !PlaybackManager.player!!.isPlaying() })
    }
}
