package app.ui.throttle

import android.util.Log

/** Warning and debug log of the Camera1 recorder. */
object AppLog {
    fun logWarning(msg: String) {
        Log.w("AppLog2", msg)
    }

    fun logDebug(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
