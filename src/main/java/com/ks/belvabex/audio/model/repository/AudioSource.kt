/*
 * Supplies a music player's playlist from a media list fetched through musicPlayVm by mediaId and
 * albumId. load clears both lists. It then fills mediaItems and, from the same items in the same
 * order, metadataList. It sets state to 3 on a successful result, even an empty one, or 4 on
 * failure. iterator exposes the metadata, playDataSourceList maps mediaItems to DataSource
 * objects, and requestMedia hands loading of one item to musicPlayVm. Both readers reflect only
 * the most recent load.
 */
package com.ks.belvabex.audio.model.repository

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import com.ks.component.audioplayer.source.AbstractMusicSource
import com.ks.component.videoplayer.entity.DataSource
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.audio.model.bean.MediaItem
import com.ks.belvabex.audio.model.bean.from
import com.ks.belvabex.audio.viewmodel.MusicPlayVmImpl
import app.audio.repository.AudioRepositoryImpl

class AudioSource(
    val albumId: String?,
    val mediaId: String?,
    val musicPlayVm: MusicPlayVmImpl
) : AbstractMusicSource() {

    /**
     * state stays 2 until load sets it to 3 or 4.
     */
    init {
        // 初始化中
        state = 2
    }

    // 延迟加载媒体树
    private val mediaTree: AudioRepositoryImpl by lazy {
        AudioRepositoryImpl()
    }


    // MediaMetadataCompat 列表
    private val metadataList = mutableListOf<MediaMetadataCompat>()
    // MediaItem 列表
    private val mediaItems = mutableListOf<MediaItem>()

    // 使用 operator fun 重载 iterator 方法
    override operator fun iterator(): Iterator<MediaMetadataCompat> {
        return metadataList.iterator()
    }

    /**
     * Each MediaItem is converted through the from extension on the builder.
     */
    private fun buildMetadata(content: MediaItem): MediaMetadataCompat {
        return MediaMetadataCompat.Builder().from(content)
    }

    override suspend fun load(rootMediaId: String) {
        // Each call clears metadataList and mediaItems even if the request fails.
        val list = musicPlayVm.fetchMediaList(mediaId, albumId)
        // Clearing happens after the fetch returns, so readers still see the previous items while
        // the request is pending.
        metadataList.clear()
        mediaItems.clear()
        if (list is KsResult.Success && list.isOk()) {
            val result = list.data
            // A successful but empty or null list finishes with an empty source.
            if (!result?.mediaList.isNullOrEmpty()) {
                result?.mediaList?.let {
                    mediaItems.addAll(it)
                }
                result?.mediaList?.let {
                    metadataList.addAll(it.map { item->
                        buildMetadata(item)
                    })
                    // 初始化完成
                    state = 3
                }
            } else {
                state = 3
            }
        } else {
            // 加载失败
            state = 4
        }
    }

    /**
     * Search is not supported; every query yields an empty list.
     */
    override fun search(query: String, extras: Bundle): List<MediaMetadataCompat> {
        return emptyList()
    }


    /**
     * Reads mediaItems, which is cleared together with metadataList.
     */
    override fun playDataSourceList(): List<DataSource>{
        return mediaItems.map {
            DataSource().apply {
                title = it.mediaName
                subtitle = it.durationText
                // A null mediaId becomes -1L.
                id = it.mediaId?.toLong() ?: -1L
                thumbBig = it.cover
                thumbMid = it.cover
                thumbSmal = it.cover
            }
        }
    }

    override fun requestMedia(mediaID: String, playDataSource: (DataSource) -> Unit) {
        // The callback is passed through unchanged to musicPlayVm.
        musicPlayVm.loadDataSource( mediaID, playDataSource)
    }
}
