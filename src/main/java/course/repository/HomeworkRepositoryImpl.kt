/*
 * Fetches and submits offline homework through CourseApi, wrapping each public suspend call in
 * safeApiCall from RepositoryBase. The private helpers get the CourseApi service through
 * getService and pass the call's result to executeResponse. On the submit path, the bean is first
 * turned into JSON with Gson.
 */
package course.repository

import app.api.CourseApi
import app.token.RepositoryBase
import com.google.gson.Gson
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.course.model.bean.OfflineHomeWorkBean
import okhttp3.RequestBody.Companion.toRequestBody

class HomeworkRepositoryImpl : RepositoryBase(), OfflineHomeWorkService {
    override suspend fun fetchOfflineHomeWork(courseId: String, userId: String, hwId: String): KsResult<OfflineHomeWorkBean> {

        return safeApiCall { requestGetOfflineHomeworkDetail(courseId, userId, hwId) }

    }

    override suspend fun uploadOfflineHomeWork(bean: OfflineHomeWorkBean): KsResult<Void> {
        return safeApiCall { requestSubmitOfflineHomeworkInfo(bean) }
    }


    private suspend fun requestGetOfflineHomeworkDetail(
        courseId: String,
        userId: String,
        hwId: String
    ): KsResult<OfflineHomeWorkBean> {
        val service = getService(CourseApi::class.java)
        return executeResponse(service.getOfflineHomeWorkInfo(courseId, userId, hwId))
    }

    private suspend fun requestSubmitOfflineHomeworkInfo(
        bean: OfflineHomeWorkBean
    ): KsResult<Void> {
        // The whole bean is sent as one JSON string body, and passing null to toRequestBody gives
        // that body no media type.
        val jsonStr = Gson().toJson(bean)
        val service = getService(CourseApi::class.java)
        return executeResponse(
            service.submitOfflineHomeWork(
                jsonStr.toString().toRequestBody(null)
            )
        )
    }


}
