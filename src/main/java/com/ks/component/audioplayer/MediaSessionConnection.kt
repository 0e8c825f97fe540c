/*
 * Declares what a client-side connection to the music service's media session must provide. It
 * exposes LiveData for connection status, queue, current metadata and playback state. It also
 * gives the browse root id, transport controls, a replaceable controller, subscribe and
 * unsubscribe for browse children, and a reset.
 */
package com.ks.component.audioplayer

import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.lifecycle.MutableLiveData

interface MediaSessionConnection {

    val isConnected: MutableLiveData<Boolean>

    val queueData: MutableLiveData<QueueData>

    val nowPlaying: MutableLiveData<MediaMetadataCompat>

    val playbackState: MutableLiveData<PlaybackStateCompat>

    val rootMediaId: String

    val transportControls: MediaControllerCompat.TransportControls

    fun subscribe(parentId: String, callback: MediaBrowserCompat.SubscriptionCallback)

    fun unsubscribe(parentId: String, callback: MediaBrowserCompat.SubscriptionCallback)

    var mediaController: MediaControllerCompat

    fun reset()
}
