/*
 * Exposes login state and user data by forwarding each call to a single UserInfoProvider obtained
 * through the router on first use. Every method tolerates a missing provider: queries then return
 * false or null, and actions do nothing. The provider is resolved only once, and every later call
 * reuses that same result, even when it is null.
 */
package app.di

import com.ks.component.basedata.AccoutInfo
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper

/**
 * 用户信息的基础封装
 */
object UserInfoHolderWrap {

    /** This object, for the callers that reach it as UserInfoHolderWrap.instance. */
    val instance: UserInfoHolderWrap
        get() = this

    /**
     * Kotlin lazy uses synchronized initialization by default, so concurrent first accesses still
     * run createUserInfoProvider only once; a null result is cached as well and is never retried.
     */
    val providerLazy : Lazy<UserInfoProvider?> = lazy {
        createUserInfoProvider()
    }

    val provider:UserInfoProvider?
    get() = providerLazy.value

    //通过路由，创建用户信息提供者
    private fun createUserInfoProvider(): UserInfoProvider? {
        // The safe cast turns both a null from the router and an object of another type into null
        // instead of throwing.
        return KsRouterHelper.buildUserInfoProvider() as? UserInfoProvider
    }

    /**
     * 判断是否登录
     */
    fun isLogined():Boolean{
        // Having no provider counts as being logged out.
        return provider?.isLogined()?:false
    }

    /**
     * 保存登录信息
     */
    fun saveUser(userinfo: AccoutInfo) {
        // Without a provider the user info is silently dropped.
        provider?.saveUser(userinfo)
    }

    /**
     * 登出操作
     */
    suspend fun loginOut(): Boolean {
        // Copied into a local because provider has a custom getter, which Kotlin cannot smart-cast
        // after the null check.
        val provider = provider
        if (null==provider){
            return false
        }
        // A null answer from the provider is reported as false, the same as having no provider.
        return provider.loginOut() ?: false
    }

    /**
     * 打开登录操作
     */
    fun login(){
        provider?.login()
    }

    /**
     * 清空用户信息
     */
    fun clearUser() {
        provider?.clearUserInfo()
    }

    /**
     * 获取 用户的json 信息
     */
    fun getUserJson(): String? {
       return  provider?.getUserJson()
    }
    /**
     * 获取 用户的id
     */
    fun getUserId(): Int? {
        return provider?.getUserId()
    }

    /**
     * 获取 用户的 头像
     */
    fun getUserHeadImg():String?{
       return provider?.getUserHeadImgUrl()
    }
}
