/*
 * Holds one pet resource descriptor and lets it cross Android component boundaries as a
 * Parcelable. It carries full, incremental and base zip URLs, each paired with an MD5 string, plus
 * a version, a pet id and an isFull flag. writeToParcel and CREATOR.createFromParcel must keep the
 * same field order and types, because a Parcel reads values back by position, not by name.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcel
import android.os.Parcelable

import zx.KeepMarker

@KeepMarker
data class PeltaTiaBean(
    val fullUrl: String? = null,
    val version: Long = 0L,
    val petId: Long = 0L,
    val fullMd5Str: String? = null,
    val incrementUrl: String? = null,
    val incrementMd5Str: String? = null,
    val baseZipUrl: String? = null,
    val baseMd5Str: String? = null,
    val isFull: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The nullable strings are written as they are: Parcel.writeString accepts null and readString
     * returns it, so absent URLs and MD5 strings survive the round trip as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fullUrl)
        dest.writeLong(version)
        dest.writeLong(petId)
        dest.writeString(fullMd5Str)
        dest.writeString(incrementUrl)
        dest.writeString(incrementMd5Str)
        dest.writeString(baseZipUrl)
        dest.writeString(baseMd5Str)
        dest.writeInt(isFull)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeltaTiaBean> = object : Parcelable.Creator<PeltaTiaBean> {
            override fun createFromParcel(parcel: Parcel): PeltaTiaBean {
                return PeltaTiaBean(
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PeltaTiaBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
