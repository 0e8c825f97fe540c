package media.auth

import com.ks.component.videoplayer.entity.VideoAuthBean
import com.ks.network.base.BaseResponse
import u10.f_2
import u10.k_2
import u10.u_2

interface MediaAuthApi {

    /**
     * Suspends; may return null instead of a response, so callers must check.
     */
    @k_2("Content-Type:application/json; charset=UTF-8")
    @f_2("/v2/content/app-media-auth")
    suspend fun fetchMediaAuth(@u_2 params: MutableMap<String, String>): BaseResponse<VideoAuthBean>?
}
