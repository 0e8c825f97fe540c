package startup

import android.content.Context
import app.util6.AppUtils
import dispatcher.TaskDispatcher

/**
 * Entry to the startup task chains: init keeps the context the tasks read, create starts a new
 * chain.
 */
object StartupTaskChain {

    fun init(context: Context) {
        TaskDispatcher.context = context
        TaskDispatcher.enabled = AppUtils.isCurrentProcess(context.packageName)
    }

    fun create(): TaskDispatcher = TaskDispatcher()
}
