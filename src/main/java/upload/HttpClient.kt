/*
 * Wraps one OkHttp configuration for asynchronous requests, ranged downloads and custom
 * certificate trust. All requests share the builder's 60-second connect, write and read timeouts.
 * The client is built lazily from the builder and replaced by setCertificates, so certificates
 * should be set before requests that need them. request and the download methods use the cached
 * client, while post builds a new client from the builder on each call. getHttpClient returns one
 * shared instance.
 */
package upload

import android.text.TextUtils
import java.io.IOException
import java.io.InputStream
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class HttpClient {

    val builder: OkHttpClient.Builder = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)

    /**
     * The getter builds the client from the builder on first read and keeps it. Later builder
     * changes reach the cached client only when setCertificates assigns a new one.
     */
    var client: OkHttpClient? = null
        get() {
            if (field == null) {
                field = builder.build()
            }
            return field
        }


    fun request(url: String, method: String?, body: RequestBody?, headers: Map<String, String>?, callback: Callback): Call {
        var method = method
        // A null or empty method becomes POST. OkHttp rejects POST with a null body, so callers
        // must pass a body in that case.
        method = if (TextUtils.isEmpty(method)) "POST" else method!!
        val reqeust = Request.Builder()
                .url(url)
                .method(method, body)
        // headers() replaces the request's whole header set with the map's entries.
        if (headers != null && headers.size > 0) {
            val headerBuilder = Headers.Builder()
            for (key in headers.keys) {
                headerBuilder.add(key, headers.getValue(key))
            }
            reqeust.headers(headerBuilder.build())
        }
        // enqueue runs the call on OkHttp's dispatcher threads, and the callback is invoked there,
        // not on the main thread. The returned Call can be used to cancel.
        val call = client!!.newCall(reqeust.build())
        call.enqueue(callback)
        return call
    }

    fun post(url: String, requestBody: RequestBody, headers: Map<String, String>?, callback: Callback): Call {
        val request = Request.Builder()
                .url(url)
                .post(requestBody)
        if (headers != null) {
            val headerBuilder = Headers.Builder()
            for (key in headers.keys) {
                headerBuilder.add(key, headers.getValue(key))
            }
            request.headers(headerBuilder.build())
        }
        // Builds a new client from the builder on every post, so it uses the builder's current
        // timeouts and certificates.
        val call = builder.build().newCall(request.build())
        call.enqueue(callback)
        return call
    }

    @Throws(IOException::class)
    fun download(url: String): Response {
        // Range "bytes=0-" asks for the body from its first byte. execute blocks, so this must run
        // off the Android main thread.
        val request = Request.Builder().url(url)
                .header("Range", "bytes=0-")
                .build()
        return client!!.newCall(request).execute()
    }

    /**
     * Asks for the body from offset downloaded onward, so downloaded = 1024 sends "bytes=1024-".
     * If-Range with lastModify makes the server send the full body instead of a range if the
     * resource changed. An empty lastModify leaves that header out.
     */
    @Throws(IOException::class)
    fun resumeDownload(url: String, lastModify: String, downloaded: Long): Response {
        val request = Request.Builder()
                .url(url)
                .header("Range", "bytes=$downloaded-")

        if (!TextUtils.isEmpty(lastModify)) {
            request.header("If-Range", lastModify)
        }
        return client!!.newCall(request.build()).execute()
    }

    fun setCertificates(vararg certificates: InputStream) {
        try {
            val certificateFactory = CertificateFactory.getInstance("X.509")
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            keyStore.load(null)

            var index = 0
            for (certificate in certificates) {
                // Aliases follow stream order ("0", "1", and so on), so each certificate gets its
                // own entry.
                val certificateAlias = Integer.toString(index++)
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate))

                try {
                    certificate?.close()
                } catch (e: IOException) {
                    // ignore close failure
                }
            }

            val sslContext = SSLContext.getInstance("TLS")
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A trust manager built from this key store trusts only the given certificates, not
            // the system ones, for clients built after this point.
            trustManagerFactory.init(keyStore)
            sslContext.init(null, trustManagerFactory.trustManagers, SecureRandom())
            val trustManagers = trustManagerFactory.trustManagers
            // Takes the first trust manager and casts it to X509TrustManager.
            val x509TrustManager = trustManagers?.get(0) as X509TrustManager

            builder.sslSocketFactory(sslContext.socketFactory, x509TrustManager)
            client = builder.build()
        } catch (e: Exception) {
            // Any failure surfaces as IllegalStateException, and the cached client stays as it
            // was.
            throw IllegalStateException(e)
        } finally {
            // Closes every stream whatever the outcome, including streams the loop never reached.
            for (certificate in certificates) {
                try {
                    certificate.close()
                } catch (e: IOException) {
                    // ignore close failure
                }
            }
        }
    }

    object HttpClientHolder {
        /**
         * Built on first access to the holder; Kotlin object initialization happens once.
         */
        val client = HttpClient()
    }

    companion object {
        fun getHttpClient() = HttpClientHolder.client
    }
}
