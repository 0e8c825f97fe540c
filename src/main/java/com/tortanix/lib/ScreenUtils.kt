package com.tortanix.lib

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager

/**
 * 屏幕工具类
 *
 * Uses [AppContext] for Context access.
 */
object ScreenUtils {

    /**
     * Lazily filled by getDeviceType. A null or empty value triggers detection again.
     */
    @JvmField
    var deviceType: String? = null

    // =========================================================================
    // Screen dimensions
    // =========================================================================

    /** Get the screen height in pixels (excluding nav/status bar if possible). */
    fun getScreenHeight(): Int =
        (AppContext.getContext().getSystemService(Context.WINDOW_SERVICE)
                as WindowManager).let { wm ->
            Point().also { wm.defaultDisplay.getSize(it) }.y
        }

    /** Get the screen width in pixels (excluding nav/status bar if possible). */
    fun getScreenWidth(): Int =
        (AppContext.getContext().getSystemService(Context.WINDOW_SERVICE)
                as WindowManager).let { wm ->
            Point().also { wm.defaultDisplay.getSize(it) }.x
        }

    /** Get the real screen height in pixels (including nav/status bar). */
    fun getRealScreenHeight(): Int =
        (AppContext.getContext().getSystemService(Context.WINDOW_SERVICE)
                as WindowManager).let { wm ->
            Point().also { wm.defaultDisplay.getRealSize(it) }.y
        }

    /** Get the real screen width in pixels (including nav/status bar). */
    fun getRealScreenWidth(): Int =
        (AppContext.getContext().getSystemService(Context.WINDOW_SERVICE)
                as WindowManager).let { wm ->
            Point().also { wm.defaultDisplay.getRealSize(it) }.x
        }

    // =========================================================================
    // Layout helpers
    // =========================================================================

    /** Check if the device is a tablet (large or larger). */
    fun isTablet(): Boolean =
        (AppContext.getContext().resources.configuration.screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE

    /** Get the screen size layout constant. */
    fun getScreenSizeLayout(): Int =
        (AppContext.getContext().resources.configuration.screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK)

    /**
     * Get the device type string: "pad", "phone", "watch", or "undefined".
     * Caches the result for reuse.
     */
    fun getDeviceType(context: Context): String {
        if (TextUtils.isEmpty(deviceType)) {
            val screenLayout = context.resources.configuration.screenLayout
            // Matches LARGE exactly, so XLARGE screens depend on the diagonal test below.
            val isPad = (screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) ==
                    Configuration.SCREENLAYOUT_SIZE_LARGE

            val windowManager = context.getSystemService(Context.WINDOW_SERVICE)
                    as WindowManager
            val display: Display = windowManager.defaultDisplay
            val displayMetrics = DisplayMetrics()
            display.getRealMetrics(displayMetrics)
            // Pixels divided by dpi give inches, so this value is the physical diagonal in inches,
            // despite its name. For example, 1080 px / 400 dpi = 2.7 and 2400 px / 400 dpi = 6.0,
            // so sqrt(7.29 + 36) ≈ 6.58, which is a "phone".
            val diagonalPixels = Math.sqrt(
                Math.pow((displayMetrics.widthPixels / displayMetrics.xdpi).toDouble(), 2.0) +
                        Math.pow((displayMetrics.heightPixels / displayMetrics.ydpi).toDouble(), 2.0))

            // Order matters: "pad" wins first, and "phone" takes any diagonal of at least 2.5
            // inches. "undefined" is reached only when the diagonal is NaN (0/0 metrics) and the
            // size class is neither NORMAL nor SMALL.
            deviceType = when {
                isPad || diagonalPixels >= 7.0 -> "pad"
                ((screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) ==
                        Configuration.SCREENLAYOUT_SIZE_NORMAL) || diagonalPixels >= 2.5 -> "phone"
                ((screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) ==
                        Configuration.SCREENLAYOUT_SIZE_SMALL) || diagonalPixels < 2.5 -> "watch"
                else -> "undefined"
            }
        }
        // The value is non-null here because the block above assigns it whenever it was empty.
        return deviceType!!
    }
}
