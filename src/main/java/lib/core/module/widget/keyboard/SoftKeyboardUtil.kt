package lib.core.module.widget.keyboard

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Shows the soft keyboard for the view that has focus in the activity (the SMS code page calls it
 * after each resume).
 */
object SoftKeyboardUtil {
    fun show(context: Context, activity: Activity) {
        val view = activity.currentFocus ?: return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
