/*
 * Flips the visibility flag held by ActivityTaskManager: ON_START sets it true and ON_STOP sets it
 * false, for whatever lifecycle this observer is added to.
 */
package com.ks.frame.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.activity2.ActivityTaskManager

class ProcessLifeObserver : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onBackground() {
        ActivityTaskManager.instance.manager.setVisible(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onForeground() {
        ActivityTaskManager.instance.manager.setVisible(true)
    }

}
