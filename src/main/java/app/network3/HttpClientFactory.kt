/*
 * Configures the OkHttp client behind a process-wide singleton, taking the base URL, flags, keys
 * and certificate files from NetComponent. configureBuilder receives a builder and an api flag. It
 * sets fixed timeouts and stacks interceptors in a set order, with signing last. It then picks the
 * TLS setup: the api case and the case with isNeedSSL false both use SslUtils, while isNeedSSL
 * true loads certificates through CertificateHelper.
 */
package app.network3

import app.net.SslUtils
import app.network.CertificateHelper
import app.network.cache.QueryInterceptor
import app.network.routing.DateSyncInterceptor
import app.network2.ApiClientBase
import com.ks.component.network.common.NetComponent
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import net.landevex.DomainRewriteInterceptor
import net.landevex.SignatureInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.OkHttpClient

public class HttpClientFactory private constructor() : ApiClientBase() {

    companion object {
        /**
         * Single shared instance; since the constructor is private, callers such as
         * KsBaseRepository reach the factory only through this field.
         */
        public val instance: HttpClientFactory = HttpClientFactory()
        private const val DEFAULT_READ_TIMEOUT: Long = 5000
        private const val DEFAULT_WRITE_TIMEOUT: Long = 5000

        @JvmStatic
        fun allowAnyHostname(hostname: String, session: SSLSession): Boolean {
            return true
        }
    }

    override fun getBaseUrl(): String {
        return NetComponent.baseUrl
    }

    override fun configureBuilder(builder: OkHttpClient.Builder, api: Boolean) {
        // The connect timeout is 15 s and read and write use the 5 s constants, all in
        // milliseconds. OkHttp runs application interceptors in the order they are added, so date
        // sync and domain rewrite see each request first.
        builder.connectTimeout(15000L, TimeUnit.MILLISECONDS)
            .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
            .addInterceptor(DateSyncInterceptor())
            .addInterceptor(DomainRewriteInterceptor())
        if (NetComponent.openSignParam) {
            builder.addInterceptor(QueryInterceptor())
        }
        // The logger is added before the custom and signature interceptors, so its BODY-level
        // output shows the request before those later interceptors run.
        if (isOpenLogging()) {
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
            builder.addInterceptor(loggingInterceptor)
        }
        // Interceptors added here run after the logger and before signing.
        NetComponent.customInterceptor(builder)
        // Added last, so it sees the request after every other interceptor has handled it.
        builder.addInterceptor(SignatureInterceptor(NetComponent.ak,NetComponent.sk))
        // getNeedSsl yields only 1 or 2, so for a non-api builder one branch below always runs;
        // isNeedSSL false gives 2 and the same SslUtils setup as the api case.
        if (!api) {
            val needSSL : Int = getNeedSsl();
            val CERTIFICATEPASSWORD = ""

            if(needSSL == 1) {
                // If the helper, its socket factory or its trust manager is null, no TLS settings
                // are applied here and no error is raised.
                val helper: CertificateHelper? = CertificateHelper.getInstance()
                if (helper != null) {
                    helper.loadCertificates(
                        NetComponent.assetsPems,
                        NetComponent.pemFile,
                        CERTIFICATEPASSWORD
                    )
                    val sslSocketFactory: SSLSocketFactory? = helper.sslSocketFactory()
                    val trustManager: X509TrustManager? = helper.trustManager()
                    if (sslSocketFactory != null && trustManager != null) {
                        builder.sslSocketFactory(sslSocketFactory, trustManager)
                        // The loaded certificates are paired with the platform's default hostname
                        // verifier.
                        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                    }
                }
            }else if(needSSL == 2){
                builder.sslSocketFactory(SslUtils.getSslSocketFactory(),SslUtils.getX509TrustManager())
                builder.hostnameVerifier(SslUtils.getHostnameVerifier())
            }
        } else {
            builder.sslSocketFactory(SslUtils.getSslSocketFactory(),SslUtils.getX509TrustManager())
            builder.hostnameVerifier(SslUtils.getHostnameVerifier())
        }

    }

    /**
     * Maps the boolean flag onto the mode numbers checked in configureBuilder: true gives 1, false
     * gives 2.
     */
    private fun getNeedSsl():Int{
        return if (NetComponent.isNeedSSL) 1 else 2
    }
    private fun isOpenLogging():Boolean{
        return NetComponent.isOpenLogging
    }
}
