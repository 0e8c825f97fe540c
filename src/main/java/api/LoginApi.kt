/*
 * Retrofit service for login: SMS code, login by mobile and code, bound-mobile check, login status
 * and logout. Each method is a suspend call that returns the KsResponse envelope and sends the
 * JSON Content-Type header.
 */
package api

import com.ks.component.basedata.AccoutInfo
import com.ks.component.basedata.CheckBindMobile
import com.ks.frame.net.bean.KsResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginApi {

    /**
     * The mobile number travels in the query string, not in a body.
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/userapi/login/smsCode")
    suspend fun loginSmsCodeGet(@Query("mobile") mobile: String): KsResponse<Any>

    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/userapi/login/mobile")
    suspend fun loginMobile(@Body body: RequestBody): KsResponse<AccoutInfo>

    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/userapi/login/checkBindMobile")
    suspend fun checkBindMobile(@Body body: RequestBody): KsResponse<CheckBindMobile>

    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/userapi/login/status")
    suspend fun loginStatusQuery(): KsResponse<Any>

    /**
     * Logout is a POST, so the caller must supply a body.
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/userapi/login/logout")
    suspend fun logout(@Body body: RequestBody): KsResponse<Any>
}
