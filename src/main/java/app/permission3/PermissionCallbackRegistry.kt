/*
 * Hands out request codes counting up from 100 and keeps each listener under its code until
 * removeCallbacks takes it out, which returns null for a code never registered or already removed.
 */
package app.permission3

import java.util.concurrent.atomic.AtomicInteger

internal object PermissionCallbackRegistry {
    private val callbacksByCode = mutableMapOf<Int, PermissionResultListener>()
    private val requestCodeCounter = AtomicInteger(100)
    fun removeCallbacks(code: Int): PermissionResultListener? = callbacksByCode[code].also {
        callbacksByCode.remove(code)
    }

    fun registerCallbacks(callbacks: PermissionResultListener): Int {
        val requestCode = requestCodeCounter.getAndIncrement()
        callbacksByCode[requestCode] = callbacks
        return requestCode
    }
}
