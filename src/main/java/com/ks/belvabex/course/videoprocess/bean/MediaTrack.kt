/*
 * Pairs one video track with any number of audio tracks.
 */
package com.ks.belvabex.course.videoprocess.bean

import androidx.annotation.Keep

@Keep
data class MediaTrack(
    val audioTracks: List<RecordAudioInfo>,
    val videoTrack: VideoTrack
)
