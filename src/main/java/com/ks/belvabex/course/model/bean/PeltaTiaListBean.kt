/*
 * Wraps a list of PeltaTiaBean so the whole list can be parcelled at once. The parcel holds an
 * item count followed by each item in PeltaTiaBean's layout. createFromParcel reads the count
 * first, then loops, storing the index returned by the reader each time until it reaches that
 * count.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcel
import android.os.Parcelable

import util.parcel.ParcelListReader

import zx.KeepMarker

@KeepMarker
data class PeltaTiaListBean(
    val list: List<PeltaTiaBean>
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The size goes first so that reading knows how many items follow, and each item uses
     * PeltaTiaBean's own layout.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(list.size)
        for (value in list) {
            value.writeToParcel(dest, flags)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeltaTiaListBean> = object : Parcelable.Creator<PeltaTiaListBean> {
            override fun createFromParcel(parcel: Parcel): PeltaTiaListBean {
                val size0 = parcel.readInt()
                val arr0 = ArrayList<PeltaTiaBean>(size0)
                var index0 = 0
                // The loop ends only when index0 equals size0 exactly. With a count of 0 nothing
                // is read and an empty list is returned.
                while (index0 != size0) {
                    index0 =
                        ParcelListReader.readIntoListAndSum(PeltaTiaBean.CREATOR, parcel, arr0, index0, 1)
                }
                return PeltaTiaListBean(arr0)
            }

            override fun newArray(size: Int): Array<PeltaTiaListBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
