/*
 * Wraps a call result as Success, with optional data, code, message and toast, or as Error, with a
 * code and a Throwable. isOk is true only for a Success whose code is 0, so a Success with code 1
 * is not ok.
 */
package com.ks.storybase.model.data

import androidx.annotation.Keep

/**
 * 结果封装
 *
 * @param <T> 返回的数据类型
 */
@Keep
sealed class KsResult<out T> {

    @Keep
    data class Success<T>(
        val data: T? = null,
        val code: Int = 0,
        val message: String = "",
        val toast: String? = null
    ) : KsResult<T>()

    @Keep
    data class Error(
        var code: Int = -1,
        val exception: Throwable
    ) : KsResult<Nothing>()

    fun isOk() = this is Success && this.code == 0

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=${this.data}]"
            is Error -> "${this.exception.message}${this.code}]"
            else -> "Other Case"
        }
    }
}
