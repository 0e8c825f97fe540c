/*
 * Sets up the app process and tracks which activity is on screen. initCore inits the startup task
 * chain, moves legacy folders, runs the privacy-stage tasks (and the full chain if consent is
 * already stored), registers lifecycle callbacks and configures the player plan. The lifecycle
 * callbacks write shared companion fields (topActivity, currentActivityClassName,
 * startedActivityCount, appVisible) that other methods read. Each resume decides whether the
 * background music provider, looked up through the router, stops or starts. Music, click-sound and
 * privacy settings are PropVar-backed companion properties, and the privacy flag decides when
 * runFullInitTasks runs.
 */
package com.ks.belvabex.base

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import app.activity2.ActivityTaskManager
import app.activity2.CrashHandler
import media.asset.ByteDancePlayer
import com.ks.component.audio.ijkplayer.IjkPlayerAudio
import com.ks.component.audio.ijkplayer.MainProcessPlayer
import com.ks.frame.base.BaseApplication
import com.ks.belvabex.base.bean.home.HomeTab
import com.ks.belvabex.base.provider.GlobalMusicProvider
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper
import app.util6.DeviceFixes
import app.config4.EnvConfig
import crash.DefaultCrashHandler
import diskcache.DiskManagerBase
import fileutil.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.Logger
import media.PlayerEntry
import net.torranor.DomainConfig
import player.PlanConfig
import player.PlanConfigProvider
import prefs.PropVar
import startup.StartupTaskChain
import tasks.InitBluetoothHandlerTask
import tasks.InitDatabaseTask
import tasks.InitDelayedTask
import tasks.InitGlobalMusicProviderTask
import tasks.InitImageLoaderTask
import tasks.InitNeedsFloatingWindowProviderTask
import tasks.InitNetworkTask
import tasks.InitPageTracePointTask
import tasks.InitPrivacyTask
import tasks.InitRouterTask
import tasks.InitSDKTask
import tasks.InitShareTask
import tasks.InitUMengTask
import tasks.InitViewUtilsTask
import tasks.KillPushTask
import app.core.ServerTime
import util.Analytics
import util.BrandChecker
import app.util5.KvUtils
import java.io.File
import kotlin.properties.Delegates

/**
 * The optional application argument is passed straight to BaseApplication.
 */
abstract class BaseAbsApplication(application: Application? = null) : BaseApplication(application) {

    //主页Activity
    var mainTopActivity: Activity? = null

    /**
     * Stays empty until initWhitelistedPaths runs near the end of initCore.
     */
    var whitelistedPaths: List<String> = emptyList()

    /**
     * The router lookup runs on every access, so a provider registered later is seen.
     */
    val globalMusicProvider: GlobalMusicProvider?
        get() = KsRouterHelper.globalBG() as? GlobalMusicProvider

    //需要停止背景音乐的全屏的Activity
    private val fullscreenActivityNames = listOf(
        "CourseMiddleActivity",
        "CommonWebviewActivity",
        "CourseOfflineHomeworkActivity",
        "DefaultRecordActivity",
        "CoursePetActivity",
        "CourseExpandActivity",
        "CommonLandScapeWebviewActivity"
    )

    /**
     * Written only through setShowToastMsg in this class.
     */
    var showToast: Boolean = true

    var previousActivityName: String = ""

    var isEnabled: Boolean = true

    // set by the expand pages: false while one is started, true once it is destroyed
    var isDestroyed: Boolean = false

    fun currentState(): BaseAbsApplication = this

    var currentTab: HomeTab = HomeTab.Discover

    /**
     * Read-only view of currentTab, which starts as HomeTab.Discover.
     */
    val homeTab: HomeTab get() = currentTab

    /**
     * Reads the companion sid, a Delegates.notNull property, so reading it before anything assigns
     * sid throws IllegalStateException.
     */
    val sid: Long get() = Companion.sid

    fun getTopActivity(): Activity? = topActivity

    /**
     * These accessors wrap companion PropVar properties, so the values are shared through the
     * companion rather than held per instance.
     */
    fun isBgMusicOff(): Boolean = stopPlayBgMusic

    fun setBgMusicOff(off: Boolean) {
        stopPlayBgMusic = off
    }

    fun isVoiceEnabled(): Boolean = buttonClickVoiceEnable

    fun setVoiceEnabled(enabled: Boolean) {
        buttonClickVoiceEnable = enabled
    }

    open fun getMainActivity(): Activity? = mainTopActivity

    open fun setMainActivity(mainTopActivity: Activity?) {
        this.mainTopActivity = mainTopActivity
    }

    open fun setShowToastMsg(isShowToastMsg: Boolean) {
        showToast = isShowToastMsg
    }

