package util

import android.content.Context

/**
 * The installed app's versionName, "" when the package info cannot be read.
 */
fun getAppVersionName(context: Context): String = try {
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
} catch (e: Exception) {
    ""
}
