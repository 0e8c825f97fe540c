/*
 * Turns course-related CourseApi calls into KsResult values: course lists and details, month
 * themes, module lists, zip resources, homework, settlement, rank lists, patch checks and learning
 * or question reports. Most public methods wrap either a request-prefixed helper or an inline call
 * in safeApiCall. Each helper obtains CourseApi through getService or courseService and finishes
 * with executeResponse. POST payloads are built as JSON text, through JSONObject or Gson, and then
 * turned into an OkHttp RequestBody. The class keeps no fields, so calls share no state and need
 * no particular order.
 */
package course.repository

import app.api.CourseApi
import app.token.RepositoryBase
import com.google.gson.Gson
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.bean.course.LevelResult
import com.ks.belvabex.base.bean.course.ProductResult
import com.ks.belvabex.base.bean.course.SingleLevelInfoResult
import com.ks.belvabex.course.model.bean.CourseDetailBean
import com.ks.belvabex.course.model.bean.CourseListBean
import com.ks.belvabex.course.model.bean.CourseMiddleModuleBean
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import com.ks.belvabex.course.model.bean.CourseReviewRankBean
import com.ks.belvabex.course.model.bean.CourseTeacherCommentBean
import com.ks.belvabex.course.model.bean.CourseZipResourceBean
import com.ks.belvabex.course.model.bean.HomeWorkListBean
import com.ks.belvabex.course.model.bean.HomeWorkOnlineSettleResult
import com.ks.belvabex.course.model.bean.MonthThemes
import com.ks.belvabex.course.model.bean.PatchCheckData
import com.ks.belvabex.course.model.bean.SingleCourseNormalUnitSettleBean
import com.ks.belvabex.course.model.bean.SingleMonthThemeInfoVO
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.player3.PlayerDnsCache

/**
 * fetchLevel, fetchProduct and fetchLevelInfo call executeResponse directly without safeApiCall,
 * unlike the other override methods.
 */
class CourseRepositoryImpl : RepositoryBase(), CourseService {

    /**
     * The stage value goes through requestGetCourseMakeupList as the id argument of
     * getUncompletedCourseList.
     */
    override suspend fun fetchCourseList(stage: String): KsResult<CourseListBean> {
        return safeApiCall {
            requestGetCourseMakeupList(stage)
        }
    }

    /**
     * The arguments are remapped by position: stage becomes the id of getCourseInfo, and taskId
     * becomes its type parameter.
     */
    override suspend fun fetchCourseDetail(
        stage: Long,
        taskId: String,
        status: Int
    ): KsResult<CourseDetailBean> {
        return safeApiCall {
            requestGetCourseDetail(stage, taskId, status)
        }
    }

    override suspend fun fetchMonthThemes(type: String, month: Int): KsResult<MonthThemes> {
        return safeApiCall {
            requestGetMonthThemes(type, month)
        }
    }

    /**
     * Delegates to requestCourseMiddleModuleList, which adds a DNS flag argument that callers do
     * not supply.
     */
    override suspend fun fetchMiddleModule(courseId: String): KsResult<CourseMiddleModuleBean> {
        return safeApiCall {
            requestCourseMiddleModuleList(courseId)
        }
    }

    override suspend fun fetchZipResource(
        resourceId: Long,
        courseId: Long
    ): KsResult<CourseZipResourceBean> {
        return safeApiCall { requestCourseZipResource(resourceId, courseId) }
    }

    override suspend fun fetchTeacherComment(
        courseId: String,
        workId: String,
        userId: String
    ): KsResult<CourseTeacherCommentBean> {
        // Unlike most methods here, the request is built inline instead of going through a
        // request-prefixed helper.
        return safeApiCall { courseService().getCommentInfo(courseId, workId, userId).executeResponse() }
    }

    /**
     * id, type and status are passed to getCourseInfo in that same order. Callers must keep this
     * order because type is the only String among them.
     */
    suspend fun requestGetCourseDetail(
        id: Long,
        type: String,
        status: Int
    ): KsResult<CourseDetailBean> =
        getService(CourseApi::class.java).getCourseInfo(id, type, status)
            .executeResponse()

    suspend fun requestGetCourseMakeupList(id: String): KsResult<CourseListBean> =
        getService(CourseApi::class.java).getUncompletedCourseList(id)
            .executeResponse()

    /**
     * 查询某阶段的讲义
     */
    suspend fun requestGetMonthThemes(type: String, month: Int): KsResult<MonthThemes> =
        courseService().getMonthThemeInfoList(type, month).executeResponse()

    /**
     * Gives the same service lookup as getService(CourseApi::class.java); the methods in this
     * class use the two forms interchangeably.
     */
    fun courseService() = getService(CourseApi::class.java)

