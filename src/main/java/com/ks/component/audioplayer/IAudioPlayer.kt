package com.ks.component.audioplayer

import android.support.v4.media.session.PlaybackStateCompat

/**
 * What the media session side asks of the audio player beyond PlayerController.
 */
interface IAudioPlayer {

    /** Drops the play list and the current source. */
    fun restoreData()

    /** Publishes a playback state on the player's media session. */
    fun setPlaybackState(state: PlaybackStateCompat)
}
