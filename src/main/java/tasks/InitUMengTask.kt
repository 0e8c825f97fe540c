package tasks

import app.startup.BackgroundTask

/**
 * No analytics SDK of this kind is part of this build.
 */
class InitUMengTask : BackgroundTask() {

    override fun run() {

    }
}
