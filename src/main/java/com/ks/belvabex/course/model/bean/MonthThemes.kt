/*
 * Pairs a period id with its month themes and parcels the id, then a flag for whether the list is
 * null, then the count and each item through MonthThemeInfoVOs. CREATOR reads these in the same
 * order, so a null list stays null and an empty list comes back empty.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

@KeepMarker
data class MonthThemes(
    val periodId: String? = null,
    val monthThemeInfos: List<MonthThemeInfoVOs>? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(periodId)
        if (monthThemeInfos == null) {
            // A 0 flag marks a null list, and no count follows it.
            dest.writeInt(0)
        } else {
            // presence flag, then the element count
            dest.writeInt(1)
            dest.writeInt(monthThemeInfos.size)
            monthThemeInfos.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MonthThemes> {
            override fun createFromParcel(s: Parcel): MonthThemes {
                val periodId = s.readString()
                // For example, flag 1 and count 2 lead to reading two items, while flag 0 yields
                // null.
                val monthThemeInfos = if (s.readInt() == 0) null else {
                    val size = s.readInt()
                    val list = ArrayList<MonthThemeInfoVOs>(size)
                    for (i in 0 until size) {
                        // Each item consumes exactly its three strings, which keeps the next read
                        // aligned.
                        list.add(MonthThemeInfoVOs.CREATOR.createFromParcel(s))
                    }
                    list
                }
                return MonthThemes(periodId, monthThemeInfos)
            }

            override fun newArray(size: Int): Array<MonthThemes?> {
                return arrayOfNulls(size)
            }
        }
    }
}
