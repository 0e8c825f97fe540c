package tasks

import app.startup.BackgroundTask

/**
 * The debug floating window is opened by MainTabActivity on shake; nothing to start here.
 */
class InitNeedsFloatingWindowProviderTask : BackgroundTask() {

    override fun run() {

    }
}
