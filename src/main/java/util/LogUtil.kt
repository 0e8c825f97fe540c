package util

import android.util.Log
import app.util.Logger

/**
 * Log helper: d/e/i take the message first (a tag second where given) and go through
 * app.util.Logger; the logX calls take the tag first. All write only while Logger.enabled is on.
 */
object LogUtil {
    fun d(msg: String, tag: String = "LogUtil") = Logger.log(msg, tag)

    fun e(msg: String, tag: String) = Logger.e(msg, tag)

    fun i(msg: String) = Logger.info(msg)

    @JvmStatic
    fun logVerbose(tag: String, msg: String, t: Throwable?) {
        if (Logger.enabled) Log.v(tag, msg, t)
    }

    @JvmStatic
    fun logDebug(tag: String, msg: String) {
        if (Logger.enabled) Log.d(tag, msg)
    }

    @JvmStatic
    fun logInfo(tag: String, msg: String) {
        if (Logger.enabled) Log.i(tag, msg)
    }

    @JvmStatic
    fun logWarn(tag: String, msg: String) {
        if (Logger.enabled) Log.w(tag, msg)
    }

    @JvmStatic
    fun logError(tag: String, msg: String, t: Throwable?) {
        if (Logger.enabled) Log.e(tag, msg, t)
    }
}
