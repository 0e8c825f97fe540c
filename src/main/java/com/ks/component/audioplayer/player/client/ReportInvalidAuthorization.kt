/*
 * Sends an error source's code, 0 when null, and its message to the common data listener, if one
 * is set.
 */
package com.ks.component.audioplayer.player.client

import com.ks.component.audioplayer.core.datasorce.DataSource
import com.ks.component.audioplayer.core.datasorce.ErrorDataSource
import com.ks.component.audioplayer.data.protocol.Track

internal fun reportInvalidAuthorization(manager: KsPlayerManager, track: Track?, dataSource: DataSource) {
    manager.mIKsCommonDataListener?.let { listener ->
        val dataSource = dataSource as ErrorDataSource
        listener.inValidAuthorization(track, dataSource.code ?: 0, dataSource.msg)
    }
}
