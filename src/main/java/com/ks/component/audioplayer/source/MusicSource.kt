package com.ks.component.audioplayer.source

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import com.ks.component.videoplayer.entity.DataSource

/**
 * Interface for looking up [MediaMetadataCompat] objects.
 *
 */
interface MusicSource : Iterable<MediaMetadataCompat> {

    suspend fun load(rootMediaID: String)

    /**
     * The result comes through the playDataSource callback, not as a return value.
     */
    fun requestMedia(mediaID: String, playDataSource: (DataSource) -> Unit)

    /**
     * extras carry options for the query beyond the plain query text.
     */
    fun search(query: String, extras: Bundle): List<MediaMetadataCompat>

    /**
     * Performs an action when this MusicSource is ready.
     *
     * This method is *not* threadsafe. Ensure actions and state changes are only performed
     * on a single thread.
     */
    fun whenReady(performAction: (Boolean) -> Unit): Boolean

    fun playDataSourceList(): List<DataSource>
}
