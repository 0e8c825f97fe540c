/*
 * Wraps a single media URL as a Parcelable. PlayerAuthBean writes it inline after its presence
 * flag and reads it back through CREATOR.
 */
package com.ks.component.audioplayer.data.protocol

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UrlInfo(
    val mediaUrl: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mediaUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UrlInfo> = Creator()
    }

    class Creator : Parcelable.Creator<UrlInfo> {
        override fun createFromParcel(parcel: Parcel): UrlInfo {
            // A null string in the parcel makes this throw instead of building a UrlInfo.
            return UrlInfo(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UrlInfo?> {
            return arrayOfNulls(size)
        }
    }
}
