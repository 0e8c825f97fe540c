package util

import android.app.Activity
import android.content.Context
import android.view.View
import app.util.setOnClickDebounced

/** A click listener that ignores quick repeat clicks. */
fun View.setOnClickDebouncing(action: () -> Unit) = setOnClickDebounced(action)

/** A click listener that ignores quick repeat clicks. */
fun View.setShakeProofOnClickListener(action: () -> Unit) = setOnClickDebounced(action)

/** A click listener that ignores quick repeat clicks. */
fun View.bindClickListener(action: () -> Unit) = setOnClickDebounced(action)

/** Whether the view is set visible. */
fun View.isDisplayed(): Boolean = visibility == View.VISIBLE

/** A context that can still be used: present, and not a finishing or destroyed activity. */
fun Context?.isAvailable(): Boolean = when (this) {
    null -> false
    is Activity -> !isFinishing && !isDestroyed
    else -> true
}
