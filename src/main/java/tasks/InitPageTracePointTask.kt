package tasks

import app.startup.BackgroundTask

/**
 * No page trace SDK is part of this build.
 */
class InitPageTracePointTask : BackgroundTask() {

    override fun run() {

    }
}
