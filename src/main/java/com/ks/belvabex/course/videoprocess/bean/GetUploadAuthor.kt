/*
 * Wraps a list of video file names and titles in one object.
 */
package com.ks.belvabex.course.videoprocess.bean

import androidx.annotation.Keep

@Keep
data class GetUploadAuthor(
    val uploadVideoList: List<VideoUploadInfo>
)
