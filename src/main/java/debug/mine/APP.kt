package debug.mine

import android.util.Log
import com.ks.belvabex.base.BaseAbsApplication
import app.config4.AppConfig
import kotlin.properties.Delegates
import mine.di.mineModules as modules

class APP : BaseAbsApplication() {

    override fun onCreate() {
        super.onCreate()
        Log.e("dev","=========Mine Alone  APP=======>>>>")
        // Assigned first in onCreate, ahead of the environment and w00.a_2.d setup.
        instance = this
        AppConfig.restoreEnv(0)

        val that = this
        w00.a_2.d {
            // 可选日志实现，默认空实现
            h00.a_2.e(this)
            // 注入 app Context
            h00.a_2.a(this, that)
            // Koin 模块
            i(modules)
        }
    }

    companion object {
        /**
         * Reading this before onCreate assigns it throws IllegalStateException.
         */
        var instance: BaseAbsApplication by Delegates.notNull()
    }
}