    suspend fun requestCourseZipResource(resourceId: Long, courseId: Long): KsResult<CourseZipResourceBean> {
        return getService(CourseApi::class.java).getCourseResourceZip(resourceId, courseId).executeResponse()
    }

    /**
     * This is not part of the CourseService interface, so callers must hold a CourseRepositoryImpl
     * reference to use it.
     */
    suspend fun uploadDownloadOrPatchResult(
        appVersion: String,
        platform: String,
        packageMd5: String,
        patchMd5: String,
        result: Int
    ): KsResult<Any> {
        return safeApiCall {
            requestUploadDownloadOrPatchResult(appVersion,platform,packageMd5,patchMd5,result)
        }
    }

    suspend fun requestUploadDownloadOrPatchResult(
        appVersion: String,
        platform: String,
        packageMd5: String,
        patchMd5: String,
        result: Int
    ) : KsResult<Any>{
        // The JSON keys differ from the parameter names in case: packageMd5 is sent as packageMD5
        // and patchMd5 as patchMD5.
        val json = JSONObject()
        json.put("appVersion", appVersion)
        json.put("platform", platform)
        json.put("packageMD5", packageMd5)
        json.put("patchMD5", patchMd5)
        json.put("result", result)
        // toRequestBody is called without a media type, so OkHttp attaches no Content-Type to this
        // body.
        val courseRequest =
            json.toString().toRequestBody()
        return courseService().downloadPackageRecord(courseRequest).executeResponse()
    }

    /**
     * Catches errors by way of safeApiCall, which wraps requestAddModuleLearnTimeRecord with the
     * same five arguments in the same order.
     */
    override suspend fun submitLearningRecord(
        courseId: String,
        unitId: String,
        moduleId: String,
        userId: String,
        learningDuration: String
    ): KsResult<Any> {
        return safeApiCall {
            requestAddModuleLearnTimeRecord(courseId,unitId,moduleId,userId,learningDuration)
        }
    }

    suspend fun requestAddModuleLearnTimeRecord(
        courseId: String,
        unitId: String,
        moduleId: String,
        userId: String,
        learningDuration: String
    ) : KsResult<Any>{
        val service = courseService()
        val json = JSONObject()
        json.put("courseId", courseId)
        json.put("unitId", unitId)
        // If moduleId is empty, the moduleId key is left out of the JSON altogether instead of
        // being sent as an empty string.
        if(moduleId.isNotEmpty()){
            json.put("moduleId", moduleId)
        }
        json.put("userId", userId)
        // The duration is sent under the key spendTime as a JSON string, not a number, because
        // learningDuration is a String.
        json.put("spendTime", learningDuration)
        val request = json.toString().toRequestBody()
        return service.reportModuleTime(request).executeResponse()
    }

    suspend fun requestCourseMiddleModuleList(courseId: String) : KsResult<CourseMiddleModuleBean> {
        val service = courseService()
        // The second argument is 1 when PlayerDnsCache.isDnsEnabled() returns true and 0
        // otherwise.
        return service.getModuleList(courseId, if (PlayerDnsCache.isDnsEnabled()) 1 else 0).executeResponse()
    }

    /**
     * The packageId is passed straight to checkPackage. checkPatch is the safeApiCall wrapper for
     * this call.
     */
    suspend fun requestWebViewPatchCheck(packageId : String) : KsResult<PatchCheckData>{
        val service = courseService()
        return service.checkPackage(packageId).executeResponse()
    }

    /**
     * 呈现单月课程
     */
    suspend fun requestGetSingleMonthInfo(
        courseId: String,
        unitId: String,
        weekId: String,
        moduleId: String
    ): KsResult<SingleMonthThemeInfoVO> {
        val service = courseService()
        return service.getSingleMonthThemeInfo(courseId,unitId, weekId, moduleId).executeResponse()
    }

    override suspend fun checkPatch(packageId: String): KsResult<PatchCheckData> {
        return safeApiCall {
            requestWebViewPatchCheck(packageId)
        }
    }

    override suspend fun fetchHomeWorkList(
        courseId: String,
        unitId: String
    ): KsResult<HomeWorkListBean> {
        return safeApiCall {
            val testRequest = courseService().getHomeWorkList(courseId, unitId)
                .executeResponse()
            testRequest
        }
    }


    /**
     * Parameters are renamed on the wire: masterAll becomes reviseQuestion, productUnitId becomes
     * stageId and phoneCode becomes userId.
     */
    override suspend fun settleHomeWork(
        courseId: String,
        workId: String,
        masterAll: Boolean,
        productUnitId: String,
        phoneCode: String
    ): KsResult<HomeWorkOnlineSettleResult> {
        val json = JSONObject()
        json.put("courseId", courseId)
        json.put("workId", workId)
        json.put("reviseQuestion", masterAll)
        json.put("stageId", productUnitId)
        json.put("userId", phoneCode)

        // The body is built before safeApiCall, so only the network call itself runs inside the
        // wrapper.
        val testRequest = json.toString().toRequestBody()
        return safeApiCall {
            courseService().settleOnlineQuestion(testRequest).executeResponse()
        }
    }

