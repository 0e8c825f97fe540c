package zx

/**
 * The app's own keep marker: put on bean classes (often beside androidx @Keep) to keep them
 * whole; nothing reads it at run time.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class KeepMarker
