/*
 * Parcelable outcome of a login check that holds finished login details and pending phone-binding
 * details in one mutable object, with every field defaulted.
 */
package com.ks.belvabex.login.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckLoginResult(
    var userId: String? = null,
    var showBindMobileFlag: Boolean = false,
    var loginInfo: LoginInfo? = null,
    var bindMobileInfo: BindMobileInfo? = null,
    var weixinParamAuthBean: WeixinAuthBean? = null,
    var loginType: Int = 2,
) : Parcelable
