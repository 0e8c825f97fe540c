package app.core

import okhttp3.HttpUrl

/** Moves a request URL onto the global domain (DomainRoutingInterceptor): its scheme, host and port. */
class DomainUrlParser {
    fun parseUrl(domainUrl: HttpUrl, url: HttpUrl): HttpUrl =
        url.newBuilder()
            .scheme(domainUrl.scheme)
            .host(domainUrl.host)
            .port(domainUrl.port)
            .build()
}
