/*
 * Reads facts about installed packages and this app through AppContextSource.context, and checks
 * foreground state with a context the caller passes in. The package queries return null when that
 * context is null and a fixed fallback when the lookup throws, so callers must handle both.
 */
package app.util7

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager

/**
 * 应用工具类
 * 使用全局 Context
 */
object AppUtil {

    private const val TAG = "AppUtil"

    @JvmStatic
    fun getArchivePackageName(archiveFilePath: String): String? {
        // Null when no context is available, the archive's package name on success, and an empty
        // string if parsing throws.
        return AppContextSource.context?.let { context ->
            try {
                context.packageManager?.getPackageArchiveInfo(
                    archiveFilePath,
                    PackageManager.GET_ACTIVITIES
                )?.packageName
            } catch (e: Exception) {
                ""
            }
        }
    }

    @JvmStatic
    fun getVersionCode(): Int? {
        return AppContextSource.context?.let { context ->
            try {
                // versionCode of this app's own package, or -1 if the lookup throws.
                context.packageManager?.getPackageInfo(
                    context.packageName, 0
                )?.versionCode
            } catch (e: Exception) {
                -1
            }
        }
    }

    @JvmStatic
    fun getVersionName(): String? {
        return AppContextSource.context?.let { context ->
            try {
                context.packageManager?.getPackageInfo(
                    context.packageName, 0
                )?.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                ""
            }
        }
    }

    /**
     * 判断app是否在前台
     */
    @JvmStatic
    fun isAppInForeground(context: Context): Boolean {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return false

        // The first process whose name equals the package name decides the result; with no such
        // process the method returns false.
        for (appProcess in activityManager.getRunningAppProcesses()) {
            if (appProcess.processName == context.packageName) {
                return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
        }
        return false
    }
}
