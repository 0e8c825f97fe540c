package app.util5

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding

/**
 * Status bar helpers of the screens: its height, its colour, light or dark icons, and drawing the
 * page under a transparent status bar with a given view pushed below it.
 */
object StatusBarHelper {

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getHeight(context: Context): Int = getStatusBarHeight(context)

    /** Colours the status bar; [target], a view or view binding, is pushed below it. */
    @JvmStatic
    @JvmOverloads
    fun setStatusBarColor(activity: Activity, color: Int, target: Any? = null) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        if (target != null) {
            drawUnderStatusBar(activity)
            pushBelowStatusBar(activity, target)
        }
    }

    @JvmStatic
    fun setColor(activity: Activity, color: Int) = setStatusBarColor(activity, color)

    /** The page is drawn under a transparent status bar. */
    @JvmStatic
    fun setTranslucentStatus(activity: Activity) {
        setStatusBarColor(activity, Color.TRANSPARENT)
        drawUnderStatusBar(activity)
    }

    @JvmStatic
    fun makeTransparent(activity: Activity) = setTranslucentStatus(activity)

    @JvmStatic
    fun applyStatusBar(activity: Activity) = setTranslucentStatus(activity)

    /** A transparent status bar with dark icons. */
    @JvmStatic
    fun applyStatusBarStyle(activity: Activity) {
        setTranslucentStatus(activity)
        setStatusBarLight(activity)
    }

    @JvmStatic
    fun setTransparent(activity: Activity, statusBarAlpha: Int, navigationBarAlpha: Int) {
        setStatusBarColor(activity, Color.argb(statusBarAlpha, 0, 0, 0))
        drawUnderStatusBar(activity)
    }

    /** A status bar of [alpha] black over the page, with [view] pushed below it. */
    @JvmStatic
    fun setTranslucentForView(activity: Activity, alpha: Int, view: View?) {
        setStatusBarColor(activity, Color.argb(alpha, 0, 0, 0))
        drawUnderStatusBar(activity)
        if (view != null) pushBelowStatusBar(activity, view)
    }

    @JvmStatic
    fun fitView(activity: Activity, alpha: Int, view: View?) = setTranslucentForView(activity, alpha, view)

    @JvmStatic
    fun setStatusBarMargin(activity: Activity, alpha: Int, view: View?) = setTranslucentForView(activity, alpha, view)

    /** Dark icons on a light status bar. */
    @JvmStatic
    fun setStatusBarLight(activity: Activity) = setIconsDark(activity, true)

    @JvmStatic
    fun setLightStatusBar(activity: Activity) = setStatusBarLight(activity)

    @JvmStatic
    fun setLight(activity: Activity) = setStatusBarLight(activity)

    /** Light icons on a dark status bar. */
    @JvmStatic
    fun setStatusBarDark(activity: Activity) = setIconsDark(activity, false)

    @JvmStatic
    fun setDark(activity: Activity) = setStatusBarDark(activity)

    private fun setIconsDark(activity: Activity, dark: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decor = activity.window.decorView
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (dark) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    private fun drawUnderStatusBar(activity: Activity) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    private fun pushBelowStatusBar(activity: Activity, target: Any) {
        val view = when (target) {
            is View -> target
            is ViewBinding -> target.root
            else -> return
        }
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        lp.topMargin = getStatusBarHeight(activity)
        view.layoutParams = lp
    }
}
