/*
 * Carries one week's theme, its sort position and its single courses through Android Parcels. The
 * writer emits three strings, weekSort, the course count and then each course, and
 * createFromParcel reads them back in that same order, so a new field must go at the same spot in
 * both.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import zx.KeepMarker

@KeepMarker
data class WeekThemeInfoVO(
    val weekThemeId: String? = null,
    val weekThemeName: String? = null,
    val weekThemeIcon: String? = null,
    val weekSort: Int = 0,
    val singleCourseInfos: List<SingleCourseInfoVO>
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<WeekThemeInfoVO> {
        override fun createFromParcel(parcel: Parcel): WeekThemeInfoVO = parcel.run {
            WeekThemeInfoVO(
                readString(),
                readString(),
                readString(),
                readInt(),
                ArrayList<SingleCourseInfoVO>().apply {
                    // Reads the course count written before the list; a count of zero yields an
                    // empty list.
                    repeat(readInt()) {
                        add(parcelableCreator<SingleCourseInfoVO>().createFromParcel(this@run))
                    }
                }
            )

        }

        override fun newArray(size: Int): Array<WeekThemeInfoVO?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        dest.writeString(weekThemeId)
        dest.writeString(weekThemeName)
        dest.writeString(weekThemeIcon)
        dest.writeInt(weekSort)
        dest.writeInt(singleCourseInfos.size)
        singleCourseInfos.forEach {
            // Each course writes itself inline, matching the creator call used when reading.
            it.writeToParcel(dest, flags)
        }
    }
}
