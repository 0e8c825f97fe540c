package app.screen

import com.ks.frame.base.BaseApplication

/**
 * The screen size the request headers carry: width and height in pixels.
 */
object DeviceScreenInfo {

    @JvmStatic
    fun getScreenSize(): String {
        val metrics = BaseApplication.application.resources.displayMetrics
        return "${metrics.widthPixels}*${metrics.heightPixels}"
    }
}
