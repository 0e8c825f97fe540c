package debug.home

import com.ks.belvabex.base.BaseAbsApplication
import app.config4.AppConfig
import bridge.functions.allModules

class App : BaseAbsApplication() {

    override fun onCreate() {
        super.onCreate()
        // Restores environment 0 before the w00.a_2.d setup below runs.
        AppConfig.restoreEnv(0)
        // Captured since this inside the block is the block's receiver.
        val app = this@App
        w00.a_2.d {
            // 可选日志实现，默认空实现
            h00.a_2.e(this)
            // 注入 app Context
            h00.a_2.a(this, app)
            // Koin 模块
            i(allModules)
        }
    }

}
