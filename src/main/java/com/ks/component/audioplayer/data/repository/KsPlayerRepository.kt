/*
 * Requests play authorization from the network service. The request parameters start with mediaId
 * and contentType, then add albumId and every caller parameter in string form. The call runs
 * inside safeApiCall, so failures come back as a BaseResult.
 */
package com.ks.component.audioplayer.data.repository

import app.network3.HttpClientFactory
import app.network3.KsBaseRepository
import com.ks.component.audioplayer.data.api.KsPlayerNetService
import com.ks.component.audioplayer.data.protocol.PlayerAuthBean
import com.ks.network.base.BaseResult
import params.ReportParamFactory

class KsPlayerRepository : KsBaseRepository() {

    /**
     * A getter, so the service is requested from the factory on every access.
     */
    private val service: KsPlayerNetService
        get() = HttpClientFactory.instance.createService(KsPlayerNetService::class.java)

    suspend fun getAuthVid(
        conentId: String,
        contentType: String,
        albumId: String,
        param: Map<String, Any>?
    ): BaseResult<PlayerAuthBean> {
        val params = ReportParamFactory.create(
            "mediaId",
            conentId, "contentType", contentType

        )
        params.put("albumId", albumId)
        // Values of any type are sent as their toString form; a null string falls back to empty.
        param?.map {
            params.put(it.key, it.value?.toString()?:"")
        }
        return safeApiCall {
            executeResponse(service.getAuth(params)!!)
        }
    }

}