    /**
     * The result uses the same CourseMiddleModuleBean type as fetchMiddleModule, although the
     * endpoint is getOnlineQuestionList.
     */
    override suspend fun fetchOnlineQuestionList(
        courseId: String,
        workId: String,
        reviseQuestion: Boolean,
        stageId: String
    ): KsResult<CourseMiddleModuleBean> {
        return safeApiCall {
            courseService().getOnlineQuestionList(courseId,workId, reviseQuestion, stageId).executeResponse()
        }
    }

    override suspend fun fetchLevel(id: String): KsResult<LevelResult> {
        return getService(CourseApi::class.java).getLevelList(id)
            .executeResponse()
    }

    /**
     * type and phone are forwarded unchanged to getBuyProductId.
     */
    override suspend fun fetchProduct(type: String, phone: String): KsResult<ProductResult> {
        return getService(CourseApi::class.java).getBuyProductId(type, phone)
            .executeResponse()
    }

    override suspend fun fetchMonthThemeInfo(
        courseId: String,
        unitId: String,
        weekId: String,
        moduleId: String
    ): KsResult<SingleMonthThemeInfoVO> {
        return safeApiCall {
            requestGetSingleMonthInfo(courseId,unitId, weekId, moduleId)
        }
    }

    /**
     * courseId and phone are forwarded unchanged to getSingleLevelInfo.
     */
    override suspend fun fetchLevelInfo(
        courseId: String,
        phone: String
    ): KsResult<SingleLevelInfoResult> {
        return getService(CourseApi::class.java).getSingleLevelInfo(courseId, phone)
            .executeResponse()
    }

    suspend fun requestReportQuestionRecord(patchData : RequestBody): KsResult<Any> {
        return courseService().reportQuestionRecord(patchData).executeResponse()
    }

    override suspend fun reportQuestion(bean: CourseReportQuestionBean): KsResult<Any> {
        // Gson uses the bean's field names as JSON keys and, by default, leaves out fields that
        // are null.
        val json = Gson().toJson(bean)
        val patchData =
            json.toRequestBody()

        return safeApiCall {
            requestReportQuestionRecord(patchData)
        }
    }



    suspend fun requestCourseSingleUnitSettle(body : RequestBody) : KsResult<SingleCourseNormalUnitSettleBean>{
        return getService(CourseApi::class.java).settleUnit(body).executeResponse()
    }

    /**
     * The names are remapped for the server: productId becomes unitId, lessonId becomes lastUnit,
     * pathId becomes stageId and taskId becomes courseId. All four are sent as JSON numbers.
     */
    override suspend fun settleNormalUnit(
        productId: Long,
        lessonId: Long,
        pathId: Long,
        taskId: Long
    ): KsResult<SingleCourseNormalUnitSettleBean> {
        val json = JSONObject()
        json.put("unitId",productId)
        json.put("lastUnit", lessonId)
        json.put("stageId",pathId)
        json.put("courseId",taskId)

        return safeApiCall {
            val testRequest =  json.toString().toRequestBody()
            requestCourseSingleUnitSettle(testRequest)
        }
    }

    /**
     * This goes to updateRankUser with a Long hearingWorkId. fetchReviewRank goes to getRankUser
     * with an Int instead.
     */
    override suspend fun fetchReviewRankByCourse(
        productId: Long,
        hearingWorkId: Long
    ): KsResult<CourseReviewRankBean> {
        return safeApiCall {
            requestUpdateRankUser(productId,hearingWorkId)
        }
    }

    override suspend fun fetchReviewRank(
        productId: Long,
        hearingWorkId: Int
    ): KsResult<CourseReviewRankBean> {
        return safeApiCall {
            requestCourseReviewRanks(productId, hearingWorkId)
        }
    }

    suspend fun requestUpdateRankUser(productId: Long, hearingWorkId: Long) : KsResult<CourseReviewRankBean> {
        val service = courseService()
        return service.updateRankUser(productId, hearingWorkId).executeResponse()
    }

    /**
     * hearingWorkId is an Int here, matching fetchReviewRank, whereas requestUpdateRankUser takes
     * a Long.
     */
    suspend fun requestCourseReviewRanks(productId: Long, hearingWorkId: Int) : KsResult<CourseReviewRankBean>{
        return getService(CourseApi::class.java).getRankUser(productId, hearingWorkId).executeResponse()
    }


}
