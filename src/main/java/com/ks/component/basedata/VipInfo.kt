/*
 * Wraps an optional Vip and parcels it as a presence flag followed by Vip's own layout written
 * inline. Any change to Vip's field order therefore also changes how this type reads back.
 */
package com.ks.component.basedata

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

@KeepMarker
data class VipInfo(
    val userVip: Vip? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 非空时先写入标记 1，再写入 Vip 内容
        if (userVip != null) {
            parcel.writeInt(1)
            userVip.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipInfo> {
        override fun createFromParcel(parcel: Parcel): VipInfo {
            // Vip is read from the same parcel directly after the flag, with no length prefix, so
            // Vip's reader must consume exactly what its writer wrote.
            return VipInfo(if (parcel.readInt() != 0) Vip.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<VipInfo?> {
            return arrayOfNulls(size)
        }
    }

}
