/*
 * Holds an article's id, name, text content and linked media id, all nullable and defaulting to
 * null.
 */
package com.ks.belvabex.audio.model.bean

data class MediaArticle(
    val articleId: Long? = null,
    val articleName: String? = null,
    val content: String? = null,
    val mediaId: Long? = null
)
