package tasks

import app.startup.BackgroundTask

/**
 * Work the app puts off until after start; it has none in this build.
 */
class InitDelayedTask : BackgroundTask() {

    override fun run() {

    }
}
