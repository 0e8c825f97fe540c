/*
 * Bridges a MediaSessionConnection to UI-facing state. observeSession attaches three forever
 * observers; playback-state and metadata changes are merged into NowPlayingMetadata on
 * nowPlayingFlow. subscribeChildren delivers browsable children to dataSourcesFlow.
 * checkPlaybackPosition polls an extrapolated position into playbackPosition on the main looper.
 * onCleared detaches observers, ends the polling and drops the subscription. playOrResume chooses
 * between toggling the current item and starting a new one.
 */
package com.ks.belvabex.audio.viewmodel

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.STATE_BUFFERING
import android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ks.component.audioplayer.EMPTY_PLAYBACK_STATE
import com.ks.component.audioplayer.MediaSessionConnection
import com.ks.component.audioplayer.NOTHING_PLAYING
import com.ks.component.audioplayer.bean.NowPlayingMetadata
import com.ks.component.audioplayer.ext.id
import com.ks.component.audioplayer.ext.isPlayEnabled
import com.ks.component.audioplayer.ext.isPlaying
import com.ks.component.audioplayer.ext.toDataSource
import com.ks.component.videoplayer.entity.DataSource
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.audio.utils.AudioPlayManager
import com.ks.belvabex.base.ktx.FlowEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import app.log2.MusicLog

