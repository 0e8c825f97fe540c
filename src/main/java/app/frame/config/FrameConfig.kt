/*
 * Holds one process-wide base URL and a header map inside a lazily created singleton. setDomain
 * checks a string through UrlChecks and stores the result under frameKey. getDomain reads it back
 * and clearDomain removes it, each while holding the lock on domainUrls.
 */
package app.frame.config

import app.network.UrlChecks
import okhttp3.HttpUrl

class FrameConfig {

    private val domainUrls = HashMap<String, HttpUrl>()

    @get:Synchronized
    var extraHeaders: Map<String, String> = HashMap()

    companion object FrameConfigCompanion {
        // SYNCHRONIZED mode builds the instance once, even if several threads read instance first.
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FrameConfig() }
        val instance: FrameConfig by lazyInstance

        /**
         * 取缓存域名的Key
         */
        const val frameKey = "com.ks.frame"

        /**
         * 域名标识
         */
        const val domainTag = "ksdomain"

        /**
         * 忽略URL的标识
         */
        const val urlIgnoreTag = "#url_ignore"
    }

    @Synchronized
    fun getDomain(): HttpUrl? {
        return synchronized(domainUrls) { domainUrls[frameKey] }
    }

    fun clearDomain() {
        synchronized(domainUrls) {
            domainUrls.remove(frameKey)
        }
    }

    fun setDomain(globalDomain: String) {
        UrlChecks.checkNotNull(globalDomain, "globalDomain cannot be null")
        synchronized(domainUrls) {
            domainUrls[frameKey] = UrlChecks.checkUrl(globalDomain)
        }
    }
}
