/*
 * Groups a cover's image and voice URLs, names and local paths with an optional ImageInfo list.
 */
package com.ks.belvabex.course.model.bean

import java.io.Serializable

data class MultipleModule(
    val coverUrl: String?=null,
    val coverUrlName: String?=null,
    val coverLocalPath: String?=null,
    val coverVoiceLocalPath: String?=null,
    val coverVoiceUrl: String?=null,
    val coverVoiceUrlName: String?=null,
    val imageInfos: List<ImageInfo>?=null,
):Serializable
