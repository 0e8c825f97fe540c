/*
 * Finds whether the screen has a notch and how tall it is. On API 28 and above it asks the
 * platform display cutout; otherwise, or when that gives nothing, it uses vendor-specific checks
 * chosen by the lowercased Build.MANUFACTURER prefix, most of them reflective with every failure
 * caught. getNotchHeight drives the flow: it asks hasNotch, reads cutout rectangles through
 * getWindowCutoutRects, then falls back to a vendor height helper. Results go into two object-wide
 * maps keyed by display rotation and into the notchDetected flag, so a later call for the same
 * rotation returns the stored value. Root window insets are null until the decor view is attached,
 * so calls made earlier fall through to the vendor paths.
 */
package app.display

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.Window
import java.lang.reflect.Method
import kotlin.text.startsWith

object NotchUtils {
    /**
     * Passed as the feature id to isFeatureSupport in both hasVivoNotch overloads.
     */
    const val FEATURE_NOTCH_VIVO = 32
    const val FEATURE_ROUND_CORNER = 8

    /**
     * Sticky: once any check finds a notch it stays true, and hasNotch returns true without
     * checking again. A false result is recomputed on every call.
     */
    private var notchDetected = false

    @JvmStatic
    val cutoutSizeCache: MutableMap<Int, Int> by lazy { LinkedHashMap<Int, Int>() }

    @JvmStatic
    val cutoutRectCache: MutableMap<Int, List<Rect>?> by lazy { LinkedHashMap<Int, List<Rect>?>() }

    @JvmStatic
    fun enableCutoutLayout(window: Window?) {
        if (Build.VERSION.SDK_INT >= 28) {
            window?.attributes?.let { CutoutUtils.setCutoutMode(it, 1) }
        }
    }

    @JvmStatic
    fun enableCutoutLayout(activity: Activity) {
        enableCutoutLayout(activity.window)
    }

    @JvmStatic
    fun getCutoutRects(activity: Activity): List<Rect>? {
        return getWindowCutoutRects(activity.window)
    }

    @JvmStatic
    fun getDialogCutoutRects(dialog: Dialog): List<Rect>? {
        return getWindowCutoutRects(dialog.window)
    }

