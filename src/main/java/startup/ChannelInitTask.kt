package startup

import android.content.Context
import app.util6.AppUtils
import dispatcher.TaskListener

/**
 * Entry to the startup task chains: init keeps the context the tasks read, create starts a new
 * chain.
 */
object ChannelInitTask {

    fun init(context: Context) {
        TaskListener.context = context
        TaskListener.enabled = AppUtils.isCurrentProcess(context.packageName)
    }

    fun create(): TaskListener = TaskListener()
}
