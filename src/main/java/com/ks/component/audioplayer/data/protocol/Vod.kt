/*
 * Holds a vid, a token and its tokenExpires value as a Parcelable. PlayerAuthBean reads it back
 * through CREATOR after a presence flag.
 */
package com.ks.component.audioplayer.data.protocol

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Vod(
    val vid: String,
    val token: String,
    val tokenExpires: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vid)
        parcel.writeString(token)
        parcel.writeInt(tokenExpires)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Vod> = Creator()
    }

    class Creator : Parcelable.Creator<Vod> {
        override fun createFromParcel(parcel: Parcel): Vod {
            // Reads vid, token and tokenExpires in the order writeToParcel wrote them; a null
            // string for either throws.
            return Vod(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<Vod?> {
            return arrayOfNulls(size)
        }
    }
}
