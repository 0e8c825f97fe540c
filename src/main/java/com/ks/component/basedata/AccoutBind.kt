/*
 * Pairs an optional user binding with an optional token binding so they can be sent in a Parcel.
 * Each field is written as a 1 or 0 presence flag, followed by its own data only when present, and
 * createFromParcel reads flag and data in that same order.
 */
package com.ks.component.basedata

import android.os.Parcel
import android.os.Parcelable

data class AccoutBind(
    val user: UserBind? = null,
    val token: TokenBind? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag lets the reader tell a missing user from one whose data follows; for example, a
        // null user with a set token writes 0, then 1, then the token's data.
        if (user != null) {
            parcel.writeInt(1)
            user.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (token != null) {
            parcel.writeInt(1)
            token.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<AccoutBind> {
        override fun createFromParcel(parcel: Parcel): AccoutBind {
           // Kotlin evaluates these arguments left to right, so the user's flag and data are read
           // before the token's, matching the write order.
           return AccoutBind(
               if (parcel.readInt() != 0)  UserBind.CREATOR.createFromParcel(parcel) else  null,
               if (parcel.readInt() != 0)  TokenBind.CREATOR.createFromParcel(parcel) else  null
               )

        }

        override fun newArray(size: Int): Array<AccoutBind?> {
            return arrayOfNulls(size)
        }
    }
}