class AudioPlayerVM(
        val mediaSessionConnection: MediaSessionConnection
) : BaseViewModel() {
    /**
     * Holds null content until onChildrenLoaded delivers the first list.
     */
    var dataSourcesFlow = MutableStateFlow(FlowEvent<List<DataSource>?>(null))

    var nowPlayingFlow = MutableStateFlow(FlowEvent<NowPlayingMetadata?>(null))

    // nowPlayingFlow as the mini player reads it; onEachEvent skips null content.
    @Suppress("UNCHECKED_CAST")
    val nowPlayingMetadata: Flow<FlowEvent<NowPlayingMetadata>> get() = nowPlayingFlow as Flow<FlowEvent<NowPlayingMetadata>>

    /**
     * Cached by playbackStateObserver and read by each position poll; EMPTY_PLAYBACK_STATE until
     * the first update.
     */
    private var playbackState: PlaybackStateCompat = EMPTY_PLAYBACK_STATE

    /**
     * postValue applies later on the main thread, so value can still be null right after
     * construction.
     */
    val playbackPosition = MutableLiveData<Long>().apply { postValue(0L) }

    /**
     * Main-looper handler, so the poll runnable runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Cleared in onCleared; the poll stops rescheduling once it is false.
     */
    private var active = true

    // 定时刷新播放进度，直到 onCleared
    fun checkPlaybackPosition(): Boolean = handler.postDelayed({
        // While playing, extrapolates from the last report: position 10000 ms, 500 ms elapsed at
        // speed 1.0 gives 10500, and at speed 2.0 gives 11000. Any other state uses the raw
        // position.
        val currPosition = playbackState.takeIf { it.state == STATE_PLAYING }?.let { playbackState ->
            val timeDelta = SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime
            val lastPositionUpdate = playbackState.position
            (lastPositionUpdate + (timeDelta * playbackState.playbackSpeed)).toLong()
        } ?: playbackState.position

        MusicLog.printMessage("checkPlaybackPosition---------currPosition=$currPosition")

        // Posts only on change to avoid redundant LiveData notifications every 100 ms.
        if (playbackPosition.value != currPosition) {
            playbackPosition.postValue(currPosition)
        }
        // Re-posts itself, so one call keeps polling; the postDelayed Boolean only says the first
        // runnable was queued.
        if (active) {
            checkPlaybackPosition()
        }
    },
            POSITION_CHECK_DELAY
    )

    fun observeSession() {
        // observeForever has no lifecycle owner, so these three observers are removed in onCleared.
        mediaSessionConnection.playbackState.observeForever(playbackStateObserver)
        mediaSessionConnection.nowPlaying.observeForever(metadataObserver)
        mediaSessionConnection.isConnected.observeForever(isConnectedObserver)
    }

    /**
     * Custom action handled by the session service.
     */
    fun sendUpdateNotification() {
        mediaSessionConnection.transportControls.sendCustomAction("action_update_notification", null)
    }

    /**
     * Toggles only when the session is prepared and both the session's now-playing id and
     * AudioPlayManager's current audio match playMediaId. Playing id 42 and called with 42 pauses
     * if pauseAllowed; called with 43 issues playFromMediaId("43"). If nothing matches and
     * needPlayResume is false, nothing happens.
     */
    fun playOrResume(playMediaId: Long, pauseAllowed: Boolean = true, needPlayResume: Boolean = true) {
        val nowPlaying = mediaSessionConnection.nowPlaying.value
        val transportControls = mediaSessionConnection.transportControls

        // A null playback state counts as not prepared.
        val isPrepared = mediaSessionConnection.playbackState.value?.let { it.state == STATE_PLAYING || it.state == STATE_BUFFERING || it.state == STATE_PAUSED }
                ?: false

        val currentAudioDetail = AudioPlayManager.currentAudioDetail
        val isPlayCurrent = currentAudioDetail?.let {
            (currentAudioDetail.audioInfo?.mediaId == playMediaId)
        } ?: false

        // A non-numeric now-playing id parses to null, so it never matches.
        if (isPrepared && nowPlaying?.id?.toLongOrNull() == playMediaId && isPlayCurrent) {
            mediaSessionConnection.playbackState.value?.let { playbackState ->
                when {
                    playbackState.isPlaying -> if (pauseAllowed) transportControls.pause() else Unit
                    playbackState.isPlayEnabled -> if (needPlayResume) transportControls.play() else Unit
                    else -> Unit
                }
            }
        } else if (needPlayResume) {
            transportControls.playFromMediaId(playMediaId.toString(), null)
        }
    }

    fun playAudio(playMediaId: Long) = playOrResume(playMediaId)

    /**
     * Uses a timestamp as parent id; each call overwrites subscribedParentId, so onCleared
     * unsubscribes only the latest subscription.
     */
    fun subscribeChildren() {
        val parentId = System.currentTimeMillis().toString()
        subscribedParentId = parentId
        mediaSessionConnection.subscribe(parentId, subscriptionCallback)
    }

    private var subscribedParentId: String? = null

    /**
     * A false value sends nothing; true asks the session to push its media state.
     */
    private val isConnectedObserver = Observer<Boolean> { requestMediaState(mediaSessionConnection, it) }

    fun getTransportControls(): MediaControllerCompat.TransportControls = mediaSessionConnection.transportControls

    /**
     * Ignores parentId and republishes every loaded child as a DataSource list.
     */
    private val subscriptionCallback = object : MediaBrowserCompat.SubscriptionCallback() {
        override fun onChildrenLoaded(parentId: String, children: List<MediaBrowserCompat.MediaItem>) {
            dataSourcesFlow.value = FlowEvent(children.map { it.description.toDataSource() })
        }
    }

    /**
     * Caches the state first so polling sees it even when no update is emitted. Metadata falls
     * back to NOTHING_PLAYING and is published only if it carries a media id.
     */
    private val playbackStateObserver = Observer<PlaybackStateCompat> {
        playbackState = it
        val metadata = mediaSessionConnection.nowPlaying.value ?: NOTHING_PLAYING
        if (metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            nowPlayingFlow.value = FlowEvent(updateState(playbackState, metadata))
        }
    }

    /**
     * Mirror of playbackStateObserver, triggered by metadata and paired with the latest playback
     * state.
     */
    private val metadataObserver = Observer<MediaMetadataCompat> { mediaMetadata ->
        val playbackState = mediaSessionConnection.playbackState.value ?: EMPTY_PLAYBACK_STATE
        if (mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            nowPlayingFlow.value = FlowEvent(updateState(playbackState, mediaMetadata))
        }
    }

    /**
     * Album id comes from AudioPlayManager at call time; metadata is applied before playback
     * state.
     */
    private fun updateState(playbackState: PlaybackStateCompat, mediaMetadata: MediaMetadataCompat): NowPlayingMetadata {
        MusicLog.printMessage("updateState------playbackState=$playbackState----mediaMetadata=$mediaMetadata")
        return NowPlayingMetadata(albumId = AudioPlayManager.currentPlayAlbumId)
                .pullMediaMetadata(mediaMetadata)
                .pullPlaybackState(playbackState)
    }

    private fun requestMediaState(mediaSessionConnection: MediaSessionConnection, isConnected: Boolean) {
        if (isConnected) {
            mediaSessionConnection.transportControls.sendCustomAction("action_set_media_state", null)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // A runnable already queued still runs once, then stops rescheduling.
        active = false
        mediaSessionConnection.playbackState.removeObserver(playbackStateObserver)
        mediaSessionConnection.nowPlaying.removeObserver(metadataObserver)
        mediaSessionConnection.isConnected.removeObserver(isConnectedObserver)
        // Only unsubscribes if subscribeChildren ran.
        subscribedParentId?.let { mediaSessionConnection.unsubscribe(it, subscriptionCallback) }
    }
}
