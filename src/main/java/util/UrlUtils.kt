package util

import java.net.URLEncoder

/** Small URL helpers: a query built from parameters, and whether a path names a local file. */
object UrlUtils {
    @JvmStatic
    fun buildUrl(url: String, params: Map<String, String?>?): String {
        if (params.isNullOrEmpty()) return url
        val query = params.entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v ?: "", "UTF-8") }
        return url + (if (url.contains('?')) "&" else "?") + query
    }

    fun isLocalPath(path: String?) = path != null && (path.startsWith("/") || path.startsWith("file:"))
}
