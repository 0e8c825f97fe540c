/*
 * Parcelable holding nullable token and refreshToken strings, both var and so reassignable after
 * construction.
 */
package com.ks.network.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TokenBean(
    var token: String?,
    var refreshToken: String?
) : Parcelable
