package debug.login

import com.ks.frame.base.BaseApplication
import com.ks.belvabex.base.BaseAbsApplication
import app.bridge2.loginModules
import app.config4.AppConfig

class APP : BaseAbsApplication() {

    override fun onCreate() {
        super.onCreate()
        BaseApplication.setApplication(this)
        // Reapplies the currently selected environment instead of a fixed one.
        AppConfig.restoreEnv(AppConfig.currentEnv)
        // Captured since this inside the block is the receiver.
        val app: BaseAbsApplication = this
        w00.a_2.d {
            h00.a_2.e(this)
            h00.a_2.a(this, app)
            i(loginModules)
        }
    }

}
