/*
 * Wraps one optional BingFlag so it can pass through an Android Parcel. writeToParcel emits an int
 * flag and, when it is set, the nested value, and the Creator reads the same flag to decide
 * whether to rebuild that value.
 */
package com.ks.component.basedata

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

@KeepMarker
data class CheckBindMobile(
        val bind: BingFlag? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag followed by the nested value
        if (bind != null) {
            parcel.writeInt(1)
            bind.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CheckBindMobile> {
        override fun createFromParcel(parcel: Parcel): CheckBindMobile {
            // A zero flag yields null and nothing more is read, so the flag has to be consumed
            // before BingFlag.CREATOR touches the parcel.
            return CheckBindMobile(if (parcel.readInt() != 0) BingFlag.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<CheckBindMobile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckBindMobile> = Creator()
    }
}
