/*
 * Sends analytics events through one AppLog instance, fetched lazily, and sets or clears the user
 * id attached to them. Error reports are packed into a JSON object of debug fields and sent as the
 * abnormalErrorMonitoring event through trackEvent.
 */
package app.track

import com.bytedance.applog.AppLog
import com.bytedance.applog.IAppLogInstance
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper
import org.json.JSONObject

object AppLogTracker {

    /**
     * Fetched on the first getAppLog call and reused after that.
     */
    private val lazyAppLog = lazy { AppLog.getInstance() }

    @JvmStatic
    fun getAppLog(): IAppLogInstance {
        return lazyAppLog.value
    }

    fun setUserId() {
        val userInfoProvider = KsRouterHelper.buildUserInfoProvider() as UserInfoProvider
        // A null user id is sent as an empty string, whereas clearUserId passes null.
        AppLog.setUserUniqueID(userInfoProvider.getUserId()?.toString() ?: "")
    }

    fun clearUserId() {
        AppLog.setUserUniqueID(null)
    }

    fun trackEvent(event: String, jsonObj: JSONObject) {
        getAppLog().onEventV3(event, jsonObj)
    }

    /**
     * 错误统计埋点
     */
    /** The same error event under the name the course screens call it. */
    fun logAbnormalEvent(debugType: String?, errorCode: Int?, message: String?, detail: String?) =
        reportAbnormalError(debugType, errorCode, message, detail)

    fun reportAbnormalError(debugType: String?, errorCode: Int?, message: String?, detail: String?) {
        val jsonObject = JSONObject()
        // Android's JSONObject.put removes the key when the value is null, so missing fields are
        // left out rather than sent as null.
        jsonObject.put("debug_type", debugType)
        jsonObject.put("debug_errorCode", errorCode)
        jsonObject.put("debug_message", message)
        jsonObject.put("debug_detail", detail)
        trackEvent("abnormalErrorMonitoring",jsonObject)
    }
}
