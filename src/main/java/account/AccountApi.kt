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
    @POST("/ledu/userapi/account/bind")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun accountBind(@Body body: RequestBody): KsResponse<AccoutBind>

    @POST("/ledu/userapi/account/bind/check")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun accountBindCheck(@Body body: RequestBody): KsResponse<Any>

    @POST("/ledu/userapi/account/cancel")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun accountCancel(@Body body: RequestBody): KsResponse<Any>

    @POST("/ledu/userapi/account/cancel/check")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun accountCancelCheck(@Body body: RequestBody): KsResponse<Any>

    @POST("/ledu/userapi/account/change")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun accountChange(@Body body: RequestBody): KsResponse<AccoutBind>

    @POST("/ledu/userapi/account/change/check")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun accountChangeCheck(@Body body: RequestBody): KsResponse<Any>

    @POST("/ledu/userapi/account/header/update")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun accountHeaderUpdate(@Body body: RequestBody): KsResponse<Any>

    @GET("/ledu/userapi/account/list")
    suspend fun accountList(): KsResponse<AccountList>

    @GET("/ledu/userapi/account/query")
    suspend fun accountQuery(): KsResponse<AccoutInfo>

    @POST("/ledu/userapi/account/unbind")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun accountUnBind(@Body body: RequestBody): KsResponse<Any>

    @POST("/ledu/userapi/account/update")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun accountUpdate(@Body body: RequestBody): KsResponse<AccoutInfo>
}
