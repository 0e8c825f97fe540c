/*
 * Gives app-level facts from the context held by AppContext: version code and name read through
 * PackageManager, whether the app is in front, and the name of the running process. Foreground
 * state lives in one LiveData. setForeground writes it, and ProcessLifeObserver calls
 * setForeground on start and stop. isForeground, or observers of getForegroundLiveData, read it.
 * The process name comes from /proc/<pid>/cmdline and falls back to the package name passed in.
 */
package com.tortanix.lib

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

import androidx.lifecycle.MutableLiveData

import java.io.BufferedReader
import java.io.File
import java.io.FileReader

/**
 * 应用信息工具类
 */
object AppInfoUtil {

    /**
     * Holds no value until the first setForeground post arrives, so isForeground reads false until
     * then.
     */
    private val foregroundLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * versionCode
     * @return version code (If function fails, return -1)
     */
    @JvmStatic
    val versionCode: Int
        get() {
            val context = AppContext.get()
            return if (context != null) {
                getVersionCodeOf(context.packageName)
            } else -1
        }

    /**
     * versionName
     * @return version name (If function fails, return "")
     */
    @JvmStatic
    val versionName: String?
        get() {
            val context = AppContext.get()
            return if (context != null) {
                getVersionNameOf(context.packageName)
            } else ""
        }

    @JvmStatic
    fun getVersionCodeOf(packageName: String): Int {
        val context = AppContext.get()
        if (context == null || StringUtils.isEmpty(packageName)) {
            return -1
        }
        return try {
            // A null PackageManager or PackageInfo also gives -1 through the elvis operator.
            context.packageManager?.getPackageInfo(packageName, 0)?.versionCode ?: -1
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            -1
        }

    }

    @JvmStatic
    fun getVersionNameOf(packageName: String): String? {
        if (StringUtils.isEmpty(packageName)) {
            return ""
        }
        val context = AppContext.get() ?: return ""
        try {
            val packageInfo = context.packageManager?.getPackageInfo(packageName, 0)
            if (packageInfo != null) {
                return packageInfo.versionName
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return ""
        }
        // Reached only when packageManager or the package info is null, so callers see null here
        // but "" for the other failures. versionName itself may also be null.
        return null
    }

    @JvmStatic
    fun isForeground(): Boolean = foregroundLiveData.value ?: false

    fun getForegroundLiveData() = foregroundLiveData
    /**
     * Return whether app is in foreground.
     *
     * Determine foreground with the list of all processes.
     *
     * @param context The context.
     *
     * @return `true`: yes<br></br>`false`: no
     */
    @JvmStatic
    fun isAppInForeground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (am != null) {
            val tasks = am.runningAppProcesses
            // Returns at the first process whose name equals the package name exactly, so
            // processes whose names carry a suffix are not considered. With no match the result is
            // false.
            for (process in tasks) {
                if (process.processName == context.packageName) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                }
            }
        }
        return false
    }

    @JvmStatic
    internal fun setForeground(foreground: Boolean) {
        // postValue hands the value to the main thread later, so isForeground called right after
        // this may still return the old value.
        foregroundLiveData.postValue(foreground)
    }

    /**
     * 当前进程名称
     *
     * @return The name of process.
     */
    fun getProcessName(pkgName:String):String{
        try {
            val pid = Process.myPid()
            val mBufferedReader = BufferedReader(
                FileReader(File("/proc/$pid/cmdline"))
            )
            // cmdline is padded with NUL characters, which this predicate strips along with spaces
            // and other control characters.
            val processName = mBufferedReader.readLine().trim { it <= ' ' }
            mBufferedReader.close()
            return processName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // On any read failure the package name itself is returned, so isCurrentProcess then
        // reports true.
        return pkgName
    }

    /**
     * 判断是启动进程
     *
     * @param pkgName The name of package.
     * @return `true`: yes<br></br>`false`: no
     */
    fun isCurrentProcess(pkgName:String): Boolean {
        return pkgName == getProcessName(pkgName)
    }
}
