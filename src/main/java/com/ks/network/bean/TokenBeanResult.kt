/*
 * Parcelable wrapper holding one nullable, reassignable TokenBean under the name token.
 */
package com.ks.network.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TokenBeanResult(
    var token: TokenBean?
) : Parcelable
