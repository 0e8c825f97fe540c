package tasks

import com.alibaba.android.arouter.launcher.ARouter
import com.ks.frame.base.BaseApplication
import com.ks.belvabex.base.provider.InitProvider
import com.ks.belvabex.base.route.KsRouterHelper
import app.startup.BackgroundTask

/**
 * Router, then the modules' init providers (each one loads its Koin module and module setup when
 * the router first builds it), then the page router's root handler.
 */
class InitRouterTask : BackgroundTask() {

    override fun run() {
        ARouter.init(BaseApplication.application)
        KsRouterHelper.homeProvider()
        KsRouterHelper.loginProvider()
        KsRouterHelper.mineProvider()
        KsRouterHelper.courseProvider()
        KsRouterHelper.productProvider()
        KsRouterHelper.payProvider()
        (KsRouterHelper.initProvider() as? InitProvider)?.init(0)
    }
}
