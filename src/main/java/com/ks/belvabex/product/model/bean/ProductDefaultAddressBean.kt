/*
 * Holds one delivery address with its owner, receiver, region codes and names, plus default and
 * selected flags, and parcels it. Constructor defaults fill omitted values with -1 or empty
 * strings, yet parcelling keeps explicit nulls distinct from those defaults. writeToParcel and
 * Creator.createFromParcel must list all thirteen fields in the same order.
 */
package com.ks.belvabex.product.model.bean

import android.os.Parcel
import android.os.Parcelable

import zx.KeepMarker

import parcelint.IntParcelWriter

import parcellong.LongParcelWriter

/**
 * 默认地址
 */
@KeepMarker
data class ProductDefaultAddressBean(
    val addrId: Long? = -1L,
    val userId: Long? = -1L,
    val receiver: String? = "",
    var mobile: String? = "",
    var provinceCode: Int? = -1,
    var provinceName: String? = "",
    var cityCode: Int? = -1,
    var cityName: String? = "",
    var countyCode: Int? = -1,
    var countyName: String? = "",
    var addr: String? = "",
    var defaults: Boolean = false,
    var selected: Boolean = false,
):Parcelable{

    /**
     * Long and Int fields go behind a leading marker, with a lone 0 written for null. Strings rely
     * on Parcel's own null handling in writeString.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        addrId?.let {
            LongParcelWriter.writeFlagged(dest, 1, it)
        } ?: dest.writeInt(0)
        userId?.let {
            LongParcelWriter.writeFlagged(dest, 1, it)
        } ?: dest.writeInt(0)
        dest.writeString(receiver)
        dest.writeString(mobile)
        provinceCode?.let {
            IntParcelWriter.writeFlagged(dest, 1, it)
        } ?: dest.writeInt(0)
       dest.writeString(provinceName)
        cityCode?.let {
            IntParcelWriter.writeFlagged(dest, 1, it)
        } ?: dest.writeInt(0)
        dest.writeString(cityName)
        countyCode?.let {
            IntParcelWriter.writeFlagged(dest, 1, it)
        } ?: dest.writeInt(0)
        dest.writeString(countyName)
        dest.writeString(addr)
        // Booleans are written as 1 or 0 with no marker, and the reader turns any nonzero int into
        // true.
        dest.writeInt(if (defaults) 1 else 0)
        dest.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProductDefaultAddressBean> {
        override fun createFromParcel(parcel: Parcel): ProductDefaultAddressBean {
            // Positional arguments must match the write order. A nonzero marker before addrId,
            // userId or any of the three codes makes it read the value. Marker 0 yields null
            // rather than the -1 constructor default.
            return ProductDefaultAddressBean(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<ProductDefaultAddressBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDefaultAddressBean> = Creator()
    }

}
