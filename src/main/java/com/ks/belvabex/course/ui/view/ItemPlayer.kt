/*
 * Wraps one KsSuperPlayer that plays a data source inside a given container, and forwards the
 * player's playback and error events to listeners set later. The player is created lazily, but
 * init reads it at once, so it exists from construction with texture rendering and both
 * subscriptions in place. Events that arrive before a listener is set are dropped.
 */
package com.ks.belvabex.course.ui.view

import android.content.Context
import android.view.ViewGroup
import com.ks.component.videoplayer.entity.DataSource
import com.ks.component.videoplayer.view.KsSuperPlayer
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import app.event.DataEvent
import app.event.PlayerEvent
import app.render.VideoSurface.RenderType

public class ItemPlayer(val context: Context) {
    private var mErrorListener: ErrorCallback? = null
    private var playbackListener: PlayerEventCallback? = null


    private val playerLazy: Lazy<KsSuperPlayer> = lazy { createPlayer() }
    val player: KsSuperPlayer
        get() = playerLazy.value

    init {
        player.setRenderType(RenderType.TYPE_TEXTURE)
        player.mEventSubscriber.subscribePlayerEvent {
            onPlayerEvent(it)
        }

        player.mEventSubscriber.subscribeErrorEvent {
            onPlayerError(it)
        }

    }

    private fun onPlayerEvent(it: PlayerEvent) {
        playbackListener?.onPlayerEvent(it)

    }

    private fun onPlayerError(it: DataEvent) {
        // The error payload is discarded; the listener only learns that an error happened.
        mErrorListener?.onError()
    }

    private fun createPlayer(): KsSuperPlayer {
        val superPlayer = KsSuperPlayer(context)
        superPlayer.setTag(CourseMiddleActivity::class.java.name)
        return superPlayer
    }


    fun isPlaying(): Boolean {
        return player.isPlaying()
    }

    fun release() {
        player.release()
    }

    fun stop() {
        player.stop()
    }


    /**
     * Sets the source and starts playback before attaching the player view to the container.
     */
    fun play(dataSource: DataSource, container: ViewGroup) {
        player.setDataSource(dataSource)
        player.start()
        player.attachContainer(container, true)
    }


    fun setMute(needMute: Boolean) {
        player.setIsMute(needMute)
    }

    fun setErrorListener(ll: ErrorCallback) {
        mErrorListener = ll
    }


    fun setPlaybackListener(completeListener: PlayerEventCallback) {
        this.playbackListener = completeListener
    }
}
