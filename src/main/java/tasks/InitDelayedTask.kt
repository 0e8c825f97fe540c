package tasks

import app.startup.BackgroundTask
import com.ks.belvabex.base.provider.AppConfigProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.component.hotfix.tinker.network.HotFixHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Work the app puts off until after start: the hot-fix patch check (a patch the server offers is downloaded and
 * handed to Tinker), and the app config (the certificates the main tabs download, the evaluator).
 */
class InitDelayedTask : BackgroundTask() {

    override fun run() {
        GlobalScope.launch(Dispatchers.IO) { HotFixHolder.queryTinkerPatchInfo() }
        (KsRouterHelper.appConfig() as? AppConfigProvider)?.requestAppConfig()
    }
}
