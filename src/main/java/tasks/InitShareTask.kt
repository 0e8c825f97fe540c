package tasks

import app.startup.BackgroundTask

/**
 * Sharing is set up by InitProductProviderImpl (ShareComponent.initShare), which InitRouterTask loads.
 */
class InitShareTask : BackgroundTask() {

    override fun run() {

    }
}
