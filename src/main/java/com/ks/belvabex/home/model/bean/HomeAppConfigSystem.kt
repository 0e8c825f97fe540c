/*
 * Holds three log-upload settings: a batch count, a cache size in entries and an interval in
 * seconds. They travel through a Parcel as three plain ints, and the Parcel constructor reads them
 * back in the order writeToParcel writes them.
 */
package com.ks.belvabex.home.model.bean

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

@KeepMarker
data class HomeAppConfigSystem(
    val logCount: Int = 6,//日志上传：数量（条）
    val logMaxCount: Int = 1000,//日志上传：缓存大小（条）
    val timeInterval: Int = 15//日志上传：时间（秒）
) : Parcelable {
    /**
     * The reads are positional. Reordering either this constructor or writeToParcel alone would
     * silently swap values, for example logCount receiving 1000.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(logCount)
        parcel.writeInt(logMaxCount)
        parcel.writeInt(timeInterval)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeAppConfigSystem> {
        override fun createFromParcel(parcel: Parcel): HomeAppConfigSystem {
            return HomeAppConfigSystem(parcel)
        }

        override fun newArray(size: Int): Array<HomeAppConfigSystem?> {
            return arrayOfNulls(size)
        }
    }
}
