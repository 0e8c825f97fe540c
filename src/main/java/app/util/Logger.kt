package app.util

import android.util.Log

/**
 * The app's log helper as its Kotlin callers use it: the message first, a tag second where
 * given. It writes to android.util.Log only while [enabled] is on (the Application sets it).
 */
object Logger {
    private const val TAG = "Logger"

    @JvmField
    var enabled = false

    fun log(msg: String, tag: String = TAG) {
        if (enabled) Log.d(tag, msg)
    }

    fun d(msg: String) = log(msg)

    fun print(msg: String) = log(msg)

    fun logWithTag(msg: String, tag: String) = log(msg, tag)

    fun debug(msg: String, tag: String = TAG) = log(msg, tag)

    fun info(msg: String) {
        if (enabled) Log.i(TAG, msg)
    }

    fun logInfo(msg: String) = info(msg)

    fun e(msg: String, tag: String) {
        if (enabled) Log.e(tag, msg)
    }

    fun error(msg: String, tag: String = TAG) = e(msg, tag)

    fun logError(msg: String, tag: String) = e(msg, tag)
}

/** Logs this text at info level through [Logger]. */
fun String.logInfo() = Logger.logInfo(this)

fun String.logD() = Logger.d(this)
