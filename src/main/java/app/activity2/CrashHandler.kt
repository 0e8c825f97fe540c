/*
 * Gives a subclass the first chance at every uncaught exception and passes it to the chained
 * handler only when handleException returns false. If there is no chained handler, an unhandled
 * exception stops here.
 */
package app.activity2

abstract class CrashHandler(var nextHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val handled: Boolean = handleException(thread, throwable)
        if (!handled) { // Let the next handler handle it.
            if (nextHandler != null) {
                nextHandler!!.uncaughtException(thread, throwable)
            }
        }
    }

    abstract fun handleException(thread: Thread, throwable: Throwable): Boolean
}
