/*
 * Application that installs MultiDex after the base context is attached. In onCreate it stores
 * itself in instance, reapplies the current environment and starts Koin with the Android logger
 * and context but no modules.
 */
package debug.product

import android.content.Context
import androidx.multidex.MultiDex
import com.ks.belvabex.base.BaseAbsApplication
import app.util.Logger
import app.config4.AppConfig
import kotlin.properties.Delegates
import org.koin.core.context.startKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger

class ProductApp : BaseAbsApplication() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppConfig.restoreEnv(AppConfig.currentEnv)
        val ctx = this
        startKoin {
            // 可选日志实现，默认空实现
            androidLogger()
            // 注入 app Context
            androidContext(ctx)
        }

        Logger.e("APP  onCreate  startKoin", "dev")
    }

    companion object {
        /**
         * Delegates.notNull throws if this is read before onCreate assigns it.
         */
        var instance: BaseAbsApplication by Delegates.notNull()
    }
}
