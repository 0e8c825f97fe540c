package net.braretro

import app.cache3.CacheManager

import com.ks.component.network.bean.CacheSnapshotBean


import java.io.IOException
import java.util.concurrent.TimeUnit

import zy.b0_2
import zy.e0_2
import zy.e_2
import zy.f0_2.Companion.o
import zy.f_2
import zy.g0_2

object CacheReplayer {
    /**
     * Built on first use and then shared by every replay.
     */
    private val clientLazy: Lazy<b0_2?> = lazy {
        val builder = b0_2.a_2()
        builder.f = true
        builder.k(100, TimeUnit.SECONDS)
            .g0(100, TimeUnit.SECONDS)
        val logInterceptor = oz.a_2()
        logInterceptor.d(oz.a_2.a_3.BODY)
        builder.c(logInterceptor)
        // createSocketFactory must run before getTrustManager, because it fills the trust managers
        // that getTrustManager reads.
        val certificateSocketFactory = CertificateManager.instance.createSocketFactory()
        val certificateTrustManager = CertificateManager.instance.getTrustManager()
        if (certificateSocketFactory != null && certificateTrustManager != null) {
            builder.L0(
                certificateSocketFactory,
                (certificateTrustManager)
            )
        }
        b0_2(builder)
    }

    fun replayCachedRequests() {
        // The index list holds snapshot keys; a missing list sends nothing, and null entries are
        // skipped.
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
            val headerMap = cacheSnapshotBean.getHeaderMap()
            val client = clientLazy.value
            // A snapshot without a URL is not sent, and its key stays in the index.
            val requestBuilder = cacheSnapshotBean.getUrl()?.let {
                e0_2.a_2().B(it)
            } ?: return
            headerMap?.forEach { (key, value) ->
                // The timestamp header is refreshed to the current time
                if (key == "Ks-Timestamp") {
                    requestBuilder.n(
                        key,
                        System.currentTimeMillis().toString()
                    )
                } else {
                    requestBuilder.n(key, value)
                }
            }

            // Any method other than "POST" takes this branch, with the stored params appended to
            // the URL.
            val request: e0_2 = if (cacheSnapshotBean.getMethod() == "POST") {
                val jsonString = cacheSnapshotBean.getPostJsonBody().toString()
                val postBody = jsonString.o(null)
                requestBuilder.r(postBody).b()
            } else {
                val getRequest = requestBuilder.g().b()
                val urlBuilder = getRequest.b.H()
                val getParamMap = cacheSnapshotBean.getGetParaMap()
                getParamMap?.forEach { (key, value) ->
                    if (key != null) {
                        urlBuilder.g(key, value)
                    }
                }
                e0_2.a_2(getRequest).D(urlBuilder.h()).b()
            }

            // Asynchronous; the key is removed only from the callback, after a 200 response.
            val call: e_2? = client?.a(request)
            call?.z(RemoveKeyCallback(key))
        }
    }

    private class RemoveKeyCallback(
        private val key: String
    ) : f_2 {
        override fun onFailure(call: e_2, e: IOException) {
            // Failed requests stay cached for a later replay
        }

        override fun onResponse(call: e_2, response: g0_2) {
            // Only status 200 clears the entry; any other code keeps it for a later replay.
            if (response.e == 200) {
                CacheManager.deleteCache(key)
                CacheManager.get<Any?>("NETWORK_USER_CACHE_KEY").let {
                    // The index is updated only when stored as an ArrayList, and it is written
                    // back so the removal persists.
                    if (it is ArrayList<*>) {
                        (it as MutableList<String?>).remove(key)
                        CacheManager.put("NETWORK_USER_CACHE_KEY", it)
                    }
                }
            }
        }
    }
}
