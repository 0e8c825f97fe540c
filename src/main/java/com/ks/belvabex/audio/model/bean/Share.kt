/*
 * Holds the nullable cover, link, subtitle and title of a share.
 */
package com.ks.belvabex.audio.model.bean

data class Share(
    val cover: String? = null,
    val link: String? = null,
    val subTitle: String? = null,
    val title: String? = null,
)
