package app.util5

/**
 * Whether a page is being timed for analytics: [onPageResume] starts it, [pause] and [resume] hold
 * it while another screen is on top, [onPageExit] ends it.
 */
object AnalyticsTracker {
    private var active = false

    @JvmStatic
    fun onPageResume() {
        active = true
    }

    @JvmStatic
    fun onPageExit() {
        active = false
    }

    @JvmStatic
    fun isActive(): Boolean = active

    @JvmStatic
    fun pause() {
        active = false
    }

    @JvmStatic
    fun resume() {
        active = true
    }
}
