/*
 * Error codes: a raw third-party SDK code, one of our own codes reusing its number, or one fixed
 * unknown-error code.
 */
package com.ks.frame.evaluate

sealed class ErrCode (open val code:Int) {
    //第三方sdk的错误码
    data class THIRD_SDK_ERROR_CODE(override val code: Int) :ErrCode(code)

    //自己添加的错误码
    data class OUR_ERROR_CODE(val errorCode:OurErrorCode) : ErrCode(errorCode.code)

    //第三方sdk的未知错误
    object THIRD_SDK_UNKNOW_ERROR : ErrCode(0x11111111)
}
