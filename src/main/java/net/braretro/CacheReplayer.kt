/*
 * Replays HTTP requests saved as snapshots in CacheManager. replayCachedRequests reads the list of
 * snapshot keys stored under "NETWORK_USER_CACHE_KEY", and for each key replayRequest rebuilds a
 * request from the stored URL, headers, method and body or query parameters, then sends it
 * asynchronously through one lazily built OkHttpClient. Only a 200 response makes the callback
 * delete the snapshot and remove its key from the list, so failures and other status codes leave
 * both cached for a later replay. The client picks up CertificateManager's trust settings only if
 * certificates were loaded before the first replay.
 */
package net.braretro

import app.cache3.CacheManager

import com.ks.component.network.bean.CacheSnapshotBean
import com.ks.component.network.common.NetComponent


import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Call
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Callback
import okhttp3.Response

object CacheReplayer {
    /**
     * Built once, on the first replay; the logging level and the certificate setup are read at
     * that moment, so later changes to either do not reach this client.
     */
    private val clientLazy: Lazy<OkHttpClient?> = lazy {
        val builder = OkHttpClient.Builder()
        builder.retryOnConnectionFailure(true)
        builder.connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
        val logInterceptor = okhttp3.logging.HttpLoggingInterceptor()
        logInterceptor.setLevel(if (NetComponent.isOpenLogging) okhttp3.logging.HttpLoggingInterceptor.Level.BODY else okhttp3.logging.HttpLoggingInterceptor.Level.NONE)
        builder.addInterceptor(logInterceptor)
        val certificateSocketFactory = CertificateManager.instance.createSocketFactory()
        val certificateTrustManager = CertificateManager.instance.getTrustManager()
        if (certificateSocketFactory != null && certificateTrustManager != null) {
            builder.sslSocketFactory(
                certificateSocketFactory,
                (certificateTrustManager)
            )
        }
        builder.build()
    }

    fun replayCachedRequests() {
        // A missing list does nothing, and null entries in the list are skipped.
        CacheManager.get<MutableList<String?>?>("NETWORK_USER_CACHE_KEY")
            ?.forEach { key ->
                if (key != null) {
                    replayRequest(key)
                }
            }
    }

    private fun replayRequest(key: String) {
        val cacheSnapshotBean = CacheManager.get<CacheSnapshotBean?>(key)
        if (cacheSnapshotBean != null) {
            val headerMap = cacheSnapshotBean.headerMap
            val client = clientLazy.value
            // A snapshot without a URL is not sent and stays in the cache.
            val requestBuilder = cacheSnapshotBean.url?.let {
                Request.Builder().url(it)
            } ?: return
            headerMap?.forEach { (key, value) ->
                // The timestamp header is refreshed to the current time
                if (key == "Ks-Timestamp") {
                    requestBuilder.header(
                        key,
                        System.currentTimeMillis().toString()
                    )
                } else {
                    requestBuilder.header(key, value)
                }
            }

            // Any method other than exactly "POST" is replayed as a GET; the POST body is given a
            // null media type, so the body itself sets no Content-Type.
            val request: Request = if (cacheSnapshotBean.method == "POST") {
                val jsonString = cacheSnapshotBean.postJsonBody.toString()
                val postBody = jsonString.toRequestBody(null)
                requestBuilder.post(postBody).build()
            } else {
                val getRequest = requestBuilder.get().build()
                // Stored GET parameters are appended after any query already in the stored URL;
                // entries with a null key are skipped.
                val urlBuilder = getRequest.url.newBuilder()
                val getParamMap = cacheSnapshotBean.getParaMap
                getParamMap?.forEach { (key, value) ->
                    if (key != null) {
                        urlBuilder.addQueryParameter(key, value)
                    }
                }
                getRequest.newBuilder().url(urlBuilder.build()).build()
            }

            val call: Call? = client?.newCall(request)
            // The call runs on OkHttp's dispatcher threads, so the callback may run concurrently
            // with other replays.
            call?.enqueue(RemoveKeyCallback(key))
        }
    }

    private class RemoveKeyCallback(
        private val key: String
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            // Failed requests stay cached for a later replay
        }

        /**
         * Only the status code is read, so the response is closed at once to release the
         * connection.
         */
        override fun onResponse(call: Call, response: Response) {
            response.close()
            if (response.code == 200) {
                CacheManager.deleteCache(key)
                // Locking on CacheReplayer serialises the read, remove and write of the shared key
                // list, so concurrent callbacks cannot overwrite each other's removals; the list
                // is rewritten only if it is an ArrayList.
                synchronized(CacheReplayer) {
                CacheManager.get<Any?>("NETWORK_USER_CACHE_KEY").let {
                    if (it is ArrayList<*>) {
                        (it as MutableList<String?>).remove(key)
                        CacheManager.put("NETWORK_USER_CACHE_KEY", it)
                    }
                }
                }
            }
        }
    }
}
