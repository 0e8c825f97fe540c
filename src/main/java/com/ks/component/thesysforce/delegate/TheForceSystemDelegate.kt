/*
 * Stores one host-supplied configuration in a process-wide singleton and forwards each query to
 * it. Call init before any getter, because every getter goes through checkConfig, which throws a
 * RuntimeException while no config is set.
 */
package com.ks.component.thesysforce.delegate

import androidx.annotation.Keep
import com.google.gson.JsonObject
import java.io.File

@Keep
object TheForceSystemDelegate {

    interface ForceSystemConfig {
        fun getH5Host(): String?
        fun getVersionName(): String
        fun optimizeWebviewResource(createJson: JsonObject)
        fun getAppName(): String
        fun getNeedCheckLocalSourceFile(): List<File>
        fun getTheForceRootFile(): File?
    }

    @JvmField
    var config: ForceSystemConfig? = null
    @JvmField
    var isInit = false

    fun init(config: ForceSystemConfig) {
        // Later calls are ignored, so the first config passed stays in place even if a different
        // one arrives.
        if (isInit) return
        this.config = config
        isInit = true
    }

    /**
     * Returns the stored config, or throws before any delegate call can reach it.
     */
    fun checkConfig(): ForceSystemConfig {
        return config ?: throw RuntimeException("请先调用 TheForceSystemDelegate.init(config: TheForceSystemConfig) 初始化 原力系统代理")
    }

    fun getVersionName(): String {
        return checkConfig().getVersionName()
    }

    fun getH5Host(): String? {
        return checkConfig().getH5Host()
    }

    fun webviewResourceOptimization(jsonObject: JsonObject) {
        checkConfig().optimizeWebviewResource(jsonObject)
    }

    fun getAppName(): String {
        return checkConfig().getAppName()
    }

    fun getNeedCheckLocalSourceFile(): List<File> {
        return checkConfig().getNeedCheckLocalSourceFile()
    }

    fun getTheForceRootFile(): File? {
        return checkConfig().getTheForceRootFile()
    }
}
