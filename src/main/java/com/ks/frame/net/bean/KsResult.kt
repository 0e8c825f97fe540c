/*
 * Models a request outcome as either Success with data, code and message, or Error with a code and
 * exception.
 */
package com.ks.frame.net.bean

import androidx.annotation.Keep

/**
 *@description: 接口请求结果
 */
@Keep
sealed class KsResult<out T> {

    data class Success<out T>(val data: T? = null, val code: Int = 0, val message: String = "") :
        KsResult<T>()

    data class Error(val code: Int = -1, val exception: Exception) : KsResult<Nothing>()

    /**
     * code == 0，为正确返回
     */
    fun isOk() = this is Success && this.code == 0

    /**
     * Error output omits the code; Success output omits code and message.
     */
    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
