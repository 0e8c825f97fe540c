/*
 * Rewrites the destination of each outgoing OkHttp request before passing it down the chain. If
 * the URL contains the ignore marker, the marker is only stripped out. Otherwise, a request
 * carrying the domain-name header gets its scheme, host and port from the base URL stored under
 * that header's first value. A request without the header is rebased on the frame domain by
 * DomainUrlParser. The header is removed whenever it is present, even when no base URL is found.
 */
package app.network.routing

import net.torranor.DomainConfig
import app.core.DomainUrlParser
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class DomainRoutingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var originalRequest = chain.request()
        val originalUrl = originalRequest.url
        var newRequestBuilder = originalRequest.newBuilder()
        val urlString = originalUrl.toString()
        // The match is case-sensitive. Marked requests skip all header and domain handling, so a
        // domain-name header on them is left in place.
        if (urlString.contains(Constant.flag, false)) {
            @Suppress("NAME_SHADOWING")
            originalRequest = rebuildRequest(newRequestBuilder, urlString)
            return chain.proceed(originalRequest)
        }

        val domainNames = originalRequest.headers(Constant.urlName)
        if (domainNames.isNotEmpty()) {
            newRequestBuilder.removeHeader(Constant.urlName)
            // Only the first header value is looked up; any further values are ignored.
            val baseUrl = DomainConfig.getInstance().headers[domainNames[0]]
            val baseHttpUrl = if (null == baseUrl) null else baseUrl.toHttpUrlOrNull()
            // An unknown key or an unparseable base URL sends the request on with the header
            // stripped but the URL unchanged.
            if (baseHttpUrl == null) {
                return chain.proceed(newRequestBuilder.build())
            }
            @Suppress("NAME_SHADOWING")
            originalRequest = newRequestBuilder.url(
                originalUrl.newBuilder()
                .scheme(baseHttpUrl.scheme)
                .host(baseHttpUrl.host)
                .port(baseHttpUrl.port)
                .build())
                .build()
        } else {
            val httpUrl = DomainConfig.getInstance().frameDomain
            if (httpUrl == null) {
                return chain.proceed(originalRequest)
            }
            val newUrl = DomainUrlParser().parseUrl(httpUrl, originalRequest.url)
            originalRequest = newRequestBuilder.url(newUrl).build()
        }
        return chain.proceed(originalRequest)
    }

    fun rebuildRequest(newRequestBuilder: Request.Builder, url: String): Request {
        @Suppress("NAME_SHADOWING")
        val parts = url.split(Constant.flag)
        val newURLStringBuilder = StringBuffer()
        parts.forEach {
            newURLStringBuilder.append(it)
        }
        val newURL = newURLStringBuilder.toString()
        return newRequestBuilder.url(newURL).build()
    }

    object Constant {
        const val urlName = "ksdomain"
        const val flag = "#url_ignore"
    }

}
