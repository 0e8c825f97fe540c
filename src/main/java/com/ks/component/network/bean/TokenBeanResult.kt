/*
 * Wraps an optional TokenBean for parceling; an int presence flag precedes the nested token's
 * fields, so a null token survives the round trip.
 */
package com.ks.component.network.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import zx.KeepMarker

@Keep
@KeepMarker
data class TokenBeanResult(
    var token: TokenBean?,
    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int flag marks whether a token follows
        val token = this.token
        if (token == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            token.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TokenBeanResult> {
        override fun createFromParcel(parcel: Parcel): TokenBeanResult {
            return TokenBeanResult(
                if (parcel.readInt() == 0) null else TokenBean.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TokenBeanResult?> {
            return arrayOfNulls(size)
        }
    }
}
