/*
 * Pairs an album id with a nullable list of MediaItem entries, both defaulting to null.
 */
package com.ks.belvabex.audio.model.bean

data class MediaListResult(
    val albumId: String? = null,
    val mediaList: List<MediaItem>? = null
)
