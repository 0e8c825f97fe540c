/*
 * Groups media tracks, each holding one video and its audio tracks.
 */
package com.ks.belvabex.course.videoprocess.bean

import androidx.annotation.Keep

@Keep
data class ProcessVideoParam(
    val mediaTracks: List<MediaTrack>
)
