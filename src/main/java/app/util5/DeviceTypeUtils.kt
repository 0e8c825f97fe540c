/*
 * Treats a device as a tablet when its screen size class is large or xlarge.
 */
@file:JvmName("DeviceTypeUtils")

package app.util5

import android.content.Context
import android.content.res.Configuration

fun isTablet(context: Context): Boolean {
    return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
}
