/*
 * Workarounds for specific devices and components, done through reflection into platform internals
 * and one WebView call. applyCompatFixes is the entry point: it first sets a per-process WebView
 * data-directory suffix, then stops the finalizer watchdog when the brand check matches.
 * allowRotation is separate and acts on one Activity.
 */
package app.util6

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.webkit.WebView

/**
 * 特定组件或者设备的修复操作
 */
object DeviceFixes {

    fun doNothing() {
    }

    @JvmStatic
    fun applyCompatFixes(context: Context) {
        setWebViewDataSuffix(context)
        stopFinalizerWatchdog()
    }

    //允许页面旋转
    @JvmStatic
    fun allowRotation(activity: Activity): Boolean {
        try {
            // Reads the Activity's private ActivityInfo and clears its fixed orientation in place.
            // Any reflection failure is printed and reported as false.
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field.get(activity) as ActivityInfo
            o.screenOrientation =
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED //取消固定方向
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    // 在 OPPO 设备上停止 FinalizerWatchdogDaemon
    @JvmStatic
    fun stopFinalizerWatchdog() {
        if (!isOppoDevice()) {
            return
        }
        try {
            val clazz = Class.forName("java.lang.Daemons\$FinalizerWatchdogDaemon")
            // stop is declared on the daemon's superclass, so it is looked up there. It is invoked
            // on the daemon's static INSTANCE, which is why INSTANCE is read with a null receiver.
            // Throwable is caught because reflection into hidden runtime classes can fail with
            // errors, not just exceptions.
            val stop = clazz.superclass?.getDeclaredMethod("stop")
            stop?.isAccessible = true
            val field = clazz.getDeclaredField("INSTANCE")
            field.isAccessible = true
            stop?.invoke(field[null])
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun isOppoDevice(): Boolean {
        // Uppercasing first makes the brand match case-insensitive.
        return Build.BRAND.uppercase().contains("OPPO")
    }

    @JvmStatic
    fun setWebViewDataSuffix(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val suffix: String = AppUtils.getCurrentProcessName(context.packageName)

            // The main process, whose name equals the package name, keeps the default directory.
            // Another process, such as "com.x:web", uses its full name as the suffix, because
            // processes cannot share one WebView data directory.
            if (context.packageName != suffix) {
                if (suffix != null) {
                    WebView.setDataDirectorySuffix(suffix)
                }
            }
        }
    }
}
