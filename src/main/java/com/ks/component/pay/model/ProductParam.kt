/*
 * Holds a product id, name, purchase count and type, and lets an instance be written to a Parcel
 * and rebuilt from one. writeToParcel and the Parcel constructor must handle the fields in the
 * same order.
 */
package com.ks.component.pay.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import zx.KeepMarker

@Keep
@KeepMarker
data class ProductParam(

    var productId: String? = null,

    var productName: String? = null,

    var buyCount: Int? = null,
    val type: Int? = null
            ) : Parcelable {
    // Each nullable Int is preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null
                                      ) {
    }

    /**
     * Writes both strings, then for each nullable Int a flag and, if present, its value; for
     * example buyCount = 3 and type = null give 1, 3, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productName)
        // Copied to a local because a mutable property cannot be smart-cast after the null check.
        val buyCount = this.buyCount
        if (buyCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(buyCount)
        }
        val type = this.type
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object through the CREATOR name to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ProductParam> {
        override fun createFromParcel(parcel: Parcel): ProductParam {
            return ProductParam(parcel)
        }

        override fun newArray(size: Int): Array<ProductParam?> {
            return arrayOfNulls(size)
        }
    }
}
