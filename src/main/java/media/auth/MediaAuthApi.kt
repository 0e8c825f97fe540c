/*
 * Retrofit declaration of a suspending GET that sends the map as query parameters and returns the
 * media authorization in a BaseResponse, or null.
 */
package media.auth

import com.ks.component.videoplayer.entity.VideoAuthBean
import com.ks.network.base.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

interface MediaAuthApi {

    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/v2/content/app-media-auth")
    suspend fun fetchMediaAuth(@QueryMap params: MutableMap<String, String>): BaseResponse<VideoAuthBean>?
}
