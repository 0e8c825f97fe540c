/*
 * Implements LogWriter on android.util.Log, sending the three error-level calls to Log.e and
 * leaving the verbose, debug, info and warn bodies empty.
 */
package app.log3

import android.util.Log

/** Writes only errors to logcat; the other levels are ignored. */
class LogcatLogger : LogWriter {
    override fun logException(tag: String, error: Throwable) {
        // An empty message is passed, so logcat shows the tag with only the throwable's stack
        // trace.
        Log.e(tag, "", error)
    }

    override fun warn(tag: String, msg: String) {
    }

    override fun logErrorWithCause(tag: String, msg: String, error: Throwable) {
        Log.e(tag, msg, error)
    }

    override fun verbose(tag: String, msg: String) {
    }

    override fun debug(tag: String, msg: String) {
    }

    override fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    override fun info(tag: String, msg: String) {
    }
}
