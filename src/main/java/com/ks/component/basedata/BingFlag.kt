/*
 * Parcels a nullable boolean using two ints: a presence flag, then 1 or 0 for the value.
 */
package com.ks.component.basedata

import android.os.Parcel
import android.os.Parcelable

data class BingFlag(
    val showBindMobileFlag: Boolean?
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes a single 0; true writes 1, 1 and false writes 1, 0, which createFromParcel
        // turns back into null, true and false.
        if (showBindMobileFlag != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (showBindMobileFlag!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<BingFlag> {
        override fun createFromParcel(parcel: Parcel): BingFlag {
            return BingFlag(
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<BingFlag?> {
            return arrayOfNulls(size)
        }
    }
}
