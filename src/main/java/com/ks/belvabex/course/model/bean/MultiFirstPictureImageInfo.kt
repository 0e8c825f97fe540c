/*
 * Carries one entry's remote image and voice URLs, their names, and its local image, voice and
 * cover file paths.
 */
package com.ks.belvabex.course.model.bean

import java.io.Serializable

/**
 * Every field defaults to null or false, so callers may set any subset.
 */
data class MultiFirstPictureImageInfo(
    val contentImageUrl: String?=null,
    val contentImageUrlName: String?=null,
    val contentVoiceUrl: String?=null,
    val contentVoiceUrlName: String?=null,
    val contentImageLocalPath: String? = null,
    val contentVoiceLocalPath: String? =null,
    val coverLocalPath: String?=null,
    val coverVoiceLocalPath: String?=null,
    val isFirstCorver:Boolean=false
    ):Serializable
