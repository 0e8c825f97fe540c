/*
 * Publishes the application object, its context and this instance through static companion fields,
 * then splits startup by process. initCommon runs in every process. The main process registers
 * activity and process lifecycle tracking and a connectivity receiver, then runs initCore,
 * installs the subclass crash handler on the startup thread, and starts initDelayed in a
 * background coroutine. Other processes run initNonMainProcess and set a WebView data suffix.
 */
package com.ks.frame.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.multidex.MultiDexApplication
import com.ks.frame.net.NetStateReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.activity2.ActivityTracker
import app.activity2.ApplicationSupplier
import app.activity2.CrashHandler
import app.util6.AppUtils
import app.util6.DeviceFixes

abstract class BaseApplication(application: Application?) : MultiDexApplication() {
    constructor() : this(null)

    /**
     * A non-null Application argument wins; otherwise this instance is published, so the static
     * application is set before onCreate runs.
     */
    init {
        if (null == application) {
            Companion.application = this
        } else {
            Companion.application = application!!
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    open fun getFactory(): ViewModelProvider.Factory? {
        return viewModelFactory
    }

    /**
     * Built once, on first access, by invoking ApplicationSupplier as a factory-producing
     * function.
     */
    val viewModelFactory: ViewModelProvider.Factory by lazy (ApplicationSupplier() as () -> ViewModelProvider.Factory)

    val isMainProcess: Boolean
        /**
         * 是否主进程
         */
        get() = AppUtils.isCurrentProcess(context.packageName)


    override fun onCreate() {
        super.onCreate()
        // context comes from the application chosen in init, which differs from this instance when
        // one was passed to the constructor.
        context = application.applicationContext
        instance = this
        initCommon()
        if (isMainProcess) {
            registerLifecycleCallbacks()
            registerNetReceiver()
            initCore()
            // The previous handler goes to createCrashHandler so it can be chained. A null result
            // leaves it in place, and only the thread running onCreate gets the new handler.
            val last: Thread.UncaughtExceptionHandler? = Thread.currentThread().uncaughtExceptionHandler
            val crashHandler = createCrashHandler(last)
            if (crashHandler != null) Thread.currentThread().setUncaughtExceptionHandler(crashHandler)
            // initDelayed runs on Dispatchers.Default, off the main thread, and is not awaited, so
            // it may still be running when the first activity starts.
            GlobalScope.launch(Dispatchers.Default) {
                initDelayed()
            }
        } else {
            initNonMainProcess()
            initWebView()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }



    fun registerNetReceiver() {
        val mNetworkReceiver = NetStateReceiver()
        application.registerReceiver(mNetworkReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
    }

    fun registerLifecycleCallbacks() {
        application.registerActivityLifecycleCallbacks(ActivityTracker())
        val lifecycleOwner = ProcessLifecycleOwner.get()
        val lifecycle = lifecycleOwner.lifecycle
        lifecycle.addObserver(ProcessLifeObserver())
    }

    abstract fun createCrashHandler(exceptionHandler: Thread.UncaughtExceptionHandler?): CrashHandler?

    abstract fun initCommon()

    /**
     * 初始化主进程
     */
    abstract fun initCore()

    /**
     * 初始化非主进程
     */
    abstract fun initNonMainProcess()

    /**
     * 延迟初始化
     */
    abstract fun initDelayed()

    companion object {
        @JvmStatic
        @Suppress("LeakingThis")
        lateinit var application: Application

        /**
         * 获取Android上下文
         */
        @JvmStatic
        @Suppress("LeakingThis")
        lateinit var context: Context

        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        @Suppress("LeakingThis")
        lateinit var instance: BaseApplication

        // Replaces only context; application and instance keep their values.
        @JvmStatic
        fun init(context: Context) {
            this.context = context
        }

        @get:JvmName("obtainViewModelFactory")
        @Suppress("UndocumentedPublicProperty")
        val obtainViewModelFactory: ViewModelProvider.AndroidViewModelFactory get() = android

        private fun initWebView() {
            DeviceFixes.setWebViewDataSuffix(application)
        }

        private val android: ViewModelProvider.AndroidViewModelFactory get() = ViewModelProvider.AndroidViewModelFactory.getInstance(application)

    }
}
