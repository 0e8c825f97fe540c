package app.network

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Argument checks for the request domains.
 */
object UrlChecks {
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)

    /** The URL parsed, or an IllegalArgumentException when it is not an http(s) URL. */
    @JvmStatic
    fun checkUrl(url: String): HttpUrl = url.toHttpUrlOrNull() ?: throw IllegalArgumentException("Illegal URL: $url")
}