    @JvmStatic
    fun getWindowCutoutRects(window: Window?): List<Rect>? {
        if (window == null)
            return null
        val rotation = window.windowManager.defaultDisplay.rotation
        var result = cutoutRectCache[rotation]
        if (result != null)
            return result

        // Only API 28 and above read the insets; below that nothing is cached and null is
        // returned.
        if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT >= 28) {
            // Any null link in the chain, such as a detached view or a display with no cutout,
            // yields null.
            result = window.decorView?.rootWindowInsets?.displayCutout?.boundingRects
            if (result != null && !result.isEmpty()) {
                for (rect in result) {
                }
            }
            cutoutRectCache[rotation] = result
        }
        return result
    }

    @JvmStatic
    fun getNotchHeight(activity: Activity): Int {
        val rotation = activity.windowManager.defaultDisplay.rotation
        // A stored height of 0 counts as a miss, so a device without a notch repeats the whole
        // lookup on each call.
        var height = cutoutSizeCache.get(activity.windowManager.defaultDisplay.rotation) ?: 0
        if (height > 0) return height
        // When hasNotch is false, height stays 0 and is stored at the end.
        if (NotchUtils.hasNotch(activity)) {
            if (Build.VERSION.SDK_INT >= 28) {
                val rects = NotchUtils.getCutoutRects(activity)
                if (rects != null && rects.size > 0) {
                    val rect = rects[0]
                    // In rotations 0 and 2 (no turn or 180 degrees) the first rect's height is
                    // used; in 1 and 3 (90 or 270 degrees) its width is used. For example, in
                    // rotation 1 a rect with left 0 and right 84 gives 84.
                    height = when (rotation) {
                        0, 2 -> rect.bottom - rect.top
                        1, 3 -> rect.right - rect.left
                        else -> height
                    }
                    // A zero-size rect falls through to the vendor checks below instead of being
                    // stored.
                    if (height > 0) {
                        NotchUtils.cutoutSizeCache[rotation] = height
                        return height
                    }
                }
            }

            // Lowercasing lets the prefix checks match however the manufacturer is capitalised. A
            // null manufacturer becomes empty, which gives height 0.
            val manufacturer = Build.MANUFACTURER?.lowercase(java.util.Locale.getDefault()) ?: ""
            if (!TextUtils.isEmpty(manufacturer)) {
                // An unmatched manufacturer returns the current height straight away, without
                // caching it.
                when {
                    manufacturer.startsWith("huawei") -> {
                        val size = getHuaweiNotchSize(activity);
                        // Index 1 of the returned array is taken as the height. On lookup failure
                        // that array holds only zeros, so height becomes 0.
                        height = size?.get(1) ?: height;
                    }

                    manufacturer.startsWith("xiaomi") -> {
                        // Uses the platform status bar height as the notch height.
                        height = getXiaomiStatusBarHeight(activity)
                    }

                    manufacturer.startsWith("oppo") -> {

                        // A constant from getOppoStatusBarHeight, not measured from the device.
                        height = NotchUtils.getOppoStatusBarHeight()
                    }

                    manufacturer.startsWith("vivo") -> {
                        height = getVivoNotchHeight(activity)
                    }

                    else -> return height
                }
            } else {
                height = 0
            }
        }
        // Caches whatever was found, including 0, under the rotation read at the start.
        NotchUtils.cutoutSizeCache[rotation] = height
        return height
    }

    /**
     * Calls the vendor's static getNotchSize through the context's class loader and returns its
     * array unchanged. Any failure, including a null or wrongly typed result, is logged and
     * returns a fresh two-element array of zeros, so the result is never null.
     */
    @JvmStatic fun getHuaweiNotchSize(context: Context): IntArray? {
        val ret = IntArray(2);
        try {
            try {
                val cl = context.classLoader
                val HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil")
                val get = HwNotchSizeUtil.getMethod("getNotchSize")
                return get.invoke(HwNotchSizeUtil) as IntArray
            } catch (e: ClassNotFoundException) {
                Log.e("Notch", "getNotchSizeAtHuawei ClassNotFoundException")
            } catch (e: NoSuchMethodException) {
                Log.e("Notch", "getNotchSizeAtHuawei NoSuchMethodException")
            } catch (e: Exception) {
                Log.e("Notch", "getNotchSizeAtHuawei Exception")
            }
        } catch (e: Throwable) {
        }
        return ret
    }

    @JvmStatic
    fun getOppoStatusBarHeight(): Int {
        // The same value on every device and every call.
        return 80;
    }

    @JvmStatic
    fun getXiaomiStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    @JvmStatic
    fun getVivoNotchHeight(activity: Activity): Int {
        // Always the fixed 27 dp value passed to ScreenHelper.dpToPx.
        return ScreenHelper.dpToPx(activity, 27.0F)
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    @JvmStatic
    fun getNotchWidth(context: Context): Int {
        val resourceId = context.resources.getIdentifier("notch_width", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    @JvmStatic
    fun hasOppoNotch(context: Context): Boolean {
        return context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
    }

    /**
     * This overload loads the feature class through the given context's class loader; hasNotch
     * uses the no-argument overload instead. Each failure, including a non-Boolean result, is
     * logged and yields false.
     */
    fun hasVivoNotch(context: Context): Boolean {
            var ret = false;
            try {
                val cl = context.classLoader
                val FtFeature: Class<*> = cl.loadClass("android.util.FtFeature");
                val get: Method = FtFeature.getMethod("isFeatureSupport", Int::class.java)
                ret = get.invoke(FtFeature, FEATURE_NOTCH_VIVO) as Boolean
                return ret
            } catch (e: ClassNotFoundException) {
                Log.e("Notch", "hasNotchAtVivo ClassNotFoundException");
            } catch (e: NoSuchMethodException) {
                Log.e("Notch", "hasNotchAtVivo NoSuchMethodException");
            } catch (e: Exception) {
                Log.e("Notch", "hasNotchAtVivo Exception");
            }
            return ret;

    }

    @JvmStatic
    fun hasHuaweiNotch(context: Context): Boolean {
        var ret = false
        try {
            val cl = context.classLoader
            val HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = HwNotchSizeUtil.getMethod("hasNotchInScreen")
            get?.let {
                val methodTypeNotScreen = it.invoke(HwNotchSizeUtil);
                if (methodTypeNotScreen is Boolean) {
                    ret = methodTypeNotScreen
                }
            }
        } catch (e: Exception) {}

        return ret;

    }

    @JvmStatic
    fun hasNotch(activity: Activity): Boolean {
        if (notchDetected) {
            return true
        }
        if (Build.VERSION.SDK_INT >= 28) {
            val decorView = activity.window.decorView
            val windowInsets = decorView.rootWindowInsets
            if (windowInsets != null) {
                val cutout = windowInsets.displayCutout
                if (cutout != null) {
                    val rects = cutout.boundingRects
                    rects.map { }
                    // Any bounding rect, whatever its size, counts as a notch.
                    if (rects.size > 0) {
                        notchDetected = true
                        return true
                    }
                }
            }
        }
        // With no cutout found, falls back to manufacturer-specific checks; an unknown or empty
        // manufacturer counts as no notch.
        val manufacturer = Build.MANUFACTURER?.lowercase(java.util.Locale.getDefault()) ?: ""
        if (TextUtils.isEmpty(manufacturer)) {
            return false
        }
        val detected = when {
            manufacturer.startsWith("huawei") -> hasHuaweiNotch(activity)
            manufacturer.startsWith("xiaomi") ->
                hasXiaomiNotch()
            manufacturer.startsWith("oppo") ->
                hasOppoNotchFeature(activity)
            manufacturer.startsWith("vivo") ->
                hasVivoNotch()
            else ->  false
        }
        // Stores the vendor result, but only true is ever reused by the check at the top.
        notchDetected = detected
        return notchDetected
    }

    @JvmStatic
    fun hasOppoNotchFeature(context: Context): Boolean {
        return context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
    }

    @JvmStatic
    fun hasVivoNotch(): Boolean {
        return try {
            val c = Class.forName("android.util.FtFeature")
            val get = c.getMethod("isFeatureSupport", Int::class.java)
            var  z = get?.invoke(c, FEATURE_NOTCH_VIVO);
            val result = z as? Boolean ?: false
            result
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun hasXiaomiNotch(): Boolean {
        return try {
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getMethod("getInt", *arrayOf<Class<*>>(String::class.java, Int::class.java))
            val invoke = get.invoke(c, *arrayOf<Any>("ro.miui.notch", Integer.valueOf(0)))
            val v = invoke as? Int ?: 0
            v == 1
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
