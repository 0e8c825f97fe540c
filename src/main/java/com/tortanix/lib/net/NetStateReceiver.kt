/*
 * Keeps NetworkStateManager current: building the receiver refreshes it once with
 * AppContext.context, and each connectivity-change broadcast posts another refresh through
 * HandlerManager's postToSync, using the broadcast's context or AppContext.context when that is
 * null.
 */
package com.tortanix.lib.net

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.tortanix.lib.AppContext
import app.net.NetworkStateManager
import app.thread.HandlerManager

class NetStateReceiver : BroadcastReceiver() {

    companion object {
        @SuppressLint("MissingPermission")
        private fun initUtils(context: Context?) {
            var context = context
            if (context == null) {
                context = AppContext.context
            }
            NetworkStateManager.refresh(context)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Other actions and a null intent are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent?.action) {
            HandlerManager.getInstance().postToSync {
                initUtils(context)
            }
        }
    }

    init {
        initUtils(null)
    }
}
