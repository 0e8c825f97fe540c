/*
 * Turns MediaSessionCompat callbacks into calls on KsMusicPlayer. Play, pause, stop, skip, seek,
 * repeat mode and play-from-media-id go to the player; most other callbacks only defer to the base
 * class. Two custom actions are handled: ACTION_SET_MEDIA_STATE may restore saved data when the
 * session is idle, and ACTION_UPDATE_NOTIFICATION asks the player to refresh its notification. The
 * session passed in is only read, to inspect its controller's playback state.
 */
package com.ks.component.audioplayer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import app.log2.MusicLog

import com.ks.component.videoplayer.entity.DataSource

import java.util.Objects

class MediaSessionCallback(val mediaSession: MediaSessionCompat,val player: KsMusicPlayer) :
    MediaSessionCompat.Callback() {
    val TAG = "MediaSessionCallback"

    override fun onPlay() {
        player.start()
    }

    override fun onPause() {
        player.pause()
    }

    override fun onStop() {
        player.stop()
    }

    override fun onSkipToNext() {
        player.next(true)
    }

    override fun onSkipToPrevious() {
        player.pre(true)
    }

    /**
     * The position arrives in milliseconds from the controller and is passed unchanged to the
     * player.
     */
    override fun onSeekTo(pos: Long) {
        super.onSeekTo(pos)

        player.seekTo(pos)
    }

    override fun onFastForward() {
        super.onFastForward()
    }

    override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
        return super.onMediaButtonEvent(mediaButtonEvent)
    }


    override fun onRewind() {
        super.onRewind()
    }

    override fun onSetPlaybackSpeed(speed: Float) {
        super.onSetPlaybackSpeed(speed)
    }

    override fun onSetCaptioningEnabled(enabled: Boolean) {
        super.onSetCaptioningEnabled(enabled)
    }

    override fun onSetShuffleMode(shuffleMode: Int) {
        super.onSetShuffleMode(shuffleMode)
    }

    override fun onSetRepeatMode(repeatMode: Int) {
        super.onSetRepeatMode(repeatMode)
        // The player gets the session's raw PlaybackStateCompat REPEAT_MODE_* integer, so its
        // play-mode values must line up with those constants.
        player.setPlayMode(repeatMode)
    }

    override fun onSkipToQueueItem(id: Long) {
        super.onSkipToQueueItem(id)
    }

    override fun onRemoveQueueItemAt(index: Int) {
        super.onRemoveQueueItemAt(index)
    }

    override fun onAddQueueItem(description: MediaDescriptionCompat?) {
        super.onAddQueueItem(description)
        Objects.toString(description)
    }

    override fun onAddQueueItem(description: MediaDescriptionCompat?, index: Int) {
        super.onAddQueueItem(description, index)
        Objects.toString(description)
    }

    override fun onRemoveQueueItem(description: MediaDescriptionCompat?) {
        super.onRemoveQueueItem(description)
        Objects.toString(description)
    }

    override fun onPrepare() {
        super.onPrepare()
    }

    override fun onPrepareFromMediaId(mediaId: String?, extras: Bundle?) {
        super.onPrepareFromMediaId(mediaId, extras)
        Objects.toString(extras)
    }

    override fun onPrepareFromSearch(query: String?, extras: Bundle?) {
        super.onPrepareFromSearch(query, extras)
        Objects.toString(extras)
    }

    override fun onPrepareFromUri(uri: Uri?, extras: Bundle?) {
        super.onPrepareFromUri(uri, extras)
        Objects.toString(uri)
        Objects.toString(extras)
    }

    override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
        super.onPlayFromMediaId(mediaId, extras)
        // Only the id is set on a fresh DataSource. A numeric id such as "42" becomes 42L, while a
        // null or non-numeric id such as "abc" becomes 0L.
        player.setDataSource(DataSource().also { it.id = mediaId?.toLongOrNull() ?: 0L})
        Objects.toString(extras)
    }

    override fun onPlayFromSearch(query: String?, extras: Bundle?) {
        super.onPlayFromSearch(query, extras)
        MusicLog.printMessage("$TAG--")
        Objects.toString(extras)

    }

    override fun onPlayFromUri(uri: Uri?, extras: Bundle?) {
        super.onPlayFromUri(uri, extras)
        Objects.toString(uri)
        Objects.toString(extras)
    }

    override fun onSetRating(rating: RatingCompat?) {
        super.onSetRating(rating)
        Objects.toString(rating)
    }

    override fun onSetRating(rating: RatingCompat?, extras: Bundle?) {
        super.onSetRating(rating, extras)
        Objects.toString(rating)
        Objects.toString(extras)
    }

    override fun onCustomAction(action: String?, extras: Bundle?) {
        // Actions are matched against constants in MusicSourceHelperKt. Any other action is
        // ignored and does not reach the base class.
        if(action == ACTION_SET_MEDIA_STATE){
            setSavedMediaSessionState()
        }else if(action == ACTION_UPDATE_NOTIFICATION){
            player.updateNotification()
        }
        Objects.toString(extras)
    }

    override fun onCommand(command: String?, extras: Bundle?, cb: ResultReceiver?) {
        super.onCommand(command, extras, cb)
        Objects.toString(extras)
        Objects.toString(cb)
    }


    /**
     * 恢复MediaSession播放状态
     * */
    private fun setSavedMediaSessionState(){
        val controller = mediaSession.controller
        if(controller == null)
            return
        // A missing playback state, or STATE_NONE as in EMPTY_PLAYBACK_STATE, means nothing is
        // loaded yet, so the player restores its saved data.
        if(controller.playbackState == null || controller.playbackState.state == PlaybackStateCompat.STATE_NONE){
            player.restoreData()
        }else{
            restoreMediaSession()
        }
    }
    private fun restoreMediaSession() {
    }
}
