package tasks

import app.startup.BackgroundTask

/**
 * No bluetooth device is driven by this build.
 */
class InitBluetoothHandlerTask : BackgroundTask() {

    override fun run() {

    }
}
