package app.constants

import android.os.Build

/** The device's Android version, for the deviceVersion header. */
object DeviceVersion {
    fun getSdkVersionString(): String? = Build.VERSION.RELEASE
}
