/*
 * Carries a user's profile between Android components as a Parcel. Every field is nullable with a
 * null default, and only displayUserId and mobile can change after construction.
 */
package com.ks.belvabex.login.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class XTUserInfoVO(
    /**用户Id*/
    val userId: Int? = null,
    /** 用户信息状态 **/
    val userInfoStatus: Int? = null,
    /** 用户的昵称 **/
    val username: String? = null,
    /** 用户的头像地址 **/
    val headImgUrl: String? = null,
    /** 用户的性别 **/
    val sex: String? = null,
    /** 用户的生日 **/
    val birthday: String? = null,
    /** 用户在展示层面的id **/
    var displayUserId: String? = null,
    var mobile: String? = null
) : Parcelable
