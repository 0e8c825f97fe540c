package com.ks.component.audioplayer.source

import android.support.v4.media.MediaMetadataCompat

/**
 * Represents a tree of media that's defined by [musicSource].
 *
 * [BrowseTree] maps a media id (see: [MediaMetadataCompat.METADATA_KEY_MEDIA_ID]) to one (or
 * more) [MediaMetadataCompat] objects, which are children of that media id.
 *
 * There's a single node, keyed by [recentMediaId], whose children are all items of
 * [musicSource].
 */
class BrowseTree(
    val musicSource: MusicSource,
    val recentMediaId: String
) {

    private val mediaIdToChildren = mutableMapOf<String, MutableList<MediaMetadataCompat>>()

    /**
     * Only the recentMediaId node exists. Its children are the items musicSource yields at
     * construction, so items added later never show up.
     */
    init {
        val rootList = mediaIdToChildren[recentMediaId] ?: mutableListOf()
        rootList += musicSource
        mediaIdToChildren[recentMediaId] = rootList
    }

    /**
     * Any id other than recentMediaId gives null.
     */
    operator fun get(mediaId: String) = mediaIdToChildren[mediaId]
}
