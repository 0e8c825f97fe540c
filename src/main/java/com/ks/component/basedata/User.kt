package com.ks.component.basedata

import android.os.Parcel
import android.os.Parcelable

data class User(
    var userId: String? = null,
    var appUserId: String? = null,
    var nickname: String? = null,
    var headImgUrl: String? = null,
    var sex: String? = null,
    var birthday: String? = null,
    var age: String? = null,
    var mobile: String? = null,
    var firstLogin: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match the constructor argument order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(appUserId)
        parcel.writeString(nickname)
        parcel.writeString(headImgUrl)
        parcel.writeString(sex)
        parcel.writeString(birthday)
        parcel.writeString(age)
        parcel.writeString(mobile)
        parcel.writeInt(if (firstLogin == null) -1 else if (firstLogin == true) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it < 0) null else it == 1 }
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
