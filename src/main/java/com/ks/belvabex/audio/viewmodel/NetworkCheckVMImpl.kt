package com.ks.belvabex.audio.viewmodel

import com.ks.frame.base.BaseApplication
import com.ks.frame.mvvm.BaseViewModel
import app.solnotia.ConfigRegistry
import com.alibaba.fastjson.JSON
import app.net.NetworkUtils
import app.util.isWifiConnected
import app.util3.DateTimeUtil
import audio.media.KeyFlag
import audio.media.NetworkCheckResult
import audio.media.NetworkCheckVM

class NetworkCheckVMImpl: BaseViewModel(), NetworkCheckVM {

    fun getCurrentDateKey(): String = DateTimeUtil.getCurrentDate() ?: "-"

    /**
     * 检测当前网络状态是否允许播放
     * */
    fun isNetworkPlayAllowed(): Boolean {
        // The stored flag applies only when its key equals getCurrentDateKey(); an empty, unparseable
        // or mismatched entry gives false.
        val itemStr = ConfigRegistry.getString("IS_NETWORK_CAN_PLAY", "")
        return itemStr.isNullOrEmpty().let {
            if (it) {
                false
            } else {
                try {
                    val item = JSON.parseObject(itemStr, KeyFlag::class.java)
                    item.key == getCurrentDateKey() && item.enabled
                } catch (e: Exception) {
                    false
                }
            }
        }
    }

    override fun setNetworkPlayAllowed(isContinue: Boolean) {
        // Keyed to the current getCurrentDateKey() value, so this choice stops applying once that
        // value changes.
        ConfigRegistry.setString("IS_NETWORK_CAN_PLAY", KeyFlag(getCurrentDateKey(), isContinue).toString())
    }

    override fun checkNetwork(onResult: (NetworkCheckResult) -> Unit) {
        // On Wi-Fi onResult is never called; it fires only for a non-Wi-Fi connection or no
        // network.
        if (NetworkUtils.isNetworkAvailable(BaseApplication.application)) {//当前网络是否可用
            if (!BaseApplication.application.isWifiConnected()) {
                onResult(NetworkCheckResult(true, true, false, "当前为非wifi环境"))
            }

        } else {
            onResult(NetworkCheckResult(false, false, false, "当前网络不可用"))
        }
    }

}
