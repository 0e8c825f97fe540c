/*
 * Process-wide singleton that maps module keys to base URLs. Only the frame entry is handled here:
 * setGlobalDomain validates and stores it, frameDomain reads it and clearFrameDomain removes it,
 * each under the map's own lock.
 */
package net.torranor

import app.core.Utils
import okhttp3.HttpUrl

/**
 * 域名管理中心<br>
 * 支持按模块设置不同的域名
 */
class DomainConfig private constructor() {
    companion object {
        // 全局静态api域名key
        const val DOMAIN_KEY = "ksdomain"

        // 框架模块domain
        const val FRAME_KEY = "com.ks.frame"
        const val URL_IGNORE_PREFIX = "#url_ignore"

        /**
         * Built on first access inside a lock, so concurrent first calls share one instance.
         */
        val instanceHolder by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { DomainConfig() }

        fun getInstance() = instanceHolder
    }

    // domain Map，负责保存不同module之间的域名
    private val domainMap = HashMap<String, HttpUrl>()

    // 为域名配置headers
    @get:Synchronized
    var headers: Map<String, String> = HashMap()

    @get:Synchronized
    val frameDomain: HttpUrl?
        get() = synchronized(domainMap) { domainMap[FRAME_KEY] }

    /**
     * 清除frame的全局域名
     */
    fun clearFrameDomain() {
        synchronized(domainMap) {
            domainMap.remove(FRAME_KEY)
        }
    }

    /**
     * 设置frame全局api域名
     *
     * @param globalDomain 全局api域名
     */
    fun setGlobalDomain(globalDomain: String) {
        Utils.requireNonNull(globalDomain, "globalDomain cannot be null")
        synchronized(domainMap) {
            // If checkUrl throws, the assignment is skipped and the previous frame domain stays in
            // the map.
            val domain = Utils.checkUrl(globalDomain)
            domainMap[FRAME_KEY] = domain
        }
    }
}
