/*
 * Sets up the home module once a context is handed to init, which stores it, loads the HomeModule
 * Koin definitions and creates the push notification channel before returning. It then starts a
 * background coroutine that initializes the device-id SDK and Bugly crash reporting. The stored
 * context is shared state: createNotificationChannel reads it, so init must assign it before
 * calling initNotification.
 */
package com.ks.belvabex.home.provider

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import app.deviceid.DeviceIdHelper
import app.push.PushConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import bridge.functions.HomeModule
import com.alibaba.android.arouter.facade.annotation.Route
import com.bun.miitmdid.core.JLibrary
import com.ks.frame.base.BaseApplication
import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.base.provider.InitHomeProvider
import com.tencent.bugly.crashreport.CrashReport
import org.koin.core.context.loadKoinModules

@Route(path = "/ks_belvabex_home/home_provider")
class InitHomeProviderImpl: InitHomeProvider {
    private var context: Context? = null

    override fun init(context: Context?) {
        this.context = context
        loadKoinModules(HomeModule)
        initNotification()
        // The outer GlobalScope coroutine only starts a child on Dispatchers.IO; init returns
        // without waiting for either.
        GlobalScope.launch {
            launch(Dispatchers.IO) {
                // Waits 100 ms first; device-id setup and Bugly then run one after the other in
                // this coroutine.
                delay(100)
                DeviceIdHelper.INSTANCE.initSdk(context)
                initBugly()
            }
        }
    }

    /** bugly 初始化 */
    private fun initBugly() {
        // bugly 统计
        val userStrategy = CrashReport.UserStrategy(BaseApplication.application).apply {
            // appChannel is changed only when previousActivityName is non-null; otherwise the
            // strategy keeps its default.
            BaseAbsApplication.INSTANCE.previousActivityName?.let { appChannel = it }
            appReportDelay = 20000
        }
        // The true argument turns on Bugly debug mode.
        CrashReport.initCrashReport(
            BaseApplication.application, "YOUR_BUGLY_APP_ID", true, userStrategy)
        CrashReport.putUserData(context, "Environment", "release")
    }

    private fun initUserInfoDelegate() {


    }



    private fun initNotification() {
        // 推送通道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A high-importance channel is created only on Android O or newer, since
            // NotificationChannel does not exist before that.
            createNotificationChannel(PushConfig.pushChannel, PushConfig.pushLabel, NotificationManager.IMPORTANCE_HIGH)
        }
    }

    private fun loadMittSdk(base: Context?) {
        try {
            // InitEntry runs only on Android Q or newer; any Exception is printed and swallowed,
            // so the caller always continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                JLibrary.InitEntry(base)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(channelId: String, channelName: String, importance:Int) {
        // A null context skips the whole block, so no channel is created.
        context?.apply {
            val notificationChannel = NotificationChannel(channelId, channelName, importance)
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.GREEN
            //是否在桌面icon右上角展示小红点
            notificationChannel.setShowBadge(true)
            // The safe cast leaves the manager null if the service is missing, and then nothing is
            // registered.
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            notificationManager?.createNotificationChannel(notificationChannel)

        }
    }

}
