/*
 * Carries the pet id and version of a request as a Parcelable made of two longs. writeToParcel
 * writes petId and then version, and createFromParcel reads them back in that order. Swapping the
 * order on either side would silently exchange the two values.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcel
import android.os.Parcelable

import zx.KeepMarker

@KeepMarker
data class PeltaTiaRequestBean(
    val petId: Long,
    val version: Long
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(petId)
        dest.writeLong(version)
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PeltaTiaRequestBean> =
            object : Parcelable.Creator<PeltaTiaRequestBean> {
                override fun createFromParcel(parcel: Parcel): PeltaTiaRequestBean {
                    return PeltaTiaRequestBean(
                        parcel.readLong(),
                        parcel.readLong()
                    )
                }

                override fun newArray(size: Int): Array<PeltaTiaRequestBean?> {
                    return arrayOfNulls(
                        size
                    )
                }
            }
    }
}
