/*
 * Parcelable wrapper around one nullable Lists value, which @Keep preserves during code shrinking.
 */
package com.ks.network.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class HttpConfig(val config: Lists?) : Parcelable
