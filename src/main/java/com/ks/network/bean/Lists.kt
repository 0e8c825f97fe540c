/*
 * Parcelable pair of nullable string lists, pems and cers, whose parceling code @Parcelize
 * generates.
 */
package com.ks.network.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Lists(
    val pems: List<String>?,
    val cers: List<String>?
) : Parcelable
