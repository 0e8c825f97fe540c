/*
 * Listens for connectivity broadcasts, counts the networks whose NetworkInfo reports connected,
 * and posts bus events through the EventBusHolder instance. onReceive passes the result to
 * setConnected, which posts only when it differs from the remembered isConnected flag, and then
 * posts a general change event through reportNetworkState. The flag lives in the receiver
 * instance, so each new instance starts out assuming a connection.
 */
package com.ks.belvabex.base.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network

import app.holder.EventBusHolder

import com.ks.belvabex.audio.utils.BusMessageSender
import com.ks.belvabex.base.bean.eventbus.BusMsg

class NetStateReceiver: BroadcastReceiver() {
    /**
     * Starts true, so a first broadcast that finds a connection posts nothing, and a loss is the
     * first transition that can be reported.
     */
    private var isConnected = true


    // Posts the network-connected (589825) or network-lost (589826) event when the state changes
    fun setConnected(isNetWorkConnected: Boolean) {
        if(isNetWorkConnected != isConnected){
            if(isNetWorkConnected){
                EventBusHolder.getInstance()?.let {
                    BusMessageSender.post(BusMsg.NET_WORK_IS_CONNECTED, null, it)
                }
            }else{
                EventBusHolder.getInstance()?.let {
                    BusMessageSender.post(BusMsg.NET_WORK_DIS_CONNECTED, null, it)
                }
            }
            // Updated even when no EventBusHolder instance exists, so that transition's event
            // is dropped rather than retried.
            isConnected = isNetWorkConnected

        }

    }

    // Posts the network-state-changed event (589827)
    fun reportNetworkState() {
        EventBusHolder.getInstance()?.let {
            BusMessageSender.post(BusMsg.NET_WORK_CHANGED, null, it)
        }
    }



    override fun onReceive(context: Context?, intent: Intent?) {


        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val allConnectedNetworks = connectivityManager.allNetworks

        var connectedSize = 0
        if(allConnectedNetworks != null){
            val connectedNetworks = arrayListOf<Network?>()
            // Networks for which getNetworkInfo returns null are skipped, so they count as not
            // connected.
            for(eachNetworks in allConnectedNetworks){
                val eachNetworkInfo = connectivityManager.getNetworkInfo(eachNetworks)
                if(eachNetworkInfo != null && eachNetworkInfo.isConnected){
                    connectedNetworks.add(eachNetworks)
                }
            }
            connectedSize = connectedNetworks.size
        }

        println("connectedSize==${connectedSize}" + "---net-----")
        // For example, two networks with one connected give connectedSize 1, which passes true.
        setConnected(if(connectedSize > 0) true else false )
        // Posted on every broadcast, even when setConnected saw no change and posted nothing.
        reportNetworkState()



    }
}
