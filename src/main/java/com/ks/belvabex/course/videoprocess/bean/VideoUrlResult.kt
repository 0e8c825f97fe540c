/*
 * Wraps a single nullable video URL string.
 */
package com.ks.belvabex.course.videoprocess.bean

import androidx.annotation.Keep

@Keep
data class VideoUrlResult(
    val videoUrl: String?
)
