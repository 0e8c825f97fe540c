/*
 * Caches the process's Application, fetching it on the first call by reflectively invoking the
 * platform's ActivityThread.currentApplication; if that throws, the trace is printed, null is
 * returned and the lookup is retried on the next call.
 */
package app.context

import android.app.Application

object ApplicationHolder {
    private var application: Application? = null

    fun getApplication(): Application? {
        if (application == null) {
            try {
                val activityThreadClass = Class.forName("android.app.ActivityThread")
                val currentApplicationMethod = activityThreadClass.getMethod("currentApplication")
                application = currentApplicationMethod.invoke(null) as Application
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return application
    }
}
