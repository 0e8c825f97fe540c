/*
 * Holds a process-wide ready flag, false until setReady is called, exposed to Java as static
 * methods.
 */
package com.ks.belvabex.home

import android.app.Application

open class HomeApplication : Application() {

    companion object {
        private var ready = false

        @JvmStatic
        fun isReady(): Boolean = ready

        @JvmStatic
        fun setReady(value: Boolean) {
            ready = value
        }
    }
}
