/*
 * Refreshes the session token. refreshToken wraps the stored refresh token in a JSON body, and
 * requestRefreshToken sends it through TokenApi inside safeApiCall, converting the response with
 * executeResponse.
 */
package app.token

import app.net2.NetClientConfig
import app.net2.TokenApi
import com.ks.component.network.bean.TokenBeanResult
import com.ks.frame.net.bean.KsResult
import component.network.TokenHolder
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class TokenRepository : RepositoryBase() {
    /**
     * Each read of this getter creates a new service from NetClientConfig.DEFAULT.
     */
    val tokenService: TokenApi
        get() = NetClientConfig.DEFAULT.createService(TokenApi::class.java)

    //刷新Token
    suspend fun refreshToken(): KsResult<TokenBeanResult> {
        val json = JSONObject()
        json.put("refreshToken", TokenHolder.refreshToken)
        // toRequestBody(null) builds the body without a content type.
        return safeApiCall { requestRefreshToken(json.toString().toRequestBody(null)) }
    }

    private suspend fun requestRefreshToken(refreshToken: RequestBody): KsResult<TokenBeanResult> {
        val response = tokenService.refreshToken(refreshToken)
        return executeResponse(response)
    }

}
