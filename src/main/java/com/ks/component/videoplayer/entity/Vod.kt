/*
 * Holds a video id, an access token and its expiry value as a Parcelable. The parcel holds vid,
 * token, then tokenExpires, and createFromParcel reads them back in that same order. VideoAuthBean
 * relies on this order when it embeds a Vod inline.
 */
package com.ks.component.videoplayer.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import zx.KeepMarker

@Keep
@KeepMarker
data class Vod(
        val vid: String,
        val token: String,
        val tokenExpires: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeString(vid)
        p0.writeString(token)
        p0.writeInt(tokenExpires)
    }

    companion object CREATOR : Parcelable.Creator<Vod> {
        override fun createFromParcel(parcel: Parcel): Vod {
            // Both string reads use !!, so a null string in the parcel throws here.
            val vid = parcel.readString()!!

            val token = parcel.readString()!!

            val tokenExpires = parcel.readInt()

            return Vod(vid, token, tokenExpires)
        }

        override fun newArray(size: Int): Array<Vod?> = arrayOfNulls(size)
    }
}
