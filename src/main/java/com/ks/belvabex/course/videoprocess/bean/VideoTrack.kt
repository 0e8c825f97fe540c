/*
 * Holds one non-null video id, which each MediaTrack refers to.
 */
package com.ks.belvabex.course.videoprocess.bean

import androidx.annotation.Keep

@Keep
data class VideoTrack(
    val videoId: String
)
