package tasks

import startup.AppStartupInitializer
import app.startup.BackgroundTask

/**
 * Image loading (Fresco) and SVGA parsing.
 */
class InitImageLoaderTask : BackgroundTask() {

    override fun run() {
        AppStartupInitializer().run()
    }
}
