/*
 * Finds whether the display has a notch and how tall it is, and sets windows to lay content into
 * the cutout area. On API 28 and later the DisplayCutout from the window's root insets is checked
 * first. When that yields nothing, the prefix of the lowercased Build.MANUFACTURER picks a vendor
 * probe, most of them done by reflection on vendor classes or system properties. getNotchHeight
 * calls hasNotch, then getCutoutRects, then a vendor height. Results are stored per display
 * rotation in two maps plus one boolean flag, all held in this singleton and shared by every
 * caller.
 */
package com.tortanix.lib

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.Window
import android.view.WindowManager

/**
 * 刘海屏相关工具类
 *
 * <pre>
 * Manufacturer        | Notch API              | Detection
 * --------------------|------------------------|------------------
 * Google/AOSP         | DisplayCutout (API28+) | native, no reflection
 * Huawei              | HwNotchSizeUtil        | reflection
 * Xiaomi              | MIUI property          | SystemProperties reflection
 * Oppo                | packageManager feature  | hasSystemFeature
 * Vivo                | FtFeature              | reflection
 * </pre>
 */
object NotchUtils {

    // =========================================================================
    // Constants & Caches
    // =========================================================================

    const val PADDING_DP = 8

    /** Feature ID passed to vivo's FtFeature.isFeatureSupport */
    const val VIVO_NOTCH_FEATURE_ID = 32

    /** Cache: per-rotation notch height */
    private val heightByRotation: MutableMap<Int, Int> by lazy { mutableMapOf() }

    /** Cache: per-rotation cutout rects */
    private val cutoutRectsByRotation: MutableMap<Int, List<Rect>?> by lazy { mutableMapOf() }

    /**
     * Set to true the first time either hasNotch overload finds a cutout; the Activity overload
     * also writes its vendor result here. Once true, both overloads return true at once without
     * probing again. It is public, so outside code can clear it.
     */
    @JvmField
    var hasNotchCached = false

    // =========================================================================
    // Public API
    // =========================================================================

    @JvmStatic
    fun prepare() {
    }

    @JvmStatic
    fun init() {
    }

    /**
     * Get the preferred notch height for the given Activity.
     *
     * @return notch height in pixels, or 0 if no notch / not detected
     */
    @JvmStatic
    fun getNotchHeight(activity: Activity): Int {
        val windowManager = activity.windowManager
        // The rotation is a Surface.ROTATION_* value and is the key into the height cache, so each
        // orientation is measured and stored separately.
        val currentOrientation = windowManager.defaultDisplay.rotation
        var height = getRotationHeightCache()[currentOrientation] ?: 0
        // A stored 0 is not treated as a hit, so a device without a notch is probed again on every
        // call, while any positive cached height ends the work here.
        if (height > 0) return height
        if (hasNotch(activity)) {
            if (Build.VERSION.SDK_INT >= 28) {
                val rects = getCutoutRects(activity)
                if (rects != null && rects.isNotEmpty()) {
                    // Only the first bounding rect is used; any further cutouts are ignored.
                    val rect = rects[0]
                    // Rotations 0 and 180 take the rect's vertical extent, and 90 and 270 take its
                    // horizontal extent. For example, Rect(400, 0, 680, 90) gives 90 at
                    // ROTATION_0, and Rect(0, 400, 90, 680) gives 90 at ROTATION_90.
                    height = when (currentOrientation) {
                        Surface.ROTATION_0 -> rect.bottom - rect.top
                        Surface.ROTATION_90 -> rect.right - rect.left
                        Surface.ROTATION_180 -> rect.bottom - rect.top
                        Surface.ROTATION_270 -> rect.right - rect.left
                        else -> height
                    }
                    if (height > 0) {
                        getRotationHeightCache()[currentOrientation] = height
                        return height
                    }
                }
            }
            // Reached when no cutout rect gave a positive height, including on every device below
            // API 28.
            val manufacturer = Build.MANUFACTURER?.lowercase()
            if (TextUtils.isEmpty(manufacturer)) {
                height = 0
            } else {
                when {
                    // The Huawei array is read at index 1 as the height; when the reflective call
                    // fails, the array is {0, 0}, so the height is 0.
                    manufacturer!!.startsWith("huawei") ->
                        height = getHuaweiNotchSize(activity)[1]
                    // On Xiaomi the status bar height is taken as the notch height.
                    manufacturer.startsWith("xiaomi") ->
                        height = getStatusBarHeight(activity)
                    manufacturer.startsWith("oppo") ->
                        height = getOppoNotchHeight()
                    manufacturer.startsWith("vivo") ->
                        height = getVivoNotchHeight(activity)
                    // Unknown manufacturer: nothing is cached
                    else -> return height
                }
            }
        }
        // Vendor results, including 0, and the 0 for a device with no notch are all stored for
        // this rotation, though a 0 entry is recomputed on the next call.
        getRotationHeightCache()[currentOrientation] = height
        return height
    }

