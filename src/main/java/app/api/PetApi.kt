/*
 * Declares a Retrofit service for the paths under /ledu/pet, where each suspend method makes one
 * HTTP call and returns the parsed KsResponse. The GET methods take courseId or stageId as query
 * parameters. Unlock, upgrade confirmation, the resource zip lookup and the accompany update
 * instead post a RequestBody built by the caller. The interface holds no state, so calls do not
 * depend on each other.
 */
package app.api

import com.ks.frame.net.bean.KsResponse
import com.ks.belvabex.base.bean.course.KeepPetBean
import com.ks.belvabex.course.model.bean.CoursePetBean
import com.ks.belvabex.course.model.bean.CoursePetConfirmUpgradeResult
import com.ks.belvabex.course.model.bean.NewPetInfo
import com.ks.belvabex.course.model.bean.PetBean
import com.ks.belvabex.course.model.bean.PeltaTiaListBean
import com.ks.belvabex.course.model.bean.PetUnlockResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every method sends a JSON Content-Type header. Unlike CourseApi, the POST bodies here are
 * non-nullable RequestBody, and every return type is a nullable KsResponse; updateAccompany uses
 * KsResponse<*>, leaving its data type open.
 */
interface PetApi {
    /**
     * 获取宠物升级信息
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/pet/upgrade")
    suspend fun getPetUpgrade(
        @Query("courseId") courseId: Long,
        @Query("stageId") stageId: String
    ): KsResponse<PetBean?>?

    /**
     * 宠物解锁
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/pet/unlock")
    suspend fun unlockPet(@Body toRequestBody: RequestBody): KsResponse<PetUnlockResult?>?

    /**
     * 确认宠物升级
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/pet/confirm/upgrade")
    suspend fun confirmUpgrade(@Body toRequestBody: RequestBody): KsResponse<CoursePetConfirmUpgradeResult?>?

    /**
     * 宠物首页悬浮
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/pet/consumePop")
    suspend fun getConsumePop(@Query("stageId") stageId: String): KsResponse<CoursePetBean?>?

    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/pet/current/keep")
    suspend fun getCurrentKeepPet(@Query("stageId") stageId: String): KsResponse<KeepPetBean?>?

    /**
     * 新宠物解锁弹层
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/pet/newPetPopInfo")
    suspend fun getNewPetPopInfo(
        @Query("courseId") courseId: Long,
        @Query("stageId") stageId: String
    ): KsResponse<NewPetInfo?>?

    /**
     * 全级别宠物总资源zip包
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/pet/getPetResourceUrlZipByPet")
    suspend fun getPetResourceUrlZipByPet(@Body toRequestBody: RequestBody): KsResponse<PeltaTiaListBean?>?

    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/pet/updateAccompany")
    suspend fun updateAccompany(@Body toRequestBody: RequestBody): KsResponse<*>?

}
