package app.error

import android.util.Log

/**
 * Where the repositories hand a failed request's exception; it is logged and handed back
 * unchanged (nothing in the code says more is done with it).
 */
object ErrorHandler {
    private const val TAG = "ErrorHandler"

    fun <T : Throwable> handle(e: T): T {
        Log.w(TAG, "request failed", e)
        return e
    }

    fun <T : Throwable> handleException(e: T): T = handle(e)
}
