/*
 * Routes a clicked course notification by the contenttype in its JSON payload, either to a course
 * detail page or to the makeup course list.
 */
package app.util5

import com.ks.belvabex.base.route.KsRouterHelper
import org.json.JSONObject

/**
 * 课程混合通知点击统一路由
 */
object CourseRouter {

    // 查看课程详情
    const val courseInfoType = "courseInfoList"

    // 补课列表
    const val uncompletedCourseType = "uncompletedCourseList"

    fun route(jsonObject: JSONObject) {
        // getString throws JSONException when contenttype is absent, so such a payload never
        // reaches routing.
        val contentType = jsonObject.getString("contenttype")
        //班型id、主干课和主干节次id
        val contentId = jsonObject.optString("contentid")
        val stageId = jsonObject.optString("stageId")
        if (contentType == courseInfoType) { // 跳转到课程详情
            if (contentId != null && stageId != null) {
                // contentid must be numeric here, or the route is skipped.
                contentId.toLongOrNull()?.let { KsRouterHelper.courseDetailPage(it, stageId) }
            }
        } else if (contentType == uncompletedCourseType) {//跳转到补课页面
            contentId?.let {
                KsRouterHelper.courseMakeupListPage(it)
            }

        }

    }
}
