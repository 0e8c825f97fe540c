/*
 * Resolves a playable DataSource for a piece of content by combining an app-supplied getter with a
 * built-in one that calls the play-authorization service. getDataSource first asks
 * appDataSourceGetter and returns its result when it can play or is an ErrorDataSource. Otherwise
 * it needs both an app getter and a "playToken" parameter before falling back to
 * VidDataSourceGetter. VidDataSourceGetter turns the repository's auth response into a direct URL
 * source, a vid/token source or an error source. A positive start progress from the app's source
 * is carried over to the fallback source.
 */
package com.ks.component.audioplayer.data.repository

import app.error.DisplayError
import com.ks.component.audioplayer.bytedance.VidDataSource
import com.ks.component.audioplayer.core.datasorce.DataSource
import com.ks.component.audioplayer.core.datasorce.ErrorDataSource
import com.ks.component.audioplayer.core.datasorce.IDataSourceFether
import com.ks.component.audioplayer.core.datasorce.UrlDataSource
import com.ks.component.audioplayer.data.protocol.PlayerAuthBean
import com.ks.network.base.BaseResult

object KsPlayerHolder {

    /**
     * Created on first use, so no repository exists until an auth request is actually made.
     */
    private val ksPlayerRepository by lazy { KsPlayerRepository() }
    private val dataSourceGetter: IDataSourceFether = VidDataSourceGetter()
    /**
     * Assigned from outside this object; while it is null, every getDataSource call ends with the
     * "author error" source.
     */
    var appDataSourceGetter: IDataSourceFether? = null


    private suspend fun getVideToken(
        contentId: String,
        contentType: String,
        albumId: String,
        params: Map<String, Any>?
    ): BaseResult<PlayerAuthBean>? {
        return ksPlayerRepository.getAuthVid(contentId, contentType, albumId, params)
    }

    @JvmOverloads
    suspend fun getDataSource(
        contentId: String,
        contentType: String,
        albumId: String?,
        params: Map<String, Any>?,
        isPreload: Boolean = false
    ): DataSource {
        // Caller params are copied into a fresh mutable map, so getters can add keys such as
        // "preload" without changing the caller's map.
        val hashMap = hashMapOf<String, Any>()
        params?.apply { hashMap.putAll(this) }
        val dataSource =
            appDataSourceGetter?.getDataSource(contentId, contentType, albumId, hashMap, isPreload)
        // An app source that cannot play and is not an error falls through here, but its start
        // progress is still read below.
        if (dataSource != null && (dataSource.checkCanPlay() || dataSource is ErrorDataSource)) {
            return dataSource
        }
        if (appDataSourceGetter == null || !hashMap.containsKey("playToken")) {
            return ErrorDataSource(msg = "author error")
        }
        val inner =
            dataSourceGetter.getDataSource(contentId, contentType, albumId, hashMap, isPreload)
                ?: ErrorDataSource(msg = "播放路径构建器不存在")
        // For example, an app source reporting start progress 3000 makes the fallback source start
        // at 3000; zero or negative values leave it unchanged.
        return inner.also {
            if (dataSource != null && dataSource.startProgress() > 0) {
                it.setStartProgress(dataSource.startProgress())
            }
        }
    }


    class VidDataSourceGetter : IDataSourceFether {

        override suspend fun getDataSource(
            resId: String,
            contentType: String?,
            albumId: String?,
            params: Map<String, Any>?,
            isPreLoad: Boolean
        ): DataSource? {

            if (params == null || params.isEmpty()) {
                return ErrorDataSource(msg = "播控信息获取失败")
            }
            // getDataSource always passes a HashMap, so the flag is added there and then sent to
            // the auth request with the other params.
            if (isPreLoad && params is MutableMap) {
                params["preload"] = "1"
            }
            if (params != null && !params.containsKey("playToken")) return ErrorDataSource(msg = "播控信息获取失败")
            val result = getVideToken(
                resId,
                contentType ?: "",
                albumId ?: "",
                params = params
            ) ?: return ErrorDataSource(msg = "播控信息获取失败")
            if (result is BaseResult.Success) {
                val vidBean = result.data
                vidBean?.apply {
                    // play modal 1 plays straight from the media url
                    if (playModal == 1) {
                        // A null media info or URL drops to the error return below, which keeps
                        // the response code.
                        mediaInfo?.mediaUrl?.apply {
                            return UrlDataSource(
                                resId,
                                this
                            )
                        }
                        return ErrorDataSource(result.code, "播控信息获取失败")

                    } else {
                        // Any other play modal uses the vod entry's vid and token; a null vod
                        // falls through to the error after this block.
                        vod?.run {
                            return VidDataSource(
                                resId,
                                vid,
                                token
                            )
                        }
                    }
                }
                return ErrorDataSource(result.code, "播控信息获取失败")
            } else if (result is BaseResult.Error) {
                // A DisplayError supplies a message meant for display, so it is used in place of
                // the raw exception message.
                if (result.exception is DisplayError) {
                    return ErrorDataSource(
                        result.code,
                        (result.exception as DisplayError).displayMessage,
                        result.exception
                    )
                }
                return ErrorDataSource(
                    result.code,
                    result.exception.message,
                    result.exception
                )
            }
            // Reached only for a result that is neither Success nor Error.
            return ErrorDataSource(msg = "播控信息获取失败")
        }

    }
}
