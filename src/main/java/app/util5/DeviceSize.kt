/*
 * Reads the system resources' display metrics, so no context is needed.
 */
package app.util5

import android.content.res.Resources

/**
 * The screen size in pixels.
 */
object DeviceSize {
    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
}
