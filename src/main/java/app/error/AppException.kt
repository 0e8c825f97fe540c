package app.error

/**
 * A specific error worth communicating to the presentation layer.
 */
open class AppException(
    override val message: String = "",
    val retryable: Boolean = false,
    open val code: Int = 0
): Exception(message)
