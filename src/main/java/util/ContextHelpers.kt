/*
 * Each function forwards to the app.util Context extension of a similar name and returns whatever
 * that helper returns.
 */
package util

import android.content.Context
import app.util.isAppInForground
import app.util.isWeixinAvilible
import app.util.onServiceNotRunning

/** The callers' names for the app.util Context helpers. */
fun isAppInForeground(context: Context) = context.isAppInForground()

/**
 * Same as isWeixinAvilible.
 */
fun Context.isWeixinAvailable() = isWeixinAvilible()

inline fun Context.runIfServiceNotRunning(className: String, action: () -> Unit) =
    onServiceNotRunning(className, action)
