/*
 * Colors or tints an Activity's status bar in two ways. applyStatusBarColor paints the window's
 * own bar with an opaque color that blendColor has darkened. setTranslucentForImageView instead
 * makes the bar transparent, with content laid out beneath it. It then lays a translucent black or
 * white overlay view, tagged STATUS_BAR_VIEW_ID, over the content container and pushes one chosen
 * view down by the bar height once. setStatusBarTint finds an existing overlay by that id and
 * recolors it, so repeated calls do not stack overlay views.
 */
package app.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.ColorInt

/**
 * Id that setStatusBarTint uses to find and reuse the overlay built by createStatusBarView.
 */
const val STATUS_BAR_VIEW_ID = 196852660

const val FAKE_VIEW_ID = 699043

// Tag key marking a view whose top margin was already offset by the status bar height
const val TAG_KEY = -123

/**
 * Overlay alpha on the 0–255 scale; 112 gives about 44% opacity.
 */
const val DEFAULT_ALPHA = 112

fun getDefaultAlpha(): Int {
    return DEFAULT_ALPHA
}

fun Activity.getStatusBarHeight(): Int {
    // The platform dimen is looked up by name at runtime, and the result is returned in whole
    // pixels for the current display.
    val resourceId = this.resources.getIdentifier("status_bar_height", "dimen", "android")
    return this.resources.getDimensionPixelSize(resourceId)
}

fun applyStatusBarColor(
    activity: Activity,
    @ColorInt color: Int,
    alpha: Int
) {
    val window: Window = activity.window
    // The window only draws statusBarColor when the system-bar background flag is set and the
    // translucent-status flag is cleared.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.statusBarColor = blendColor(
        color,
        alpha
    )
}

fun Activity.setTranslucentForImageView(
    alpha: Int,
    needOffsetView: View?,
    lightStatusBar: Boolean
) {
    // The bar must turn transparent first so content draws under it; then the overlay supplies the
    // visible tint.
    makeStatusBarTransparent(this)
    setStatusBarTint(this, alpha, lightStatusBar)
    if (needOffsetView != null) {
        // The tag stops repeated calls from adding the height again; with a 24 px bar, a second
        // call would push the top margin from 24 to 48.
        val haveSetOffset = needOffsetView.getTag(TAG_KEY) as Boolean?
        if (haveSetOffset == true) {
            return
        }
        // The view's parent must give it MarginLayoutParams, or this cast throws
        // ClassCastException.
        val layoutParams = needOffsetView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(
            layoutParams.leftMargin,
            layoutParams.topMargin + this.getStatusBarHeight(),
            layoutParams.rightMargin,
            layoutParams.bottomMargin
        )
        needOffsetView.setTag(TAG_KEY, true)
    }
}

fun setStatusBarTint(
    activity: Activity,
    alpha: Int,
    lightStatusBar: Boolean
) {
    // Searches the content frame, not the window decor view, for the overlay.
    val decorView = activity.findViewById<View>(
        android.R.id.content) as ViewGroup
    val statusBarView: View? = decorView.findViewById<View>(
        STATUS_BAR_VIEW_ID)
    if (statusBarView != null) {
        // An overlay that was hidden is shown again before it is recolored.
        if (statusBarView.visibility == View.GONE) {
            statusBarView.visibility = View.VISIBLE
        }
        if (lightStatusBar) {
            statusBarView.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
        } else {
            statusBarView.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
        }
    } else {
        // The new overlay starts translucent black, and the light case repaints it white at the
        // same alpha.
        val newStatusBarView = createStatusBarView(
            activity,
            alpha
        )
        if (lightStatusBar) {
            newStatusBarView.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
        }
        // The overlay is appended as the last child, so it draws above the content added before
        // it.
        decorView.addView(newStatusBarView)
    }
}

// Darkens the color by the given alpha and returns it fully opaque
fun blendColor(
    @ColorInt color: Int,
    alpha: Int
): Int {
    // This early return keeps the input's own alpha, whereas every other path forces 255.
    if (alpha == 0) return color
    // Example: alpha 112 gives f ≈ 0.561, so a red of 200 becomes 200 × 0.561 + 0.5 = 112.7, which
    // truncates to 112; alpha 255 yields black.
    val f = 1 - alpha / 255f
    val red = (Color.red(color) * f + 0.5).toInt()
    val green = (Color.green(color) * f + 0.5).toInt()
    val blue = (Color.blue(color) * f + 0.5).toInt()
    return Color.argb(255, red, green, blue)
}

/**
 * Builds a strip as tall as the status bar, filled with the opaque blended color and given
 * FAKE_VIEW_ID.
 */
fun createBlendedStatusBarView(
    activity: Activity,
    @ColorInt color: Int,
    alpha: Int
): View {
    val statusBarView = View(activity)
    val params = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.FILL_PARENT,
        activity.getStatusBarHeight()
    )
    statusBarView.layoutParams = params
    statusBarView.setBackgroundColor(blendColor(color, alpha))
    statusBarView.id = FAKE_VIEW_ID
    return statusBarView
}

/**
 * Builds a strip as tall as the status bar, filled with translucent black, under the id that
 * setStatusBarTint searches for.
 */
fun createStatusBarView(
    activity: Activity,
    alpha: Int
): View {
    val statusBarView = View(activity)
    val params = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.FILL_PARENT,
        activity.getStatusBarHeight()
    )
    statusBarView.layoutParams = params
    statusBarView.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
    statusBarView.id = STATUS_BAR_VIEW_ID
    return statusBarView
}

/**
 * Every direct ViewGroup child of the content frame gets system-window padding and clips to it;
 * children that are not ViewGroups are left alone.
 */
fun setFitsSystemWindowsForChildren(activity: Activity) {
    val decorView = activity.findViewById<View>(
        android.R.id.content) as ViewGroup
    val childCount = decorView.childCount
    for (i in 0 until childCount) {
        val childView = decorView.getChildAt(i)
        if (childView is ViewGroup) {
            childView.fitsSystemWindows =
                true
            childView.clipToPadding =
                true
        }
    }
}

fun makeStatusBarTransparent(activity: Activity) {
    activity.window.statusBarColor = Color.TRANSPARENT
    val decorView: View = activity.window.decorView
    // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps insets
    // steady when bars change.
    val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    // Plain assignment replaces any systemUiVisibility flags that were set earlier on the decor
    // view.
    decorView.systemUiVisibility = option
}
