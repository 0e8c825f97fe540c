/*
 * Builds a JSON body holding the currently stored refresh token and posts it through TokenService.
 * The response is wrapped by the inherited safeApiCall and executeResponse helpers.
 */
package app.token2

import app.network3.HttpClientFactory
import app.network3.KsBaseRepository
import com.ks.network.base.BaseResult
import com.ks.network.bean.TokenBean
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class TokenRepository : KsBaseRepository() {
    /**
     * This is a getter, so each access asks the factory for a service again.
     */
    private val tokenService: TokenService get() = HttpClientFactory.instance.createService(TokenService::class.java)

    suspend fun refreshToken(): BaseResult<TokenBean> {
        val jsonObject = JSONObject()
        jsonObject.put("refreshToken", TokenHolder.refreshToken)
        return safeApiCall {
            requestRefreshToken(jsonObject.toString().toRequestBody())
        }
    }

    private suspend fun requestRefreshToken(body: RequestBody): BaseResult<TokenBean> {
        return executeResponse(tokenService.requestRefreshToken(body))
    }
}
