/*
 * Holds a non-null file name and title, and GetUploadAuthor lists these.
 */
package com.ks.belvabex.course.videoprocess.bean

import androidx.annotation.Keep

@Keep
data class VideoUploadInfo(
    val fileName: String,
    val title: String,
)
