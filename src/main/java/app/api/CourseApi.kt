/*
 * Declares a Retrofit service in which each suspend method makes one HTTP call and returns the
 * decoded body wrapped in KsResponse. GET methods carry their arguments as query parameters. POST
 * methods take a RequestBody that the caller has already built as JSON. Every path starts with a
 * slash, so Retrofit resolves it against the host of the base URL and replaces any path the base
 * URL has. The methods share no state and can be called in any order.
 */
package app.api

import com.ks.frame.net.bean.KsResponse
import com.ks.belvabex.base.bean.course.LevelResult
import com.ks.belvabex.base.bean.course.ProductResult
import com.ks.belvabex.base.bean.course.SingleLevelInfoResult
import com.ks.belvabex.base.bean.expand.CollectSimpleLayout
import com.ks.belvabex.base.bean.expand.ExpandCollectContentLock
import com.ks.belvabex.base.bean.expand.ExpandFloorInfo
import com.ks.belvabex.base.bean.expand.ExpandPeriodProduct
import com.ks.belvabex.base.bean.expand.HomeExpand
import com.ks.belvabex.course.model.bean.CourseDetailBean
import com.ks.belvabex.course.model.bean.CourseListBean
import com.ks.belvabex.course.model.bean.CourseMiddleModuleBean
import com.ks.belvabex.course.model.bean.CourseReviewRankBean
import com.ks.belvabex.course.model.bean.CourseTeacherCommentBean
import com.ks.belvabex.course.model.bean.CourseZipResourceBean
import com.ks.belvabex.course.model.bean.HomeWorkListBean
import com.ks.belvabex.course.model.bean.HomeWorkOnlineSettleResult
import com.ks.belvabex.course.model.bean.MonthThemes
import com.ks.belvabex.course.model.bean.OfflineHomeWorkBean
import com.ks.belvabex.course.model.bean.PatchCheckData
import com.ks.belvabex.course.model.bean.SingleCourseNormalUnitSettleBean
import com.ks.belvabex.course.model.bean.SingleMonthThemeInfoVO
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface CourseApi {
    /**
     * 关卡列表
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/v2/course/levelList")
    suspend fun getLevelList(@Query("periodId") periodId: String) : KsResponse<LevelResult?>?

    /**
     * 单个关卡列表
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/v2/course/singleLevelInfo")
    suspend fun getSingleLevelInfo(
        @Query("periodId") periodId: String,
        @Query("levelId") levelId: String
    ): KsResponse<SingleLevelInfoResult?>?

    /**
     * 获取月主题信息列表
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/course/monthThemeInfoList")
    suspend fun getMonthThemeInfoList(
        @Query("periodId") periodId: String,
        @Query("courseType") courseType: Int
    ): KsResponse<MonthThemes?>?

    /**
     * 获取单个期次信息
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/course/singleMonthThemeInfo")
    suspend fun getSingleMonthThemeInfo(
        @Query("stageId") stageId: String,
        @Query("periodId") periodId: String,
        @Query("courseType") courseType: String,
        @Query("themeId") themeId: String
    ): KsResponse<SingleMonthThemeInfoVO?>?

    /**
     * 获取未完成课程列表
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/course/uncompletedCourseList")
    suspend fun getUncompletedCourseList(@Query("stageId") stageId: String): KsResponse<CourseListBean?>

    /**
     * 获取关联的商品ID
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/v2/course/getBuyProductId")
    suspend fun getBuyProductId(
        @Query("periodId") periodId: String,
        @Query("levelId") levelId: String
    ): KsResponse<ProductResult?>?

    /**
     * 获取工单的评论信息
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/course/getCommentInfo")
    suspend fun getCommentInfo(
        @Query("courseId") courseId: String,
        @Query("stageId") stageId: String,
        @Query("workId") workId: String
    ): KsResponse<CourseTeacherCommentBean?>?

    /**
     * 获取在线作业题目列表
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/homework/onlineQuestion/list")
    suspend fun getOnlineQuestionList(
        @Query("courseId") courseId: String, @Query(
            "workId"
        ) workId: String, @Query("reviseQuestion") reviseQuestion: Boolean,
        @Query("stageId") stageId: String
    ): KsResponse<CourseMiddleModuleBean?>?

    /**
     * 获取作业列表
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/homework/list")
    suspend fun getHomeWorkList(
        @Query("courseId") courseId: String,
        @Query("stageId") stageId: String
    ): KsResponse<HomeWorkListBean?>?

    /**
     * 获取正课课程信息
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/course/info")
    suspend fun getCourseInfo(
        @Query("courseId") courseId: Long, @Query(
            "stageId"
        ) stageId: String, @Query("courseNo") courseNo: Int
    ): KsResponse<CourseDetailBean?>?

    /**
     * 提交离线作业
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/homework/offline/submit")
    suspend fun submitOfflineHomeWork(@Body requestBody: RequestBody?): KsResponse<Void?>?

    /**
     * 在线作业结算
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/homework/onlineQuestion/settle")
    suspend fun settleOnlineQuestion(@Body requestBody: RequestBody?): KsResponse<HomeWorkOnlineSettleResult?>?

    /**
     * 获取离线作业单个提交内容
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/homework/offline/info")
    suspend fun getOfflineHomeWorkInfo(
        @Query("courseId") courseId: String,
        @Query(
            "workId"
        ) workId: String, @Query("stageId") stageId: String
    ): KsResponse<OfflineHomeWorkBean?>?
    /**
     * 获取模块列表
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/module/list")
    suspend fun getModuleList(@Query("unitId") unitId:String,@Query("alternateDomain") dnsType:Int): KsResponse<CourseMiddleModuleBean?>?


    /**
     * 获取课程相关资源包信息
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/course/resource/zip")
    suspend fun getCourseResourceZip(
        @Query("courseId") courseId: Long, @Query(
            "version"
        ) version: Long
    ): KsResponse<CourseZipResourceBean?>?

    /**
     * 课程模块做题上报
     */
    @Headers("Content-Type:application/json; charset=UTF-8", "useCache:true")
    @POST("/ledu/question/report/record")
    suspend fun reportQuestionRecord(@Body requestBody: RequestBody?): KsResponse<*>?

    /**
     * 模块时长上报
     */
    @Headers("Content-Type:application/json; charset=UTF-8", "useCache:true")
    @POST("/ledu/module/time/report")
    suspend fun reportModuleTime(@Body requestBody: RequestBody?): KsResponse<*>?

    /**
     * 补丁包检测
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/web-force/v1/package/check")
    suspend fun checkPackage(@Query("md5") md5: String?): KsResponse<out PatchCheckData?>?

    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/web-force/v1/package/record/download")
    suspend fun downloadPackageRecord(@Body requestBody: RequestBody?): KsResponse<*>?

     /**
     * 获取日常课的结算内容
     */
    @Headers("Content-Type:application/json; charset=UTF-8", "useCache:true")
    @POST("/ledu/module/unit-settle")
    suspend fun settleUnit(@Body requestBody: RequestBody?): KsResponse<SingleCourseNormalUnitSettleBean?>?

    /**
     * 获取排行信息
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/module/get-rankuser")
    suspend fun getRankUser(@Query("unitId") unitId:Long,@Query("planeFlew")planeFlew:Int): KsResponse<CourseReviewRankBean?>?

    /**
     * 更新排行信息
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/module/update-rankuser")
    suspend fun updateRankUser(@Query("unitId") unitId:Long,@Query("moduleId")moduleId:Long): KsResponse<CourseReviewRankBean?>?


    /**
     * 获取首页的扩展集合
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/expand/home")
    suspend fun homeLayoutExpand(@Query("pageNo") pageNo:Int = 0,@Query("pageSize") pageSize:Int = 30): KsResponse<HomeExpand>

    /**
     * 获取单个扩展集合
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/expand/collect/single")
    suspend fun getCollectSingle(@Query("collectId") periodId: String): KsResponse<CollectSimpleLayout?>?

    /**
     * 获取 扩展集合的布局资源
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/expand/collect")
    suspend fun getExpandCollect(@Query("collectId") periodId: String): KsResponse<CollectSimpleLayout?>?

    /**
     * 获取 扩展集合的用户权限信息
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/expand/content/verify/lock")
    suspend fun verifyExpandContentLock(@Body requestBody: RequestBody?): KsResponse<ExpandCollectContentLock?>?

    /**
     * 获取 扩展集合的商品信息
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/expand/content/product/get")
    suspend fun getExpandProduct(@Query("periodId") periodId: String): KsResponse<ExpandPeriodProduct>

    /**
     * 读取 扩展集合的详情页面列表数据
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/expand/content/collect/page")
    suspend fun requestPageCollectDetail(@Body requestBody: RequestBody?): KsResponse<ExpandFloorInfo>
}
