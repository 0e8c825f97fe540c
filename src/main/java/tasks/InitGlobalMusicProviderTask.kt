package tasks

import com.ks.belvabex.base.BaseAbsApplication
import app.startup.BackgroundTask

/**
 * Looks up the background music provider once the agreement is accepted.
 */
class InitGlobalMusicProviderTask : BackgroundTask() {

    override fun run() {
        BaseAbsApplication.INSTANCE.globalMusicProvider
    }
}
