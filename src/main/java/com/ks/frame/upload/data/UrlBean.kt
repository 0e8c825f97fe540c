package com.ks.frame.upload.data

/**
 * Answer of POST open/upload/token/v2: where and how to post one file to the object store.
 */
data class UrlBean(val token: Token? = null) {

    data class Token(
        val host: String? = null,
        val cdn: String? = null,
        val key: String? = null,
        val accessId: String? = null,
        val policy: String? = null,
        val signature: String? = null
    )
}
