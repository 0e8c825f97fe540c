/*
 * Parcelable wrapper for a string-keyed map; each @RawValue entry must be a type Parcel.writeValue
 * supports.
 */
package com.ks.belvabex.base.bean.common

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class Extra(val values: Map<String, @RawValue Any>) : Parcelable
