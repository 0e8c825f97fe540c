/*
 * Holds one process-wide enabled flag, set through either isEnabled or setLogEnabled, that gates
 * output; only logError and logException write anything, both under the "kspay" tag.
 */
package app.log

import android.util.Log

object Logger {
    private var enabled = false

    var isEnabled: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    @JvmStatic
    fun setLogEnabled(enable: Boolean) {
        enabled = enable
    }

    // 只输出 error 级别的日志，其余级别不输出
    @JvmStatic
    fun logVerbose(message: String) {
    }

    @JvmStatic
    fun logInfo(message: String) {
    }

    @JvmStatic
    fun logWarning(message: String) {
    }

    @JvmStatic
    fun logError(message: String) {
        if (enabled) {
            Log.e("kspay", message)
        }
    }

    @JvmStatic
    fun logException(e: Throwable) {
        // A throwable without a message logs the text "null", because toString is called on the
        // nullable message.
        if (enabled) Log.e("kspay", e.message.toString())
    }
}
