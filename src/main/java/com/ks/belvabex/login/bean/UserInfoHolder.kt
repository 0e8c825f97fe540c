/*
 * Keeps the logged-in account in memory and in two preference-backed JSON strings, and decides
 * login state from them. init either migrates a stored legacy user record into the account format
 * or parses the stored account JSON. Later reads parse accoutJson again whenever the cache is
 * null. saveUser replaces or merges into the cache, and clearUserInfo wipes both keys, the cache
 * and the tokens.
 */
package com.ks.belvabex.login.bean

import android.util.Log
import androidx.annotation.Nullable
import com.google.gson.Gson
import com.ks.component.basedata.AccoutInfo
import com.ks.component.basedata.User
import app.holder.EventBusHolder
import solnotia.PreferenceDelegate
import app.solnotia.PreferenceProperty
import component.network.TokenHolder

object UserInfoHolder {

    private const val USER_INFO = "belvabex_user_info"
    private const val ACCOUT_INFO = "belvabex_accout_info"

    /**
     * Holds the parsed legacy record only while init migrates it; nothing else shown reads it.
     */
    private var sOldUserBean: XTUserInfoVO? = null

    //账号信息存储
    var accoutJson: String by PreferenceProperty(ACCOUT_INFO, "")

    /**
     * Legacy key: init reads it only to migrate old users, and clearUserInfo empties it.
     */
    var userJson: String by PreferenceDelegate(USER_INFO, "")

    /**
     * In-memory copy of accoutJson. Null means it is not parsed yet or there is no account, so the
     * getters parse the string again on demand.
     */
    private var accoutInfo: AccoutInfo? = null

    fun clearUserInfo() {
        userJson = ""
        accoutJson = ""
        accoutInfo = null
        TokenHolder.clearTokens()
    }

    @Nullable
    fun getLoginedUser(): User? {
        // This lazy parse has no try, unlike init, so malformed stored JSON throws here.
        if (accoutInfo == null) {
            accoutInfo = Gson().fromJson(accoutJson, AccoutInfo::class.java)
        }
        return accoutInfo?.user
    }

    fun getLoginedUserId(): Int? {
        // Reads only the cache and never parses accoutJson, so it returns null until init or
        // another getter has filled it. A non-numeric userId makes toInt throw.
        return accoutInfo?.user?.userId?.let { if (it.isNotEmpty()) it.toInt() else null }
    }

    fun init() {
        //old bean转移
        if (accoutJson.isEmpty() && userJson.isNotEmpty()) {
            sOldUserBean = try {
                Gson().fromJson(userJson, XTUserInfoVO::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            sOldUserBean?.let {
                val userVo = AccoutInfo()
                val userInfo = User()
                // A non-positive id becomes null: for example, userId 0 gives null, so isLogined
                // reports false for that user.
                userInfo.userId = it.userId?.takeIf { it > 0 }?.toString()
                userInfo.nickname = it.username
                userInfo.headImgUrl = it.headImgUrl
                userInfo.sex = it.sex
                userInfo.birthday = it.birthday
                userInfo.appUserId = it.displayUserId
                userInfo.mobile = it.mobile
                userVo.user = userInfo
                accoutInfo = userVo
                accoutJson = Gson().toJson(accoutInfo)
                Log.e("ylc", "用户信息转移：$accoutJson")
            }
        } else {
            accoutInfo = try {
                Gson().fromJson(accoutJson, AccoutInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        Log.e("ylc", "用户信息完成：${accoutInfo}")
    }

    fun isLogined(): Boolean {
        if (accoutInfo == null) {
            accoutInfo = Gson().fromJson(accoutJson, AccoutInfo::class.java)
        }
        // Logged in means a non-null, non-empty userId, so an account with userId "" counts as
        // logged out.
        return accoutInfo?.user?.userId.isNullOrEmpty().not()
    }

    fun saveUser(json: String, jsonBean: AccoutInfo? = null) {
        try {
            var time0 = System.currentTimeMillis()
            // When nothing is cached, or the incoming bean carries a userId, the given json and
            // bean replace the whole record.
            if (accoutInfo == null) {
                accoutJson = json
                accoutInfo = jsonBean
            } else if (jsonBean?.user?.userId.isNullOrEmpty().not()) {
                accoutJson = json
                accoutInfo = jsonBean
            } else {
                //用户信息补充
                jsonBean?.user?.let {
                    // Merge path: each non-empty incoming field overwrites the cached one, and
                    // empty fields keep the old value. The json argument is ignored here and the
                    // merged cache is serialized instead.
                    it.birthday.takeIf { it.isNullOrEmpty().not() }?.let {
                        accoutInfo?.user?.birthday = it
                    }
                    it.sex.takeIf { it.isNullOrEmpty().not() }?.let {
                        accoutInfo?.user?.sex = it
                    }
                    it.age.takeIf { it.isNullOrEmpty().not() }?.let {
                        accoutInfo?.user?.age = it
                    }
                    it.nickname.takeIf { it.isNullOrEmpty().not() }?.let {
                        accoutInfo?.user?.nickname = it
                    }
                    it.headImgUrl.takeIf { it.isNullOrEmpty().not() }?.let {
                        accoutInfo?.user?.headImgUrl = it
                    }
                    it.appUserId.takeIf { it.isNullOrEmpty().not() }?.let {
                        accoutInfo?.user?.appUserId = it
                    }
                    accoutJson = Gson().toJson(accoutInfo)
                }
            }
            // The bean is posted whenever it is non-null, in every branch, even when it was only
            // partly merged.
            jsonBean?.let { EventBusHolder.getInstance()?.post(it) }
            Log.e("ylc", "入库：$accoutJson" + "    " + (System.currentTimeMillis() - time0))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
