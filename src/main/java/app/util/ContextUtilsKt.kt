/*
 * Extension functions on Context that query and control the app's processes, activities, services,
 * network state and screen metrics. Most queries go through activityManager or connectivityManager
 * and give false or null when those or their results are null. The activity helpers read hidden
 * ActivityThread state by reflection, and clearAllActivity finishes whatever getAllActivitys
 * collects. onServiceNotRunning combines isAppInForground and isServiceRunning into a guard around
 * a caller's action.
 */
@file:JvmName("ContextUtilsKt")

package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import android.view.View

import androidx.annotation.RequiresApi

import java.lang.reflect.Field
import java.lang.reflect.Method

import kotlin.system.exitProcess

/**
 * Finds the running process whose pid equals this one. Any exception is printed and turns into
 * null, so isMainProcess then returns false.
 */
fun Context.getProcessName(): String? {
    return try {
        activityManager?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun Context.copyToClipboard(text: String, label: String = "KTX") {
    val data = ClipData.newPlainText(label, text)
    clipboardManager?.setPrimaryClip(data)
}

/**
 * Kills every listed process other than the current one first, then the current process.
 * exitProcess runs only if killing itself has not already ended it.
 */
fun Context.killAppProcess() {
    val activityManager = activityManager
    val procList = activityManager?.runningAppProcesses
    for (pi in procList!!) {
        if (pi.pid != Process.myPid()) {
            Process.killProcess(pi.pid)
        }
    }
    Process.killProcess(Process.myPid())
    exitProcess(0)
}

/**
 * Reads the static ActivityThread instance and its mActivities map by reflection, then each
 * record's activity field. An exception stops the walk, and the activities gathered so far are
 * returned.
 */
fun Context.getAllActivitys(): List<Activity> {
    val result = mutableListOf<Activity>()
    try {
        val activityThreadClass = Class.forName("android.app.ActivityThread")
        val methodCurrentActivityThread: Method = activityThreadClass.getDeclaredMethod("currentActivityThread")
        methodCurrentActivityThread.isAccessible = true
        val activityThread = methodCurrentActivityThread.invoke(null)
        val activitiesField: Field = activityThreadClass.getDeclaredField("mActivities")
        activitiesField.isAccessible = true
        val activities = activitiesField.get(activityThread)
        for (activityRecord in (activities as Map<*, *>).values) {
            val activityRecordClass: Class<*> = activityRecord!!.javaClass
            val activityField: Field = activityRecordClass.getDeclaredField("activity")
            activityField.isAccessible = true
            val activity: Activity = activityField.get(activityRecord) as Activity
            result.add(activity)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}

fun Context.clearAllActivity() {
    val allActivities = this.getAllActivitys()
    for (element in allActivities) {
        element.finish()
    }
}

/**
 * Scans all installed packages for one fixed package name, returning on the first match.
 */
fun Context.isWeixinAvilible(): Boolean {
    packageManager.getInstalledPackages(0)?.forEach {
        if ("com.tencent.mm" == it.packageName) {
            return true
        }
    }
    return false
}

fun Context.isMainProcess(): Boolean {
    return packageName == getProcessName()
}

fun Context.checkAccessibilityServiceEnabled(serviceName: String): Boolean {
    val settingValue = Settings.Secure.getString(
        applicationContext.contentResolver,
        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
    )
    // The setting holds colon-separated entries, and serviceName must equal one whole entry,
    // ignoring case. AlwaysFalse is the second function handed to ifNotNull and returns false.
    return settingValue.ifNotNull(check@{
        val colonSplitter = TextUtils.SimpleStringSplitter(':')
        colonSplitter.setString(settingValue.orEmpty())
        while (colonSplitter.hasNext()) {
            val cn = colonSplitter.next()
            if (cn.equals(serviceName, true)) {
                return@check true
            }
        }
        false
    }, AlwaysFalse)
}

/**
 * When no process bears the package name, the null importance differs from IMPORTANCE_FOREGROUND,
 * giving false.
 */
fun Context.isAppInForground(): Boolean {
    return activityManager?.runningAppProcesses?.firstOrNull {
        it.processName == packageName
    }?.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
}

fun Context.isAppAlive(packageName: String): Boolean {
    return activityManager?.runningAppProcesses?.filter {
        it.processName == packageName
    }?.isNotEmpty() ?: false
}

fun Context.isServiceRunning(className: String): Boolean {
    // Matches by substring, so a short className also matches any longer service class name that
    // contains it.
    return activityManager?.getRunningServices(Integer.MAX_VALUE)?.filter {
        it != null && it.service != null && it.service.className.contains(className)
    }?.isNotEmpty() ?: false
}

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
fun Context.isRTLLayout(): Boolean = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

@SuppressLint("MissingPermission")
fun Context.isNetworkAvailable(): Boolean {
    val cm = connectivityManager
    return cm?.activeNetworkInfo?.isAvailable ?: false
}

// need android.permission.ACCESS_NETWORK_STATE
fun Context.isMobile(): Boolean {
    val cm = connectivityManager
    val activeNetInfo = cm?.activeNetworkInfo
    // Requires both the mobile type and a connected state. With no active network the result is
    // false.
    return activeNetInfo?.let { it.type == ConnectivityManager.TYPE_MOBILE && it.isConnected } ?: false
}

// need android.permission.ACCESS_NETWORK_STATE
fun Context.isWifiConnected(): Boolean {
    val cm = connectivityManager
    val activeNetInfo = cm?.activeNetworkInfo
    return activeNetInfo?.let { it.type == ConnectivityManager.TYPE_WIFI && it.isConnected } ?: false
}

fun Context.dp2px(dp: Int) = dp2px(dp.toFloat())

/**
 * Adds 0.5 before truncating in order to round. For example, 10dp at density 2.75 gives 27.5 + 0.5
 * = 28.0, so 28px.
 */
fun Context.dp2px(dp: Float) = (dp * resources.displayMetrics.density + 0.5f).toInt()

/**
 * For example, 30px at density 2.0 gives 15.0 + 0.5, which truncates to 15dp.
 */
fun Context.px2dp(px: Int) = (px2dp(px.toFloat()) + 0.5f).toInt()

fun Context.px2dp(px: Float) = px / resources.displayMetrics.density

fun Context.getScreenWidth(): Int {
    return resources.displayMetrics.widthPixels
}

fun Context.getScreenHeight(): Int {
    return resources.displayMetrics.heightPixels
}

/**
 * The action runs only while the app is in the foreground and no running service's class name
 * contains className. IllegalStateException and SecurityException are printed and swallowed, while
 * other exceptions propagate.
 */
inline fun Context.onServiceNotRunning(className: String, action: () -> Unit) {
    try {
        if (isAppInForground()) {
            if (!isServiceRunning(className)) action.invoke()
        }
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    } catch (e: SecurityException) {
        e.printStackTrace()
    }
}