    /**
     * Check whether the device has a notch/cutout.
     * Result is cached after first positive check.
     */
    @JvmStatic
    fun hasNotch(activity: Activity): Boolean {
        // Only a positive answer is remembered, so a device without a notch repeats the full check
        // on each call.
        if (hasNotchCached) return true
        if (Build.VERSION.SDK_INT >= 28) {
            // rootWindowInsets is null until the decor view is attached to a window; in that case
            // the cutout step is skipped and only the vendor probes run.
            val getRootWindowInsetsMethod = activity.window.decorView.rootWindowInsets
            if (getRootWindowInsetsMethod != null) {
                val cutout = getRootWindowInsetsMethod.displayCutout
                if (cutout != null) {
                    val rects = cutout.boundingRects
                    rects.map { }
                    // A cutout with no bounding rects counts as no notch.
                    if (rects.isNotEmpty()) {
                        hasNotchCached = true
                        return true
                    }
                }
            }
        }
        val manufacturer = Build.MANUFACTURER?.lowercase()
        if (TextUtils.isEmpty(manufacturer)) return false
        // The vendor answer is written to the shared flag, so a positive vendor result also
        // short-circuits later calls from either overload.
        hasNotchCached = when {
            manufacturer!!.startsWith("huawei") -> hasHuaweiNotch(activity)
            manufacturer.startsWith("xiaomi") -> hasXiaomiNotch()
            manufacturer.startsWith("oppo") -> hasOppoHeteromorphism(activity)
            manufacturer.startsWith("vivo") -> hasVivoNotch()
            else -> false
        }
        return hasNotchCached
    }

    // ---- Dialog overloads ----

    @JvmStatic
    fun hasNotch(dialog: Dialog): Boolean {
        if (hasNotchCached) return true
        if (Build.VERSION.SDK_INT >= 28) {
            // The ?. chain yields null when the dialog has no window or its decor view is not
            // attached; either way the cutout step is skipped.
            val root = dialog.window?.decorView?.rootWindowInsets
            val cutout = root?.displayCutout
            if (cutout != null) {
                val rects = cutout.boundingRects
                // Logs each rect's height together with the four safe inset sizes; this loop does
                // not affect the result.
                rects.map {
                    val height = it.bottom - it.top
                    Log.e("fhl", "height = $height, " +
                            "cutout.getSafeInsetTop():${cutout.safeInsetTop}, " +
                            "cutout.getSafeInsetBottom():${cutout.safeInsetBottom}, " +
                            "cutout.getSafeInsetLeft():${cutout.safeInsetLeft}, " +
                            "cutout.getSafeInsetRight():${cutout.safeInsetRight}, " +
                            "cutout.rects:$it")
                }
                if (rects.isNotEmpty()) {
                    hasNotchCached = true
                    return true
                }
            }
        }
        val manufacturer = Build.MANUFACTURER?.lowercase()
        if (TextUtils.isEmpty(manufacturer)) return false
        // Unlike the Activity overload, the vendor answer is returned without being stored in
        // hasNotchCached.
        return when {
            // When the dialog has no owner activity, the Huawei and Oppo probes use
            // AppContext.getContext() as the Context they need.
            manufacturer!!.startsWith("huawei") ->
                hasHuaweiNotch(dialog.ownerActivity ?: AppContext.getContext())
            manufacturer.startsWith("xiaomi") -> hasXiaomiNotch()
            manufacturer.startsWith("oppo") ->
                hasOppoHeteromorphism(dialog.ownerActivity ?: AppContext.getContext())
            manufacturer.startsWith("vivo") -> hasVivoNotch()
            else -> false
        }
    }

    // ---- Cutout rect helpers ----

