/*
 * A Parcelable banner entry with image, ad, jump and product fields; only adId, sort and name have
 * defaults.
 */
package com.ks.belvabex.home.model.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import zx.KeepMarker

/**
 * バナー
 */
@KeepMarker
@Parcelize
data class Banner(
    val imgUrl: String?,
    val adId: String? = null,
    val jumpType: Int?,
    val jumpUrl: String?,
    val productId: String?,
    val sort: Int? = 0,
    val name: String? = ""
) : Parcelable {
    /**
     * These are plain vals, not const, so Java reads them through Companion getters.
     */
    companion object {
        val BANNER_TYPE_PRODUCT = 1
        val BANNER_TYPE_WEB = 2
    }
}
