/*
 * Holds remote image and voice URLs with their names, plus local paths for content, voice and
 * cover files. Every field is optional and defaults to null, and Serializable lets an instance
 * travel through Java serialization.
 */
package com.ks.belvabex.course.model.bean

import java.io.Serializable

data class ImageInfo(val contentImageUrl: String? = null, val contentImageUrlName: String? = null,
              val contentVoiceUrl: String? = null, val contentVoiceUrlName: String? = null,
                     val contentImageLocalPath: String? = null,
                     val contentVoiceLocalPath: String? = null, val coverLocalPath: String? = null,
                     val coverVoiceLocalPath: String? = null): Serializable
