/*
 * Serializable envelope for HTTP replies, kept from shrinking, carrying the payload in data or
 * result plus status flags, codes and a toast.
 */
package com.ks.network.base

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 所有http请求基类
 */
@Keep
data class BaseResponse<T>(
    val code: Int?,
    val data: T? = null,
    val fail: Boolean? = false,
    val success: Boolean? = false,
    val toast: String? = null,
    val errcode: Int?,
    val result: T? = null
) : Serializable {
    var message: String? = null
        private set
}
