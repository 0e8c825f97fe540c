/*
 * Every call is a suspend function that returns a KsResult for the caller to branch on. The three
 * default methods at the end only forward to the abstract ones, so an implementation overrides
 * just the first seven.
 */
package app.audio.repository

import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.audio.model.bean.AudioDetail
import com.ks.belvabex.audio.model.bean.MediaArticle
import com.ks.belvabex.audio.model.bean.MediaListResult
import com.ks.belvabex.audio.model.bean.MediaPathInfo
import com.ks.belvabex.audio.model.bean.MediaProductInfo
import com.ks.belvabex.audio.model.bean.RecommendResult

/**
 * The audio requests (AudioRepositoryImpl); the player view model calls three of them under
 * other names (audioDetail, mediaPathInfo, fetchMediaList).
 */
interface AudioRepository {
    suspend fun uploadPlayStatus(mediaId: String?, albumId: String?, playTime: Int, duration: Int): KsResult<Any>

    suspend fun playList(albumId: String?, mediaId: String?): KsResult<MediaListResult>

    suspend fun mediaInfo(mediaId: String, albumId: String?): KsResult<AudioDetail>

    suspend fun playRecommend(mediaId: String?, albumId: String?): KsResult<RecommendResult?>

    suspend fun mediaArticle(mediaId: String): KsResult<MediaArticle?>

    suspend fun mediaProductInfo(mediaId: String?): KsResult<MediaProductInfo?>

    suspend fun mediaAuth(mediaId: String): KsResult<MediaPathInfo?>

    /**
     * Forwards to mediaInfo with the same argument order.
     */
    suspend fun audioDetail(mediaId: String, albumId: String?): KsResult<AudioDetail> = mediaInfo(mediaId, albumId)

    /**
     * Forwards to mediaAuth unchanged.
     */
    suspend fun mediaPathInfo(mediaId: String): KsResult<MediaPathInfo?> = mediaAuth(mediaId)

    /**
     * The argument order is swapped: playList takes albumId first, while this method takes mediaId
     * first. For example, fetchMediaList("m1", "a1") calls playList("a1", "m1").
     */
    suspend fun fetchMediaList(mediaId: String?, albumId: String?): KsResult<MediaListResult> = playList(albumId, mediaId)
}
