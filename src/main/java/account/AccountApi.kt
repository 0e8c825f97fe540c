/*
 * Retrofit service for the account endpoints: query, list, profile and avatar update, bind,
 * change, unbind and cancel. Every method is a suspend call that returns the server's KsResponse
 * envelope, and every one sends the same JSON Content-Type header. The POST methods take a
 * prebuilt RequestBody, so the caller serialises the JSON itself. The GET methods take no
 * parameters. Bind, change and cancel each have a matching /check endpoint typed KsResponse<Any>.
 */
package account

import com.ks.component.basedata.AccountList
import com.ks.component.basedata.AccoutBind
import com.ks.component.basedata.AccoutInfo
import com.ks.frame.net.bean.KsResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface AccountApi {

    /**
     * The JSON header is also set on the GET requests, which send no body.
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/userapi/account/query")
    suspend fun accountQuery(): KsResponse<AccoutInfo>

    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/userapi/account/list")
    suspend fun accountList(): KsResponse<AccountList>

    /**
     * The reply is an AccoutInfo, the same type that accountQuery returns.
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/userapi/account/update")
    suspend fun accountUpdate(@Body body: RequestBody): KsResponse<AccoutInfo>

    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/userapi/account/header/update")
    suspend fun accountHeaderUpdate(@Body body: RequestBody): KsResponse<Any>

    /**
     * Bind and change both answer with AccoutBind.
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/userapi/account/bind")
    suspend fun accountBind(@Body body: RequestBody): KsResponse<AccoutBind>

    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/userapi/account/bind/check")
    suspend fun accountBindCheck(@Body body: RequestBody): KsResponse<Any>

    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/userapi/account/change")
    suspend fun accountChange(@Body body: RequestBody): KsResponse<AccoutBind>

    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/userapi/account/change/check")
    suspend fun accountChangeCheck(@Body body: RequestBody): KsResponse<Any>

    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/userapi/account/unbind")
    suspend fun accountUnBind(@Body body: RequestBody): KsResponse<Any>

    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/userapi/account/cancel")
    suspend fun accountCancel(@Body body: RequestBody): KsResponse<Any>

    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/userapi/account/cancel/check")
    suspend fun accountCancelCheck(@Body body: RequestBody): KsResponse<Any>
}
