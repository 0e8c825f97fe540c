/*
 * Parcelable pair of token strings; writeToParcel and createFromParcel must agree on field order,
 * so adding a field means changing both.
 */
package com.ks.component.network.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import zx.KeepMarker

@Keep
@KeepMarker
data class TokenBean(
    var token: String?,
    var refreshToken: String?,
    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(refreshToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TokenBean> {
        override fun createFromParcel(parcel: Parcel): TokenBean {
            // Reads token then refreshToken, matching the write order; null strings written by
            // writeString read back as null.
            return TokenBean(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TokenBean?> {
            return arrayOfNulls(size)
        }
    }
}
