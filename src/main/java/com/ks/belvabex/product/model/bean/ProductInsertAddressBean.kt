/*
 * Carries one optional address id through an Android Parcel. writeToParcel writes a presence flag
 * and then the id, and Creator.createFromParcel reads them back in the same order, so the two
 * methods must change together.
 */
package com.ks.belvabex.product.model.bean

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

/**
 * 住址列表拓展
 */
@KeepMarker
data class ProductInsertAddressBean(
    val addrId: Long? = -1
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 0 marks a missing id, 1 is followed by the id itself
        if (addrId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(addrId)
        }
    }

    class Creator : Parcelable.Creator<ProductInsertAddressBean> {
        override fun createFromParcel(parcel: Parcel): ProductInsertAddressBean {
            // readLong runs only when the flag is nonzero, so a null id takes up a single int,
            // while the default -1 round-trips as -1.
            return ProductInsertAddressBean(
                if (parcel.readInt() == 0) null else parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<ProductInsertAddressBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductInsertAddressBean> = Creator()
    }
}
