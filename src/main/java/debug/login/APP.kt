/*
 * Standalone application that publishes itself as the shared application, reapplies the current
 * environment and then starts Koin with the login modules.
 */
package debug.login

import com.ks.frame.base.BaseApplication
import com.ks.belvabex.base.BaseAbsApplication
import app.bridge2.loginModules
import app.config4.AppConfig
import org.koin.core.context.startKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger

class APP : BaseAbsApplication() {

    override fun onCreate() {
        super.onCreate()
        BaseApplication.application = this
        // Reapplies whichever environment is current, not a fixed one.
        AppConfig.restoreEnv(AppConfig.currentEnv)
        val app: BaseAbsApplication = this
        startKoin {
            androidLogger()
            androidContext(app)
            modules(loginModules)
        }
    }

}
