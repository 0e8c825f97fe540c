/*
 * Resolves a track's data source with null params and the trailing flag true, then gives it to the
 * player stub to preload; a null stub skips this step.
 */
package com.ks.component.audioplayer.player.client

import com.ks.component.audioplayer.data.protocol.Track
import com.ks.component.audioplayer.data.repository.KsPlayerHolder

internal suspend fun preloadTrack(manager: KsPlayerManager, track: Track) {
    val dataId = track.dataId?:""
    val eType = track.type?:""
    val albumId = track.album?.albumId

    val dataSource = KsPlayerHolder.getDataSource(dataId, eType, albumId, null, true)
    manager.mPlayerStub?.setPreLoadSource(dataSource)
}
