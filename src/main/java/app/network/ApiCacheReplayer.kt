/*
 * Replays HTTP requests saved as records in CacheStorage. It reads the list of record keys stored
 * under "NETWORK_USER_CACHE_KEY", rebuilds each record into an OkHttp request and sends it
 * asynchronously on one shared client. A 200 response deletes the record and removes its key from
 * the list. Any other outcome keeps both, so a later replayCachedRequests call sends the request
 * again.
 */
package app.network

import record.CacheRecord
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import app.net.SslUtils
import app.cache.CacheStorage
import com.ks.component.network.common.NetComponent
import java.io.IOException
import java.util.concurrent.TimeUnit

object ApiCacheReplayer {

    /**
     * Built on first replay and reused afterwards. NetComponent.isOpenLogging is read only at that
     * moment, so later changes to the flag do not reach this client.
     */
    private val clientLazy = lazy {
        OkHttpClient.Builder()
            .apply { retryOnConnectionFailure(true) }
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = if (NetComponent.isOpenLogging) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            })
            .sslSocketFactory(
                SslUtils.getSslSocketFactory(),
                SslUtils.getX509TrustManager()
            )
            .hostnameVerifier(SslUtils.getHostnameVerifier())
            .build()
    }

    /**
     * Only enqueues calls and returns at once; a missing key list does nothing, and null keys are
     * skipped.
     */
    fun replayCachedRequests() {
        CacheStorage.getCache<List<String>>("NETWORK_USER_CACHE_KEY")?.let { keys ->
            keys.forEach { key ->
                key?.let {
                    replayRequest(it)
                }
            }
        }
    }

    private fun replayRequest(cacheKey: String) {
        // A key whose record or URL is missing is dropped silently.
        val cacheRecord = CacheStorage.getCache<CacheRecord>(cacheKey) ?: return
        val client = clientLazy.value
        val cachedUrl = cacheRecord.url ?: return
        var requestBuilder = Request.Builder().url(cachedUrl)
        cacheRecord.headerMap?.forEach { (key, value) ->
            if("Ks-Timestamp" == key){
                requestBuilder.header(key, System.currentTimeMillis().toString())
            }else{
                requestBuilder.header(key, value)
            }
        }
        var request: Request
        // Any method other than "POST" goes out as GET, with the recorded params appended as query
        // parameters and null keys skipped.
        if (cacheRecord.method == "POST") {
            request = requestBuilder
                .post("${cacheRecord.body}".toRequestBody())
                .build()
        }else{
            request = requestBuilder.get().build()
            // 缓存的参数作为查询参数追加到url
            val urlBuilder = request.url.newBuilder()
            cacheRecord.params?.forEach { (key, value) ->
                key?.let { urlBuilder.addQueryParameter(it, value) }
            }
            request = request.newBuilder().url(urlBuilder.build()).build()
        }

        client.newCall(request).enqueue(CacheRemovingCallback(cacheKey))
    }

    private class CacheRemovingCallback(
        private val cacheKey: String
    ) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            // Failures are ignored; the cached request is kept.
        }

        override fun onResponse(call: Call, response: Response) {
            response.use {
                if (response.code == 200) {
                    CacheStorage.deleteCache(cacheKey)
                    // Callbacks run on OkHttp worker threads, so reading, editing and writing back
                    // the shared key list is locked to stop two finishing replays from losing each
                    // other's removals. If the stored value is not an ArrayList, only the record
                    // is deleted.
                    synchronized(ApiCacheReplayer) {
                        val list = CacheStorage.getCache<Any>("NETWORK_USER_CACHE_KEY")
                        if (list is ArrayList<*>) {
                            (list as ArrayList<Any?>).remove(cacheKey)
                            CacheStorage.putCache("NETWORK_USER_CACHE_KEY", list)
                        }
                    }
                }
            }
        }
    }
}
