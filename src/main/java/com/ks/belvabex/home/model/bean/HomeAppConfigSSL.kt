/*
 * Wraps a non-null list of strings as a Parcelable, written and read back as a single string list.
 */
package com.ks.belvabex.home.model.bean

import android.os.Parcel
import android.os.Parcelable

import zx.KeepMarker

@KeepMarker
data class HomeAppConfigSSL(val pems: List<String>) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeAppConfigSSL> = object : Parcelable.Creator<HomeAppConfigSSL> {
            override fun createFromParcel(`in`: Parcel): HomeAppConfigSSL {
                // The !! holds for parcels written by this class, because writeToParcel writes the
                // non-null pems list, so the read never returns null.
                return HomeAppConfigSSL(`in`.createStringArrayList()!!)
            }

            override fun newArray(size: Int): Array<HomeAppConfigSSL?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(pems)
    }
}
