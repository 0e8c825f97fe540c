/*
 * Routes page-jump requests from the PageRouter interface to native screens. handlePage rejects
 * null or empty input, parses the params string into a JSONObject, applies a login gate when the
 * JSON asks for one, and otherwise dispatches on the page name to one link method per known page.
 * Each link method reads a nested "params" object, checks the required ids and hands them to
 * KsRouterHelper. Bad values show a short toast through paramsException, either directly or
 * through safeSkip. Providers are fetched lazily from KsRouterHelper and cast with as?, so a
 * provider is null when the lookup returns another type.
 */
package com.ks.belvabex.base.reactnative

import android.content.Context
import android.net.Uri
import app.config4.EnvConfig
import com.ks.frame.base.BaseApplication
import com.ks.belvabex.base.bean.common.Extra
import com.ks.belvabex.base.provider.AppConfigProvider
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper
import util.ToastUtils
import nav.router.PageRouter
import org.json.JSONObject

/**
 * As a singleton object, its lazy providers are resolved at most once and then shared by every
 * call.
 */
object DefaultKsDelegate : PageRouter {

    /**
     * The first access runs the router lookup. A failed cast gives null, and that null is cached
     * as well, so a later lookup is never retried.
     */
    private val userInfoProvider: UserInfoProvider? by lazy {
        KsRouterHelper.buildUserInfoProvider() as? UserInfoProvider
    }

    private val appConfigProvider: AppConfigProvider? by lazy {
        KsRouterHelper.appConfig() as? AppConfigProvider
    }

    /**
     * Returns null only for null or empty input. Any other string goes to the org.json parser, and
     * a malformed one throws JSONException, which nothing in this object catches.
     */
    private fun createJsonObject(params: String?): JSONObject? {
        return if (!params.isNullOrEmpty()) JSONObject(params) else null
    }

    /**
     * Returns the first value of a query parameter, or null when url or key is null or empty or
     * the key is absent. Example: for a url ending in ?hasLoading=true&hasLoading=false with key
     * "hasLoading", it returns "true".
     */
    private fun getUrlParamsValue(url: String?, key: String?): String? {
        val params = if (!url.isNullOrEmpty() && !key.isNullOrEmpty()) {
            Uri.parse(url).getQueryParameters(key)
        } else {
            // This return exits the whole function, so params below is always the list from
            // getQueryParameters.
            return null
        }
        return params.firstOrNull()
    }

    /**
     * Returns true when the request was handled by redirecting to login. optBoolean is false when
     * needLogin is absent, so requests without the flag never reach the gate.
     */
    private fun handleInterceptedPage(
        context: Context,
        page: String,
        jsonObject: JSONObject
    ): Boolean {
        if (jsonObject.optBoolean("needLogin")) {
            val userInfoService = userInfoProvider
            // A null provider counts as a logged-out user, so if the lookup fails, every needLogin
            // request goes to the login page.
            if (userInfoService == null || !userInfoService.isLogined()) {
                KsRouterHelper.loginPage()
                // Returning true makes handlePage stop, so the requested page is not opened from
                // here.
                return true
            }
        }
        return false
    }

    /**
     * Matches the page name exactly and case-sensitively. Names with no match fall through without
     * any action or toast.
     */
    private fun handleJump(context: Context, page: String, jsonObjParam: JSONObject) {
        // Prints the page and the full JSON to standard output on every call, including calls with
        // unknown pages.
        var skipMessage = "skip-------page=" + page + "---jsonObj=" + jsonObjParam
        println(skipMessage)
        when (page) {
            "ProductWeb" -> linkToProductWeb(jsonObjParam)
            "UnitList" -> linkToCourseDetail(jsonObjParam)
            "album_detail_web" -> linkToAlbumDetailWeb(jsonObjParam)
            "CourseLevelList" -> linkToLevelListActivity(jsonObjParam)
            "AudioPlayer" -> linkToKsMusicPlayer(jsonObjParam)
        }
    }

    /**
     * Builds the album web URL from albumId and needPay, then opens it in the common web view in
     * portrait with a title bar.
     */
    private fun linkToAlbumDetailWeb(jsonObjParam: JSONObject) {
        val params = jsonObjParam.optJSONObject("params")
        // A missing or non-object params entry returns silently with no toast, unlike an empty
        // albumId.
        if (params != null) {
            var albumId = params.optString("albumId")
            var needPay = params.optString("needPay")
            var url = EnvConfig.buildAudioListUrl(albumId, needPay)
            var needSystemIn = params.optBoolean("need_system_in")
            // optInt gives 0 when the key is absent or not numeric.
            var needSystemInColor = params.optInt("need_system_in_color")
            if (!albumId.isNullOrEmpty() && !url.isNullOrEmpty()) {
                // hasLoading is read from the built URL, not from params. toBooleanStrictOrNull
                // accepts only exactly "true" or "false", so "TRUE" or "1" becomes false.
                var hasLoading = getUrlParamsValue(url, "hasLoading")?.toBooleanStrictOrNull() ?: false
                KsRouterHelper.commonWebView(
                    "", url, screenOrientationLandscape = false, needTitleView = true, extra = Extra(
                        mapOf(
                            "need_system_in" to needSystemIn,
                            "hasLoading" to hasLoading,
                            "need_system_in_color" to needSystemInColor
                        )
                    )
                )
            } else {
                // Reached when albumId is empty or EnvConfig returned a null or empty URL.
                paramsException()
            }
        }
    }

