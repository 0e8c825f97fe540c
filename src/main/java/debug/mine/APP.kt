package debug.mine

import android.util.Log
import com.ks.belvabex.base.BaseAbsApplication
import app.config4.AppConfig
import kotlin.properties.Delegates
import org.koin.core.context.startKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import mine.di.mineModules

class APP : BaseAbsApplication() {

    override fun onCreate() {
        super.onCreate()
        Log.e("dev","=========Mine Alone  APP=======>>>>")
        // Assigned first in onCreate, ahead of the environment and startKoin setup.
        instance = this
        AppConfig.restoreEnv(0)

        val that = this
        startKoin {
            // 可选日志实现，默认空实现
            androidLogger()
            // 注入 app Context
            androidContext(that)
            // Koin 模块
            modules(mineModules)
        }
    }

    companion object {
        /**
         * Reading this before onCreate assigns it throws IllegalStateException.
         */
        var instance: BaseAbsApplication by Delegates.notNull()
    }
}