    /** Get cutout bounding rects for the given Activity. */
    @JvmStatic
    fun getCutoutRects(activity: Activity): List<Rect>? =
        getWindowCutoutRects(activity.window)

    /** Get cutout bounding rects for the given Dialog. */
    @JvmStatic
    fun getCutoutRects(dialog: Dialog): List<Rect>? =
        getWindowCutoutRects(dialog.window)

    @JvmStatic
    fun getWindowCutoutRects(window: Window?): List<Rect>? {
        var rects: List<Rect>? = null
        // A missing window gives null and leaves the cache untouched.
        if (window == null) return rects
        val windowManager = window.windowManager
        val currentOrientation = windowManager.defaultDisplay.rotation
        // A stored null counts as a miss, so a window with no cutout is queried again on each
        // call; a stored empty list is returned as it is.
        rects = getCutoutRectCache()[currentOrientation]
        if (rects != null) return rects
        // Below API 28 nothing is queried or cached, and null is returned.
        if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT >= 28) {
            val decorView = window.decorView
            val rootWindowInsets = decorView?.rootWindowInsets
            val windowCutout = rootWindowInsets?.displayCutout
            rects = windowCutout?.boundingRects
            if ((rects?.size ?: 0) != 0) {
                rects!!.forEach { }
            }
            // Rects are keyed by rotation because their position and extent change with
            // orientation; a null result is stored too but is never read as a hit.
            getCutoutRectCache()[currentOrientation] = rects
        }
        return rects
    }

    // =========================================================================
    // Manufacturer-specific
    // =========================================================================

    /** Call Huawei's HwNotchSizeUtil.getNotchSize() via reflection. */
    @JvmStatic
    fun getHuaweiNotchSize(context: Context): IntArray {
        // Returned when the class or method is missing or the call throws, so callers read 0 for
        // both entries.
        val retVal = intArrayOf(0, 0)
        try {
            val mHwNotchSizeUtil = context.classLoader
                .loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val getNotchSize = mHwNotchSizeUtil.getMethod("getNotchSize")
            // The result is cast to IntArray; any other return type raises ClassCastException,
            // which the Exception branch turns into {0, 0}.
            return getNotchSize.invoke(mHwNotchSizeUtil) as IntArray
        } catch (e: ClassNotFoundException) {
            Log.e("Notch", "getNotchSizeAtHuawei ClassNotFoundException")
        } catch (e: NoSuchMethodException) {
            Log.e("Notch", "getNotchSizeAtHuawei NoSuchMethodException")
        } catch (e: Exception) {
            Log.e("Notch", "getNotchSizeAtHuawei Exception")
        } catch (e: Throwable) { /* nothing */ }
        return retVal
    }

    /**
     * Check Oppo's heteromorphism system feature for notch support.
     */
    @JvmStatic
    fun isOppoNotchSupported(context: Context): Boolean =
        context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")

    /**
     * Returns the same fixed value for every device and rotation; getNotchHeight caches it like
     * any other height.
     */
    @JvmStatic
    fun getOppoNotchHeight(): Int = 80

    /**
     * Detect vivo notch via reflection using the FtFeature class.
     */
    @JvmStatic
    fun hasVivoNotch(): Boolean {
        // Class.forName uses this class's own loader, unlike hasVivoNotchViaClassLoader, which
        // loads through the given Context.
        return try {
            val ftFeatureUtil = Class.forName("android.util.FtFeature")
            val isFeatureSupport = ftFeatureUtil.getMethod(
                "isFeatureSupport", Int::class.javaPrimitiveType)
            val result = isFeatureSupport.invoke(
                ftFeatureUtil, VIVO_NOTCH_FEATURE_ID)
            // A non-Boolean or null result counts as no notch, and any reflection failure is
            // caught and also gives false.
            result is Boolean && result
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The activity argument is not read, so the same value comes back for every rotation.
     */
    @JvmStatic
    fun getVivoNotchHeight(@Suppress("UNUSED_PARAMETER") activity: Activity?): Int =
        DimensionUtils.dpToPx(27f)

    // =========================================================================
    // More manufacturer helpers
    // =========================================================================

    /** Check if the Huawei notch is equipped and available. */
    @JvmStatic
    fun hasHuaweiNotch(context: Context): Boolean {
        // Stays false unless the reflective call returns a Boolean; any Exception from loading,
        // lookup or invocation is swallowed.
        var result = false
        try {
            val mHwNotchSizeUtil = context.classLoader
                .loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = mHwNotchSizeUtil.getMethod("hasNotchInScreen")
            val ret = get.invoke(mHwNotchSizeUtil)
            if (ret is Boolean) result = ret
        } catch (e: Exception) { /* nothing */ }
        return result
    }

    /** Check if the Oppo notch is supported and available. */
    @JvmStatic
    fun hasOppoHeteromorphism(context: Context): Boolean =
        context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")

    /**
     * Both accessors return the live maps, not copies. Entries that callers write or clear change
     * what getNotchHeight and getWindowCutoutRects read, and clearing a map makes them measure
     * again.
     */
    fun getRotationHeightCache(): MutableMap<Int, Int> = heightByRotation

    fun getCutoutRectCache(): MutableMap<Int, List<Rect>?> = cutoutRectsByRotation

    @JvmStatic
    fun setWindowCutoutShortEdges(window: Window?) {
        // Below API 28 the call does nothing.
        if (Build.VERSION.SDK_INT >= 28) {
            val attributes = window?.attributes
            if (attributes != null) {
                attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                // Assigning the attributes back is what makes the window apply the new cutout
                // mode; changing the object alone does not.
                window?.attributes = attributes
            }
        }
    }

    @JvmStatic
    fun setActivityCutoutShortEdges(activity: Activity) {
        setWindowCutoutShortEdges(activity.window)
    }

    /**
     * 全屏时内容总是延伸进缺口区域：API 30 起用 ALWAYS，API 28/29 用 SHORT_EDGES，更低版本不处理。
     */
    @JvmStatic
    fun setActivityCutoutAlways(activity: Activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            val window = activity.window
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            window.attributes = attributes
        } else {
            setActivityCutoutShortEdges(activity)
        }
    }

    // ---- Pragmatic helpers ----

    /** Status bar height from the system "status_bar_height" dimen. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 when the platform has no such dimen, which gives a height of 0.
        val resourceId = context.resources
            .getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0)
            context.resources.getDimensionPixelSize(resourceId)
        else 0
    }

    /** Check for Xiaomi notch via MIUI SystemProperty. */
    @JvmStatic
    fun hasXiaomiNotch(): Boolean {
        return try {
            val systemProperty = Class.forName("android.os.SystemProperties")
            val get = systemProperty.getMethod("getInt",
                String::class.java, Int::class.javaPrimitiveType)
            // Reads the MIUI property through SystemProperties.getInt with a default of 0. Only a
            // value of exactly 1 means a notch, and any reflection failure gives false.
            val notchEnable = get.invoke(systemProperty, "ro.miui.notch", 0)
            notchEnable is Int && notchEnable == 1
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // ---- Private integer utilities ----

    @JvmStatic
    private fun getStatusBarHeightPx(context: Context): Int {
        // Same lookup as getStatusBarHeight.
        val resourceId = context.resources
            .getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0)
            context.resources.getDimensionPixelSize(resourceId)
        else 0
    }

    @JvmStatic
    private fun getNotchWidth(context: Context): Int {
        // Reads the platform's notch_width dimen and returns 0 when it is not defined.
        val resourceId = context.resources
            .getIdentifier("notch_width", "dimen", "android")
        return if (resourceId > 0)
            context.resources.getDimensionPixelSize(resourceId)
        else 0
    }

    /**
     * Loads FtFeature through the Context's class loader. The as Boolean cast throws on a
     * non-Boolean result, and the Exception branch turns that into false.
     */
    fun hasVivoNotchViaClassLoader(context: Context): Boolean {
        var result = false
        try {
            val ftFeatureUtil = context.classLoader.loadClass("android.util.FtFeature")
            val isFeatureSupport = ftFeatureUtil.getMethod(
                "isFeatureSupport", Int::class.javaPrimitiveType)
            result = isFeatureSupport.invoke(
                ftFeatureUtil, VIVO_NOTCH_FEATURE_ID) as Boolean
        } catch (e: ClassNotFoundException) {
            Log.e("Notch", "hasNotchAtVivo ClassNotFoundException")
        } catch (e: NoSuchMethodException) {
            Log.e("Notch", "hasNotchAtVivo NoSuchMethodException")
        } catch (e: Exception) {
            Log.e("Notch", "hasNotchAtVivo Exception")
        } catch (e: Throwable) { /* nothing */ }
        return result
    }
}
