/*
 * Parcelable picture and audio URLs with optional local file paths, both defaulting to empty
 * strings.
 */
package com.ks.belvabex.base.bean.course

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class KeepPetBean(
    val picUrl: String,
    val audioUrl: String,
    val picUrlLocalPath: String? = "",
    val audioUrlLocalPath: String? = "",
) : Parcelable
