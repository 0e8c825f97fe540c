/*
 * Carries one month theme's id, name and sort text, and writes them into a Parcel as three strings
 * that CREATOR reads back in the same order.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

@KeepMarker
data class MonthThemeInfoVOs(
    val themeId: String? = null,
    val name: String? = null,
    val sort: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Any of the three strings may be null, and the write order here must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(themeId)
        dest.writeString(name)
        dest.writeString(sort)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MonthThemeInfoVOs> {
            override fun createFromParcel(s: Parcel): MonthThemeInfoVOs {
                // Reads follow the write order, so reordering either side would swap fields.
                val themeId = s.readString()
                val name = s.readString()
                val sort = s.readString()
                return MonthThemeInfoVOs(themeId, name, sort)
            }

            override fun newArray(size: Int): Array<MonthThemeInfoVOs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
