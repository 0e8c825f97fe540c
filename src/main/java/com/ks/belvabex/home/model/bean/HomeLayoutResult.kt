/*
 * Carries an optional layout and an optional banner through a Parcel. Each object is written as a
 * presence flag followed by that object's own parcel data, and the fields are read back in the
 * same order.
 */
package com.ks.belvabex.home.model.bean

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

@KeepMarker
data class HomeLayoutResult(
    val homeLayout :  HomeLayout? ,
    val homeBanner : HomeBanner?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeLayoutResult> {
            override fun createFromParcel(parcel: Parcel) = HomeLayoutResult(
                if (parcel.readInt() == 0) null else HomeLayout.CREATOR.createFromParcel(parcel),
              if (parcel.readInt() != 0) HomeBanner.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size: Int) = arrayOfNulls<HomeLayoutResult>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (homeLayout == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            homeLayout.writeToParcel(dest, flags)
        }
        // When both fields are null, the parcel holds just 0, 0.
        if (homeBanner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            homeBanner.writeToParcel(dest, flags)
        }
    }
}
