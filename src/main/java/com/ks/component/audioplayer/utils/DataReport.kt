/*
 * Sends player events to AppLog as "abnormalErrorMonitoring" events, with the code, name and
 * detail under debug keys.
 */
package com.ks.component.audioplayer.utils

import com.bytedance.applog.AppLog
import app.player3.PlayerDnsCache
import org.json.JSONObject

@Suppress("UNUSED")
object DataReport {

    @JvmStatic
    @JvmOverloads
    fun subPlayEvent(
        eventCode: Int,
        eventName: String,
        msgDetail: String?,
        forceSub: Boolean? = false
    ) {
        // Reports only when forced or when PlayerDnsCache says DNS is enabled; a null forceSub
        // counts as not forced, and nothing is sent before AppLog has started.
        if (forceSub == true || PlayerDnsCache.isDnsEnabled()) {
            val json = JSONObject()
            json.put("debug_type", "AndroidPlayEvent")
            json.put("debug_errorCode", eventCode)
            json.put("debug_message", eventName)
            json.put("debug_errorDetail", msgDetail)
            if (AppLog.getInstance().hasStarted()) {
                AppLog.getInstance().onEventV3("abnormalErrorMonitoring", json)
            }
        }
    }
}
