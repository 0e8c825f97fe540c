package app.network

import okhttp3.HttpUrl

/**
 * Moves a request URL onto another domain: the domain's scheme, host and port, the URL's path and
 * query.
 */
class UrlParser {
    fun parseUrl(domain: HttpUrl, url: HttpUrl): HttpUrl = url.newBuilder()
        .scheme(domain.scheme)
        .host(domain.host)
        .port(domain.port)
        .build()
}