    /**
     * Opens course detail. The body runs inside safeSkip because toLong below can throw.
     */
    private fun linkToCourseDetail(jsonObjParam: JSONObject) {
        val params = jsonObjParam.optJSONObject("params")
        if (params != null) {
            safeSkip {
                val courseId = params.optString("courseId")
                val levelId = params.optString("levelId")
                val stageId = params.optString("stageId")
                val purchaseCourse = params.optInt("purchaseCourse")
                // optInt turns a numeric string such as "3" into 3, and turns an absent key into
                // 0.
                val courseNo = params.optInt("courseNo")
                // Only courseId and stageId are required. If either is empty, the method does
                // nothing and shows no toast.
                if (!courseId.isNullOrEmpty() && !stageId.isNullOrEmpty()) {
                    // A courseId such as "12a" makes toLong throw NumberFormatException, which
                    // safeSkip turns into the toast, while "12" becomes 12L.
                    KsRouterHelper.courseDetailPage(
                        courseId?.toLong() ?: -1,
                        stageId,
                        courseNo,
                        purchaseCourse, levelId = levelId
                    )
                }
            }

        }
    }

    /**
     * Opens the music player. Missing or non-numeric ids become -1 through toLongOrNull instead of
     * throwing. Example: albumId "88" and mediaId "x" give (88, -1, false).
     */
    private fun linkToKsMusicPlayer(jsonObjParam: JSONObject) {
        val params = jsonObjParam.optJSONObject("params")
        if (params != null) {
            safeSkip {
                var albumId = params.optString("albumId")?.toLongOrNull()
                var mediaId = params.optString("mediaId")?.toLongOrNull()
                KsRouterHelper.courseMusicPlayer(albumId ?: -1, mediaId ?: -1, false)
            }
        }
    }

    /**
     * Opens the level list only when periodId is non-empty. periodName and lastLevelId are passed
     * on even when empty. A missing periodId gives no toast.
     */
    private fun linkToLevelListActivity(jsonObjParam: JSONObject) {
        val params = jsonObjParam.optJSONObject("params")
        if (params != null) {
            val periodId = params.optString("periodId")
            val periodName = params.optString("periodName")
            val lastLevelId = params.optString("lastLevelId")
            if (!periodId.isNullOrEmpty()) {
                KsRouterHelper.courseLevelListPage(
                    periodId = periodId,
                    titleName = periodName,
                    levelId = lastLevelId
                )
            }
        }
    }

    /**
     * Follows the same flow as linkToAlbumDetailWeb, but keys on the snake-case product_id and
     * builds the goods-detail URL.
     */
    private fun linkToProductWeb(jsonObjParam: JSONObject) {
        val params = jsonObjParam.optJSONObject("params")
        if (params != null) {
            var productId = params.optString("product_id")
            var url = EnvConfig.buildGoodDetailUrl(productId)
            var needSystemIn = params.optBoolean("need_system_in")
            var needSystemInColor = params.optInt("need_system_in_color")
            if (!productId.isNullOrEmpty() && !url.isNullOrEmpty()) {
                // Like the album case, the flag comes from the built URL's query string and falls
                // back to false.
                var hasLoading = getUrlParamsValue(url, "hasLoading")?.toBooleanStrictOrNull() ?: false
                KsRouterHelper.commonWebView(
                    "", url, screenOrientationLandscape = false, needTitleView = true, extra = Extra(
                        mapOf(
                            "need_system_in" to needSystemIn,
                            "hasLoading" to hasLoading,
                            "need_system_in_color" to needSystemInColor
                        )
                    )
                )
            } else {
                // Reached when product_id is empty or EnvConfig returned a null or empty URL.
                paramsException()
            }
        }
    }

    /**
     * Shared failure feedback that shows a short toast on BaseApplication.application, so no
     * activity is needed.
     */
    private fun paramsException() {
        ToastUtils.showShortToast(BaseApplication.application, "参数异常")
    }

    /**
     * Runs the block and turns any Exception into the toast. Throwables that are not Exceptions,
     * such as Errors, still propagate.
     */
    private fun safeSkip(block: () -> Unit) = try {
        block()
    } catch (e: Exception) {
        paramsException()
    }

    /**
     * Entry point from PageRouter. A null or empty argument makes it a silent no-op.
     */
    override fun handlePage(context: Context?, page: String?, params: String?) {
        if (!params.isNullOrEmpty() && context != null && !page.isNullOrEmpty()) {
            var jsonObject = createJsonObject(params)
            if (jsonObject == null) return
            // Order matters here: the login gate runs before dispatch, so a needLogin request from
            // a logged-out user never reaches handleJump.
            if (handleInterceptedPage(context, page, jsonObject)) return
            handleJump(context, page, jsonObject)
        }
    }
}
