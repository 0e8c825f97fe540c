/*
 * Pairs a picture URL and an audio URL with an optional local file path for each.
 */
package com.ks.belvabex.course.model.bean

data class PetResult(
    val picUrl: String? = null,//图片地址
    val audioUrl: String? = null,//音频地址
    val picUrlLocalPath: String? = null,
    val audioUrlLocalPath: String? = null
)
