package exposure

import android.content.Context

/** The exposure tracker's environment: the application context its reports are made in. */
object ExposureEnvironment {
    var context: Context? = null
        private set

    fun prepare(context: Context) {
        if (this.context == null) this.context = context.applicationContext
    }
}
