/*
 * Wraps a nullable list of video id strings.
 */
package com.ks.belvabex.course.videoprocess.bean

import androidx.annotation.Keep

@Keep
data class VideoProcessResult(
    val videoIds: List<String>?
)
