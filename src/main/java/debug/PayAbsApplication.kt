package debug

import app.functions.payModules
import com.ks.belvabex.base.BaseAbsApplication
import org.koin.core.context.startKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger

class PayAbsApplication : BaseAbsApplication() {

    override fun onCreate() {
        super.onCreate()
        // Captured because this inside the startKoin block means the block's receiver.
        val that = this
        startKoin {
            // 可选日志实现，默认空实现
            androidLogger()
            // 注入 app Context
            androidContext(that)
            // Koin 模块
            modules(payModules)
        }
    }
}
