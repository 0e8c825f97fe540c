package app.context

import android.content.Context

/** The application context, handed over when the login module starts. */
object ContextHolder {
    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context
    }
}
