/*
 * Wraps one private SharedPreferences file of player settings behind typed getters with fixed
 * defaults and setters that each write through apply(). getInstance builds one shared instance
 * under sLock, and release drops it so the next getInstance call builds a fresh one over the same
 * file. The constructor keeps only the application context and opens the file. If that context is
 * null, mPreferences stays null, so non-null getters return their defaults, String getters return
 * null and setters write nothing. The duck volume is cached in memory, and both duck setters write
 * on PlayerHandler's background thread.
 */
package com.ks.component.audioplayer.utils

import android.annotation.TargetApi
import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import android.os.Build

class KsPlayerConfigs(context: Context?) {

    /**
     * Holds the applicationContext of the context passed in, or null when the constructor got
     * null.
     */
    private var mAppCtx: Context? = null
    private var mPreferences: SharedPreferences? = null

    /**
     * Last value loaded by transientDuckPause; null until its first read.
     */
    private var needDuckPause: Boolean? = null
    /**
     * -1 means not loaded yet: getReceviceDuckVolume treats any value >= 0 as already cached.
     */
    private var volume = -1f

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private fun apply(editor: Editor?) {
        editor?.apply()
    }

    private fun init() {
        // Stays null when mAppCtx is null, which turns every read below into its fallback and
        // every write into nothing.
        mPreferences = mAppCtx?.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Returns null rather than the fixed default text when the preferences file was never opened.
     */
    val defaultNotificationNickName: String?
        get() = mPreferences?.getString(
            OPENSDK_KEY_SDK_NOTIFICATION_NICK_NAME,
            "示例App"
        )


    val defualtNotificationInfo: String?
        get() = mPreferences?.getString(
            OPENSDK_KEY_SDK_NOTIFICATION_INFO_NAME,
            "让每个孩子拥有幸福童年"
        )

    /**
     * The literal key must match the one saveNotificationId writes.
     */
    val lastNotificationId: Int
        get() = mPreferences?.getInt("notificationid", 0) ?: 0


    fun getPreloadConfig(): Boolean {
        return mPreferences?.getBoolean(KEY_SDK_KEY_IS_OPENPRELOAD, true) ?: true
    }


    fun getPreloadSize(): Int {
        // The 1024 default equals the size preloadConfig(isOpen) stores.
        return mPreferences?.getInt(KEY_SDK_KEY_PRELOAD_SIZE, 1024) ?: 1024
    }


    /**
     * Example: if 0.5 is stored, the first call caches 0.5 and later calls return it without
     * reading. A stored negative becomes 0.1. A negative volume from setTransientDuckVolume is not
     * treated as cached, so the next call reads the store again.
     */
    fun getReceviceDuckVolume(): Float {
        if (volume >= 0) {
            return volume
        }
        volume = mPreferences?.getFloat(KEY_SDK_RECEVICE_AUDIO_FOCUS_TYPE_DUCK_VOLUME, 0.1f) ?: 0.1f
        if (volume < 0) {
            volume = 0.1f
        }
        return volume
    }


    // Every read loads the stored value
    val transientDuckPause: Boolean
        get() {
            if (needDuckPause == null) {
                needDuckPause = mPreferences?.getBoolean(
                    KEY_SDK_RECEVICE_AUDIO_FOCUS_TYPE_DUCK_PUASE,
                    true
                ) ?: true
            } else {
                needDuckPause = mPreferences?.getBoolean(
                    KEY_SDK_RECEVICE_AUDIO_FOCUS_TYPE_DUCK_PUASE,
                    true
                ) ?: true
            }
            return needDuckPause!!
        }


    /**
     * Defaults to an empty string, but is null without preferences.
     */
    val widgetProvicerSchame: String?
        get() = mPreferences?.getString(KEY_WIDGET_PROVICE_SCHAME, "")

    val isBreakpointResume: Boolean
        get() = mPreferences?.getBoolean(KEY_BREAKPOINT_RESUME, true) ?: true

    val isSDKHandleAudioFocus: Boolean
        get() = mPreferences?.getBoolean(KEY_SDK_HANDLE_AUDIO_FOCUS, true) ?: true

    val isSDKHandleHeadsetPlugAudioFocus: Boolean
        get() = mPreferences?.getBoolean(KEY_SDK_HANDLE_HEADSET_PLUG_AUDIO_FOCUS, true)
            ?: true

    val isSDKHandlePhoneComeAudioFocus: Boolean
        get() = mPreferences?.getBoolean(KEY_SDK_HANDLE_PHONECOME_AUDIO_FOCUS, true) ?: true

    val isSDKUseTestData: Boolean
        get() = mPreferences?.getBoolean(KEY_SDK_USE_TEST_DATA, false) ?: false


    val isUseSystemLockScreen: Boolean
        get() = mPreferences?.getBoolean(OPENSDK_KEY_SDK_USE_SYSTEM_LOCK_SCREEN, true) ?: true


    /**
     * Always stores 1024 as the size, so toggling preload this way overwrites any custom size.
     */
    fun preloadConfig(isOpen: Boolean) {
        preloadConfig(isOpen, 1024)
    }

    /**
     * The two keys go through separate edit()/apply() commits, so a read between them can see the
     * new flag with the old size.
     */
    fun preloadConfig(isOpen: Boolean, preloadSize: Int) {
        var editor: Editor?
        editor = mPreferences?.edit()?.putBoolean(KEY_SDK_KEY_IS_OPENPRELOAD, isOpen)
        apply(editor)
        editor = mPreferences?.edit()?.putInt(KEY_SDK_KEY_PRELOAD_SIZE, preloadSize)
        apply(editor)
    }

    /**
     * Only clears the static reference; anyone still holding this instance can keep using it, and
     * both instances share one file.
     */
    fun release() {
        synchronized(sLock) {
            singletonLazy = null
        }
    }

    /**
     * Two separate commits; under SharedPreferences rules a null value removes the key, so the
     * matching getter falls back to its fixed default.
     */
    fun setDefualtNotificationNickNameAndInfo(nickName: String?, info: String?) {
        var editor: Editor?
        editor = mPreferences?.edit()?.putString(OPENSDK_KEY_SDK_NOTIFICATION_NICK_NAME, nickName)
        apply(editor)
        editor = mPreferences?.edit()?.putString(OPENSDK_KEY_SDK_NOTIFICATION_INFO_NAME, info)
        apply(editor)
    }

    fun saveNotificationId(notificationId: Int) {
        val editor = mPreferences?.edit()?.putInt("notificationid", notificationId)
        apply(editor)
    }

    fun setBreakpointResume(`val`: Boolean) {
        val editor = mPreferences?.edit()?.putBoolean(KEY_BREAKPOINT_RESUME, `val`)
        apply(editor)
    }

    fun setSDKHandleAudioFocus(`val`: Boolean) {
        val editor = mPreferences?.edit()?.putBoolean(KEY_SDK_HANDLE_AUDIO_FOCUS, `val`)
        apply(editor)
    }

    fun setSDKHandlePhoneComeAudioFocus(`val`: Boolean) {
        val editor = mPreferences?.edit()?.putBoolean(KEY_SDK_HANDLE_PHONECOME_AUDIO_FOCUS, `val`)
        apply(editor)
    }

    fun setSDKUseTestData(`val`: Boolean) {
        val editor = mPreferences?.edit()?.putBoolean(KEY_SDK_USE_TEST_DATA, `val`)
        apply(editor)
    }

    /**
     * The cache is set on the caller's thread before the write is posted, so getReceviceDuckVolume
     * returns the new value even before the write runs. If PlayerHandler.destory clears the queue
     * first, the write is lost.
     */
    fun setTransientDuckVolume(volume: Float) {
        this.volume = volume
        PlayerHandler.runTask(Runnable {
            val editor = mPreferences?.edit()?.putFloat(KEY_SDK_RECEVICE_AUDIO_FOCUS_TYPE_DUCK_VOLUME, volume)
            apply(editor)
        })
    }

    /**
     * Only the stored value changes; the in-memory flag is refreshed by transientDuckPause on
     * every read.
     */
    fun setTransientDuckPause(needPause: Boolean) {
        PlayerHandler.runTask(Runnable {
            val editor =
                mPreferences?.edit()?.putBoolean(KEY_SDK_RECEVICE_AUDIO_FOCUS_TYPE_DUCK_PUASE, needPause)
            apply(editor)
        })
    }

    fun setWidgetProvicerSchame(schame: String) {
        val editor = mPreferences?.edit()?.putString(KEY_WIDGET_PROVICE_SCHAME, schame)
        apply(editor)
    }

    companion object {

        val OPENSDK_KEY_SDK_NOTIFICATION_NICK_NAME =
            "opensdk_key_sdk_notification_nick_name"
        val OPENSDK_KEY_SDK_NOTIFICATION_INFO_NAME =
            "opensdk_key_sdk_notification_info_name"
        val KEY_SDK_RECEVICE_AUDIO_FOCUS_TYPE_DUCK_VOLUME =
            "KEY_SDK_RECEVICE_AUDIO_FOCUS_TYPE_DUCK_VOLUME"
        val KEY_SDK_RECEVICE_AUDIO_FOCUS_TYPE_DUCK_PUASE =
            "KEY_SDK_RECEVICE_AUDIO_FOCUS_TYPE_DUCK_PAUSE"
        val KEY_SDK_KEY_IS_OPENPRELOAD = "KEY_SDK_ISOPEN_PRELOAD"
        val KEY_SDK_KEY_PRELOAD_SIZE = "KEY_SDK_PRELOAD_SIZE"
        private val KEY_SDK_USE_TEST_DATA = "KEY_SDK_USE_TEST_DATA"
        private val KEY_SDK_HANDLE_AUDIO_FOCUS = "KEY_SDK_HANDLE_AUDIO_FOCUS"
        private val KEY_SDK_HANDLE_HEADSET_PLUG_AUDIO_FOCUS = "KEY_SDK_HANDLE_HEADSET_PLUG_AUDIO_FOCUS"
        private val KEY_SDK_HANDLE_PHONECOME_AUDIO_FOCUS =
            "KEY_SDK_HANDLE_PHONECOME_AUDIO_FOCUS"
        private val OPENSDK_KEY_SDK_USE_SYSTEM_LOCK_SCREEN =
            "OPENSDK_KEY_SDK_USE_SYSTEM_LOCK_SCREEN"
        private val KEY_BREAKPOINT_RESUME = "KEY_BREAKPOINT_RESUME"
        private val FILE_NAME = "ksplayer_configs"
        private val KEY_WIDGET_PROVICE_SCHAME = "KEY_WIDGET_PROVICE_SCHAME"
        /**
         * Plain in-memory flag; it is not stored in the preferences file.
         */
        var isNoHandleAudioFocus: Boolean = false
        /**
         * Empty array used only as the lock object for singleton creation and release.
         */
        private val sLock = ByteArray(0)
        /**
         * Volatile so that the unlocked first check in getInstance sees a fully built instance.
         */
        @Volatile
        private var singletonLazy: KsPlayerConfigs? = null

        /**
         * The context matters only when an instance is created; later calls ignore it. If the
         * creating call passes null, the instance stays without preferences until release.
         */
        @JvmStatic
        fun getInstance(context: Context?): KsPlayerConfigs {
            if (singletonLazy == null) {
                synchronized(sLock) {
                    if (singletonLazy == null) {
                        singletonLazy =
                            KsPlayerConfigs(context)
                    }
                }
            }
            return singletonLazy!!
        }
    }

    /**
     * This block comes after the property initializers, so the null assignments above have already
     * run. Moved above them, it would have mAppCtx and mPreferences reset to null.
     */
    init {
        mAppCtx = context?.applicationContext
        init()
    }
}
