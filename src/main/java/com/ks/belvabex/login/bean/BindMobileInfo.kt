package com.ks.belvabex.login.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 已经登陆,但还未绑定手机号
 */
@Parcelize
data class BindMobileInfo(
    var isSkip: Boolean,
    var bindMobileText: String?
) : Parcelable
