/*
 * Holder for one comment media entry; its nullable numeric fields default to zero, not null.
 */
package com.ks.belvabex.course.model.bean

data class CommentAudioUrl(
    val mediaType: Int? = 0,
    val mediaUrl: String? = null,
    val mediaUrlDuration: Int? = 0,
)
