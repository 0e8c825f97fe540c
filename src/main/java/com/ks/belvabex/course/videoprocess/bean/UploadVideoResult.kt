/*
 * Wraps a nullable list of upload entries, so callers must handle null.
 */
package com.ks.belvabex.course.videoprocess.bean

import androidx.annotation.Keep

@Keep
data class UploadVideoResult(
    val uploadVideoContents: List<UploadVideo>?
)
