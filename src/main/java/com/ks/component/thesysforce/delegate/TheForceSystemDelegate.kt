package com.ks.component.thesysforce.delegate

import androidx.annotation.Keep
import com.google.gson.JsonObject
import java.io.File

@Keep
object TheForceSystemDelegate {

    interface ForceSystemConfig {
        fun getH5Host2(): String?
        fun getVersionName2(): String
        fun optimizeWebviewResource(createJson: JsonObject)
        fun getAppName2(): String
        fun getNeedCheckLocalSourceFile2(): List<File>
        fun getTheForceRootFile2(): File?
    }

    /**
     * Assigning this field directly skips init and leaves isInit unchanged.
     */
    @JvmField
    var config: ForceSystemConfig? = null
    @JvmField
    var isInit = false

    fun init(config: ForceSystemConfig) {
        // Only the first call takes effect. Later calls are ignored, even with a different config.
        if (isInit) return
        this.config = config
        isInit = true
    }

    /**
     * Every getter goes through here, so any call before init throws a RuntimeException rather
     * than returning null.
     */
    fun checkConfig(): ForceSystemConfig {
        return config ?: throw RuntimeException("请先调用 TheForceSystemDelegate.init(config: TheForceSystemConfig) 初始化 原力系统代理")
    }

    fun getVersionName(): String {
        return checkConfig().getVersionName2()
    }

    fun getH5Host(): String? {
        return checkConfig().getH5Host2()
    }

    fun webviewResourceOptimization(jsonObject: JsonObject) {
        checkConfig().optimizeWebviewResource(jsonObject)
    }

    fun getAppName(): String {
        return checkConfig().getAppName2()
    }

    fun getNeedCheckLocalSourceFile(): List<File> {
        return checkConfig().getNeedCheckLocalSourceFile2()
    }

    fun getTheForceRootFile(): File? {
        return checkConfig().getTheForceRootFile2()
    }
}
