/*
 * Binds exposure tracking of one RecyclerView to a lifecycle. On each resume, while exposeOnResume
 * is true, it runs TraceRecyclerView's exposure pass with exposurePoint and identify. On destroy
 * it drops pending work and the scroll listener.
 */
package com.fenritor.lib

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject

class RealTraceRv(val lifecycleOwner: LifecycleOwner, val rc: RecyclerView
                  , var exposeOnResume: Boolean = true
                  , var identify: String
                  , val exposurePoint: Float = 0.75f
                  , val itemShow: (JSONObject) -> Unit)
    : TraceRecyclerView(rc, itemShow) {

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                this@RealTraceRv.onDestroy()
            }

            override fun onResume(owner: LifecycleOwner) {
                if (exposeOnResume) {
                    // identify is read when the resume fires, so reassigning it changes what later
                    // passes report.
                    this@RealTraceRv.onViewEvent(rc,
                        exposurePoint, this@RealTraceRv.identify,"")
                }
            }
        })
    }

    //单独曝光
    fun exposeRecyclerView() {
        this@RealTraceRv.onViewEvent(rc,
            exposurePoint, identify,"")
    }

}
