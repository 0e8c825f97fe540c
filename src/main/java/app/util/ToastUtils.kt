/*
 * Toast helpers whose String paths mostly end in Context.showToast(String, Int). The Any-receiver
 * overloads only forward to the given context, and resource ids are resolved through getString
 * first. If the context is a finishing or destroyed Activity, the toast falls back to the
 * application context and an error is logged.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.annotation.StringRes

fun Any.showLongToast(
    context: Context,
    @StringRes resId: Int
) {
    context.showLongToast(resId)
}

fun Any.showLongToast(
    context: Context,
    content: String
) {
    context.showLongToast(content)
}

fun Context.showLongToast(@StringRes resId: Int) {
    showToast(resId, Toast.LENGTH_LONG)
}

fun Context.showLongToast(content: String) {
    showToast(content, Toast.LENGTH_LONG)
}

fun Any.showToast(
    context: Context,
    @StringRes resId: Int,
    duration: Int = Toast.LENGTH_SHORT
) {
    context.showToast(resId, duration)
}

fun Any.showToast(
    context: Context,
    content: String,
    duration: Int = Toast.LENGTH_SHORT
) {
    context.showToast(content, duration)
}

fun Context.showToast(
    @StringRes resId: Int,
    duration: Int = Toast.LENGTH_SHORT
) {
    // getString throws Resources.NotFoundException when the id is invalid.
    showToast(getString(resId), duration)
}

fun Context.showShortToast(
    content: String
){
    // Unlike showToast, this path skips the check for a finishing Activity.
    Toast.makeText(this, content, Toast.LENGTH_SHORT).show()
}


fun Context.showToast(
    content: String,
    duration: Int = Toast.LENGTH_SHORT
) {
    var context = this
    if (this is Activity) {
        if (isFinishing || isDestroyed) {
            Log.e("ks", "show toast but Activity isDestroyed")
            // The application context still works after the Activity is gone, so the toast can
            // still be shown.
            context = applicationContext
        }
    }
    Toast.makeText(context, content, duration).show()
}
