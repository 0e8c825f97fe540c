/*
 * Moves an optional token and refresh token through an Android Parcel as two strings, which are
 * written and read in the same order.
 */
package com.ks.component.basedata

import android.os.Parcel
import android.os.Parcelable

import zx.KeepMarker

@KeepMarker
data class TokenBind(
        val token: String? = null,
        val refreshToken: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(refreshToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TokenBind> {
        override fun createFromParcel(parcel: Parcel): TokenBind {
            // Arguments evaluate left to right, so the first read becomes token and the second
            // becomes refreshToken. Swapping them would silently exchange the two values.
            return TokenBind(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TokenBind?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TokenBind> = Creator()
    }

}
