/*
 * Pairs a card type with an optional list of CardRight entries and serializes both through an
 * Android Parcel. writeToParcel writes the list first, handing each entry to CardRight's own
 * writeToParcel, and then writes the type string. CREATOR.createFromParcel reads in that order and
 * rebuilds each entry through CardRight.CREATOR. The CardRight write and read methods must
 * therefore stay symmetric as well.
 */
package com.ks.component.basedata

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

@KeepMarker
data class VipRight(
    val cardRights: List<CardRight>? = null,
    val cardType: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A present list is written as a 1 marker, its size and its items; an absent one as a single 0
        val rights = cardRights
        if (rights != null) {
            parcel.writeInt(1)
            parcel.writeInt(rights.size)
            for (right in rights) {
                right.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(cardType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipRight> {
        override fun createFromParcel(parcel: Parcel): VipRight {
            // A two-item list reads as marker 1, count 2, then two CardRight records; an empty
            // list reads 1,0 and becomes an empty list, not null.
            val list = parcel.readInt().let {
                if (it != 0){
                    val count = parcel.readInt()
                    val rights = ArrayList<CardRight>(count)
                    for (i in 0 until count){
                        rights.add(CardRight.CREATOR.createFromParcel(parcel) as CardRight)
                    }
                    rights
                }else{
                    null
                }
            }
            return VipRight(list, parcel.readString())
        }

        override fun newArray(size: Int): Array<VipRight?> {
            return arrayOfNulls(size)
        }
    }
}
