/*
 * Tracks soft-keyboard visibility for one activity at a time by watching global layouts of its
 * decor view. addKeyboardListener detaches the earlier listener, holds the activity weakly and
 * registers a new one. Each layout then updates the shared showing flag and height, and
 * hideKeyboardIfShown reads that flag.
 */
package app.audio

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import app.util.SoftInputHelper
import java.lang.ref.WeakReference

/**
 * @Desc: 软件盘帮助工具类
 */
object KeyboardUtil {

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var isKeyboardShowing = false
    private var keyboardHeight: Int = 0
    private var activityRef: WeakReference<Activity>? = null

    /**
     * 关闭软件盘
     */
    fun hideKeyboardIfShown() {
        if (isKeyboardShowing) {
            activityRef?.get()?.let { it -> SoftInputHelper.hideSoftInput(it) }
        }
    }

    fun addKeyboardListener(activity: Activity?, call: Function2<Int, Boolean, Unit>) {
        removeKeyboardListener()
        // A null activity keeps the earlier reference, so the listener goes back onto that
        // activity if it is still alive.
        activity?.let {
            this.activityRef = WeakReference(activity)
        }
        activityRef?.get()?.window?.decorView?.let { activityRootView ->
            layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                onGlobalLayout(activityRootView, call)
            }
            activityRootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
    }

    private fun onGlobalLayout(activityRootView: View, call: Function2<Int, Boolean, Unit>) {
        val r = Rect()
        activityRootView.getWindowVisibleDisplayFrame(r)
        // With a 2000 px root view and a visible bottom of 1200, the difference is 800, which
        // counts as showing.
        val heightDiff = activityRootView.height - r.bottom
        keyboardHeight = heightDiff
        // The callback fires only on transitions: hidden to showing passes (diff, true), and
        // showing to hidden passes (diff, false). Repeated layouts in the same state stay silent.
        if (isKeyboardShowing) {
            if (heightDiff > 0) {
                isKeyboardShowing = true
            } else {
                isKeyboardShowing = false
                call.invoke(heightDiff, keyboardHeight > 0)
            }
        } else {
            if (heightDiff > 0) {
                isKeyboardShowing = true
                call.invoke(heightDiff, keyboardHeight > 0)
            } else {
                isKeyboardShowing = false
            }
        }
    }

    fun removeKeyboardListener() {
        layoutListener?.let {
            activityRef?.get()?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
    }
}
