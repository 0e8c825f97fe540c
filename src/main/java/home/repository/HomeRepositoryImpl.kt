/*
 * Fetches home-screen data from the HomeApi service and hands each response to executeResponse,
 * which turns it into a KsResult. Some public methods make the service call inline, while others
 * wrap a private request helper in safeApiCall. The class has no fields, so calls share no state
 * and need no set order. The customer-service call alone builds its own JSON request body from the
 * stored user profile and device details.
 */
package home.repository

import android.os.Build
import app.constants.DeviceId
import app.di.UserInfoHolderWrap
import app.home.api.HomeApi
import app.net2.NetClientConfig
import app.token.RepositoryBase
import com.google.gson.Gson
import com.ks.component.basedata.AccoutInfo
import com.ks.frame.net.bean.KsResult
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
import org.json.JSONObject
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each call builds its service proxy anew through getService or a client config, so no service
 * reference is held between calls.
 */
class HomeRepositoryImpl : RepositoryBase(), HomeRepository {
    override suspend fun tabContentList(
        tabName: String?,
        id: Long,
        page: Long
    ): KsResult<HomeCardDetailResult> {
        // Unlike the methods wrapped in safeApiCall, this hands the service call straight to
        // executeResponse.
        return executeResponse(
            getService(
                HomeApi::class.java
            ).tabContentList(tabName, id, page)
        )
    }

    /**
     * Posts user and device details as a JSON body to customerServiceUrl; the harmony flag changes
     * only the osName prefix.
     */
    suspend fun getWofengKefu(harmony: Boolean): KsResult<KefuUrl> {
        return safeApiCall {
            val service = getService(
                HomeApi::class.java
            )
            val jsonObjectParams = JSONObject()
            // The stored user JSON is parsed on each call, and the result is treated as nullable,
            // so a missing profile falls back to the defaults below.
            val accountInfo =
                Gson().fromJson(UserInfoHolderWrap.getUserJson(), AccoutInfo::class.java)
            val userInfo = accountInfo?.user
            // userId is sent as a string, unlike osVersion, which goes in as a number.
            jsonObjectParams.put("userId", UserInfoHolderWrap.getUserId().toString())
            // If there is no user or no nickname, a fixed placeholder nickname is sent, while a
            // missing mobile becomes an empty string.
            jsonObjectParams.put("userName", userInfo?.nickname ?: "未知昵称")
            jsonObjectParams.put("mobile", userInfo?.mobile ?: "")
            jsonObjectParams.put("bundleid", "com.ks.belvabex")
            // A dash stands in when no device id is available, so the field is always present.
            jsonObjectParams.put("deviceCode", DeviceId.getDeviceId() ?: "-")
            // With release "13", osName becomes "Harmony-android-13" when harmony is true and
            // "android-13" otherwise.
            if (harmony) {
                jsonObjectParams.put("osName", "Harmony-android-" + Build.VERSION.RELEASE)
            } else {
                jsonObjectParams.put("osName", "android-" + Build.VERSION.RELEASE)
            }
            // osVersion carries the SDK level, while osName carries the release string.
            jsonObjectParams.put("osVersion", Build.VERSION.SDK_INT)
            jsonObjectParams.put("phoneModel", Build.MODEL)

            val jsonString = jsonObjectParams.toString()
            // No media type is passed to toRequestBody, so the body is sent without a content type
            // of its own.
            val requestBody = jsonString.toRequestBody()
            executeResponse(
                service.customerServiceUrl(requestBody)
            )
        }
    }

    override suspend fun appConfig(): KsResult<HomeAppConfigBean> {
        // Goes through requestAppConfig, which uses NetClientConfig.DEFAULT rather than the
        // inherited getService.
        return safeApiCall { requestAppConfig() }
    }

    override suspend fun getHasBuyCourse(): KsResult<HomeHasBuyCourse> {
        val requestMap = LinkedHashMap<String, Any>()
        return safeApiCall { requestHasBuyCourse(requestMap) }
    }

    override suspend fun planCourseList(): KsResult<HomePlanResult> {
        return executeResponse(
            getService(
                HomeApi::class.java
            ).homePlanCourseList()
        )
    }

    override suspend fun getHomeRecCourse(): KsResult<HomeRecCourseInfo> {
        // A new empty map is made on each call, so no arguments carry over from one request to the
        // next.
        val requestMap = LinkedHashMap<String, Any>()
        return safeApiCall { requestGetHomeRecCourse(requestMap) }
    }

    override suspend fun getNewHomeDiscoverCourse(
        tabName: String?,
        page: Int,
        pageSize: Int
    ): KsResult<HomeRecResult> {
        return executeResponse(
            getService(
                HomeApi::class.java
            ).newHomeLayoutCourse(tabName, page, pageSize)
        )
    }

    override suspend fun getHomeUserCourse(): KsResult<HomeUserCourseInfo> {
        val requestMap = LinkedHashMap<String, Any>()
        return safeApiCall { requestGetHomeUserCourse(requestMap) }
    }

    /**
     * The id is passed unchanged to uncompletedCourseDialog through requestGetUncompleteCourse.
     */
    override suspend fun getUncompleteCourse(id: Long): KsResult<HomeUncompletedDialogBean> {
        return safeApiCall { requestGetUncompleteCourse(id) }
    }

    override suspend fun getHomeDiscoverCourse(
        page: Int,
        pageSize: Int
    ): KsResult<HomeLayoutResult> {
        // Unlike getNewHomeDiscoverCourse, this layout call takes no tab name, only page and
        // pageSize.
        return executeResponse(
            getService(
                HomeApi::class.java
            ).homeLayoutCourse(page, pageSize)
        )
    }

    override suspend fun getHomeExpand(page: Int, pageSize: Int): KsResult<HomeExpand> {
        return executeResponse(
            getService(
                HomeApi::class.java
            ).homeLayoutExpand(page, pageSize)
        )
    }

    override suspend fun planAlbumList(): KsResult<AlbumCourseResult> {
        return executeResponse(
            getService(
                HomeApi::class.java
            ).albumCourseList()
        )
    }

    private suspend fun requestGetUncompleteCourse(id: Long): KsResult<HomeUncompletedDialogBean> {
        return executeResponse(
            getService(
                HomeApi::class.java
            ).uncompletedCourseDialog(id)
        )
    }

    private suspend fun requestAppConfig(): KsResult<HomeAppConfigBean> {
        // The service comes from the DEFAULT client config, so this request is built apart from
        // the getService path used by the other calls.
        val homeConfigService =
            NetClientConfig.DEFAULT.getService(HomeApi::class.java)
        return executeResponse(homeConfigService.homeAppConfig())
    }

    private suspend fun requestGetHomeRecCourse(args: MutableMap<String, Any>): KsResult<HomeRecCourseInfo> {
        // args goes to homeProductList exactly as the caller built it.
        return executeResponse(getService(HomeApi::class.java).homeProductList(args))
    }

    private suspend fun requestGetHomeUserCourse(args: MutableMap<String, Any>): KsResult<HomeUserCourseInfo> {
        return executeResponse(getService(HomeApi::class.java).userCourseList(args))
    }

    private suspend fun requestHasBuyCourse(args: MutableMap<String, Any>): KsResult<HomeHasBuyCourse> {
        return executeResponse(getService(HomeApi::class.java).hasBoughtCourse())
    }
}
