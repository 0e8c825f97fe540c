/*
 * Holds one entry's remote image and voice URLs with names, plus its local image, voice and cover
 * paths.
 */
package com.ks.belvabex.course.model.bean

import java.io.Serializable

/**
 * As a data class, instances compare on all nine fields, and copy() can change any of them.
 */
data class MultiPictureImageInfo(
    val contentImageUrl: String?=null,
    val contentImageUrlName: String?=null,
    val contentVoiceUrl: String?=null,
    val contentVoiceUrlName: String?=null,
    val contentImageLocalPath: String?=null,
    val contentVoiceLocalPath: String?=null,
    val coverLocalPath: String?=null,
    val coverVoiceLocalPath: String?=null,
    val isFirstCorver:Boolean=false
    ):Serializable
