package tasks

import com.ks.belvabex.base.provider.InitProvider
import com.ks.belvabex.base.route.KsRouterHelper
import app.startup.BackgroundTask

/**
 * The router itself is started by InitSDKTask (privacy stage, always first); here the modules'
 * init providers (each one loads its Koin module and module setup when the router first builds
 * it), then the page router's root handler.
 */
class InitRouterTask : BackgroundTask() {

    override fun run() {
        KsRouterHelper.homeProvider()
        KsRouterHelper.loginProvider()
        KsRouterHelper.mineProvider()
        KsRouterHelper.courseProvider()
        KsRouterHelper.productProvider()
        KsRouterHelper.payProvider()
        (KsRouterHelper.initProvider() as? InitProvider)?.init(0)
    }
}
