/*
 * Shows or hides the soft keyboard for an Activity's currently focused view. Both helpers act on
 * the activity argument and do nothing when no view has focus.
 */
package app.util3

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

/**
 * 立即隐藏最近使用的屏幕软键盘，在输入框失去焦点时使用
 *
 * @param activity 当前Activity
 */
fun Activity.hideSoftInput(activity: Activity) {
    // Hides the keyboard only when the window's soft input mode is not already STATE_HIDDEN, using
    // the focused view's window token.
    if (activity.getWindow()
            .getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && activity.getCurrentFocus() != null
    ) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            activity.getCurrentFocus()!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}

/**
 * 切换软键盘显示状态，在输入框获得焦点时使用
 *
 * @param activity 当前Activity
 */
fun Activity.toggleSoftInput2(activity: Activity) {
    if (activity.getWindow()
            .getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE && activity.getCurrentFocus() != null
    ) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput flips the current state, so an open keyboard is closed; it runs only
        // when the mode is not STATE_VISIBLE.
        imm.toggleSoftInput(
            0, InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}
