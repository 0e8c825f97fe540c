package net.landevex

import com.tortanix.lib.AppContext
import app.net.NetworkUtils
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class CacheControlInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val cacheControl: String = request.cacheControl.toString()
        val networkAvailable = NetworkUtils.isNetworkAvailable(AppContext.getApplicationContext())
        // An empty string means the request set no directives, so it is sent unchanged even when
        // offline.
        if (!networkAvailable && cacheControl.length > 0) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        }
        var response = chain.proceed(request)
        if (networkAvailable) {
            response = response.newBuilder().removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=" + maxAge).build()
        } else {
            response = response.newBuilder().removeHeader("Pragma")
                .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                .build()
         }
        return response
    }

    companion object {
        //有网络的情况下，设置超时为0，每次都从网络获取最新数据
        private const val maxAge = 0

        /**
         * 2 * 24 * 60 * 60 = 172800 seconds.
         */
        private const val cacheTime = 2 * 24 * 60 * 60 //设置缓存时间为2天
        private const val maxStale = cacheTime // 保存缓存的时间
    }
}
