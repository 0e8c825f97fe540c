/*
 * Serializable clickable image, by URL or local path, with its feedback list.
 */
package com.ks.belvabex.course.model.bean

import java.io.Serializable

data class ImageClickOption(
    val imageUrl: String? = null,
    val imageLocalPath: String? = null,
    val feedbackList: List<ImageClickFeedback>?,
): Serializable
