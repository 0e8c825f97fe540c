/*
 * Declares one Retrofit suspend endpoint that fetches the app protocol content as a KsResponse,
 * sending a JSON header on a GET.
 */
package app.protocol.api

import com.ks.frame.net.bean.KsResponse
import com.ks.belvabex.model.bean.ProtocolContentBean
import retrofit2.http.GET
import retrofit2.http.Headers

interface ProtocolApi {

    /**
     * 应用协议内容
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/app/protocol")
    suspend fun appProtocol(): KsResponse<ProtocolContentBean>
}
