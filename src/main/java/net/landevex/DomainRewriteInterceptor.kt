/*
 * Points outgoing requests at a configured domain. A URL containing #url_ignore is sent with only
 * the marker removed. Otherwise the ksdomain header picks a base URL from FrameConfig
 * extraHeaders, and that URL's scheme, host and port replace the request's. Without the header,
 * the configured default domain is applied through DomainUrlParser. If nothing matches, the
 * request continues with at most the header removed.
 */
package net.landevex

import app.frame.config.FrameConfig
import app.core.DomainUrlParser
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class DomainRewriteInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalUrl = originalRequest.url
        val requestBuilder = originalRequest.newBuilder()

        // 如果 URL 包含 `#url_ignore`，则直接去掉该标记并使用原始 URL
        if (originalUrl.toString().contains("#url_ignore")) {
            return chain.proceed(stripIgnoreMarker(requestBuilder, originalUrl.toString()))
        }

        // 检查是否有 `ksdomain` 头
        val ksDomainHeaders = originalRequest.headers("ksdomain")
        // Only the first ksdomain value is used as the lookup key. The header is removed before
        // the lookup, so it never reaches the server even when the lookup fails.
        if (ksDomainHeaders.isNotEmpty()) {
            // 移除 `ksdomain` 头
            requestBuilder.removeHeader("ksdomain")

            // 获取新的域名并合并
            val newDomain = FrameConfig.instance.extraHeaders[ksDomainHeaders[0]]?.toHttpUrlOrNull()
            // A missing key or a value that does not parse as a URL gives null, and the request
            // falls through to the final proceed.
            if (newDomain != null) {
                val newUrl = originalUrl.newBuilder()
                    .scheme(newDomain.scheme)  // 替换协议
                    .host(newDomain.host)      // 替换主机名
                    .port(newDomain.port)      // 替换端口
                    .build()

                return chain.proceed(requestBuilder.url(newUrl).build())
            }
        } else {
            // 处理没有 `ksdomain` 头的情况，使用默认域名
            FrameConfig.instance.getDomain()?.let { defaultDomain ->
                val newUrl = DomainUrlParser().parseUrl(defaultDomain, originalUrl)
                return chain.proceed(requestBuilder.url(newUrl).build())
            }
        }

        // 默认情况下，直接返回原始请求
        return chain.proceed(requestBuilder.build())
    }

    /**
     * 去掉 URL 的 `#url_ignore` 标记
     *
     * @param requestBuilder 请求构建器
     * @param urlString 包含标记的完整 URL
     * @return 去除标记后的 Request
     */
    private fun stripIgnoreMarker(requestBuilder: Request.Builder, urlString: String): Request {
        // Splitting on the marker and joining the pieces removes every occurrence, e.g.
        // a#url_ignoreb becomes ab.
        val parts = urlString.split("#url_ignore")
        val sb = StringBuffer()
        for (part in parts) {
            sb.append(part)
        }
        return requestBuilder.url(sb.toString()).build()
    }
}
