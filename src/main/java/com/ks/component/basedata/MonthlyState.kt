/*
 * Holds two optional strings, content and title, and moves them through an Android Parcel.
 * writeToParcel writes content first and then title, and the Creator reads them back in that
 * order. The constructor's argument order must therefore match the write order.
 */
package com.ks.component.basedata

import android.os.Parcel
import android.os.Parcelable

import zx.KeepMarker

@KeepMarker
data class MonthlyState(
        val content: String? = null,
        val title: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MonthlyState> {
        override fun createFromParcel(parcel: Parcel): MonthlyState {
            return MonthlyState(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<MonthlyState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MonthlyState> = Creator()
    }
}
