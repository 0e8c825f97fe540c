package com.ks.component.audioplayer

import android.support.v4.media.session.MediaSessionCompat

/**
 * The session's play queue as last published, with its title.
 */
data class QueueData(
    val title: CharSequence? = null,
    val queue: List<MediaSessionCompat.QueueItem> = emptyList()
)
