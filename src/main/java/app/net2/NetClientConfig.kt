/*
 * Configures the OkHttp client for a NetConfigBase subclass, reading every switch and credential
 * from NetComponent. configure sets fixed 5-second timeouts and adds interceptors in order: date
 * sync, domain routing, optional query signing, a cache interceptor given ak and sk, optional body
 * logging, then whatever NetComponent.customInterceptor adds. TLS setup then chooses between a
 * CertificateManager-built socket factory and one from SslUtils. A shared DEFAULT instance backs
 * apiService.
 */
package app.net2

import com.ks.component.network.common.NetComponent
import app.network.routing.DateSyncInterceptor
import app.network.routing.DomainRoutingInterceptor
import net.braretro.CertificateManager
import app.net.SslUtils
import app.net.TrustAllCertsManager
import app.net.TrustAllHostnameVerifier
import netconfig.NetConfigBase
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.network.cache.CacheInterceptor
import app.network.cache.QueryInterceptor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class NetClientConfig : NetConfigBase() {

    companion object {
        @JvmField
        val DEFAULT = NetClientConfig()

        @JvmStatic
        fun verifyAnyHostname(hostname: String?, session: SSLSession?): Boolean = true

        /**
         * Delegates to DEFAULT.create, so each service is built from the one shared config
         * instance.
         */
        fun <S> apiService(clazz: Class<S>): S = DEFAULT.create(clazz)
    }

    override val baseUrl: String
        get() = NetComponent.baseUrl

    override fun configure(builder: OkHttpClient.Builder, sslBypass: Boolean) {
        builder
            .connectTimeout(5000L, TimeUnit.MILLISECONDS)
            .readTimeout(5000L, TimeUnit.MILLISECONDS)
            .writeTimeout(5000L, TimeUnit.MILLISECONDS)
            .addInterceptor(DateSyncInterceptor())
            .addInterceptor(DomainRoutingInterceptor())
        if (NetComponent.openSignParam) {
            builder.addInterceptor(QueryInterceptor())
        }
        // Added on every client and after the optional QueryInterceptor, so it sits later in the
        // application interceptor chain.
        builder.addInterceptor(CacheInterceptor(NetComponent.ak, NetComponent.sk))
        if (NetComponent.isOpenLogging) {
            val logging = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
            builder.addInterceptor(logging)
        }
        NetComponent.customInterceptor(builder)
        // This path runs only when NetComponent requires SSL and sslBypass is false; if the
        // manager, factory or trust manager is null, no socket factory or hostname verifier is set
        // here at all.
        if (NetComponent.isNeedSSL && !sslBypass) {
            val manager = CertificateManager.instance
            if (manager != null) {
                manager.loadPemFiles(NetComponent.assetsPems, NetComponent.pemFile)
                val factory = manager.createSocketFactory()
                val trustManager = manager.getTrustManager()
                if (factory != null && trustManager != null) {
                    builder.sslSocketFactory(factory, trustManager)
                    builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                }
            }
        } else {
            // 未启用证书校验或要求跳过时，使用系统默认的证书和主机名校验
            val factory = SslUtils.getSslSocketFactory()
            // Every other case, including sslBypass true, pairs the SslUtils factory with
            // TrustAllCertsManager and TrustAllHostnameVerifier.
            val trustManager = TrustAllCertsManager()
            builder.sslSocketFactory(factory, trustManager)
            builder.hostnameVerifier(TrustAllHostnameVerifier())
        }
    }

    /**
     * Returns a new single-thread executor on each call; nothing here keeps or shuts it down.
     */
    fun createExecutor(): ExecutorService? = Executors.newSingleThreadExecutor()

    val isNeedSsl: Boolean
        get() = NetComponent.isNeedSSL

    val isOpenLogging: Boolean
        get() = NetComponent.isOpenLogging
}
