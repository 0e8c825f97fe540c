/*
 * Declares Retrofit suspend endpoints under /ledu/center for account updates, coupons and
 * teachers. Each call suspends until the reply arrives and returns it wrapped in KsResponse. Every
 * path starts with a slash, so Retrofit resolves it against the host root of the base URL and
 * drops any path part of that URL.
 */
package mine

import com.ks.component.basedata.AccoutInfo
import com.ks.frame.net.bean.KsResponse
import com.ks.belvabex.base.bean.coupon.CouponListResult
import com.ks.belvabex.base.bean.coupon.CouponNum
import com.ks.belvabex.mine.model.bean.MyTeacherBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface MineApi {

    /**
     * Posts the caller-built body unchanged and parses the reply as AccoutInfo.
     */
    @POST("/ledu/center/update")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun updateAccount(@Body requestBody: RequestBody?): KsResponse<AccoutInfo>

    //获取我的优惠券数量
    @GET("/ledu/center/myCouponNum")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun getMyCouponNum(
        @Query("productId") productId: String?
    ): KsResponse<CouponNum>

    /**
     * All three values are non-null Ints sent as decimal query text, so pageNo 2 becomes pageNo=2.
     */
    @GET("/ledu/center/myCouponList")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun getMyCouponList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int
    ): KsResponse<CouponListResult>

    @GET("/ledu/center/myTeacher")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun getMyTeacher(@QueryMap param: Map<String, @JvmSuppressWildcards Any>?): KsResponse<List<MyTeacherBean>>

    /**
     * Although it returns coupon data, this call is a POST with a caller-built JSON body, and its
     * reply shares the CouponListResult type with getMyCouponList.
     */
    @POST("/ledu/center/myCouponPop")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun showMyCouponPop(@Body requestBody: RequestBody?): KsResponse<CouponListResult>

}
