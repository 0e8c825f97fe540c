/*
 * Declares the Retrofit endpoints for the home screen. Each is a suspend function whose reply is
 * wrapped in KsResponse with the body type shown. Every method sends a JSON Content-Type header,
 * including the GET calls that have no body. Paths that start with "/" resolve against the host
 * root of the base URL and replace its path. The relative path of uncompletedCourseDialog resolves
 * against the base URL's own path. customerServiceUrl is the only POST, and it takes a
 * caller-built RequestBody.
 */
package app.home.api

import com.ks.frame.net.bean.KsResponse
import com.ks.belvabex.base.bean.expand.HomeExpand
import com.ks.belvabex.home.model.bean.AlbumCourseResult
import com.ks.belvabex.home.model.bean.HomeAppConfigBean
import com.ks.belvabex.home.model.bean.HomeCardDetailResult
import com.ks.belvabex.home.model.bean.HomeHasBuyCourse
import com.ks.belvabex.home.model.bean.HomeLayoutResult
import com.ks.belvabex.home.model.bean.HomePlanResult
import com.ks.belvabex.home.model.bean.HomeRecCourseInfo
import com.ks.belvabex.home.model.bean.HomeRecResult
import com.ks.belvabex.home.model.bean.HomeUncompletedDialogBean
import com.ks.belvabex.home.model.bean.HomeUserCourseInfo
import com.ks.belvabex.home.model.bean.KefuUrl
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface HomeApi {

    /**
     * 首页-广告轮播/精选课程
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/home/list")
    suspend fun homeLayoutCourse(
        @Query("pageNo") pageNo: Int = 0,
        @Query("pageSize") pageSize: Int = 30
    ): KsResponse<HomeLayoutResult>


    /**
     * 首页-榜单/导师
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/home/productList")
    suspend fun homeProductList(
        @QueryMap param: Map<String, @JvmSuppressWildcards Any>?
    ): KsResponse<HomeRecCourseInfo>


    /**
     * 首页-app配置
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/app/config")
    suspend fun homeAppConfig(): KsResponse<HomeAppConfigBean>


    /**
     * 首页-方案课程
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/v2/course/courseList")
    suspend fun homePlanCourseList(): KsResponse<HomePlanResult>


    /**
     * 首页-专辑课程
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/album/course/courseList")
    suspend fun albumCourseList(): KsResponse<AlbumCourseResult>

    /**
     * 首页-当前分期课程答题是否完成
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("pangu/course/uncompletedCourseDialog")
    suspend fun uncompletedCourseDialog(
        @Query("stageId") stageId: Long
    ): KsResponse<HomeUncompletedDialogBean>


    /**
     * 首页-广告轮播
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/v2/card/list")
    suspend fun newHomeLayoutCourse(
        @Query("birthDay") birthDay: String? = null,
        @Query("pageNo") pageNo: Int = 0,
        @Query("pageSize") pageSize: Int = 30
    ): KsResponse<HomeRecResult>

    /**
     * 首页-我风客服跳转url
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST(" /ledu/v2/help/center/get-wofeng-kefu")
    suspend fun customerServiceUrl(
        @Body requestBody: RequestBody
    ): KsResponse<KefuUrl>


    /**
     * 首页-是否已购课程
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/order/isAlreadyBuy")
    suspend fun hasBoughtCourse(): KsResponse<HomeHasBuyCourse>


    /**
     * 首页-卡片tab列表
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/v2/card/content/list")
    suspend fun tabContentList(
        @Query("birthDay") birthDay: String? = null,
        @Query("cardId") cardId: Long? = 0,
        @Query("tabId") tabId: Long = 0
    ): KsResponse<HomeCardDetailResult>

    /**
     * 首页-用户已购课程
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/course/courseList")
    suspend fun userCourseList(
        @QueryMap param: Map<String, @JvmSuppressWildcards Any>?
    ): KsResponse<HomeUserCourseInfo>


    /**
     * 首页-广告轮播
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/expand/home")
    suspend fun homeLayoutExpand(
        @Query("pageNo") pageNo: Int = 0,
        @Query("pageSize") pageSize: Int = 30
    ): KsResponse<HomeExpand>
}
