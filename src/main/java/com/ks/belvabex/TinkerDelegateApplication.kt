/*
 * Application delegate that keeps the base context, brackets application creation with the
 * NBSAppInstrumentation begin and end calls, initialises BaseApplication, and then replaces the
 * process-wide Instrumentation held by ActivityThread through reflection. attachBaseContextTK must
 * run before onCreate, because onCreate passes the stored base to the first instrumentation call,
 * which otherwise receives null.
 */
package com.ks.belvabex

import android.annotation.SuppressLint
import android.app.Application
import android.app.Instrumentation
import android.content.Context
import com.ks.frame.base.BaseApplication
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation

class TinkerDelegateApplication(app: Application) : MainAbsApplication(app) {
   /**
    * Set only by attachBaseContextTK and read in onCreate; it stays null if that method is never
    * called.
    */
   var base:Context?=null
    fun attachBaseContextTK(base: Context?) {
        this.base=base
        super.attachBaseContext(base)
    }
    override fun onCreate() {
        NBSAppInstrumentation.attachBaseContextBeginIns(base)
        NBSAppInstrumentation.attachBaseContextEndIns()
        NBSAppInstrumentation.applicationCreateBeginIns()
        super.onCreate()
        // BaseApplication.init runs after super.onCreate and inside the measured create window, so
        // its cost is counted.
        BaseApplication.init(applicationContext)
        NBSAppInstrumentation.applicationCreateEndIns()
        // The Instrumentation is swapped only after the end mark, so the swap itself is outside
        // the measured window.
        setCustmInstrumentation()
    }


    @SuppressLint("PrivateApi")
    fun setCustmInstrumentation() {
        try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val activityThreadField =
                activityThreadClass.getDeclaredField("sCurrentActivityThread")
            activityThreadField.isAccessible = true
            // sCurrentActivityThread is static, so it is read with a null receiver.
            val activityThreadObj = activityThreadField[null]
            val instrumentationField =
                activityThreadClass.getDeclaredField("mInstrumentation")
            instrumentationField.isAccessible = true
            // The current Instrumentation is read and the same field is written back with what
            // l.t.n.d returns for it; a missing field or blocked access is caught and only
            // printed, and the original stays in place.
            val instrumentationObj =
                instrumentationField[activityThreadObj] as Instrumentation
            //自定义的Instrumentation设置给activityThread
            instrumentationField[activityThreadObj] = l.t.n.d(instrumentationObj)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
