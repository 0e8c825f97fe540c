/*
 * Holds one unit type's colors, icon and opening media as Parcelable data, so it can be passed in
 * an Intent or Bundle.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Icon, audio, cartoon and description each come as a name, URL and local path; every field may be
 * null, and reviewFlag defaults to 0.
 */
@Parcelize
data class UnitTypeInfo(
    val endColorValue: String?,
    val iconName: String?,
    val iconUrl: String?,
    val iconLocalPath: String?,
    val id: Int?,
    val openAudioName: String?,
    val openAudioUrl: String?,
    val openAudioLocalPath: String?,
    val openCartoonDescFileName: String?,
    val openCartoonDescFileUrl: String?,
    val openCartoonDescFileLocalPath: String?,
    val openCartoonName: String?,
    val openCartoonUrl: String?,
    val openCartoonLocalPath: String?,
    val startColorValue: String?,
    val status: Int?,
    val subject: Int?,
    val unitTypeName: String?,
    val reviewFlag:Int? = 0,
):Parcelable
