package tasks

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.ks.frame.base.BaseApplication
import app.startup.BackgroundTask

/**
 * Privacy stage: starts the router, which the splash screen already needs for its user and agreement providers.
 */
class InitSDKTask : BackgroundTask() {

    override fun run() {
        // ARouter's own tables (its interceptor service) first: init's afterInit looks the service up.
        registerRouteTables("arouterapi")
        ARouter.init(BaseApplication.application)
        registerRouteTables(
            "belvabex_module_audio", "belvabex_module_course", "belvabex_module_home",
            "belvabex_module_login", "belvabex_module_mine", "belvabex_module_payment",
            "belvabex_module_pictureselect", "belvabex_module_product"
        )
    }

    /**
     * Does what the arouter-register build plugin does: on a real build it writes one
     * `register("com.alibaba.android.arouter.routes.ARouter$$…")` call per generated route table
     * into LogisticsCenter.loadRouterMap(); ARouter's own scan of the APK's dex finds none here.
     * Registering a table twice only refills the same Warehouse maps.
     */
    private fun registerRouteTables(vararg modules: String) {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (module in modules) {
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$$module")
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$$module")
        }
    }
}
