package device

import android.content.Context

/** Screen size in pixels (Camera1Recorder's preview size choice). */
object DeviceUtils {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
