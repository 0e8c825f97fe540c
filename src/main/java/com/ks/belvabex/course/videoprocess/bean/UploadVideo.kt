/*
 * Holds nullable upload fields for one video, plus a settable local path.
 */
package com.ks.belvabex.course.videoprocess.bean

import androidx.annotation.Keep

@Keep
data class UploadVideo(
    val fileName: String?,
    val title: String?,
    val uploadAddress: String?,
    val uploadAuth: String?,
    val videoId: String?,
    val categoryId: Int?
){
    /**
     * It is declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var localFilePath: String? = null
}
