/*
 * Holds one login account's display and login fields and turns them into a Parcel as five nullable
 * strings, which the CREATOR reads back in the same order to rebuild the object.
 */
package com.ks.component.basedata

import android.os.Parcel
import android.os.Parcelable

data class Account(
     val headImgUrl: String? = null,
     val loginName: String? = null,
     val loginType: String? = null,
     val loginTypeDesc: String? = null,
     val nickname: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(headImgUrl)
        parcel.writeString(loginName)
        parcel.writeString(loginType)
        parcel.writeString(loginTypeDesc)
        parcel.writeString(nickname)
    }

    companion object CREATOR : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account {
            // Reads the five strings in exactly the order writeToParcel wrote them; swapping any
            // two reads would put values into the wrong fields without any error.
            return Account(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }
}
