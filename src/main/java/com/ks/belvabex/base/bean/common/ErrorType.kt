/*
 * Errors are either the stateless NetError singleton or an ErrorToast carrying its message.
 */
package com.ks.belvabex.base.bean.common

sealed class ErrorType {
    object NetError : ErrorType()
    data class ErrorToast(val msg: String) : ErrorType()
}
