package platform

/**
 * Platform hooks for suppressed exceptions (the base that app.compat.Jdk7PlatformImplementations
 * overrides). The base is the fallback for platforms without suppression: it records nothing.
 */
open class PlatformSupport {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {}

    open fun getSuppressed(exception: Throwable): List<Throwable> = emptyList()
}
