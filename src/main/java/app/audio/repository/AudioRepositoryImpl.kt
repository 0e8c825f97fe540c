/*
 * Fetches audio data from MediaService: a media item's article, authentication path, detail,
 * product info, play list and recommendations, and uploads play status. Each public override hands
 * a private request helper to safeApiCall. Each helper gets the service through getService, awaits
 * one call and passes the response to executeResponse, so these base-class methods shape every
 * KsResult. playList and mediaInfo first reduce albumId to a positive number or null, and the
 * upload builds a JSON body. No state is kept between calls.
 */
package app.audio.repository

import app.log2.MusicLog
import app.token.RepositoryBase
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.audio.model.bean.AudioDetail
import com.ks.belvabex.audio.model.bean.MediaArticle
import com.ks.belvabex.audio.model.bean.MediaListResult
import com.ks.belvabex.audio.model.bean.MediaPathInfo
import com.ks.belvabex.audio.model.bean.MediaProductInfo
import com.ks.belvabex.audio.model.bean.RecommendResult
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class AudioRepositoryImpl : RepositoryBase(), AudioRepository {

    /**
     * The request helpers are called only from inside safeApiCall by the overrides below, never
     * directly.
     */
    private suspend fun requestMediaArticle(mediaId: String): KsResult<MediaArticle> {
        val service = getService(MediaService::class.java)
        val response = service.getArticle(mediaId)
        return executeResponse(response)
    }

    private suspend fun requestMediaAuth(mediaId: String): KsResult<MediaPathInfo> {
        val service = getService(MediaService::class.java)
        val response = service.getAuthentication(mediaId)
        return executeResponse(response)
    }

    private suspend fun requestMediaInfo(mediaId: String, albumId: String?): KsResult<AudioDetail> {
        val service = getService(MediaService::class.java)
        val response = service.getAudioInfo(mediaId, albumId)
        return executeResponse(response)
    }

    private suspend fun requestMediaProductInfo(mediaId: String?): KsResult<MediaProductInfo?> {
        val service = getService(MediaService::class.java)
        val response = service.getProductInfo(mediaId)
        return executeResponse(response)
    }

    private suspend fun requestPlayList(
        albumId: String?,
        mediaId: String?
    ): KsResult<MediaListResult> {
        val service = getService(MediaService::class.java)
        val response = service.getPlayList(mediaId, albumId)
        return executeResponse(response)
    }

    private suspend fun requestPlayRecommend(
        albumId: String?,
        mediaId: String?
    ): KsResult<RecommendResult> {
        val service = getService(MediaService::class.java)
        val response = service.getPlayRecommend(albumId, mediaId)
        return executeResponse(response)
    }

    private suspend fun requestUploadPlayStatus(
        mediaId: String?,
        albumId: String?,
        playTime: Int,
        duration: Int
    ): KsResult<Any> {
        val service = getService(MediaService::class.java)
        // Builds the play-status body by hand instead of passing typed parameters to the service.
        val json = JSONObject()
        // Null or non-numeric ids are sent as -1 rather than left out, so the body always carries
        // both keys as numbers. For example, "42" becomes 42 and "abc" or null becomes -1.
        json.put("albumId", albumId?.toLongOrNull() ?: -1L)
        json.put("mediaId", mediaId?.toLongOrNull() ?: -1L)
        json.put("playTime", playTime)
        json.put("duration", duration)
        // The serialized JSON string becomes the request body through OkHttp's toRequestBody,
        // called without a media type.
        val response = service.updatePlayStatus(json.toString().toRequestBody())
        return executeResponse(response)
    }

    override suspend fun uploadPlayStatus(
        mediaId: String?,
        albumId: String?,
        playTime: Int,
        duration: Int
    ): KsResult<Any> {
        // Logs every argument before the request is made, whatever its outcome.
        MusicLog.printMessage("uploadPlayStatus---mediaId=${mediaId}---albumId=${albumId}--playTime=${playTime}--duration=${duration}")
        return safeApiCall {
            requestUploadPlayStatus(
                mediaId,
                albumId,
                playTime,
                duration
            )
        }
    }

    override suspend fun playList(
        albumId: String?,
        mediaId: String?
    ): KsResult<MediaListResult> {
        // Keeps albumId only if it parses as a Long greater than zero, re-rendered as text. For
        // example, "007" becomes "7", while "0", "-3", "abc" and null all become null. mediaId
        // passes through unchanged.
        val albumId = albumId?.toLongOrNull()?.takeIf { it > 0 }?.toString()
        return safeApiCall { requestPlayList(albumId, mediaId) }
    }

    override suspend fun mediaInfo(
        mediaId: String,
        albumId: String?
    ): KsResult<AudioDetail> {
        // Applies the same positive-number rule to albumId as playList does. mediaId is non-null
        // here and is sent as given.
        val albumId = albumId?.toLongOrNull()?.takeIf { it > 0 }?.toString()
        return safeApiCall { requestMediaInfo(mediaId, albumId) }
    }

    override suspend fun playRecommend(
        mediaId: String?,
        albumId: String?
    ): KsResult<RecommendResult?> {
        // albumId is passed on here without the positive-number filter that playList and mediaInfo
        // apply.
        return safeApiCall { requestPlayRecommend(mediaId, albumId) }
    }

    /**
     * mediaArticle and mediaAuth require a non-null mediaId, while mediaProductInfo accepts null
     * and forwards it to the service as is.
     */
    override suspend fun mediaArticle(mediaId: String): KsResult<MediaArticle?> {
        return safeApiCall { requestMediaArticle(mediaId) }
    }

    override suspend fun mediaProductInfo(mediaId: String?): KsResult<MediaProductInfo?> {
        return safeApiCall { requestMediaProductInfo(mediaId) }
    }

    override suspend fun mediaAuth(mediaId: String): KsResult<MediaPathInfo?> {
        return safeApiCall { requestMediaAuth(mediaId) }
    }

}
