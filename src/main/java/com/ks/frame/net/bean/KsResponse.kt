/*
 * Holds a network response body; every field is nullable and most have defaults.
 */
package com.ks.frame.net.bean

import androidx.annotation.Keep

@Keep
data class KsResponse<T>(
    val code: Int?,
    val message: String? = "",
    val data: T? = null,
    val fail: Boolean? = false,
    val success: Boolean? = false,
    val errcode: Int?,
    val errmsg: String? = "",
    val result: T? = null
)
