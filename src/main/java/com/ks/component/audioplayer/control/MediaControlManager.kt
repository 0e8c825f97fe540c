/*
 * Owns the player's MediaSessionCompat. initMediaControl creates and activates the session and
 * routes play, pause, next and previous from media buttons and system controls to KsPlayerService.
 * startPlay, pausePlay and stopPlay publish the matching playback state with the service's current
 * position at speed 1. Before initMediaControl they do nothing because the session is still null.
 */
package com.ks.component.audioplayer.control

import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.ks.component.audioplayer.service.KsPlayerService

/**
 * 媒体控制中心：播放器的 MediaSession，同步播放状态，并把耳机、锁屏的按键转给 KsPlayerService
 */
class MediaControlManager(private val service: KsPlayerService) {

    private var mMediaSession: MediaSessionCompat? = null

    fun initMediaControl() {
        mMediaSession = MediaSessionCompat(service, "KsPlayerService").apply {
            setCallback(object : MediaSessionCompat.Callback() {
                override fun onPlay() {
                    service.startPlay()
                }

                override fun onPause() {
                    service.pausePlay()
                }

                override fun onSkipToNext() {
                    service.playNext()
                }

                override fun onSkipToPrevious() {
                    service.playPre()
                }
            })
            // A session has to be active before it receives media button events.
            isActive = true
        }
    }

    fun startPlay() {
        setState(PlaybackStateCompat.STATE_PLAYING)
    }

    fun pausePlay() {
        setState(PlaybackStateCompat.STATE_PAUSED)
    }

    fun stopPlay() {
        setState(PlaybackStateCompat.STATE_STOPPED)
    }

    private fun setState(state: Int) {
        mMediaSession?.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(
                    PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                            or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                )
                .setState(state, service.getPlayCurrPosition(), 1f)
                .build()
        )
    }
}
