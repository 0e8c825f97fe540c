package app.core

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** Checks for the domain settings (DomainConfig). */
object Utils {
    @JvmStatic
    fun <T> requireNonNull(obj: T?, message: String): T = obj ?: throw NullPointerException(message)

    /** The URL parsed; an address that is no http(s) URL is refused. */
    @JvmStatic
    fun checkUrl(url: String): HttpUrl = url.toHttpUrlOrNull() ?: throw IllegalArgumentException("invalid url: $url")
}
