package tasks

import app.base.NetConfig
import app.base.NetTokenCallback
import com.ks.component.network.common.NetComponent
import app.startup.BackgroundTask

/**
 * Hands the app's network settings (base url, headers, certificates) and its token callback to NetComponent.
 */
class InitNetworkTask : BackgroundTask() {

    override fun run() {
        NetComponent.init(NetConfig())
        NetComponent.tokenCallback = NetTokenCallback()
    }
}
