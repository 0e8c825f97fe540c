package util

import app.util5.TrackPoint
import org.json.JSONObject

/**
 * Event reporting for the app's page events: each event goes to TrackPoint's listeners.
 */
object Analytics {

    fun onEvent(pageCode: String, eventCode: String, sourceCode: String, data: JSONObject?, immediately: Boolean = false) =
        TrackPoint.trackWithoutJump(pageCode, eventCode, sourceCode, data, immediately)

    fun trackEvent(pageCode: String, eventCode: String, sourceCode: String, isJump: Boolean, data: JSONObject) =
        TrackPoint.trackWithJson(pageCode, eventCode, sourceCode, isJump, data)
}
