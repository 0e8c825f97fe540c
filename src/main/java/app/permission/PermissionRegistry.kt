/*
 * Maps request codes, starting at 100 and rising by one, to permission handlers.
 */
package app.permission

import java.util.concurrent.atomic.AtomicInteger

internal object PermissionRegistry {
    private val nextRequestCode = AtomicInteger(100)
    private val callbacksByCode = mutableMapOf<Int, PermissionHandler>()

    fun register(callbacks: PermissionHandler): Int {
        val requestCode = nextRequestCode.getAndIncrement()
        callbacksByCode[requestCode] = callbacks
        return requestCode
    }

    /**
     * Returns and removes the handler; an unknown or already taken code yields null.
     */
    fun takeCallbacks(code: Int): PermissionHandler? {
        val callbacks = callbacksByCode[code]
        callbacksByCode.remove(code)
        return callbacks
    }
}
