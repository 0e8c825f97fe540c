/*
 * Serializable image and audio feedback, each given by URL or local path.
 */
package com.ks.belvabex.course.model.bean

import java.io.Serializable

data class ImageClickFeedback(
    var sort: Int = -1, //排序作用
    val feedbackImgUrl: String?,
    val feedbackAudioUrl: String?,
    val feedbackImgLocalPath: String? = null,
    val feedbackAudioLocalPath: String? = null,
): Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isClicked: Boolean = false //是否被处理过
}
