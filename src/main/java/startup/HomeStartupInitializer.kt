package startup

import app.flags.ExecutorProvider
import app.startup.AbstractTask
import com.ks.belvabex.base.route.KsRouterHelper
import java.util.concurrent.ExecutorService
import tasks.InitRouterTask

class HomeStartupInitializer : AbstractTask() {

    override fun isMainThreadOnly() = true

    /**
     * InitRouterTask is declared as a dependency so the router is set up before homeProvider is
     * requested through KsRouterHelper.
     */
    override fun getDependencies(): List<Class<out AbstractTask>> {
        return mutableListOf(InitRouterTask::class.java)
    }

    override fun getExecutor(): ExecutorService {
        return ExecutorProvider.getCPUExecutor()
    }

    override fun run() {
        KsRouterHelper.homeProvider()
    }
}
