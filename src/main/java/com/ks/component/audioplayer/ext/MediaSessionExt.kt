package com.ks.component.audioplayer.ext

import android.os.SystemClock
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.ks.component.videoplayer.entity.DataSource

/**
 * Helpers between the media session (states, metadata, descriptions) and the player's DataSource.
 */

/** Playing, or buffering on the way to play. */
val PlaybackStateCompat.isPlaying: Boolean
    get() = state == PlaybackStateCompat.STATE_BUFFERING || state == PlaybackStateCompat.STATE_PLAYING

/** Play may be asked for now. */
val PlaybackStateCompat.isPlayEnabled: Boolean
    get() = (actions and PlaybackStateCompat.ACTION_PLAY != 0L) ||
            ((actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L) && state == PlaybackStateCompat.STATE_PAUSED)

/** The session's current state is playing (or buffering). */
fun MediaSessionCompat.isPlaying(): Boolean = controller.playbackState?.isPlaying == true

/** The media id of this metadata. */
val MediaMetadataCompat.id: String?
    get() = getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)

/** The session's current playback state, STATE_NONE before any. */
fun playState(mediaSession: MediaSessionCompat): Int =
    mediaSession.controller.playbackState?.state ?: PlaybackStateCompat.STATE_NONE

/**
 * The session's current position in ms: the last position set, moved on by the time since while
 * playing.
 */
fun position(mediaSession: MediaSessionCompat): Long {
    val state = mediaSession.controller.playbackState ?: return 0L
    if (state.state != PlaybackStateCompat.STATE_PLAYING) return state.position
    val elapsed = SystemClock.elapsedRealtime() - state.lastPositionUpdateTime
    return state.position + (elapsed * state.playbackSpeed).toLong()
}

/** A DataSource for an item of the session's list (id, title, subtitle, cover, url). */
fun MediaDescriptionCompat.toDataSource(): DataSource = DataSource().also {
    it.id = mediaId?.toLongOrNull() ?: 0L
    it.url = mediaUri?.toString()
    it.title = title?.toString()
    it.subtitle = subtitle?.toString()
    val cover = iconUri?.toString()
    it.thumbBig = cover
    it.thumbMid = cover
    it.thumbSmal = cover
}

/** The session metadata for this source, with the player's duration (ms). */
fun DataSource.toCastMediaMetadata(duration: Long): MediaMetadataCompat =
    MediaMetadataCompat.Builder()
        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id.toString())
        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, url)
        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, subtitle)
        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, thumbBig)
        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, thumbMid)
        .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
        .build()
