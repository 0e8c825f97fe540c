/*
 * Carries an item's id, icon string and title as nullable strings that are written to and read
 * from a Parcel in that fixed order.
 */
package com.ks.component.basedata

import android.os.Parcel
import android.os.Parcelable

data class CardRight(
    val id: String? = null,
    val lightIcon: String? = null,
    val title: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(lightIcon)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<CardRight> {
        override fun createFromParcel(parcel: Parcel): CardRight {
            // The reads follow the constructor's parameter order, matching writeToParcel; a null
            // written by writeString comes back as null.
            return CardRight(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CardRight?> {
            return arrayOfNulls(size)
        }
    }
}
