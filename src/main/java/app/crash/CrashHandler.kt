/*
 * Logs the stack trace of each exception passed to handleException, then returns true only for a
 * WindowManager.BadTokenException and false for anything else.
 */
package app.crash

import android.util.Log
import android.view.WindowManager
import crash.AbsCrashHandler

class CrashHandler(old: Thread.UncaughtExceptionHandler?) : AbsCrashHandler(old) {
    override fun handleException(thread: Thread, ex: Throwable): Boolean {
        Log.e("kslightlearn", "exception occur info ${Log.getStackTraceString(ex)}")
        if (ex is WindowManager.BadTokenException) {
            return true
        }
        return false
    }
}
