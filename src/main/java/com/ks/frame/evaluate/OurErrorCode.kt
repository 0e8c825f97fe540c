/*
 * App-defined error codes. Each is a singleton carrying a fixed number that ErrCode can wrap.
 */
package com.ks.frame.evaluate

/**
 * 大于10000000为自己要定义的错误码
 * 小于10000000的为第三方sdk错误码
 */
sealed class OurErrorCode(val code: Int) {

    object RECORDING_CANT_RECORD_AGAIN : OurErrorCode(10000001)
    object ERROR_JSON_EXCEPTION : OurErrorCode(10000002)
}
