package com.ks.component.network.common

import android.app.Application
import okhttp3.OkHttpClient
import java.io.File
import java.io.InputStream

/**
 * The network settings the app hands over at start (InitNetworkTask: its [Config] and its
 * [TokenCallback]). The clients (NetClientConfig, HttpClientFactory) and their interceptors read
 * them here; each value is read from the config on use, so headers carry the current token.
 */
object NetComponent {

    /** What the app gives: base url, headers, keys, certificates and directories. */
    interface Config {
        fun getConfigPath(): String
        fun getBaseUrl(): String
        fun getApplication(): Application
        fun isLogEnabled(): Boolean
        fun isReleaseBuild(): Boolean
        fun isDebugEnabled(): Boolean
        fun getSslCertificates(): List<InputStream>
        fun addInterceptors(builder: OkHttpClient.Builder)
        fun getAppSecret(): String
        fun getSignKey(): String
        fun getTargetEnv(): Int
        fun getCacheDirectory(): File
        fun getExtraHeaders(): MutableMap<String, String?>
        fun getHeaders(): MutableMap<String, String>
    }

    /** The app's answers to server codes, token refresh, messages and certificate events. */
    interface TokenCallback {
        suspend fun refreshToken(): Boolean?
        fun parsePemList(resultJson: String): List<String>?
        fun onTokenExpired(message: String?)
        fun onErrorCode(code: Int, message: String?)
    }

    private lateinit var config: Config

    var tokenCallback: TokenCallback? = null

    fun init(config: Config) {
        this.config = config
    }

    val baseUrl: String
        get() = config.getBaseUrl()

    val application: Application
        get() = config.getApplication()

    /** The app's headers plus its extra headers; extra headers without a value are left out. */
    val header: MutableMap<String, String>
        get() = config.getHeaders().also { headers ->
            config.getExtraHeaders().forEach { (key, value) -> if (value != null) headers[key] = value }
        }

    /** Query pairs added to every request; the app's config gives none. */
    val queryString: Map<String, String> = emptyMap()

    /** Access key and secret key of the request signature. */
    val ak: String?
        get() = config.getSignKey()

    val sk: String?
        get() = config.getAppSecret()

    /** Requests are signed when the app gives a secret. */
    val openSignParam: Boolean
        get() = !sk.isNullOrEmpty()

    val isOpenLogging: Boolean
        get() = config.isLogEnabled()

    val isNeedSSL: Boolean
        get() = config.isReleaseBuild()

    /** Fresh streams on every read: each client build consumes them. */
    val assetsPems: MutableList<InputStream>
        get() = config.getSslCertificates().toMutableList()

    /** Folder of the downloaded certificates. */
    val pemFile: File
        get() = config.getCacheDirectory()

    fun pemPath(): String = config.getConfigPath()

    fun targetEnv(): Int = config.getTargetEnv()

    fun customInterceptor(builder: OkHttpClient.Builder) {
        config.addInterceptors(builder)
    }
}
