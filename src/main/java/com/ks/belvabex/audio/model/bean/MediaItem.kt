/*
 * Holds one media entry; duration and mediaId default to 0, and the other fields default to null.
 */
package com.ks.belvabex.audio.model.bean

data class MediaItem(
    val cover: String? = null,
    val duration: Long? = 0,
    val durationText: String? = null,
    val mediaId: Long? = 0,
    val mediaName: String? = null
)
