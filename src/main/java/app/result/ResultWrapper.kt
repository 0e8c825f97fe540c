package app.result

/**
 * The failure a repository's code check hands back for a response with an error code: the code,
 * its message, any data, and whether the token was refreshed on the way.
 */
class ResultWrapper(
    val code: Int,
    override val message: String? = null,
    val data: Any? = null,
    val tokenRefreshed: Boolean = false
) : Exception(message)
