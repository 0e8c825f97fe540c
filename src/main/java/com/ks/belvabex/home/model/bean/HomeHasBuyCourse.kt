/*
 * Parcels a single nullable purchased flag, writing and reading it as two ints so that null
 * survives the round trip.
 */
package com.ks.belvabex.home.model.bean

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

@KeepMarker
data class HomeHasBuyCourse(
    val alreadyBuy: Boolean?,

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence flag first, then the value as 0/1
        if (alreadyBuy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (alreadyBuy) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<HomeHasBuyCourse> {
        override fun createFromParcel(parcel: Parcel): HomeHasBuyCourse {
            return parcel.run {
                // Reads the presence int first; only when it is nonzero is a second int read, and
                // any nonzero value there means true.
                HomeHasBuyCourse(if (readInt() == 0) null else readInt() != 0)
            }
        }

        override fun newArray(size: Int): Array<HomeHasBuyCourse?> {
            return arrayOfNulls(size)
        }
    }
}