    fun stopMusic() {
        globalMusicProvider?.stop()
    }

    /**
     * Called from onActivityResumed with the simple class name. For example, resuming
     * CourseMiddleActivity stops music, while resuming any other activity starts it only if
     * stopPlayBgMusic is false and the provider reports it is not playing.
     */
    fun updateMusicForActivity(activityName: String?) {
        if (activityName.isNullOrEmpty()) {
            return
        }

        // 如果是全屏界面，则停止背景音乐
        if (isFullscreenActivity(activityName)) {
            globalMusicProvider?.stop()
        }
        // 如果允许播放背景音乐并且当前没有播放背景音乐，则启动播放
        else if (!stopPlayBgMusic && globalMusicProvider?.isPlaying() == false) {
            // When the router returns no provider, isPlaying() through the null-safe call yields
            // null, which is not equal to false, so no start is attempted.
            globalMusicProvider?.start()
        }
    }

    /**
     * Called from onActivityDestroyed, so music stops when an activity whose simple name is
     * MainTabActivity is destroyed.
     */
    fun stopMusicOnMainTab(activityName: String) {
        if (activityName == "MainTabActivity") {
            globalMusicProvider?.stop()
        }
    }

    /**
     * Passes the environment's common params to DomainConfig as the global domain.
     */
    fun initMonitor() {
        DomainConfig.getInstance().setGlobalDomain(EnvConfig.getCommonParams())
    }

