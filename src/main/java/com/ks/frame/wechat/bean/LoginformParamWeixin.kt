/*
 * Mutable holder for a WeChat user's profile fields plus an error code and message. Every field is
 * optional and errorCode defaults to 0. @Keep preserves it through code shrinking.
 */
package com.ks.frame.wechat.bean

import androidx.annotation.Keep

@Keep
data class LoginformParamWeixin(
    var openid: String? = null,
    var nickname: String? = null,
    var sex: String? = null,
    var birthday: String? = null,
    var province: String? = null,
    var city: String? = null,
    var country: String? = null,
    var headImgUrl: String? = null,
    var unionId: String? = null,
    var language: String? = null,
    var privilege: String? = null,
    var errorCode: Int =0,
    var errorMsg: String? = null
)
