/*
 * Lifecycle callbacks that push each created activity onto the shared stack, mark it as current
 * when it resumes, and remove it when it is destroyed, always through the shared manager instance.
 * Start, stop and save-state callbacks do nothing, and none of this takes effect until the
 * callbacks are registered with the Application.
 */
package app.activity2

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * activity状态观察者
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {
    //注册activity入栈出栈
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityTaskManager.instance.manager.pushActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        //注册当前activity状态
        ActivityTaskManager.instance.manager.onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        ActivityTaskManager.instance.manager.onActivityPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        ActivityTaskManager.instance.manager.removeActivity(activity)
    }
}
