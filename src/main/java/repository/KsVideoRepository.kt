/*
 * Requests HLS playback authorization. It turns the caller's parameters into a string map, calls
 * the media-auth service inside safeApiCall, and unwraps the response with executeResponse.
 */
package repository

import app.network3.HttpClientFactory
import app.network3.KsBaseRepository
import com.ks.component.videoplayer.entity.VideoAuthBean
import com.ks.network.base.BaseResult
import media.auth.MediaAuthApi

internal class KsVideoRepository : KsBaseRepository() {

    fun getApiService(): MediaAuthApi {
        return HttpClientFactory.instance.createService(MediaAuthApi::class.java)
    }

    suspend fun getHlsAuth(
        map: Map<String, Any?>?
    ): BaseResult<VideoAuthBean> {
        val map2 = HashMap<String, String>()
        // Null values become "", for example {"id" to 5, "t" to null} becomes {"id"="5", "t"=""};
        // a null map sends an empty map.
        map?.forEach { (k, v) -> map2[k] = v?.toString() ?: "" }
        return safeApiCall { innerGetHlsAuthUrl(map2) }
    }

    private suspend fun innerGetHlsAuthUrl(map: MutableMap<String, String>): BaseResult<VideoAuthBean> {
        val response = getApiService().fetchMediaAuth(map)
        return executeResponse(response!!)
    }

}
