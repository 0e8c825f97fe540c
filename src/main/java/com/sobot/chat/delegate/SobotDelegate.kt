/*
 * Holds the host app's user-information provider in a process-wide object and passes every user
 * query on to it. init must run first, because checkConfig throws otherwise. Later init calls are
 * ignored, so the first config stays in effect.
 */
package com.sobot.chat.delegate

import android.app.Application

import androidx.annotation.Keep

import java.util.HashMap

@Keep
object SobotDelegate {
    interface UserInfoConfig {
        fun application(): Application
        fun isLogined(): Boolean
        fun toLogin()
        fun getUserId(): String
        fun getUserName(): String
        fun getUserNickName(): String?
        fun getUserIcon(): String
        fun getUserMobile(): String
        val customFields: HashMap<String, String>
    }

    private var config: UserInfoConfig? = null
    private var isInit = false

    /**
     * Only the first call takes effect; a config passed in a later call is dropped without any
     * error.
     */
    fun init(config: UserInfoConfig) {
        if (isInit) return
        this.config = config
        this.isInit = true
    }

    fun checkConfig(): UserInfoConfig {
        return config ?: throw RuntimeException("请先调用 UserInfoDelegate.init(config: UserInfoConfig) 初始化 用户信息代理")
    }

    /**
     * Read from the config once and then cached. If this is read before init, the exception
     * propagates and the next read tries again.
     */
    val application: Application by lazy {
        checkConfig().application()
    }
    val customFields: HashMap<String, String>
        get() = checkConfig().customFields

    fun isLogined(): Boolean {
        return checkConfig().isLogined()
    }

    fun toLogin() {
        checkConfig().toLogin()
    }

    val userId: String
        get() = checkConfig().getUserId()

    fun getUserName(): String {
        return checkConfig().getUserName()
    }

    fun getUserNickName(): String? {
        return checkConfig().getUserNickName()
    }

    fun getUserIcon(): String {
        return checkConfig().getUserIcon()
    }

    fun getUserMobile(): String {
        return checkConfig().getUserMobile()
    }
}
