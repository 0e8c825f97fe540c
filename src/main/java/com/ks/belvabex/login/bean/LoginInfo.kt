package com.ks.belvabex.login.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 已经登陆，不需要绑定手机号且已经绑定手机号
 */
@Parcelize
data class LoginInfo(
    var openid: String?,
    var nickname: String?,
    var headImgUrl: String?,
    var unionId: String?,
    var channelId: String?,
    var phoneModel: String?,
    var sex: String?,
    var birthday: String?,
) : Parcelable
