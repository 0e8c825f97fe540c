/*
 * Broadcast receiver that refreshes the shared network state once when constructed, and again on
 * an IO coroutine for each connectivity-change broadcast.
 */
package com.ks.frame.net

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ks.frame.base.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.net.NetworkStateManager

class NetStateReceiver : BroadcastReceiver() {
    init {
        NetworkStateManager.refresh(BaseApplication.application)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "android.net.conn.CONNECTIVITY_CHANGE") {
            GlobalScope.launch(Dispatchers.IO) {
                // The receiver's context parameter is nullable, so the application context is used
                // in its place.
                NetworkStateManager.refresh(context ?: BaseApplication.application)
            }
        }
    }
}