    /**
     * DiskManagerBase.init must run first because the coroutine below calls getDir and getInstance
     * on it.
     */
    fun initFile() {
        DiskManagerBase.init(BaseApplication.application)
        // Files in the two legacy folders under getDir(3) are moved on the IO dispatcher without
        // blocking startup, then each source folder is deleted once empty. Absent folders are skipped.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val courseMiddleDir =
                    File(DiskManagerBase.getDir(3), "course_middle_record")
                if (courseMiddleDir.exists()) {
                    FileUtils.moveDir(
                        courseMiddleDir.absolutePath,
                        DiskManagerBase.getInstance().getLogDirName()
                    )
                    // File.delete on a directory returns false rather than throwing if anything is
                    // left, so a partial move leaves the folder in place.
                    courseMiddleDir.delete()
                }
                val audioDownloadDir =
                    File(DiskManagerBase.getDir(3), "downloadFile")
                if (audioDownloadDir.exists()) {
                    FileUtils.moveDir(
                        audioDownloadDir.absolutePath,
                        DiskManagerBase.getInstance().getDownloadDirName()
                    )
                    audioDownloadDir.delete()
                }

            }
        }
        cacheDir
    }


    public fun noopHook() {}

    /**
     * Wraps the uncaught-exception handler that the calling thread has at the moment of this call.
     */
    override fun createCrashHandler(exceptionHandler: Thread.UncaughtExceptionHandler?): CrashHandler? {
        return DefaultCrashHandler(Thread.currentThread().uncaughtExceptionHandler)
    }

    /**
     * Builds a fresh list and assigns it to whitelistedPaths, so repeated calls do not add
     * duplicate entries.
     */
    fun initWhitelistedPaths() {
        val paths = ArrayList<String>()
        paths.add("/web-force/v1/package/record/download")
        paths.add("/ledu/homework/offline/submit")
        paths.add("/ledu/expand/content/product/get")
        paths.add("/ledu/story/play/authentication")
        paths.add("/content/media/audio/info")
        paths.add("/content/media/audio/playList")
        paths.add("/content/media/article")
        paths.add("/content/media/audio/playRecommend")
        paths.add("/ledu/album/product/info")
        whitelistedPaths = paths
    }

    override fun initCommon() {}

    override fun initDelayed() {}

    /**
     * Reads the visibility LiveData's latest value once instead of observing it.
     */
    open fun isAppForeground(): Boolean {
        return ActivityTaskManager.instance.getVisibleLiveData().value!!
    }

    /**
     * StartupTaskChain.init must come before the first StartupTaskChain.create() in
     * runPrivacyInitTasks.
     */
    override fun initCore() {
        StartupTaskChain.init(this)
        KvUtils.init()

        initFile()
        initMonitor()

        // Privacy-stage tasks always run. The full chain runs here only if the stored privacyAgreed
        // flag is already true, otherwise it waits until runFullInitTasks is called later.
        runPrivacyInitTasks()
        if (privacyAgreed) {
            runFullInitTasks()
        }
        // The callbacks fill topActivity, currentActivityClassName and startedActivityCount, which
        // the music and fullscreen checks depend on.
        registerActivityCallbacks()
        initWhitelistedPaths()

        // 监听前后台切换
        ActivityTaskManager.instance.getVisibleLiveData()
            .observeForever { enterForeground: Boolean? ->
                if (enterForeground!!) {
                    // observeForever has no lifecycle owner, so this observer stays registered
                    // while the process lives, and each visibility change routes to one of the two
                    // hooks.
                    onEnterForeground()
                } else {
                    onEnterBackground()
                }
            }

        //初始化播放器配置
        initIjkPlayers()

        // Device-specific fixes run last, after the player plan is set.
        DeviceFixes.applyCompatFixes(this)
    }

    /**
     * A process other than the main one registers only entry 200 and selects it, whereas
     * initIjkPlayers registers three entries.
     */
    override fun initNonMainProcess() {
        //初始化ijk播放器配置
        PlanConfigProvider.getConfig(this)
            .addPlayer(PlayerEntry(200, IjkPlayerAudio::class.java.name, "ijk-audio"))
        PlanConfig.current = 200
    }

    /**
     * Registers entries 100, 200 and 300 and selects 100. Entries 200 and 300 share the label
     * ijk-audio but point to different player classes.
     */
    private fun initIjkPlayers() {
        //初始化播放器配置
        PlanConfigProvider.getConfig(this)
            .addPlayer(PlayerEntry(100, ByteDancePlayer::class.java.name, "BytedancePlayer"))
            .addPlayer(PlayerEntry(200, IjkPlayerAudio::class.java.name, "ijk-audio"))
            .addPlayer(PlayerEntry(300, MainProcessPlayer::class.java.name, "ijk-audio"))
        PlanConfig.current = 100
    }

    override fun onCreate() {
        // INSTANCE is assigned before super.onCreate so that anything triggered there can read
        // INSTANCE or stateHolder without the notNull delegate throwing.
        INSTANCE = this
        super.onCreate()

        // 打开 Logger 输出
        Logger.enabled = true
        Logger.print("################application onCreate method called##############")
    }

    /**
     * Also called from onActivityStopped when the started count drops to zero. It logs a
     * non-immediate analytics event and stops music.
     */
    open fun onEnterBackground() {
        Analytics.onEvent("APPHandle", "Background", "", null, immediately = false)
        stopMusic()
    }

    open fun onEnterForeground() {
        Analytics.onEvent("APPHandle", "Foreground", "", null, immediately = false)
    }

    /**
     * True only when the ROM check passes and both strings match exactly. For example, release
     * "7.0.1" or any other model returns false.
     */
    fun isSpecificFlymeDevice(): Boolean {
        val model = Build.MODEL
        val release = Build.VERSION.RELEASE
        return BrandChecker.isRom("FLYME") && model == "15 Plus" && release == "7.0"
    }

    private fun registerActivityCallbacks() {
        BaseApplication.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Logger.log(
                    "${activity::class.java.simpleName}" + "-----onActivityCreated",
                    "ActivityLifeCycle"
                )
            }

            override fun onActivityDestroyed(activity: Activity) {
                stopMusicOnMainTab(activity::class.java.simpleName)
                // An identity check, so an activity destroyed after another one has resumed does
                // not clear the newer topActivity.
                if (topActivity === activity) {
                    topActivity = null
                }
                Logger.log(
                    "${activity::class.java.simpleName}" + "-----onActivityDestroyed",
                    "ActivityLifeCycle"
                )
            }

            override fun onActivityPaused(activity: Activity) {
                Logger.log(
                    "${activity::class.java.simpleName}" + "-----onActivityPaused",
                    "ActivityLifeCycle"
                )
            }

            override fun onActivityResumed(activity: Activity) {
                // Name and topActivity are set before updateMusicForActivity so the music decision
                // uses the activity now on screen. currentPageTitle changes only for AbsActivity
                // and otherwise keeps its previous value.
                currentActivityClassName = activity::class.java.simpleName
                topActivity = activity
                if (activity is AbsActivity<*, *>) {
                    currentPageTitle =
                        activity.getPageCode(currentActivityClassName)
                }

                updateMusicForActivity(currentActivityClassName)
                Logger.log(
                    "${activity::class.java.simpleName}" + "-----onActivityResumed-----isFinishing--" + "${activity.isFinishing}",
                    "ActivityLifeCycle"
                )
            }

            override fun onActivityStarted(activity: Activity) {
                // Only the 0→1 transition marks the app visible and syncs server time. For
                // example, starting A then B moves the count 0→1 (sync) then 1→2 (no sync).
                if (startedActivityCount == 0) {
                    appVisible = true
                    System.currentTimeMillis()
                    ServerTime.sync()
                }
                startedActivityCount++
                Logger.log(
                    "${activity::class.java.simpleName}" + "-----onActivityStarted",
                    "ActivityLifeCycle"
                )
            }

            override fun onActivityStopped(activity: Activity) {
                // The matching decrement. Once the count returns to 0, appVisible becomes false
                // and onEnterBackground runs.
                startedActivityCount--
                if (startedActivityCount == 0) {
                    appVisible = false
                    onEnterBackground()
                }
                Logger.log(
                    "${activity::class.java.simpleName}" + "-----onActivityStopped",
                    "ActivityLifeCycle"
                )
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }
        })
    }

    /**
     * Exact, case-sensitive match on simple class names against fullscreenActivityNames.
     */
    fun isFullscreenActivity(activityName: String): Boolean {
        return fullscreenActivityNames.contains(activityName)
    }

    /**
     * Reads the companion name set in onActivityResumed, which is an empty string before any
     * resume and so counts as not fullscreen.
     */
    open fun isCurrentActivityNotFullscreen(): Boolean {
        Logger.log("currentActivity =============  " + currentActivityClassName, "ActivityLifeCycle")
        return !isFullscreenActivity(currentActivityClassName)
    }

    /**
     * These keys back the PropVar properties below.
     */
    companion object {
        const val policyDialogKey = "sp_key_policy_diolog"
        const val stopBgMusicKey = "sp_key_stop_bg_music"
        const val buttonVoiceKey = "sp_key_button_voice"

        /**
         * Process-wide, shared by every caller through the companion rather than per instance.
         */
        var topActivity: Activity? = null
        var appVisible = true
        var limitLoginCode = 0
        var startedActivityCount = 0
        var pendingLimitLogin = false
        var mainTabVisible = false
        var currentPageTitle: String? = null
        var currentActivityClassName = ""
        var fullInitStarted = false
        var extra: String? = null

        var INSTANCE: BaseAbsApplication by Delegates.notNull()

        val stateHolder: BaseAbsApplication get() = INSTANCE

        /**
         * Returns false when the router gives no provider or one that is not a UserInfoProvider.
         */
        fun isLogined(): Boolean =
            (KsRouterHelper.buildUserInfoProvider() as? UserInfoProvider)?.isLogined() == true

        /**
         * Records that the privacy agreement was accepted, so later starts run the full chain in
         * initCore.
         */
        fun savePrivacyAgreed(agreed: Boolean) {
            privacyAgreed = agreed
        }

        /**
         * Delegates to runFullInitTasks, so after the first run any further call does nothing.
         */
        fun initApplication() {
            runFullInitTasks()
        }

        var stopPlayBgMusic: Boolean by PropVar(
            key = stopBgMusicKey,
            defaultValue = false,
        )

        var buttonClickVoiceEnable: Boolean by PropVar(
            key = buttonVoiceKey,
            defaultValue = true,
        )

        /**
         * Has no default value and must be assigned before sid is read here or through the
         * instance property.
         */
        var sid: Long by Delegates.notNull()

        /**
         * Read by initCore to decide whether the full chain runs at startup.
         */
        var privacyAgreed: Boolean by PropVar(
            key = policyDialogKey,
            defaultValue = false,
        )

        /**
         * await is called right after run, so initCore continues only after await returns.
         * InitSDKTask and InitNetworkTask are created here and again in the full chain.
         */
        private fun runPrivacyInitTasks() {
            val chain = StartupTaskChain.create()
                .addStart(InitSDKTask())
                .addStart(InitPrivacyTask())
                .addStart(InitNetworkTask())
            chain.run()
            chain.await()
        }

        /**
         * There is no once-only guard here, so each call creates and runs a new InitDelayedTask.
         */
        fun runSecondaryInitTasks() {
            val chain = StartupTaskChain.create()
                .addStart(InitDelayedTask())
            chain.run()
            chain.await()
        }

        fun runFullInitTasks() {
            // 只执行一次
            if (!fullInitStarted) {
                // The flag is set before the chain is built, so a call made while this chain is
                // still running skips the block.
                fullInitStarted = true
                val chain = StartupTaskChain.create()
                    .addStart(InitSDKTask())
                    .addStart(KillPushTask())
                    .addStart(InitUMengTask())
                    .addStart(InitGlobalMusicProviderTask())
                    .addStart(InitViewUtilsTask())
                    .addStart(InitImageLoaderTask())
                    .addStart(InitPageTracePointTask())
                    .addStart(InitNeedsFloatingWindowProviderTask())
                    .addStart(InitBluetoothHandlerTask())
                    .addStart(InitRouterTask())
                    .addStart(InitNetworkTask())
                    .addStart(InitDelayedTask())
                    .addStart(InitDatabaseTask())
                    .addStart(InitShareTask())
                chain.run()
                chain.await()
            }
        }
    }
}
