/*
 * Exposes the logged-in user state kept in UserInfoHolder through the routed UserInfoProvider
 * interface, handing every read and write to that holder. Logout suspends until the server call
 * reports back through LogoutCallback, which clears the stored user on success. login does not
 * authenticate: it only tags crash reports with the user id and posts a sign-in event.
 */
package com.ks.belvabex.login.providerimpl

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.ks.component.basedata.AccoutInfo
import com.ks.component.basedata.User
import com.ks.belvabex.audio.utils.BusMessageSender
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.login.bean.UserInfoHolder
import com.tencent.bugly.crashreport.CrashReport

import account.request.MessageService

import app.holder.EventBusHolder

import kotlinx.coroutines.suspendCancellableCoroutine
import com.ks.belvabex.base.bean.eventbus.BusMsg

@Route(path = "/belvabex_module_login/userinfo_provider")
class UserInfoProviderImpl : UserInfoProvider {
    override fun init(context: Context?) {
        UserInfoHolder.init()
    }

    override fun isLogined(): Boolean {
        return UserInfoHolder.isLogined()
    }

    override fun getUserId(): Int? {
        return UserInfoHolder.getLoginedUserId()
    }

    override fun getUserJson(): String? {
        return UserInfoHolder.accoutJson
    }

    override fun getUser(): User? {
        return UserInfoHolder.getLoginedUser()
    }

    override fun clearUserInfo() {
        UserInfoHolder.clearUserInfo()
    }

    override fun saveUser(userinfo: AccoutInfo) {
        // Both the Gson JSON string and the account object are handed to the holder.
        UserInfoHolder.saveUser(Gson().toJson(userinfo), userinfo)
    }

    override fun getUserHeadImgUrl(): String? {
        // Null means either no logged-in user or a user without a head image URL.
        return UserInfoHolder.getLoginedUser()?.headImgUrl
    }

    override suspend fun loginOut(): Boolean {
        // The caller stays suspended until LogoutCallback resumes it. No cancellation handler is
        // registered, so cancelling the caller does not stop the logout request.
        return suspendCancellableCoroutine { continuation ->
            MessageService(0).logout(listener =
                LogoutCallback(
                    continuation,
                    this@UserInfoProviderImpl
                )
            )
        }
    }

    override fun  login() {
        // Crash reports get a user id only when one is stored; otherwise no id is set.
        if(getUserId() != null) {
            CrashReport.setUserId(getUserId()?.toString())
        }
        // Nothing is posted when no EventBusHolder instance exists.
        EventBusHolder.getInstance()?.let {
            BusMessageSender.post(BusMsg.SIGN_IN,  null , it);
        }
    }
}
