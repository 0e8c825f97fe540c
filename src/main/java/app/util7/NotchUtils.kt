/*
 * Finds whether the device has a display cutout and how large it is, and lets windows draw into
 * the short-edge cutout area. On Android P and later it reads DisplayCutout bounding rects from a
 * window's root insets. Below P, or when those give nothing, it falls back to manufacturer checks
 * keyed on Build.MANUFACTURER, several of them made through reflection. Results are kept in shared
 * object state: notchCached remembers a positive detection, and two maps keyed by display rotation
 * hold cutout rects and heights. Root insets only exist once the decor view is attached, so calls
 * made before that take the fallback path.
 */
package app.util7

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.Window
import app.display.CutoutUtils

/**
 * 刘海屏适配工具
 * <p>
 * Android P 及以上通过 DisplayCutout 获取刘海屏信息，
 * 其余情况按厂商（华为、小米、OPPO、vivo）各自的 API 判断
 */
object NotchUtils {


    private const val NOTCH_DEFAULT_DP = 8
    /**
     * Set true once any check finds a notch, and from then on it short-circuits hasNotch and
     * hasNotchForDialog; a false result is not sticky, so later calls check again.
     */
    private var notchCached = false

    private const val VIVO_NOTCH_FEATURE_ID = 0x00000020

