/*
 * Each helper works on the Activity it is given, or on the one findActivity reaches by unwrapping
 * ContextWrapper layers. Full screen on and off changes the window flag and the decor view's
 * system UI flags together. attach holds the activity only weakly, so it can still be collected,
 * and isAttached and dispose compare by identity.
 */
package app.display

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.WindowManager
import java.lang.ref.WeakReference

/**
 * Screen helpers for the players and web pages: the activity behind a context, full screen on
 * and off, orientation, dp to px; attach/dispose keep and drop the activity a player page is
 * showing on.
 */
object ScreenHelper {
    private var attached: WeakReference<Activity>? = null

    /**
     * Follows baseContext links until it meets an Activity; a null context, or a chain that ends
     * in a non-wrapper Context, throws IllegalArgumentException.
     */
    @JvmStatic
    fun findActivity(context: Context?): Activity {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        throw IllegalArgumentException("no activity behind $context")
    }

    @JvmStatic
    fun enterFullScreen(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        @Suppress("DEPRECATION")
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    @JvmStatic
    fun exitFullScreen(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        @Suppress("DEPRECATION")
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    @JvmStatic
    fun enterFullscreen(activity: Activity) = enterFullScreen(activity)

    @JvmStatic
    fun exitFullscreen(activity: Activity) = exitFullScreen(activity)

    @JvmStatic
    fun enterFullScreenUi(context: Context?) = enterFullScreen(findActivity(context))

    @JvmStatic
    fun exitFullScreenUi(context: Context?) = exitFullScreen(findActivity(context))

    @JvmStatic
    fun setOrientation(activity: Activity, orientation: Int) {
        activity.requestedOrientation = orientation
    }

    /**
     * Adding 0.5 before truncating rounds to nearest, e.g. 10 dp at density 2.75 gives 27.5 + 0.5,
     * so 28 px.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun attach(activity: Activity) {
        attached = WeakReference(activity)
    }

    @JvmStatic
    fun isAttached(activity: Activity): Boolean = attached?.get() === activity

    /**
     * Clears the reference when the activity was already collected or when the context passed is
     * that same activity; any other context leaves it set.
     */
    @JvmStatic
    fun dispose(context: Context?) {
        if (attached?.get() == null || attached?.get() === context) attached = null
    }
}
