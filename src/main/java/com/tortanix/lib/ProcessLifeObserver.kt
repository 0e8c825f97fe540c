/*
 * Feeds AppInfoUtil's foreground state from lifecycle events: ON_START records true and ON_STOP
 * records false, both through setForeground.
 */
package com.tortanix.lib

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * 进程前后台监听器
 */
internal class ProcessLifeObserver : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onBackground() {
        //告诉AppInfoUtil 应用进入后台了
        AppInfoUtil.setForeground(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onForeground() {
        //告诉AppInfoUtil 应用进入前台了
        AppInfoUtil.setForeground(true)
    }
}
