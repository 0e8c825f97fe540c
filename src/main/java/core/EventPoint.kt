package core

import app.util5.TrackPoint
import org.json.JSONObject

/**
 * Reports a page event (show, button click ...) with its source page and extra data.
 */
object EventPoint {
    fun onEvent(page: String, event: String, source: String, data: JSONObject) {
        TrackPoint.trackWithJson(page, event, source, false, data)
    }
}
