package tasks

import app.startup.BackgroundTask

/**
 * No push SDK is part of this build, so there is no push process to stop.
 */
class KillPushTask : BackgroundTask() {

    override fun run() {

    }
}
