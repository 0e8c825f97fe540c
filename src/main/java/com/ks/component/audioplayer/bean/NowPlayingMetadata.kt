/*
 * Holds a mutable snapshot of what is playing, filled from a media session. pullMediaMetadata
 * copies the item and its duration, and pullPlaybackState copies the position, state, buffer and
 * repeat mode. Both return this same instance, so the calls can be chained.
 */
package com.ks.component.audioplayer.bean

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.ks.component.audioplayer.ext.toDataSource
import com.ks.component.videoplayer.entity.DataSource

data class NowPlayingMetadata(
    var dataSource: DataSource? = null,
    var state: Int = 0,
    var repeatMode: Int = 2,
    var position: Long = 0,
    var duration: Long = 0,
    var bufferPosition: Long = 0,
    var albumId: Long = 0
) {
    fun pullMediaMetadata(mediaData: MediaMetadataCompat): NowPlayingMetadata {
        dataSource = mediaData.description.toDataSource()
        // albumId must be set before this call, because its current value is written into the
        // source's stringExtra under data_source_album_id. An existing map is updated in place,
        // and a missing one is replaced by a new map holding only that key.
        dataSource?.let { source ->
            if (source.stringExtra == null) {
                hashMapOf<String, String>().apply {
                    put("data_source_album_id", albumId.toString())
                }.also {
                    source.stringExtra = it
                }
            } else {
                source.stringExtra?.put("data_source_album_id", albumId.toString())
            }
        }
        duration = mediaData.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
        return this
    }

    fun pullPlaybackState(playbackState: PlaybackStateCompat): NowPlayingMetadata {
        position = playbackState.position
        state = playbackState.state
        bufferPosition = playbackState.bufferedPosition
        playbackState.extras?.apply {
            // A missing repeat_mode extra falls back to 2, which matches the field default. With
            // no extras at all, the earlier repeatMode is kept.
            repeatMode = this.getInt("repeat_mode", 2)
        }
        return this
    }
}
