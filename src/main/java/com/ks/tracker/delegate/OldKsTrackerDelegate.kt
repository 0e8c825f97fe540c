/*
 * Holds the app-supplied upload callback, set once by init, and the strategyStarted flag that
 * OldTracker checks before uploading; uploadData forwards to that callback and throws if init
 * never ran.
 */
package com.ks.tracker.delegate

import androidx.annotation.Keep

@Keep
object OldKsTrackerDelegate {
    private var config: KsTrackerConfig? = null

    var strategyStarted = false //打点策略开始标签

    private var isInit = false

    fun uploadData(datas: String, success: () -> Unit) = checkConfig().uploadData(datas, success)

    fun checkConfig(): KsTrackerConfig =
        config ?: throw RuntimeException("请先调用 KsTrackerDelegate.init(config: KsTrackerConfig) 初始化 打点的基本信息")

    fun init(config: KsTrackerConfig) {
        if (isInit) return
        this.config = config
        isInit = true
    }

    interface KsTrackerConfig {
        fun uploadData(datas: String, success: () -> Unit)
    }
}
