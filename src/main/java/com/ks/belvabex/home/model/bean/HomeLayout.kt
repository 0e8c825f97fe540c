/*
 * Carries one page of home layout data and parcels it as four ints followed by an optional list of
 * HomeLayoutList items. writeToParcel and createFromParcel must handle the fields in the same
 * order, and the private list helpers at the end handle the list section.
 */
package com.ks.belvabex.home.model.bean

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

@KeepMarker
data class HomeLayout(
    val totalCount: Int = 0, // 0
    val pageNo: Int = 1, // 1
    val pageSize: Int = 0, // 0
    val hasMore: Boolean = false, // false
    val layoutList: List<HomeLayoutList>?,

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here must mirror the order of the constructor arguments read back in
        // createFromParcel.
        dest.writeInt(totalCount)
        dest.writeInt(pageNo)
        dest.writeInt(pageSize)
        dest.writeInt(if (hasMore) 1 else 0)
        layoutList.writeToList(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<HomeLayout> {
        override fun createFromParcel(parcel: Parcel): HomeLayout {
            return parcel.run {
                HomeLayout(readInt(), readInt(), readInt(), readInt() != 0, HomeLayoutList.CREATOR.readToList(this))
            }
        }

        override fun newArray(size: Int): Array<HomeLayout?> {
            return arrayOfNulls(size)
        }
    }
}

// Presence flag, then the size, then each item
private fun List<HomeLayoutList>?.writeToList(dest: Parcel, flags: Int) {
    if (this == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        dest.writeInt(size)
        for (item in this) {
            item.writeToParcel(dest, flags)
        }
    }
}

/**
 * Returns null when the flag is 0, otherwise reads size items through this creator; an empty
 * non-null list comes back as empty, not null.
 */
private fun Parcelable.Creator<HomeLayoutList>.readToList(parcel: Parcel): List<HomeLayoutList>? {
    if (parcel.readInt() == 0) {
        return null
    }
    val size = parcel.readInt()
    val list = ArrayList<HomeLayoutList>(size)
    for (i in 0 until size) {
        list.add(createFromParcel(parcel))
    }
    return list
}
