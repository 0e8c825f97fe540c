package app.supplier

import android.util.Log

/**
 * Reports caught errors of the app; they go to the error log with their extras and stack trace.
 */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    @JvmStatic
    fun report(report: ErrorReport) {
        Log.e(TAG, report.toString(), report.throwable)
    }

    @JvmStatic
    fun reportError(report: ErrorReport) = report(report)
}
