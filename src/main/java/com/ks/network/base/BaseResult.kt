/*
 * Sealed outcome type in which Success carries data, a code and a message, and Error carries a
 * code and a throwable.
 */
package com.ks.network.base

import androidx.annotation.Keep

@Keep
sealed class BaseResult<out T> {

    @Keep
    data class Success<out T>(val data: T? = null, val code: Int = 0, val message: String = "", val toast: String? ) : BaseResult<T>()

    @Keep
    data class Error(val code : Int = -1, val exception: Throwable): BaseResult<Nothing>()

    /**
     * True only for Success with code 0, so every Error gives false.
     */
    val isOk
        get() = this is Success && this.code == 0

    override fun toString(): String {
        return when (this) {
            is Success<T> -> "Success[data=$data]"
            is Error -> "${this.code},Error[exception=$exception]"
        }
    }
}
