package crash

/**
 * The handler the application installs in its main process.
 */
typealias DefaultCrashHandler = app.crash.CrashHandler
