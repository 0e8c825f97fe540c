/*
 * Parcels a tab's id, name and local position. Each nullable number is written as a 0/1 presence
 * flag, followed by its value only when present.
 */
package com.ks.belvabex.home.model.bean

import android.os.Parcel
import android.os.Parcelable

import zx.KeepMarker

@KeepMarker
data class Tab(
    val tabId: Long? = 0,
    val tabName: String? = null,
    var pointLocalPosition: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (null == tabId) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(tabId)
        }
        dest.writeString(tabName)
        if (null == pointLocalPosition) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pointLocalPosition!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<Tab> {
        override fun createFromParcel(parcel: Parcel): Tab {
            // Kotlin evaluates arguments left to right, so these reads consume flag, id, name,
            // flag and position in the same order writeToParcel wrote them.
            return Tab(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Tab?> {
            return arrayOfNulls(size)
        }
    }
}
