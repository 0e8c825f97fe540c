/*
 * Declares the Retrofit suspend call that posts the JSON refresh body to the refresh endpoint and
 * decodes a TokenBean response.
 */
package app.token2

import com.ks.network.base.BaseResponse
import com.ks.network.bean.TokenBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface TokenService {
    @POST("/v2/account/auth/refresh-token")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun requestRefreshToken(@Body jsonString: RequestBody?): BaseResponse<TokenBean>
}
