package com.ks.component.basedata

import android.os.Parcel
import android.os.Parcelable

/**
 * The user part of an account bind/change/token-refresh answer (AccoutBind).
 */
data class UserBind(
    val userId: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
    }

    companion object CREATOR : Parcelable.Creator<UserBind> {
        override fun createFromParcel(parcel: Parcel): UserBind {
            return UserBind(parcel.readString())
        }

        override fun newArray(size: Int): Array<UserBind?> {
            return arrayOfNulls(size)
        }
    }
}
