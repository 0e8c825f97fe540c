/*
 * Connects a MediaBrowserCompat to the given service as soon as the object is constructed. Once
 * connected, it builds a MediaControllerCompat from the session token and registers a callback on
 * it. Connection status, queue, current metadata and playback state are mirrored into LiveData
 * with postValue, so updates may come from any thread and observers get the latest value on the
 * main thread. mediaController, and so transportControls, is set only in onConnected. Reading
 * either earlier throws because the lateinit field is still unset.
 */
package com.ks.component.audioplayer

import android.content.ComponentName
import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MutableLiveData

/**
 * The client side of KsMusicService: connects a MediaBrowser to it and mirrors the session's
 * connection, queue, current item and playback state into LiveData.
 */
class KsMediaSessionConnection(context: Context, serviceComponent: ComponentName) : MediaSessionConnection {

    override val isConnected = MutableLiveData<Boolean>().apply { postValue(false) }

    override val queueData = MutableLiveData<QueueData>()

    override val nowPlaying = MutableLiveData<MediaMetadataCompat>().apply { postValue(NOTHING_PLAYING) }

    override val playbackState = MutableLiveData<PlaybackStateCompat>().apply { postValue(EMPTY_PLAYBACK_STATE) }

    /**
     * The root id is read from the browser on every access, not cached.
     */
    override val rootMediaId: String get() = mediaBrowser.root

    override val transportControls: MediaControllerCompat.TransportControls
        get() = mediaController.transportControls

    override lateinit var mediaController: MediaControllerCompat

    /**
     * This field must be initialized before mediaBrowser. The browser's initializer passes this
     * callback and calls connect. Swapping the two lines would hand the browser a null callback.
     */
    private val connectionCallback = ConnectionCallback(context)
    private val mediaBrowser = MediaBrowserCompat(context, serviceComponent, connectionCallback, null).apply { connect() }

    override fun subscribe(parentId: String, callback: MediaBrowserCompat.SubscriptionCallback) {
        mediaBrowser.subscribe(parentId, callback)
    }

    override fun unsubscribe(parentId: String, callback: MediaBrowserCompat.SubscriptionCallback) {
        mediaBrowser.unsubscribe(parentId, callback)
    }

    /** Forgets the current item and state (the player has been stopped and emptied). */
    override fun reset() {
        // Only the current item and state are reset; queueData keeps its last value.
        nowPlaying.postValue(NOTHING_PLAYING)
        playbackState.postValue(EMPTY_PLAYBACK_STATE)
    }

    private inner class ConnectionCallback(private val context: Context) : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            // A new controller and a new callback are created on every successful connection. A
            // reconnect replaces the previous controller.
            mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
                registerCallback(MediaControllerCallback())
            }
            isConnected.postValue(true)
        }

        override fun onConnectionSuspended() {
            isConnected.postValue(false)
        }

        override fun onConnectionFailed() {
            isConnected.postValue(false)
        }
    }

    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            // A null state from the session is published as EMPTY_PLAYBACK_STATE, so observers get
            // the empty state rather than null.
            playbackState.postValue(state ?: EMPTY_PLAYBACK_STATE)
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            nowPlaying.postValue(metadata ?: NOTHING_PLAYING)
        }

        override fun onQueueChanged(queue: MutableList<MediaSessionCompat.QueueItem>?) {
            // The queue title is read from the controller when the queue changes. A null queue
            // becomes an empty list.
            queueData.postValue(QueueData(mediaController.queueTitle, queue ?: emptyList()))
        }

        override fun onSessionDestroyed() {
            // A destroyed session is treated like a suspended connection, so isConnected turns
            // false.
            connectionCallback.onConnectionSuspended()
        }
    }
}
