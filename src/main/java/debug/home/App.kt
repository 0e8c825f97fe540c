package debug.home

import com.ks.belvabex.base.BaseAbsApplication
import app.config4.AppConfig
import bridge.functions.allModules
import org.koin.core.context.startKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger

class App : BaseAbsApplication() {

    override fun onCreate() {
        super.onCreate()
        // Restores environment 0 before the startKoin setup below runs.
        AppConfig.restoreEnv(0)
        // Captured since this inside the block is the block's receiver.
        val app = this@App
        startKoin {
            // 可选日志实现，默认空实现
            androidLogger()
            // 注入 app Context
            androidContext(app)
            // Koin 模块
            modules(allModules)
        }
    }

}
