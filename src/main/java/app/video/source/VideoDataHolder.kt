/*
 * Resolves a playable VideoSource for a resource id. getDataSource asks primaryFetcher first and
 * turns to fallbackFetcher only when the primary is null or returns null; both start as
 * DefaultSourceFether. That loader calls getHlsAuth and maps a success to a URL source (playModal
 * 1) or a vid/token source. Every failure becomes an ErrorVideoSource carrying a code and message.
 * Because DefaultSourceFether never returns null, the fallback runs only when the primary has been
 * replaced or cleared.
 */
package app.video.source

import app.error.DisplayError
import com.ks.component.videoplayer.source.impl.ErrorVideoSource
import com.ks.component.videoplayer.source.impl.UrlVideoSource
import com.ks.component.videoplayer.source.impl.VidSource
import com.ks.component.videoplayer.source.impl.VideoSource
import com.ks.network.base.BaseResult
import repository.KsVideoRepository

object VideoDataHolder {
    var primaryFetcher: VideoSourceLoader? = DefaultSourceFether()
    var fallbackFetcher: VideoSourceLoader = DefaultSourceFether()
    class DefaultSourceFether : VideoSourceLoader {
        internal val playInfoRepository = KsVideoRepository()
        // contentType is accepted but not used by this loader.
        override suspend fun fetch(
            resId: String,
            contentType: String?,
            params: Map<String, Any>?
        ): VideoSource? {
            // The caller's params are copied so that mediaId can be added without changing them;
            // mediaId overwrites any value the caller supplied.
            val playParams: MutableMap<String, Any?> = HashMap()
            params?.run {
                playParams.putAll(params)
            }
            playParams["mediaId"] = resId
            // Without playToken no request is made and an error source is returned at once.
            if (!playParams.containsKey("playToken")) {
                return ErrorVideoSource(0, "播控信息获取失败", null)
            }
            val playInfoResult = playInfoRepository.getHlsAuth(playParams)
            return if (playInfoResult is BaseResult.Success) {
                var resourceFetcher: VideoSource? = null
                playInfoResult.data?.run {
                    // playModal 1 reads mediaInfo.mediaUrl; any other value reads vod's vid and
                    // token.
                    if (playModal == 1) {
                        resourceFetcher = mediaInfo?.mediaUrl?.let { UrlVideoSource(resId, it) }
                        if (null == resourceFetcher) {
                            resourceFetcher = ErrorVideoSource(playInfoResult.code, "播控信息获取失败", null)
                        }
                    } else {
                        resourceFetcher = vod?.run {
                            VidSource(resId, vid, token)
                        }
                    }
                }
                // This covers null data, or a null vod when playModal is not 1.
                resourceFetcher ?: ErrorVideoSource(playInfoResult.code, "播控信息获取失败", null)
            } else if (playInfoResult is BaseResult.Error) {
                val exception = playInfoResult.exception
                // A DisplayError's displayMessage is preferred over the raw exception message.
                if (exception is DisplayError) {
                    ErrorVideoSource(playInfoResult.code, exception.displayMessage, exception)
                } else {
                    ErrorVideoSource(playInfoResult.code, exception.message, exception)
                }
            } else {
                // Reached for any result that is neither Success nor Error.
                ErrorVideoSource(0, "播控信息获取失败", null)
            }
        }
    }

    @JvmStatic
    suspend fun getDataSource(
        resId: String,
        contentType: String?,
        params: Map<String, Any>? ): VideoSource? {
        var resourceFetcher: VideoSource? = null
        primaryFetcher?.let {
            resourceFetcher = it.fetch(resId, contentType, params)
        }
        if (resourceFetcher != null) {
            return resourceFetcher
        }
        resourceFetcher = fallbackFetcher.fetch(resId, contentType, params)
        if (resourceFetcher != null) {
            return resourceFetcher
        }
        // Reached only if both loaders return null.
        return ErrorVideoSource(0, "资源器=null", null)
    }
}