    /**
     * [Android P]
     * 设置窗口的刘海屏显示模式
     *
     * @param window
     */
    @JvmStatic
    fun setShortEdgesMode(window: Window?) {
        // Android P = 28
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && window != null) {
            // No-op below Android P or when the window or its attributes are null.
            val windowParams = window.attributes
            if (windowParams != null) {
                CutoutUtils.setCutoutMode(windowParams, 1)
            }
        }
    }

    /**
     * 运行在刘海屏上
     *
     * @param activity
     */
    @JvmStatic
    fun applyShortEdges(activity: Activity) {
        setShortEdgesMode(activity.window)
    }

    /**
     * 获取刘海屏区域，如果不是刘海屏返回null
     */
    @JvmStatic
    fun getCutoutRects(activity: Activity): List<Rect>? {
        // Shares the rotation-keyed rect cache with getCutoutRectsForDialog, so an activity and a
        // dialog at the same rotation get the same cached list.
        return collectCutoutRects(activity.window)
    }

    @JvmStatic
    fun getCutoutRectsForDialog(dialog: Dialog): List<Rect>? {
        return collectCutoutRects(dialog.window)
    }

    /**
     * Keyed by Surface.ROTATION_* values read from the default display; the map is created on
     * first use.
     */
    private val rotationHeights: Lazy<MutableMap<Int, Int>> = lazy { mutableMapOf() }
    /**
     * A stored null counts as a miss on lookup, because the read uses ?.let.
     */
    private val rotationRects: Lazy<MutableMap<Int, List<Rect>?>> = lazy { mutableMapOf() }

    @JvmStatic
    fun resetCutoutCaches() {
    }

    private fun getRotationHeights(): MutableMap<Int, Int> {
        return rotationHeights.value
    }

    @JvmStatic
    fun getNotchHeight(activity: Activity): Int {
        // The rotation decides which rect edge gives the height: the 0 and 180 rotations measure
        // top to bottom, and 90 and 270 measure left to right.
        val rotation = activity.windowManager.defaultDisplay.rotation
        // Only positive cached heights are returned, so a stored 0 is recomputed on every call.
        getRotationHeights()[activity.windowManager.defaultDisplay.rotation]?.let { cached ->
            if (cached > 0) return cached
        }

        var notchHeight = 0
        if (hasNotch(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val rects = getCutoutRects(activity)
                if (rects != null && rects.size > 0) {
                    // Only the first bounding rect counts. For example, at ROTATION_90 a rect with
                    // left 0 and right 84 gives 84, which is cached for rotation 90 and returned.
                    val notch = rects[0]
                    when (rotation) {
                        Surface.ROTATION_0 -> notchHeight = notch.bottom - notch.top
                        Surface.ROTATION_90 -> notchHeight = notch.right - notch.left
                        Surface.ROTATION_180 -> notchHeight = notch.bottom - notch.top
                        Surface.ROTATION_270 -> notchHeight = notch.right - notch.left
                    }
                    // A non-positive height falls through to the manufacturer fallback below.
                    if (notchHeight > 0) {
                        getRotationHeights()[rotation] = notchHeight
                        return notchHeight
                    }
                }
            }
            // An empty manufacturer skips the vendor branch and caches the current value.
            val sDeviceManufacturer = Build.MANUFACTURER?.lowercase() ?: ""
            if (!TextUtils.isEmpty(sDeviceManufacturer)) {
                if (sDeviceManufacturer.contains("huawei")) {
                    // 华为offset
                    val notchSize = getHuaweiNotchSize(activity)
                    // Second entry of the Huawei size array; it is 0 when the reflective lookup
                    // failed.
                    notchHeight = notchSize[1]
                } else if (sDeviceManufacturer.contains("xiaomi")) {
                    // 小米offset
                    notchHeight = getStatusBarHeight(activity)
                } else if (sDeviceManufacturer.contains("oppo")) {
                    // OPPO
                    notchHeight = getDefaultNotchHeight()
                } else if (sDeviceManufacturer.contains("vivo")) {
                    // The same fixed 27 dp value that getVivoNotchHeight returns.
                    notchHeight = DensityUtils.dp2px(27f)
                } else {
                    // 其他厂商不写入缓存
                    return notchHeight
                }
            }
        }
        // Reached when hasNotch is false, which stores 0, or when a known vendor supplied a
        // height; the read above ignores non-positive entries.
        getRotationHeights()[rotation] = notchHeight
        return notchHeight
    }

    private fun getRotationRects(): MutableMap<Int, List<Rect>?> {
        return rotationRects.value
    }

    @JvmStatic
    fun clearRotationCaches() {
    }

    /**
     * 获取刘海屏区域，结果按屏幕方向缓存
     *
     * @param window
     */
    private fun collectCutoutRects(window: Window?): List<Rect>? {
        var cutoutRects: List<Rect>? = null
        if (window == null) {
            return cutoutRects
        }
        val display = window.windowManager.defaultDisplay
        val rotation = display.rotation

        // 按屏幕方向读取缓存
        getRotationRects()[rotation]?.let { return it }

        // Below M nothing is read or cached; between M and P the method also returns null without
        // caching.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return cutoutRects
        }
        // 9.0以上才有
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val decorView = window.decorView
            // rootWindowInsets is null until the decor view is attached, which leaves cutoutRects
            // null.
            val rootWindowInsets = decorView?.rootWindowInsets
            val cutout = rootWindowInsets?.displayCutout
            if (cutout != null) {
                cutoutRects = cutout.boundingRects
            }
            if (cutoutRects == null || cutoutRects.size == 0) {
                Log.e("fhl", "不是刘海屏")
            } else {
                Log.e("fhl", "刘海屏数量:${cutoutRects.size}")
                for (rect in cutoutRects) {
                    Log.e("fhl", "刘海屏区域：$rect")
                }
            }
            // Stores the result even when it is null or empty; an empty list is then served from
            // the cache, while a null is looked up again.
            getRotationRects()[rotation] = cutoutRects
        }
        return cutoutRects
    }

    /**
     * 获取华为刘海屏大小
     * 比如：0，35 为宽高
     *
     * @param ctx
     */
    @JvmStatic
    fun getHuaweiNotchSize(ctx: Context): IntArray {
        // Defaults to {0, 0}, which is what callers get when the vendor class or method is absent.
        var ret = intArrayOf(
            0, 0
        )
        try {
            val cl = ctx.classLoader
            val HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = HwNotchSizeUtil.getMethod("getNotchSize")
            // getNotchSize is invoked as a static method, so the Class object passed as the
            // receiver is ignored by invoke.
            ret = get.invoke(HwNotchSizeUtil) as IntArray
        } catch (e: ClassNotFoundException) {
            Log.e("Notch", "getNotchSizeAtHuawei ClassNotFoundException")
        } catch (e: NoSuchMethodException) {
            Log.e("Notch", "getNotchSizeAtHuawei NoSuchMethodException")
        } catch (e: Exception) {
            Log.e("Notch", "getNotchSizeAtHuawei Exception")
        } finally {
            // Returning from finally makes ret the result on every path, including after any
            // caught exception.
            return ret
        }
    }

    @JvmStatic
    fun getDefaultNotchHeight(): Int {
        return 80
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // 获得状态栏高度
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the framework has no such dimen, and then this method
        // returns 0.
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    /**
     * 获取Vivo刘海屏大小
     *
     * @param activity
     */
    @JvmStatic
    fun getVivoNotchHeight(activity: Activity): Int {
        return DensityUtils.dp2px(27f)
    }

    /**
     * 获取系统资源 status_bar_height 定义的高度
     * @param context
     */
    @JvmStatic
    fun getStatusBarHeightFromResources(context: Context): Int {
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Same lookup as getStatusBarHeight.
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    /**
     * 系统定义 notch_width
     * @param context
     */
    @JvmStatic
    fun getNotchWidth(context: Context): Int {
        val resourceId = context.resources.getIdentifier("notch_width", "dimen", "android")
        // Returns 0 when the platform defines no notch_width dimen.
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    /**
     * 判断是否是oppo的刘海
     *
     * @param context
     */
    @JvmStatic
    fun hasOppoNotchFeature(context: Context): Boolean {
        // Checks the system feature flag only; this is the same test as hasOppoNotch.
        return context.packageManager
            .hasSystemFeature("com.oppo.feature.screen.heteromorphism")
    }

    /**
     * 判断是否是华为的刘海
     *
     * @param context
     */
    @JvmStatic
    fun hasHuaweiNotch(context: Context): Boolean {
        try {

            val cl = context.classLoader
            val HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = HwNotchSizeUtil.getMethod("hasNotchInScreen")
            // A non-Boolean result or any reflective failure gives false.
            return get.invoke(HwNotchSizeUtil) as? Boolean ?: false
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 判断是否有刘海屏
     *
     * @param activity
     */
    @JvmStatic
    fun hasNotch(activity: Activity): Boolean {
        // 1 首先判断是否已经缓存结果
        if (notchCached) return true

        // 2 Android P 及以上通过 DisplayCutout 判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val window = activity.window

            val decorView = window.decorView
            // Null before the decor view is attached, in which case detection goes straight to the
            // manufacturer checks.
            val rootWindowInsets = decorView.rootWindowInsets
            if (rootWindowInsets != null) {
                val cutout =
                    rootWindowInsets.displayCutout
                if (cutout != null) {
                    val rects = cutout.boundingRects
                    // map here only logs each rect; its result list is discarded.
                    rects?.map { rect ->
                        Log.e("fhl",
                            "height = " + (rect.bottom - rect.top)
                                    + ", cutout.getSafeInsetTop():" + cutout.safeInsetTop
                                    + ", cutout.getSafeInsetBottom():" + cutout.safeInsetBottom
                                    + ", cutout.getSafeInsetLeft():" + cutout.safeInsetLeft
                                    + ", cutout.getSafeInsetRight():" + cutout.safeInsetRight
                                    + ", cutout.rects:" + rect
                        )
                    }
                    // An empty rect list does not return false here; it falls through to the
                    // manufacturer checks.
                    if (rects!!.size > 0) {
                        notchCached = true
                        return true
                    }
                }
            }
        }

        // Matching uses a substring of the lowercased manufacturer, checked in the order huawei,
        // xiaomi, oppo, vivo; the first match decides.
        val sDeviceManufacturer = Build.MANUFACTURER?.lowercase() ?: ""
        if (TextUtils.isEmpty(sDeviceManufacturer)) {
            return false
        }
        if (sDeviceManufacturer.contains("huawei")) {
            notchCached = hasHuaweiNotch(activity)
        } else if (sDeviceManufacturer.contains("xiaomi")) {
            notchCached = hasXiaomiNotch(activity)
        } else if (sDeviceManufacturer.contains("oppo")) {
            notchCached = hasOppoNotch(activity)
        } else if (sDeviceManufacturer.contains("vivo")) {
            notchCached = hasVivoNotch(activity)
        } else notchCached = false
        // A true vendor result stays in notchCached for later calls.
        return notchCached
    }

    @JvmStatic
    fun hasNotchForDialog(dialog: Dialog): Boolean {
        if (notchCached) return true
        if (Build.VERSION.SDK_INT
            >= Build.VERSION_CODES.P
        ) {
            // Same P-and-later path as hasNotch but on the dialog's window, which must be non-null
            // because of the !!.
            val window = dialog.window!!

            val decorView = window.decorView
            val rootWindowInsets = decorView.rootWindowInsets
            if (rootWindowInsets != null) {
                val cutout = rootWindowInsets.displayCutout
                if (cutout != null) {
                    val rects = cutout.boundingRects
                    rects!!.map { rect ->
                        Log.e("fhl",
                            "height = " + (rect.bottom - rect.top)
                                    + ", cutout.getSafeInsetTop():" + cutout.safeInsetTop
                                    + ", cutout.getSafeInsetBottom():" + cutout.safeInsetBottom
                                    + ", cutout.getSafeInsetLeft():" + cutout.safeInsetLeft
                                    + ", cutout.getSafeInsetRight():" + cutout.safeInsetRight
                                    + ", cutout.rects:" + rect)
                    }
                    if (rects != null && rects.size > 0) {
                        notchCached = true
                        return true
                    }
                }
            }
        }

        val sDeviceManufacturer =
            Build.MANUFACTURER?.lowercase() ?: ""
        if (TextUtils.isEmpty(sDeviceManufacturer)) {
            return false
        }
        // Unlike hasNotch, vendor results are not written to notchCached. The dialog must have an
        // owner activity here, since !! throws otherwise.
        if (sDeviceManufacturer.contains("huawei")) {
            return hasHuaweiNotch(dialog.ownerActivity!!)
        } else if (sDeviceManufacturer.contains("xiaomi")) {
            return hasXiaomiNotch(dialog.ownerActivity!!)
        } else if (sDeviceManufacturer.contains("oppo")) {
            return hasOppoNotch(dialog.ownerActivity!!)
        } else if (sDeviceManufacturer.contains("vivo")) {
            return hasVivoNotch(dialog.ownerActivity!!)
        }
        return false
    }

    /**
     * 判断是否是oppo的刘海
     *
     * @param activity
     */
    @JvmStatic
    fun hasOppoNotch(activity: Activity): Boolean {
        return activity.packageManager
            .hasSystemFeature("com.oppo.feature.screen.heteromorphism")
    }

    /**
     * 判断是否是vivo的刘海
     *
     * @param activity
     */
    @JvmStatic
    fun hasVivoNotch(activity: Activity): Boolean {
        try {
            val aClass = Class.forName("android.util.FtFeature")
            // The static method is invoked with the feature id; a result that is not a Boolean
            // becomes false.
            val `is` = aClass.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
                .invoke(aClass, VIVO_NOTCH_FEATURE_ID)

            return `is` as? Boolean ?: false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 判断是否是小米的刘海
     *
     * @param activity
     */
    @JvmStatic
    fun hasXiaomiNotch(activity: Activity): Boolean {
        try {
            // Reads the system property ro.miui.notch through reflection with a default of 0; only
            // the value 1 means a notch.
            val c = Class.forName("android.os.SystemProperties")
            val `get` = c.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
            val i = `get`.invoke(c, "ro.miui.notch", 0) as? Int
            if (i != null) {
                if (i == 1) {
                    return true
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 判断vivo是否有刘海屏
     *
     * @param ctx
     */
    fun hasVivoNotchFeature(ctx: Context): Boolean {
        try {
            val cl = ctx.classLoader
            val FtFeature = cl.loadClass("android.util.FtFeature")
            val get =
                FtFeature.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
            // This is a hard cast: a non-Boolean result throws ClassCastException, which the
            // generic catch turns into false.
            return get.invoke(FtFeature, VIVO_NOTCH_FEATURE_ID) as Boolean
        } catch (e: java.lang.ClassNotFoundException) {
            Log.e("Notch", "hasNotchAtVivo ClassNotFoundException")
        } catch (e: java.lang.NoSuchMethodException) {
            Log.e("Notch", "hasNotchAtVivo NoSuchMethodException")
        } catch (e: Exception) {
            Log.e("Notch", "hasNotchAtVivo Exception")
        }
        return false
    }
}
