/*
 * Extension functions that copy audio beans into a MediaMetadataCompat or a player DataSource, and
 * read typed values back from DataSource.objExtra. Values travel through string keys, so each
 * reader's cast must match the type its writer stored.
 */
package com.ks.belvabex.audio.model.bean

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import com.ks.component.videoplayer.entity.DataSource

/**
 * DataSource 扩展方法
 */

/**
 * 根据MediaItem构建MediaMetadataCompat
 */
fun MediaMetadataCompat.Builder.from(jsonMusic: MediaItem): MediaMetadataCompat {
    // A null mediaId becomes an empty string and a null duration becomes 0. The download status is
    // always set to not downloaded.
    this.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, jsonMusic.mediaId?.toString() ?: "")
        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, jsonMusic.mediaName)
        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, jsonMusic.durationText)
        .putLong(
            "com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS",
            2L
        )
        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, jsonMusic.cover)
        .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, jsonMusic.duration ?: 0L)
        .putLong(
            MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS,
            MediaDescriptionCompat.STATUS_NOT_DOWNLOADED.toLong()
        )
    return build()
}

/**
 * When audioInfo is present, objExtra is replaced by a new map, so earlier entries are dropped.
 * Play time and article id are then added to the current objExtra, or to a new map if it is null.
 * For example, with no audioInfo and an existing map, old entries stay and the two keys are added.
 * A null mediaId becomes -1, and the receiver is returned.
 */
fun DataSource.from(audioDetail: AudioDetail): DataSource {
    audioDetail.audioInfo?.also {
        this.id = it.mediaId ?: -1L
        this.title = it.mediaName
        this.subtitle = it.subhead
        this.thumbBig = it.cover
        this.thumbMid = it.cover
        this.thumbSmal = it.cover
        objExtra = HashMap<String, Any>().apply {
            put("data_source_duration", it.duration ?: 0L)
            put("data_source_duration_txt", it.durationText ?: "")
            put("data_source_fee_type", it.feeType ?: 0)
        }
    }
    if (this.objExtra == null) {
        this.objExtra = HashMap<String, Any>().apply {
            put("data_source_play_time", audioDetail.playTime ?: 0)
            put("data_source_article_id", audioDetail.articleId ?: 0L)
        }
    } else {
        this.objExtra?.apply {
            put("data_source_play_time", audioDetail.playTime ?: 0)
            put("data_source_article_id", audioDetail.articleId ?: 0L)
        }
    }
    return this
}


// 播放时间以Int存入，这里按数字读取后转为Long
fun DataSource.playTime(): Long? = (objExtra?.get("data_source_play_time") as Number?)?.toLong()

/**
 * articleId and duration are stored as Long and feeType as Int. A value of another type under
 * these keys makes the cast throw.
 */
fun DataSource.articleId(): Long? = objExtra?.get("data_source_article_id") as Long?

fun DataSource.duration(): Long? = objExtra?.get("data_source_duration") as Long?

fun DataSource.durationText(): String? = objExtra?.get("data_source_duration_txt") as String?

fun DataSource.feeType(): Int? = objExtra?.get("data_source_fee_type") as Int?
