/*
 * Sends a refresh token to the token-refresh endpoint as a one-field JSON body and returns the
 * reply as a KsResult of AccoutBind, run through the base class's safeApiCall and executeResponse.
 */
package account

import api.TokenApi
import app.net2.NetClientConfig
import app.token.RepositoryBase
import com.ks.component.basedata.AccoutBind
import com.ks.frame.net.bean.KsResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import com.alibaba.fastjson.JSONObject

object TokenRepository : RepositoryBase() {

    /**
     * Creates a new service from the default client config each time it is called; nothing is
     * cached here.
     */
    private fun getApi(): TokenApi = NetClientConfig.DEFAULT.createService(TokenApi::class.java)
    suspend fun tokenRefresh(refreshToken: String): KsResult<AccoutBind> {
        val body = JSONObject().apply {
            put("refreshToken", refreshToken)
        }.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return safeApiCall {
            executeResponse(getApi().refreshToken(body))
        }
    }
}
