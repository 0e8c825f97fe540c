package crash

/**
 * The base of the app's uncaught-exception handlers (handleException, then the next handler).
 */
typealias AbsCrashHandler = app.activity2.CrashHandler
