/*
 * Open base for Application.ActivityLifecycleCallbacks whose callbacks change no state, so
 * subclasses override only the ones they need.
 */
package com.ks.belvabex.audio.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Objects

open class KsActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    val TAG = "KsActivityLife"

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Objects.toString accepts null, so a missing savedInstanceState is handled; the results
        // are discarded.
        Objects.toString(activity)
        Objects.toString(savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {
        Objects.toString(activity)
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
