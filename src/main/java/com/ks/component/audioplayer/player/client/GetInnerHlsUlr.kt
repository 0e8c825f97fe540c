/*
 * Resolves the playable data source for a track, stops the buffering indicator, records the
 * outcome, and gives the source to the player stub. Authorization failures also go to the common
 * data listener on the main thread.
 */
package com.ks.component.audioplayer.player.client

import com.ks.component.audioplayer.core.datasorce.ErrorDataSource
import com.ks.component.audioplayer.data.protocol.Track
import com.ks.component.audioplayer.data.repository.KsPlayerHolder
import com.ks.component.audioplayer.utils.DataReport
import com.ks.component.audioplayer.utils.KsPlayerLogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getInnerHlsUlr(manager: KsPlayerManager, track: Track?, map: HashMap<String, Any>?) {
    // A null track, or a null id or type, becomes an empty string before the lookup.
    val dataId = track?.dataId?:""
    val eType = track?.type?:""
    val albumId = track?.album?.albumId

    KsPlayerLogUtil.i("getInnerHlsUlr $albumId")
    // The holder gets its own shallow copy of the params, while the caller's map goes unchanged to
    // setHlsUrl.
    val paramsCopy = mutableMapOf<String, Any>()
    if (map != null) {
        paramsCopy.putAll(map)
    }
    val dataSource = KsPlayerHolder.getDataSource(dataId, eType, albumId, paramsCopy)

    manager.mUiHandler?.obtainMessage(KsPlayerManager.TRANSCATION_ONBUFFERINGSTOP)?.sendToTarget()

    // An error source is still passed to setHlsUrl below once the listener has been notified.
    if (dataSource is ErrorDataSource) {
        DataReport.subPlayEvent(5111, "getDataSourceError", "${dataSource.msg}-- ${dataSource.error}")
        withContext(Dispatchers.Main) {
            reportInvalidAuthorization(manager, track, dataSource)
        }
    }

    DataReport.subPlayEvent(5112, "getDataSourceEnd", "${dataSource.toMap()} ,mPlayerStub = ${manager.mPlayerStub == null}")
    manager.mPlayerStub?.setHlsUrl(track, dataSource, map)
}
