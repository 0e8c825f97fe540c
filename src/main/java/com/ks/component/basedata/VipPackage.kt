/*
 * Holds the nullable fields of one VIP purchase option and moves them through an Android Parcel.
 * writeToParcel writes all eleven fields in declaration order, and CREATOR.createFromParcel reads
 * them back in that same order. Adding, removing or reordering a field therefore means changing
 * both methods together. Strings travel through writeString/readString, which carry null, while
 * the nullable Boolean uses a leading marker int.
 */
package com.ks.component.basedata

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

@KeepMarker
data class VipPackage(
    val cardBasicId: String? = null,
    val cardOriginPrice: String? = null,
    val cardPrice: String? = null,
    val cardTitle: String? = null,
    val cardType: String? = null,
    val isAdvertise: Boolean? = null,
    val isMonthly: String? = null,
    val linkUrl: String? = null,
    val productId: String? = null,
    val subTitle: String? = null,
    val tagUrl: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardBasicId)
        parcel.writeString(cardOriginPrice)
        parcel.writeString(cardPrice)
        parcel.writeString(cardTitle)
        parcel.writeString(cardType)
        // A present value is written as a 1 marker followed by the value; an absent one as a single 0
        parcel.writeInt(
            isAdvertise?.let {
                parcel.writeInt(1)
                it
            }.let { if (it != null) if (it) 1 else 0 else 0 }
        )
        parcel.writeString(isMonthly)
        parcel.writeString(linkUrl)
        parcel.writeString(productId)
        parcel.writeString(subTitle)
        parcel.writeString(tagUrl)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipPackage> {
        override fun createFromParcel(parcel: Parcel): VipPackage {
            // Reads in exact write order; the sixth argument consumes one int for null or two for
            // a Boolean, e.g. 1,0 becomes false.
            return VipPackage(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VipPackage?> {
            return arrayOfNulls(size)
        }
    }


}
