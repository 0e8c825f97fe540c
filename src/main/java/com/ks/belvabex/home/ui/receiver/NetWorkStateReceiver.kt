/*
 * Listens for broadcasts and, at the first connected network whose type name is "WIFI", posts
 * NET_CHANGE_TO_WIFI on the event bus and may start a PeltaTia download check. The check runs only
 * when PeltaTiaSettings.getPeltaTiaMobileClose() is true, and it goes through
 * runIfServiceNotRunning with the download service's class name. The provider used for the check
 * is looked up through KsRouterHelper and cached per receiver instance.
 */
package com.ks.belvabex.home.ui.receiver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.ks.belvabex.audio.utils.BusMessageSender
import com.ks.belvabex.base.provider.PeltaTiaProvider
import com.ks.belvabex.base.route.KsRouterHelper
import app.holder.EventBusHolder
import app.belvabex.PeltaTiaSettings
import util.runIfServiceNotRunning
import com.ks.belvabex.base.bean.eventbus.BusMsg

class NetWorkStateReceiver : BroadcastReceiver() {

    /**
     * Lazy, so the router lookup happens on first use and its result, null included, is reused by
     * every later check on this receiver instance.
     */
    private val peltaTiaLazy = lazy {
        findPeltaTiaProvider()
    }

    companion object {
        private fun NetWorkStateReceiver.triggerPeltaTiaDownloadCheck() {
            // Returns without checking when the router gives nothing or an object that is not a
            // PeltaTiaProvider.
            val provider = resolvePeltaTiaProvider() ?: return
            provider.checkDownload(false)
        }

        private fun findPeltaTiaProvider(): PeltaTiaProvider? {
            return KsRouterHelper.peltaTiaCheck() as? PeltaTiaProvider
        }
    }

    @SuppressLint("MissingPermission", "UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val allNetworks = connectivityManager.allNetworks
        for (network in allNetworks) {
            val networkInfo = connectivityManager.getNetworkInfo(network)
            // A network with no NetworkInfo gets an empty type name, so it is skipped.
            val typeName = networkInfo?.typeName ?: ""
            if ("WIFI" == typeName && networkInfo?.isConnected == true) {
                // Wi-Fi 连接时通过事件总线发送消息
                EventBusHolder.eventBus?.let {
                    BusMessageSender.post(BusMsg.NET_CHANGE_TO_WIFI, null, it)
                }
                //wifi情况下自动开启宠物源下载
                startDownloadService(context)
                // Stops at the first connected Wi-Fi network, so one broadcast posts the message
                // and asks for the download check at most once.
                break
            }
        }
    }


    private fun startDownloadService(context: Context?) {
        if (PeltaTiaSettings.getPeltaTiaMobileClose() && context != null) {
            context.runIfServiceNotRunning(
                "com.ks.belvabex.course.ui.service.DownloadPeltaTiaService"
            ) {
                triggerPeltaTiaDownloadCheck()
            }
        }
    }

    private fun resolvePeltaTiaProvider(): PeltaTiaProvider? {
        return peltaTiaLazy.value
    }
}
