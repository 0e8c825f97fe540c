/*
 * Sets up the app at startup and relays app-level state changes. In attachBaseContext it starts
 * Koin only when the current process name, read from /proc, equals the package name, and only if
 * Koin is not running yet; it then initializes AppContext. initCore sets up the config registry,
 * turns off debug mode and restores the environment before calling super. After that it loads
 * allModules into Koin and registers a WeChat response interceptor. Moving between foreground and
 * background, and successful WeChat subscriptions, are posted as events through EventBusHolder.
 */
package com.ks.belvabex

import android.app.Application
import android.content.Context
import android.os.Process
import android.text.TextUtils
import app.util5.AppConfigManager
import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.base.bean.eventbus.AppForegroundStateEvent
import com.ks.belvabex.base.bean.eventbus.AppState
import com.ks.belvabex.base.bean.eventbus.SubscribeMsgEvent
import com.tortanix.lib.AppContext
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage
import app.solnotia.ConfigRegistry
import app.bridge3.allModules
import app.config4.EnvConfig
import app.holder.EventBusHolder
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import app.wechat.WechatInterceptors
import app.wechat.WechatRespListener
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

open class MainAbsApplication(application: Application? = null) : BaseAbsApplication(application) {

    override fun attachBaseContext(base: Context?) {
        //koin 初始化
        if (base?.packageName == getProcessName(base?.packageName ?: "com.ks.belvabex")) {
            // startKoin throws if Koin is already started, so this check keeps a repeated attach
            // from failing.
            if (GlobalContext.getOrNull() == null) {
                startKoin {
                    androidLogger()
                    androidContext(base ?: this@MainAbsApplication)
                }
            }
        }
        super.attachBaseContext(base)
        AppContext.init(this, false)
    }

    override fun initCore() {
        ConfigRegistry.config(this)
        // 初始化开关
        AppConfigManager.debugMode = false


        EnvConfig.restoreEnv(3)

        super.initCore()
        // This runs after super.initCore, and loadKoinModules adds to the Koin instance started in
        // attachBaseContext.
        loadKoinModules(allModules)

        //注册微信订阅回调
        registerSubscribeCallback()

    }

    override fun onEnterBackground() {
        super.onEnterBackground()
        val channelHandler = EventBusHolder.getInstance()
        // Nothing is posted when EventBusHolder has no instance.
        channelHandler?.post(AppForegroundStateEvent(AppState.Background))
    }

    override fun onEnterForeground() {
        super.onEnterForeground()
        val channelHandler = EventBusHolder.getInstance()
        channelHandler?.post(AppForegroundStateEvent(AppState.Foreground))
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline. The trim predicate removes the NUL terminator
     * as well as whitespace, because NUL sorts below space. Any exception, including an empty file
     * that makes readLine return null, returns defaultPkgName.
     */
    fun getProcessName(defaultPkgName: String): String {
        try {
            val file = File("/proc/" + Process.myPid() + "/cmdline")
            val mBufferedReader = BufferedReader(FileReader(file))
            val processName = mBufferedReader.readLine().trim { it <= ' ' }
            mBufferedReader.close()
            return processName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultPkgName
    }

    /**
     * Posts a SubscribeMsgEvent only when every check passes: errCode is ERR_OK, the response is a
     * SubscribeMessage.Resp, openId is not empty and reserved is exactly "10002". onResp always
     * returns false.
     */
    class SubscribeCallback : WechatRespListener {
        override fun onResp(baseResp: BaseResp): Boolean {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                if (baseResp is SubscribeMessage.Resp) {
                    val openId = baseResp.openId
                    val reserved = baseResp.reserved
                    if (!TextUtils.isEmpty(openId) && reserved == "10002") {
                        //微信订阅成功之后返回openId
                        EventBusHolder.getInstance()
                            ?.post(SubscribeMsgEvent(openId, reserved))
                    }
                }
            }
            return false
        }
    }

    fun registerSubscribeCallback() {
        // Each call adds a new SubscribeCallback instance.
        WechatInterceptors.addResponseInterceptor(SubscribeCallback())
    }

}
