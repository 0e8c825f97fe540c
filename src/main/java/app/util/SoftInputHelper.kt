/*
 * Does nothing if the input method service is unavailable.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard of an activity.
 */
object SoftInputHelper {
    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        // With nothing focused, the decor view still gives the window token the call needs.
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
