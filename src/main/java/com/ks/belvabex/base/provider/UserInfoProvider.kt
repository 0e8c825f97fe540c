/*
 * ARouter service contract for the current user: read the User, its JSON, id and head image, check
 * login state, save or clear account info, start login, and log out as a suspend call.
 */
package com.ks.belvabex.base.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.ks.component.basedata.AccoutInfo
import com.ks.component.basedata.User

interface UserInfoProvider:IProvider {
    fun getUser(): User?
    fun getUserJson(): String?
    fun clearUserInfo()
    fun login()
    /**
     * The Boolean? return lets a null result differ from an explicit false.
     */
    suspend fun loginOut(): Boolean?
    fun getUserId(): Int?
    fun getUserHeadImgUrl(): String?
    fun isLogined(): Boolean
    fun saveUser(userinfo: AccoutInfo)
}
