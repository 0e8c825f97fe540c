/*
 * Wraps one media address as a Parcelable whose parcel form is just that string. VideoAuthBean
 * embeds it by calling these methods directly, so this layout is part of that bean's layout.
 */
package com.ks.component.videoplayer.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import zx.KeepMarker

@Keep
@KeepMarker
data class UrlInfo(
        val mediaUrl: String
) : Parcelable {
    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeString(this.mediaUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UrlInfo> {
        /**
         * The !! throws if the parcel holds a null string at this position.
         */
        override fun createFromParcel(parcel: Parcel): UrlInfo = UrlInfo(mediaUrl = parcel.readString()!!)

        override fun newArray(size: Int): Array<UrlInfo?> = arrayOfNulls(size)
    }
}
