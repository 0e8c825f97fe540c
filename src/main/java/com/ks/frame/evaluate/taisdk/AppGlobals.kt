/*
 * Lazily finds the running Application by reflecting on ActivityThread.currentApplication and
 * caches it. Any failure is printed and leaves the cache null, so the next get call tries again.
 */
package com.ks.frame.evaluate.taisdk

import android.app.Application

/**
 * 应用相关定义
 */
object AppGlobals {
    private var application: Application? = null

    fun get(): Application? {
        if (application == null) {
            try {
                val activityThread: Class<*> = Class.forName("android.app.ActivityThread")
                val method = activityThread.getMethod("currentApplication")
                application = method.invoke(null) as Application
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return application
    }
}
