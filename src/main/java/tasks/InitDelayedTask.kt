package tasks

import app.startup.BackgroundTask
import com.ks.component.hotfix.tinker.network.HotFixHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Work the app puts off until after start: the hot-fix patch check (a patch the server offers is downloaded and
 * handed to Tinker).
 */
class InitDelayedTask : BackgroundTask() {

    override fun run() {
        GlobalScope.launch(Dispatchers.IO) { HotFixHolder.queryTinkerPatchInfo() }
    }
}
