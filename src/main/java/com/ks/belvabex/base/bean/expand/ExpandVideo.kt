/*
 * Holds one video entry, used as the left or right video of a floor row, and can be passed in
 * Android bundles.
 */
package com.ks.belvabex.base.bean.expand

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property, including the mutable collectNameLocal, into the
 * parcel.
 */
@Parcelize
data class ExpandVideo(
    val collectId: String?,
    val contentId: String?,
    val coverFlag: Int,
    val coverImgUrl: String?,
    val lockType: Int,
    val name: String?,
    var collectNameLocal: String?
) : Parcelable
