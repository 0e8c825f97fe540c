package app.bridge2

import android.content.Context
import com.ks.frame.base.BaseApplication

/** The application context, for the login provider. */
object BaseApplicationContext {
    fun context(): Context = BaseApplication.context
}
