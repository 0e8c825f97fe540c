package com.ks.lib.utils

/**
 * Image URL helpers for the object store's image processing.
 */
class UrlConvertor {
    companion object {
        /**
         * The URL of [url] resized on the server to [width] x [height] px (x-oss-process resize);
         * a non-http URL or a size of 0 leaves it as it is.
         */
        fun counvertUrl(url: String?, width: Int, height: Int): String? {
            if (url.isNullOrEmpty() || !url.startsWith("http") || width <= 0 || height <= 0) return url
            if (url.contains("x-oss-process=")) return url
            val separator = if (url.contains("?")) "&" else "?"
            return "$url${separator}x-oss-process=image/resize,w_$width,h_$height"
        }
    }
}
