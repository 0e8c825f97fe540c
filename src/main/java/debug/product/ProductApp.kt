package debug.product

import android.content.Context
import androidx.multidex.MultiDex
import com.ks.belvabex.base.BaseAbsApplication
import app.util.Logger
import app.config4.AppConfig
import kotlin.properties.Delegates

class ProductApp : BaseAbsApplication() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MultiDex.install needs the base context, so it follows super.attachBaseContext.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppConfig.restoreEnv(AppConfig.currentEnv)
        val ctx = this
        // This block loads no Koin modules, unlike the other application classes.
        w00.a_2.d {
            // 可选日志实现，默认空实现
            h00.a_2.e(this)
            // 注入 app Context
            h00.a_2.a(this, ctx)
        }

        Logger.e("APP  onCreate  startKoin", "dev")
    }

    companion object {
        /**
         * Reading this before onCreate assigns it throws IllegalStateException.
         */
        var instance: BaseAbsApplication by Delegates.notNull()
    }
}
