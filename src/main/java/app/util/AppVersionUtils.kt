/*
 * Each getter queries the package manager anew, with no caching; a missing version name comes back
 * as empty text.
 */
package app.util

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * The installed app's version, read from the package manager.
 */
object AppVersionUtils {
    /**
     * PackageInfoCompat gives the full long code on every API level.
     */
    @JvmStatic
    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    @JvmStatic
    fun getAppVersion(context: Context): String = getVersionName(context)
}
