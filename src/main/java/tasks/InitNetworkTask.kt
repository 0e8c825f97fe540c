package tasks

import app.base.NetConfig
import app.base.NetTokenCallback
import com.ks.component.network.common.NetComponent
import com.ks.belvabex.base.BaseAbsApplication
import app.startup.BackgroundTask

/**
 * Hands the app's network settings (base url, headers, certificates) and its token callback to NetComponent.
 * The headers carry the session id (sid), which nothing else in the code assigns: it is this run's start time.
 */
class InitNetworkTask : BackgroundTask() {

    override fun run() {
        BaseAbsApplication.sid = System.currentTimeMillis()
        NetComponent.init(NetConfig())
        NetComponent.tokenCallback = NetTokenCallback()
    }
}
