/*
 * Patch descriptor holding download URL and MD5; Parcelable for Bundles.
 */
package com.ks.component.hotfix.tinker.network

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HotFixPatchBean(
    var downLoadUrl: String,
    var md5: String
) : Parcelable
