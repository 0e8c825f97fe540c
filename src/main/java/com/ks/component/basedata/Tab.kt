/*
 * Holds an optional title, type and url and moves them through an Android Parcel as three strings,
 * in that order.
 */
package com.ks.component.basedata

import android.os.Parcel
import android.os.Parcelable

import zx.KeepMarker

@KeepMarker
data class Tab(
        val title: String? = null,
        val type: String? = null,
        val url: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Tab> {
        override fun createFromParcel(parcel: Parcel): Tab {
            // Kotlin evaluates arguments left to right, so the three reads fill title, type and
            // url in their written order. Null strings come back as null.
            return Tab(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Tab?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tab> = Creator()
    }
}
